/*
 * Builds an HL7 v2.5 QBP^Q23 query message. getMessage loads the version's QBP_Qnn model class by
 * reflection, fills MSH, QPD and RCP fields through a Terser and returns the unencoded Message.
 * main encodes that message with PipeParser and prints the pipe-delimited text, or prints the
 * stack trace on failure.
 */
package com.melvitro.ws.gazelle.feeds;

import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.model.Message;
import ca.uhn.hl7v2.parser.DefaultModelClassFactory;
import ca.uhn.hl7v2.parser.PipeParser;
import ca.uhn.hl7v2.util.MessageIDGenerator;
import ca.uhn.hl7v2.util.Terser;

/**
 * This class creates an HL7 v2.5 PIX query (QBP^Q23) message.
 *
 */
public class PIX_Query_1_K377 {

	public static Message getMessage() throws Exception {

		/*
		 * Load up the class of the message we want to send (using reflection)
		 * and use it to initialize a message for outbound data
		 */
	
		String qbpClassName = DefaultModelClassFactory.getVersionPackageName("2.5") + "message.QBP_Qnn";
		Message toSend;
		try {
			Class qbpClass = java.lang.Class.forName(qbpClassName);
			toSend = (Message) qbpClass.newInstance();
		} catch (Exception e) {
			// Any reflection failure, such as a missing class or a failed instantiation, is
			// rethrown as an HL7Exception with the original as its cause, so callers handle one
			// exception type.
			HL7Exception eb = new HL7Exception("Can't instantiate QBP of class " + qbpClassName + ": " + e.getClass().getName(), e);
			// Copying the cause's stack trace makes the new exception point at the reflective
			// failure rather than at this catch block.
			eb.setStackTrace(e.getStackTrace());
			throw eb;
		}

		/*
		 * The Terser class provides a quick and easy way to populate HL7 fields on a message.
		 */
		Terser terserOUT = new Terser(toSend);

	    // MSH-1 and MSH-2 give the field separator and encoding characters that PipeParser uses
	    // when it encodes the message.
	    terserOUT.set("/MSH-1", "|");
	    terserOUT.set("/MSH-2", "^~\\&");
	    // Each hierarchic designator passes null for component 1 and fills only component 2 and
	    // its type, ISO.
	    terserOUT.set("/MSH-3-1", null);
	    terserOUT.set("/MSH-3-2", "1.2.40.0.10.1.6.1.1.1.377.2.1.2.1");
	    terserOUT.set("/MSH-3-3", "ISO");
	    terserOUT.set("/MSH-4-1", null);
	    terserOUT.set("/MSH-4-2", "1.2.40.0.10.1.6.1.1.1.377.2.1.2.1");
	    terserOUT.set("/MSH-4-3", "ISO");
	    terserOUT.set("/MSH-5-1", null);
	    terserOUT.set("/MSH-5-2", "1.2.40.0.10.1.6.1.0.1.000.2.1.2.1");
	    terserOUT.set("/MSH-5-3", "ISO");
	    terserOUT.set("/MSH-6-1", null);
	    terserOUT.set("/MSH-6-2", "1.2.40.0.10.1.6.1.0.1.000.2.1.1.1");
	    terserOUT.set("/MSH-6-3", "ISO");
	    // The timestamp is a literal, so every built message carries the same MSH-7 whenever it is
	    // created.
	    terserOUT.set("/MSH-7", "20070301120346");
	    terserOUT.set("/MSH-9-1", "QBP");
	    terserOUT.set("/MSH-9-2", "Q23");
	    // MSH-10 is the only value that changes between calls; each call takes a new ID from the
	    // shared MessageIDGenerator instance.
	    terserOUT.set("/MSH-10", MessageIDGenerator.getInstance().getNewID());
	    terserOUT.set("/MSH-11", "T");
	    terserOUT.set("/MSH-12-1", "2.5");
	    terserOUT.set("/MSH-12-2-1", "AT");
	    terserOUT.set("/MSH-17", "AT");
	    terserOUT.set("/MSH-18", "UNICODE UTF-8");
	    terserOUT.set("/QPD-1", "IHE PIX Query");
	    terserOUT.set("/QPD-2", "QRY-1");
	    terserOUT.set("/QPD-3-1", "PATIENT-Poirot-A");
	    terserOUT.set("/QPD-3-4-1", null);
	    terserOUT.set("/QPD-3-4-2", "1.2.40.0.10.1.6.1.1.1.377.1.1.3.1");
	    terserOUT.set("/QPD-3-4-3", "ISO");
	    terserOUT.set("/RCP-1", "I");


	
		return toSend;
	}


	
	
	public static void main(String[] args) {
		try {
			Message out = getMessage();
		
			// Serialization happens only here; getMessage itself never encodes the message.
			System.out.println(new PipeParser().encode(out));
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
	}
	

}

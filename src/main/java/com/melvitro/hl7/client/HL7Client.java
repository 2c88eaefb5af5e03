/*
 * Builds a PDQ query message from a PixPatientDto. The MSH header comes from the constructor's
 * sending application and facility plus per-call arguments. Each set patient field becomes one
 * QPD-3 repetition through addParameter. RCP and DSC carry the result limit and the continuation
 * pointer.
 */
package com.melvitro.hl7.client;

import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.model.Message;
import ca.uhn.hl7v2.model.v25.message.QBP_Q21;
import ca.uhn.hl7v2.util.MessageIDGenerator;
import ca.uhn.hl7v2.util.Terser;

import com.melvitro.dto.pix.PixDto;
import com.melvitro.dto.pix.PixPatientDto;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds HL7 v2.5 PDQ queries (QBP^Q22) for a patient.
 */
public class HL7Client {

	String sendingApplication;
	String sendingFacility;

	public HL7Client(String sendingApplication, String sendingFacility) {
		this.sendingApplication = sendingApplication;
		this.sendingFacility = sendingFacility;
	}

	public Message createQBP_Q22(String queryTag, PixPatientDto patient, String whatDomainsReturned, int quantityLimit,
			String continuationPointer, String receivingApplication, String receivingFacility, String characterSet)
			throws HL7Exception, IOException {

		// The Q22 query uses the QBP_Q21 message structure, and MSH-9-3 names that structure.
		QBP_Q21 query = new QBP_Q21();
		Terser terser = new Terser(query);
		terser.set("/MSH-1", "|");
		terser.set("/MSH-2", "^~\\&");
		terser.set("/MSH-3", sendingApplication);
		terser.set("/MSH-4", sendingFacility);
		terser.set("/MSH-5", receivingApplication);
		terser.set("/MSH-6", receivingFacility);
		// Local time to the second; each call also draws a new control ID for MSH-10.
		terser.set("/MSH-7", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		terser.set("/MSH-9-1", "QBP");
		terser.set("/MSH-9-2", "Q22");
		terser.set("/MSH-9-3", "QBP_Q21");
		terser.set("/MSH-10", MessageIDGenerator.getInstance().getNewID());
		terser.set("/MSH-11", "P");
		terser.set("/MSH-12", "2.5");
		terser.set("/MSH-18", characterSet);
		terser.set("/QPD-1", "IHE PDQ Query");
		terser.set("/QPD-2", queryTag);

		// Next free QPD-3 repetition; addParameter advances it only when it writes. Example: an
		// identifier 1001 with domain 1.2.3 and no type, followed by family name MOORE, puts the
		// identifier in repetitions 0 and 1 and the name in repetition 2.
		int n = 0;
		for (PixDto pix : patient.getPix()) {
			n = addParameter(terser, n, "@PID.3.1", pix.getPatientID());
			n = addParameter(terser, n, "@PID.3.4.2", pix.getIdentityDom() == null ? null : pix.getIdentityDom().getAuthUniversalID());
			n = addParameter(terser, n, "@PID.3.5", pix.getPatientIDType());
		}
		n = addParameter(terser, n, "@PID.5.1.1", patient.getFamilyName());
		n = addParameter(terser, n, "@PID.5.2", patient.getGivenName());
		n = addParameter(terser, n, "@PID.5.7", patient.getNameTypeCode());
		// The second name reuses the first name's field paths, so both names go out as separate
		// parameters that have the same field names.
		n = addParameter(terser, n, "@PID.5.1.1", patient.getSecondFamilyName());
		n = addParameter(terser, n, "@PID.5.2", patient.getSecondGivenName());
		n = addParameter(terser, n, "@PID.5.7", patient.getSecondNameTypeCode());
		if (patient.getBirthdate() != null)
			n = addParameter(terser, n, "@PID.7.1", new SimpleDateFormat("yyyyMMdd").format(patient.getBirthdate()));
		n = addParameter(terser, n, "@PID.8", patient.getSex());
		n = addParameter(terser, n, "@PID.11.3", patient.getCity());
		addParameter(terser, n, "@PID.11.5", patient.getZip());

		terser.set("/QPD-8-4-2", whatDomainsReturned);
		terser.set("/RCP-1", "I");
		// A limit of 0 or less leaves RCP-2 empty; a limit of 5 gives 5^RD.
		if (quantityLimit > 0) {
			terser.set("/RCP-2-1", String.valueOf(quantityLimit));
			terser.set("/RCP-2-2", "RD");
		}
		terser.set("/DSC-1", continuationPointer);
		return query;
	}

	// adds the QPD-3 repetition n "field^value" if the value is set, and returns the next free repetition
	private int addParameter(Terser terser, int n, String field, String value) throws HL7Exception {
		// An empty string is not null, so it still takes a repetition.
		if (value == null)
			return n;
		terser.set("/QPD-3(" + n + ")-1", field);
		terser.set("/QPD-3(" + n + ")-2", value);
		return n + 1;
	}
}

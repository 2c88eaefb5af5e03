/*
 * Integration tests of the eHIRequest web service's patient query. A PDQ supplier answering from
 * the patient file runs on the bridge device's port for the whole class. Each test sends a request
 * through the service locator and checks the reply's state and results.
 */
package EvleRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import EvleRio._2005._1.eHIRequest_xsd.EHIPatientReplyType;
import EvleRio._2005._1.eHIRequest_xsd.EHIPatientRequestType;
import EvleRio._2005._1.eHIRequest_xsd.HeaderType;
import EvleRio._2005._1.eHIRequest_xsd.PatientNameType;
import EvleRio._2005._1.eHIRequest_xsd.PatientqueryType;
import EvleRio._2005._1.eHIRequest_xsd.StateType;

import ca.uhn.hl7v2.app.HL7Service;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pdq.PdqSupplier;

// runs against the web app that the build starts on 8081 and the PDQ supplier stand-in
public class EHIRequestIT {

	/**
	 * Shared by all tests; errors() replaces the server, so it must reassign this field for
	 * stopSupplier to stop the one that is running.
	 */
	static HL7Service supplier;

	@BeforeClass
	public static void startSupplier() throws Exception {
		supplier = PdqSupplier.start("stubs/patients.hl7");
	}

	@AfterClass
	public static void stopSupplier() {
		supplier.stopAndWait();
	}

	private static EHIPatientReplyType query(PatientqueryType patientquery) throws Exception {
		HeaderType header = new HeaderType("1", "testApp", "testFac");
		EHIRequest_ServiceLocator locator = new EHIRequest_ServiceLocator();
		locator.seteHIRequestEndpointAddress("http://localhost:8081/SpiritWS/services/eHIRequest");
		return locator.geteHIRequest().eHIPatientQuery(new EHIPatientRequestType(header, patientquery, null));
	}

	/**
	 * A query on the last name alone, with the other two name arguments null.
	 */
	private static PatientqueryType lastName(String name) {
		PatientqueryType patientquery = new PatientqueryType();
		patientquery.setPatientName(new PatientNameType[] { new PatientNameType(name, null, null) });
		return patientquery;
	}

	/**
	 * TestService.main prints to System.out, so its output is captured here, and System.out is
	 * restored in finally even when main throws.
	 */
	@Test
	public void testServiceFindsTheMoores() {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setOut(new PrintStream(text));
		try {
			TestService.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = text.toString();
		// Expects state _value1 with message OK, three results, and among them MOORE MARY with id
		// 1002.
		assertTrue(printed, printed.contains("Result State:" + StateType._value1 + "\nResult Message:OK\n"));
		assertTrue(printed, printed.contains("results returned:3\n"));
		assertTrue(printed, printed.contains("last name:MOORE\nfirst name:MARY\nid:1002\n"));
	}

	@Test
	public void unknownNameIsOkWithoutResults() throws Exception {
		EHIPatientReplyType reply = query(lastName("NOBODY"));
		assertEquals(StateType.value1, reply.getResult().getState());
		assertNull(reply.getPatientresult());
	}

	@Test
	public void errors() throws Exception {
		// A null patient query yields state value3 with message AE and no results.
		EHIPatientReplyType reply = query(null);
		assertEquals(StateType.value3, reply.getResult().getState());
		assertEquals("AE", reply.getResult().getStateMsg());
		assertNull(reply.getPatientresult());

		// With the supplier stopped, the service gets no answer and reports the same error. The
		// finally restarts the supplier because JUnit gives no fixed test order.
		supplier.stopAndWait();
		try {
			reply = query(lastName("MOORE"));
			assertEquals(StateType.value3, reply.getResult().getState());
			assertEquals("AE", reply.getResult().getStateMsg());
		} finally {
			supplier = PdqSupplier.start("stubs/patients.hl7");
		}
	}
}

/*
 * Checks HL7Client's encoded output: set fields become QPD-3 parameters in order, and unset ones
 * are skipped.
 */
package com.melvitro.hl7.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ca.uhn.hl7v2.model.Message;
import ca.uhn.hl7v2.util.Terser;

import com.melvitro.dto.pix.IdentityDomainDto;
import com.melvitro.dto.pix.PixDto;
import com.melvitro.dto.pix.PixPatientDto;

import java.util.GregorianCalendar;

import org.junit.Test;

public class HL7ClientTest {

	@Test
	public void queriesEachFieldThatThePatientHas() throws Exception {
		PixPatientDto patient = new PixPatientDto();
		PixDto pix = new PixDto();
		pix.setPatientID("1001");
		IdentityDomainDto domain = new IdentityDomainDto();
		domain.setAuthUniversalID("1.2.3");
		pix.setIdentityDom(domain);
		patient.addPix(pix);
		patient.setFamilyName("MOORE");
		patient.setSecondGivenName("MARY");
		// GregorianCalendar months start at 0, so this is 15 March 1975, which is encoded as
		// 19750315.
		patient.setBirthdate(new GregorianCalendar(1975, 2, 15).getTime());
		patient.setZip("12345");

		// The limit 5 becomes RCP-2 5^RD, and 9.9 lands in QPD-8-4-2, encoded as ^^^&9.9. The pix
		// has no type, so no @PID.3.5 follows 1.2.3.
		Message query = new HL7Client("app", "fac").createQBP_Q22("tag", patient, "9.9", 5, "cp", "rapp", "rfac", "UNICODE UTF-8");
		String er7 = query.encode();
		// MSH-7 and MSH-10 vary per call, so the header is matched only up to the receiving
		// facility.
		assertTrue(er7, er7.startsWith("MSH|^~\\&|app|fac|rapp|rfac|"));
		assertTrue(er7, er7.contains("|QBP^Q22^QBP_Q21|"));
		assertTrue(er7, er7.contains("|P|2.5||||||UNICODE UTF-8\r"));
		assertTrue(er7, er7.contains("\rQPD|IHE PDQ Query|tag|@PID.3.1^1001~@PID.3.4.2^1.2.3~@PID.5.1.1^MOORE~@PID.5.2^MARY"
				+ "~@PID.7.1^19750315~@PID.11.5^12345|||||^^^&9.9\r"));
		assertTrue(er7, er7.contains("\rRCP|I|5^RD\rDSC|cp"));
	}

	@Test
	public void leavesOutWhatIsNotSet() throws Exception {
		// An empty patient, null strings and a limit of -1 leave MSH-3, QPD-3 and RCP-2 unset,
		// while RCP-1 stays I.
		Terser query = new Terser(new HL7Client(null, null).createQBP_Q22("tag", new PixPatientDto(), null, -1, null, null, null, null));
		assertNull(query.get("/MSH-3"));
		assertNull(query.get("/QPD-3-1"));
		assertEquals("I", query.get("/RCP-1"));
		assertNull(query.get("/RCP-2-1"));
	}
}

/*
 * Checks the message type, the first QPD-3 identifier and its domain in PIX_Query_1_K377's message
 * against fixed values.
 */
package com.melvitro.ws.gazelle.feeds;

import static org.junit.Assert.assertEquals;

import ca.uhn.hl7v2.util.Terser;

import org.junit.Test;

public class PIX_Query_1_K377Test {

	@Test
	public void buildsThePixQuery() throws Exception {
		Terser query = new Terser(PIX_Query_1_K377.getMessage());
		assertEquals("QBP", query.get("/MSH-9-1"));
		// The trigger is Q23 here, unlike the Q22 of the PDQ queries.
		assertEquals("Q23", query.get("/MSH-9-2"));
		assertEquals("PATIENT-Poirot-A", query.get("/QPD-3-1"));
		assertEquals("1.2.40.0.10.1.6.1.1.1.377.1.1.3.1", query.get("/QPD-3-4-2"));
	}
}

/*
 * Tests HL72DTO on PID segments that PipeParser parses into an RSP^K22 whose MSH-7 is
 * 20200102030405.
 */
package com.melvitro.hl7.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ca.uhn.hl7v2.model.v25.message.RSP_K21;
import ca.uhn.hl7v2.parser.PipeParser;

import com.melvitro.dto.pix.PixDto;
import com.melvitro.dto.pix.PixPatientDto;

import java.util.GregorianCalendar;

import org.junit.Test;

public class HL72DTOTest {

	private PixPatientDto map(String pid) throws Exception {
		// The segments are joined with \r, the ER7 segment separator.
		RSP_K21 response = (RSP_K21) new PipeParser().parse("MSH|^~\\&|||||20200102030405||RSP^K22^RSP_K21|1|P|2.5\r" + pid);
		return HL72DTO.mapPID2PixPatient(response.getMSH(), response.getQUERY_RESPONSE().getPID());
	}

	@Test
	public void mapsThePid() throws Exception {
		// The PID holds two PID-3 repetitions and two PID-5 names, birthdate 19750315 in PID-7,
		// marital status in PID-16, CHICAGO in PID-23, Y in PID-24 and AT in PID-26. It also holds
		// death date 20101103 in PID-29 and update time 20200506 in PID-33.
		PixPatientDto dto = map("PID|||1002^^^&1.2.3&ISO^PI~S-77^^^&2.16&ISO^SS||MOORE^MARY^ANN^JR^DR^PHD^L~SMITH^MARY^^^^^M"
				+ "||19750315|F|||12 MAIN ST^^SPRINGFIELD^^12345^US|||||M|||||||CHICAGO|Y||AT|||20101103||||20200506");
		assertEquals(2, dto.getPix().size());
		PixDto second = dto.getPix().get(1);
		assertEquals("S-77", second.getPatientID());
		assertEquals("SS", second.getPatientIDType());
		assertEquals("2.16", second.getIdentityDom().getAuthUniversalID());
		// Components run family, given, middle, suffix, prefix, degree, type, so JR is the suffix
		// and DR the prefix.
		assertEquals("MOORE MARY ANN JR DR PHD L", dto.getFamilyName() + " " + dto.getGivenName() + " " + dto.getMiddleName() + " "
				+ dto.getNameSuffix() + " " + dto.getNamePrefix() + " " + dto.getDegree() + " " + dto.getNameTypeCode());
		assertEquals("SMITH MARY M", dto.getSecondFamilyName() + " " + dto.getSecondGivenName() + " " + dto.getSecondNameTypeCode());
		assertEquals(new GregorianCalendar(1975, 2, 15).getTime(), dto.getBirthdate());
		assertEquals("F 12 MAIN ST SPRINGFIELD 12345 US", dto.getSex() + " " + dto.getStreetAddress() + " " + dto.getCity() + " "
				+ dto.getZip() + " " + dto.getCountry());
		assertEquals("M CHICAGO AT", dto.getMaritalStatus() + " " + dto.getBirthPlace() + " " + dto.getCitizenship());
		assertTrue(dto.isMultipleBirth());
		// Calendar months are 0-based: 10 is November and 4 is May.
		assertEquals(new GregorianCalendar(2010, 10, 3).getTime(), dto.getDeathdate());
		assertEquals(new GregorianCalendar(2020, 4, 6).getTime(), dto.getLastUpdateTime().getTime());
	}

	@Test
	public void takesTheMessageTimeWithoutPid33() throws Exception {
		// The PID has no PID-24, PID-29, PID-33 or second name. So multiple birth is false, the
		// death date and second name are null, and the update time falls back to MSH-7.
		PixPatientDto dto = map("PID|||1001||MOORE");
		assertFalse(dto.isMultipleBirth());
		assertNull(dto.getSecondFamilyName());
		assertNull(dto.getDeathdate());
		assertEquals(new GregorianCalendar(2020, 0, 2, 3, 4, 5).getTime(), dto.getLastUpdateTime().getTime());
	}
}

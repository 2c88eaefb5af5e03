/*
 * Turns a PID segment into a PixPatientDto, using its message's MSH as the fallback for the update
 * time. Each field is read by position through Terser.get, which gives null for empty parts.
 */
package com.melvitro.hl7.mapping;

import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.model.Segment;
import ca.uhn.hl7v2.model.primitive.CommonTS;
import ca.uhn.hl7v2.util.Terser;

import com.melvitro.dto.pix.IdentityDomainDto;
import com.melvitro.dto.pix.PixDto;
import com.melvitro.dto.pix.PixPatientDto;

import java.util.Calendar;
import java.util.Date;

/**
 * Maps HL7 v2 segments to the pix DTOs.
 */
public class HL72DTO {

	public static PixPatientDto mapPID2PixPatient(Segment msh, Segment pid) throws HL7Exception {
		PixPatientDto dto = new PixPatientDto();
		// Makes one PixDto per PID-3 repetition, each with its own IdentityDomainDto even when
		// PID-3.4.2 is empty, so getIdentityDom is never null after mapping.
		for (int i = 0; i < pid.getField(3).length; i++) {
			PixDto pix = new PixDto();
			pix.setPatientID(Terser.get(pid, 3, i, 1, 1));
			pix.setPatientIDType(Terser.get(pid, 3, i, 5, 1));
			IdentityDomainDto domain = new IdentityDomainDto();
			domain.setAuthUniversalID(Terser.get(pid, 3, i, 4, 2));
			pix.setIdentityDom(domain);
			dto.addPix(pix);
		}
		// Repetition 0 of PID-5 fills the first name and repetition 1 the second; component 4 is
		// stored as the suffix and component 5 as the prefix.
		dto.setFamilyName(Terser.get(pid, 5, 0, 1, 1));
		dto.setGivenName(Terser.get(pid, 5, 0, 2, 1));
		dto.setMiddleName(Terser.get(pid, 5, 0, 3, 1));
		dto.setNameSuffix(Terser.get(pid, 5, 0, 4, 1));
		dto.setNamePrefix(Terser.get(pid, 5, 0, 5, 1));
		dto.setDegree(Terser.get(pid, 5, 0, 6, 1));
		dto.setNameTypeCode(Terser.get(pid, 5, 0, 7, 1));
		dto.setSecondFamilyName(Terser.get(pid, 5, 1, 1, 1));
		dto.setSecondGivenName(Terser.get(pid, 5, 1, 2, 1));
		dto.setSecondMiddleName(Terser.get(pid, 5, 1, 3, 1));
		dto.setSecondNameSuffix(Terser.get(pid, 5, 1, 4, 1));
		dto.setSecondNamePrefix(Terser.get(pid, 5, 1, 5, 1));
		dto.setSecondDegree(Terser.get(pid, 5, 1, 6, 1));
		dto.setSecondNameTypeCode(Terser.get(pid, 5, 1, 7, 1));
		// CommonTS parses the HL7 timestamp; a malformed one makes it throw an HL7Exception, which
		// reaches the caller.
		dto.setBirthdate(toDate(Terser.get(pid, 7, 0, 1, 1)));
		dto.setSex(Terser.get(pid, 8, 0, 1, 1));
		dto.setStreetAddress(Terser.get(pid, 11, 0, 1, 1));
		dto.setCity(Terser.get(pid, 11, 0, 3, 1));
		dto.setZip(Terser.get(pid, 11, 0, 5, 1));
		dto.setCountry(Terser.get(pid, 11, 0, 6, 1));
		dto.setMaritalStatus(Terser.get(pid, 16, 0, 1, 1));
		dto.setBirthPlace(Terser.get(pid, 23, 0, 1, 1));
		dto.setMultipleBirth("Y".equals(Terser.get(pid, 24, 0, 1, 1)));
		dto.setCitizenship(Terser.get(pid, 26, 0, 1, 1));
		dto.setDeathdate(toDate(Terser.get(pid, 29, 0, 1, 1)));
		// PID-33 wins; without it MSH-7 is used, so MSH-7 20200102030405 gives 2 January 2020,
		// 03:04:05.
		String updated = Terser.get(pid, 33, 0, 1, 1);
		dto.setLastUpdateTime(toCalendar(updated != null ? updated : Terser.get(msh, 7, 0, 1, 1)));
		return dto;
	}

	private static Date toDate(String ts) throws HL7Exception {
		return ts == null ? null : new CommonTS(ts).getValueAsDate();
	}

	private static Calendar toCalendar(String ts) throws HL7Exception {
		return ts == null ? null : new CommonTS(ts).getValueAsCalendar();
	}
}

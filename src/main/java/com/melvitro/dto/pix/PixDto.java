/*
 * One patient identifier, made of its ID (PID-3.1), its type (PID-3.5) and its assigning domain;
 * HL72DTO builds one per PID-3 repetition, and HL7Client sends each set part as a query parameter.
 */
package com.melvitro.dto.pix;

public class PixDto {
String patientID;
String patientIDType;
IdentityDomainDto identityDom;
public String getPatientID() {
	return patientID;
}
public void setPatientID(String patientID) {
	this.patientID = patientID;
}
public String getPatientIDType() {
	return patientIDType;
}
public void setPatientIDType(String patientIDType) {
	this.patientIDType = patientIDType;
}
public IdentityDomainDto getIdentityDom() {
	return identityDom;
}
public void setIdentityDom(IdentityDomainDto identityDom) {
	this.identityDom = identityDom;
}
}

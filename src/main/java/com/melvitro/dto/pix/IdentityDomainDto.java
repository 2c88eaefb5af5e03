/*
 * Carries one identifier's assigning authority universal ID, which HL72DTO and HL7Client handle as
 * PID-3.4.2.
 */
package com.melvitro.dto.pix;

public class IdentityDomainDto {
String authUniversalID;
public String getAuthUniversalID() {
	return authUniversalID;
}
public void setAuthUniversalID(String authUniversalID) {
	this.authUniversalID = authUniversalID;
}
}

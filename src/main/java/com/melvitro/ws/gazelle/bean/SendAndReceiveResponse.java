/*
 * Mutable holder for a send-and-receive result: outcome starts as true and the HL7 text as null
 * until a setter changes them.
 */
package com.melvitro.ws.gazelle.bean;

public class SendAndReceiveResponse {
boolean outcome=true;
String hl7=null;
	public String getHl7() {
	return hl7;
}


public void setHl7(String hl7) {
	this.hl7 = hl7;
}


	public boolean isOutcome() {
		return outcome;
	}


	public void setOutcome(boolean outcome) {
		this.outcome = outcome;
	}
}

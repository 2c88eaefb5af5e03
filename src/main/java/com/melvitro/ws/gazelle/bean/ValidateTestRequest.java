/*
 * Plain mutable holder for the five string inputs to a validation call: an object GUID, the
 * referenced standard, the validation context, the message metadata and the message itself. Every
 * field starts as null and changes only through its setter, so a caller must set each value the
 * receiver needs.
 */
package com.melvitro.ws.gazelle.bean;

public class ValidateTestRequest {
/**
 * Fields are package-private, so classes in this package can read or write them without the
 * accessors.
 */
String objectGuid;
String xmlReferencedStandard;
String xmlValidationContext ;
String xmlMessageMetaData;
String xmlMessage;
public String getObjectGuid() {
	return objectGuid;
}
public void setObjectGuid(String objectGuid) {
	this.objectGuid = objectGuid;
}
public String getXmlReferencedStandard() {
	return xmlReferencedStandard;
}
public void setXmlReferencedStandard(String xmlReferencedStandard) {
	this.xmlReferencedStandard = xmlReferencedStandard;
}
public String getXmlValidationContext() {
	return xmlValidationContext;
}
public void setXmlValidationContext(String xmlValidationContext) {
	this.xmlValidationContext = xmlValidationContext;
}
public String getXmlMessageMetaData() {
	return xmlMessageMetaData;
}
public void setXmlMessageMetaData(String xmlMessageMetaData) {
	this.xmlMessageMetaData = xmlMessageMetaData;
}
public String getXmlMessage() {
	return xmlMessage;
}
public void setXmlMessage(String xmlMessage) {
	this.xmlMessage = xmlMessage;
}


}

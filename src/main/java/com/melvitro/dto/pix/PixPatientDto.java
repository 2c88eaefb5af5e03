/*
 * Patient demographics passed between HL7 v2 PID segments and PDQ queries. HL72DTO fills every
 * field from a PID, with MSH-7 as a fallback. HL7Client reads only the identifiers, the family,
 * given and type parts of both names, the birthdate, sex, city and zip, and turns them into QPD-3
 * parameters. The fields are plain holders with no validation: null means the PID had no value,
 * and only the identifier list starts non-null.
 */
package com.melvitro.dto.pix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PixPatientDto {
/**
 * Created empty so that getPix and addPix never meet null; getPix hands out this list itself, so a
 * caller that changes it changes the patient. HL7Client adds one parameter set per entry, in list
 * order.
 */
List<PixDto> pix = new ArrayList<PixDto>();
String familyName;
String givenName;
String middleName;
String namePrefix;
String nameSuffix;
String degree;
/**
 * Comes from PID-5.7 of the first name repetition; the second* fields below hold PID-5 repetition
 * 1 in the same way, so a PID with one name leaves them all null.
 */
String nameTypeCode;
String secondFamilyName;
String secondGivenName;
String secondMiddleName;
String secondNamePrefix;
String secondNameSuffix;
String secondDegree;
String secondNameTypeCode;
/**
 * HL72DTO parses both dates from PID-7 and PID-29. HL7Client sends the birthdate as yyyyMMdd, so
 * its time of day is dropped: 15 March 1975 becomes 19750315.
 */
Date birthdate;
Date deathdate;
/**
 * Holds PID-33 when present, otherwise the message's MSH-7, so it is null only when both are
 * empty.
 */
Calendar lastUpdateTime;
/**
 * True only when PID-24 is exactly "Y"; any other value or an empty field gives false.
 */
boolean multipleBirth;
String sex;
String streetAddress;
String city;
/**
 * HL7Client queries on city (PID-11.3) and zip (PID-11.5) only; street and country are mapped but
 * not queried.
 */
String zip;
String country;
String birthPlace;
String citizenship;
String maritalStatus;
public List<PixDto> getPix() {
	return pix;
}
public void addPix(PixDto pixDto) {
	pix.add(pixDto);
}
public String getFamilyName() {
	return familyName;
}
public void setFamilyName(String familyName) {
	this.familyName = familyName;
}
public String getGivenName() {
	return givenName;
}
public void setGivenName(String givenName) {
	this.givenName = givenName;
}
public String getMiddleName() {
	return middleName;
}
public void setMiddleName(String middleName) {
	this.middleName = middleName;
}
public String getNamePrefix() {
	return namePrefix;
}
public void setNamePrefix(String namePrefix) {
	this.namePrefix = namePrefix;
}
public String getNameSuffix() {
	return nameSuffix;
}
public void setNameSuffix(String nameSuffix) {
	this.nameSuffix = nameSuffix;
}
public String getDegree() {
	return degree;
}
public void setDegree(String degree) {
	this.degree = degree;
}
public String getNameTypeCode() {
	return nameTypeCode;
}
public void setNameTypeCode(String nameTypeCode) {
	this.nameTypeCode = nameTypeCode;
}
public String getSecondFamilyName() {
	return secondFamilyName;
}
public void setSecondFamilyName(String secondFamilyName) {
	this.secondFamilyName = secondFamilyName;
}
public String getSecondGivenName() {
	return secondGivenName;
}
public void setSecondGivenName(String secondGivenName) {
	this.secondGivenName = secondGivenName;
}
public String getSecondMiddleName() {
	return secondMiddleName;
}
public void setSecondMiddleName(String secondMiddleName) {
	this.secondMiddleName = secondMiddleName;
}
public String getSecondNamePrefix() {
	return secondNamePrefix;
}
public void setSecondNamePrefix(String secondNamePrefix) {
	this.secondNamePrefix = secondNamePrefix;
}
public String getSecondNameSuffix() {
	return secondNameSuffix;
}
public void setSecondNameSuffix(String secondNameSuffix) {
	this.secondNameSuffix = secondNameSuffix;
}
public String getSecondDegree() {
	return secondDegree;
}
public void setSecondDegree(String secondDegree) {
	this.secondDegree = secondDegree;
}
public String getSecondNameTypeCode() {
	return secondNameTypeCode;
}
public void setSecondNameTypeCode(String secondNameTypeCode) {
	this.secondNameTypeCode = secondNameTypeCode;
}
public Date getBirthdate() {
	return birthdate;
}
public void setBirthdate(Date birthdate) {
	this.birthdate = birthdate;
}
public Date getDeathdate() {
	return deathdate;
}
public void setDeathdate(Date deathdate) {
	this.deathdate = deathdate;
}
public Calendar getLastUpdateTime() {
	return lastUpdateTime;
}
public void setLastUpdateTime(Calendar lastUpdateTime) {
	this.lastUpdateTime = lastUpdateTime;
}
public boolean isMultipleBirth() {
	return multipleBirth;
}
public void setMultipleBirth(boolean multipleBirth) {
	this.multipleBirth = multipleBirth;
}
public String getSex() {
	return sex;
}
public void setSex(String sex) {
	this.sex = sex;
}
public String getStreetAddress() {
	return streetAddress;
}
public void setStreetAddress(String streetAddress) {
	this.streetAddress = streetAddress;
}
public String getCity() {
	return city;
}
public void setCity(String city) {
	this.city = city;
}
public String getZip() {
	return zip;
}
public void setZip(String zip) {
	this.zip = zip;
}
public String getCountry() {
	return country;
}
public void setCountry(String country) {
	this.country = country;
}
public String getBirthPlace() {
	return birthPlace;
}
public void setBirthPlace(String birthPlace) {
	this.birthPlace = birthPlace;
}
public String getCitizenship() {
	return citizenship;
}
public void setCitizenship(String citizenship) {
	this.citizenship = citizenship;
}
public String getMaritalStatus() {
	return maritalStatus;
}
public void setMaritalStatus(String maritalStatus) {
	this.maritalStatus = maritalStatus;
}
}

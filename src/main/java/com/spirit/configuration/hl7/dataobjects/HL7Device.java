/*
 * Host and port of a named HL7 endpoint, filled by HL7DeviceManager and used by PDQuery to open
 * its client connection.
 */
package com.spirit.configuration.hl7.dataobjects;

public class HL7Device {
String name;
String host;
int port;
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getHost() {
	return host;
}
public void setHost(String host) {
	this.host = host;
}
public int getPort() {
	return port;
}
public void setPort(int port) {
	this.port = port;
}
}

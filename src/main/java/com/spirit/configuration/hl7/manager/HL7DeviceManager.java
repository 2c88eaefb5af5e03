/*
 * Builds an HL7Device from the name.host and name.port entries, rereading the properties resource
 * on every call.
 */
package com.spirit.configuration.hl7.manager;

import com.spirit.configuration.hl7.dataobjects.HL7Device;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the HL7 devices from hl7devices.properties on the class path.
 */
public class HL7DeviceManager {

	/**
	 * A missing host entry gives a null host, while a missing or non-numeric port makes parseInt
	 * throw NumberFormatException.
	 */
	public HL7Device getDeviceForName(String name) throws IOException {
		Properties devices = new Properties();
		try (InputStream in = HL7DeviceManager.class.getResourceAsStream("/hl7devices.properties")) {
			devices.load(in);
		}
		HL7Device device = new HL7Device();
		device.setName(name);
		device.setHost(devices.getProperty(name + ".host"));
		device.setPort(Integer.parseInt(devices.getProperty(name + ".port")));
		return device;
	}
}

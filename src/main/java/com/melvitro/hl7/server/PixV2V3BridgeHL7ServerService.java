/*
 * Names the device whose port PdqSupplier looks up through HL7DeviceManager.
 */
package com.melvitro.hl7.server;

public class PixV2V3BridgeHL7ServerService {

	// the bridge's device in hl7devices.properties
	public String getDeviceName() {
		return "PixV2V3Bridge";
	}
}

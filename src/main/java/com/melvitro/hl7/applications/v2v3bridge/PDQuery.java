/*
 * Forwards each received HL7 message unchanged to one HL7 device and returns whatever that device
 * answers, opening a fresh context and connection for every message.
 */
package com.melvitro.hl7.applications.v2v3bridge;

import ca.uhn.hl7v2.DefaultHapiContext;
import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.HapiContext;
import ca.uhn.hl7v2.app.Application;
import ca.uhn.hl7v2.app.ApplicationException;
import ca.uhn.hl7v2.app.Connection;
import ca.uhn.hl7v2.llp.LLPException;
import ca.uhn.hl7v2.model.Message;

import com.spirit.configuration.hl7.dataobjects.HL7Device;

import java.io.IOException;

/**
 * The PDQ application of the PIX V2/V3 bridge: hands a PDQ query (QBP^Q22) on to the
 * PDQ supplier of its device over MLLP and returns the supplier's RSP^K22.
 */
public class PDQuery implements Application<Message> {

	HL7Device device;

	public PDQuery(HL7Device device) {
		this.device = device;
	}

	/**
	 * Blocks until the reply arrives. The connection closes in finally before the context closes.
	 * LLPException and IOException are rethrown as HL7Exception, so the caller sees one failure
	 * type.
	 */
	public Message processMessage(Message in) throws ApplicationException, HL7Exception {
		try (HapiContext context = new DefaultHapiContext()) {
			Connection connection = context.newClient(device.getHost(), device.getPort(), false);
			try {
				return connection.getInitiator().sendAndReceive(in);
			} finally {
				connection.close();
			}
		} catch (LLPException | IOException e) {
			throw new HL7Exception(e);
		}
	}

	/**
	 * Accepts every message; which messages arrive depends on how the application is registered.
	 */
	public boolean canProcess(Message in) {
		return true;
	}
}

// Stand-in for the PDQ supplier behind the PIX V2/V3 bridge, which can't be had here: a HAPI MLLP
// server on the bridge device's port that answers QBP^Q22 from the PID segments of a patient file.
package pdq;

import ca.uhn.hl7v2.DefaultHapiContext;
import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.app.HL7Service;
import ca.uhn.hl7v2.model.Message;
import ca.uhn.hl7v2.model.Segment;
import ca.uhn.hl7v2.model.v25.message.RSP_K21;
import ca.uhn.hl7v2.model.v25.segment.PID;
import ca.uhn.hl7v2.protocol.ReceivingApplication;
import ca.uhn.hl7v2.util.Terser;

import com.melvitro.hl7.server.PixV2V3BridgeHL7ServerService;
import com.spirit.configuration.hl7.manager.HL7DeviceManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

public class PdqSupplier implements ReceivingApplication<Message> {

	List<String> patients;

	public PdqSupplier(List<String> patients) {
		this.patients = patients;
	}

	public static HL7Service start(String patientFile) throws Exception {
		int port = new HL7DeviceManager().getDeviceForName(new PixV2V3BridgeHL7ServerService().getDeviceName()).getPort();
		HL7Service server = new DefaultHapiContext().newServer(port, false);
		server.registerApplication("QBP", "Q22", new PdqSupplier(Files.readAllLines(Paths.get(patientFile))));
		server.startAndWait();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "stubs/patients.hl7");
		System.out.println("PDQ supplier stand-in is listening");
	}

	public Message processMessage(Message query, Map<String, Object> metadata) throws HL7Exception {
		Terser in = new Terser(query);
		Segment qpd = (Segment) query.get("QPD");
		String quantity = in.get("/RCP-2-1");
		int limit = quantity == null ? Integer.MAX_VALUE : Integer.parseInt(quantity);
		RSP_K21 response = new RSP_K21();
		try {
			response.initQuickstart("RSP", "K22", "P");
		} catch (IOException e) {
			throw new HL7Exception(e);
		}
		response.getQPD().parse(qpd.encode());
		int found = 0;
		for (String line : patients) {
			if (found == limit)
				break;
			PID pid = response.getQUERY_RESPONSE(found).getPID();
			pid.parse(line);
			if (matches(qpd, pid))
				found++;
		}
		response.getQUERY_RESPONSE(found).getPID().clear();
		Terser out = new Terser(response);
		out.set("/MSA-1", "AA");
		out.set("/MSA-2", in.get("/MSH-10"));
		out.set("/QAK-1", in.get("/QPD-2"));
		out.set("/QAK-2", found > 0 ? "OK" : "NF");
		return response;
	}

	// every QPD-3 parameter "@PID.field.component.subcomponent^value" is held by some repetition of the PID field
	private boolean matches(Segment qpd, PID pid) throws HL7Exception {
		for (int i = 0; i < qpd.getField(3).length; i++) {
			String[] at = Terser.get(qpd, 3, i, 1, 1).substring(5).split("\\.");
			int field = Integer.parseInt(at[0]);
			int component = at.length > 1 ? Integer.parseInt(at[1]) : 1;
			int subcomponent = at.length > 2 ? Integer.parseInt(at[2]) : 1;
			String value = Terser.get(qpd, 3, i, 2, 1);
			boolean held = false;
			for (int rep = 0; rep < pid.getField(field).length; rep++)
				held |= value.equals(Terser.get(pid, field, rep, component, subcomponent));
			if (!held)
				return false;
		}
		return true;
	}

	public boolean canProcess(Message query) {
		return true;
	}
}

/*
 * Calls the DeployServlet over HTTP, then asks the Axis engine through AdminClient which services
 * it lists.
 */
package com.melvitro.ws.servlet;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import org.apache.axis.client.AdminClient;
import org.junit.Test;

// runs against the web app that the build starts on 8081 and, as the engine to deploy to, on 8080 under /spirit
public class DeployServletIT {

	@Test
	public void deploysTheSoapMonitor() throws Exception {
		String page;
		try (InputStream in = new URL("http://localhost:8081/SpiritWS/servlet/DeployServlet").openStream()) {
			page = new String(in.readAllBytes(), "UTF-8");
		}
		assertTrue(page, page.startsWith("Deploying... /wsdd/soap-monitor.wsdd<br>"));
		assertTrue(page, page.contains("Done processing"));

		// The -l option points AdminClient at the engine's AxisServlet; the list must now include
		// the service deployed from soap-monitor.wsdd.
		String list = new AdminClient().process(new String[] { "-lhttp://localhost:8080/spirit/servlet/AxisServlet", "list" });
		assertTrue(list, list.contains("SOAPMonitorService"));
	}
}

/*
 * Processes a deployment descriptor found by Class.getResourceAsStream, so a name without a
 * leading slash resolves in this package.
 */
package com.melvitro.ws.admin;

import org.apache.axis.client.AdminClient;

public class TMedAdminClient extends AdminClient {

	// the descriptors are resources on the web app's class path, not files
	public String process(String xmlFile) throws Exception {
		return process(null, TMedAdminClient.class.getResourceAsStream(xmlFile));
	}
}

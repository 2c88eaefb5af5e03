/*
 * Service contract the locator fulfils: it reports the endpoint address and hands out port stubs
 * for the default or a given URL.
 */
package EvleRio;

public interface EHIRequest_Service extends javax.xml.rpc.Service {
    public String geteHIRequestAddress();

    public EHIRequest_PortType geteHIRequest() throws javax.xml.rpc.ServiceException;

    public EHIRequest_PortType geteHIRequest(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}

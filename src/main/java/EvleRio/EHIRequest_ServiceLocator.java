/*
 * Client-side Axis factory for the eHIRequest port. It holds a changeable endpoint address and
 * port name and builds EHIRequestSoapBindingStub instances from them. Stubs come from
 * geteHIRequest or the generic getPort methods. Each stub receives the address stored at the
 * moment it is created, so the address setters must run first for a new address to apply.
 */
package EvleRio;

public class EHIRequest_ServiceLocator extends org.apache.axis.client.Service implements EHIRequest_Service {

    public EHIRequest_ServiceLocator() {
    }


    public EHIRequest_ServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public EHIRequest_ServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for eHIRequest
    private java.lang.String eHIRequest_address = "http://ehi-test.example:8081/SpiritWS/services/eHIRequest";

    public java.lang.String geteHIRequestAddress() {
        return eHIRequest_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String eHIRequestWSDDServiceName = "eHIRequest";

    public java.lang.String geteHIRequestWSDDServiceName() {
        return eHIRequestWSDDServiceName;
    }

    public void seteHIRequestWSDDServiceName(java.lang.String name) {
        eHIRequestWSDDServiceName = name;
    }

    /**
     * Parses the stored address; a malformed address becomes a ServiceException before any stub is
     * built.
     */
    public EHIRequest_PortType geteHIRequest() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(eHIRequest_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return geteHIRequest(endpoint);
    }

    /**
     * The stub is named after the WSDD service name. If Axis fails to construct it, null is
     * returned instead of an exception, so callers must check.
     */
    public EHIRequest_PortType geteHIRequest(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            EHIRequestSoapBindingStub _stub = new EHIRequestSoapBindingStub(portAddress, this);
            _stub.setPortName(geteHIRequestWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void seteHIRequestEndpointAddress(java.lang.String address) {
        eHIRequest_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Any interface assignable from EHIRequest_PortType gets a stub for the stored
            // address. A null interface makes isAssignableFrom throw, which is rethrown as a
            // ServiceException, as a malformed address is.
            if (EHIRequest_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                EHIRequestSoapBindingStub _stub = new EHIRequestSoapBindingStub(new java.net.URL(eHIRequest_address), this);
                _stub.setPortName(geteHIRequestWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only for interfaces that do not match.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Without a port name, the interface alone decides which stub is built.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName in any namespace with local name eHIRequest
        // returns the default stub and ignores the interface.
        if ("eHIRequest".equals(inputPortName)) {
            return geteHIRequest();
        }
        else  {
            // Other names still need a matching interface; the stub then takes the requested QName
            // as its port name.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("urn:EvleRio/2005/1/eHIRequest", "eHIRequest");
    }

    /**
     * Built lazily on the first getPorts call; holds the single eHIRequest port QName from the
     * service namespace.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("urn:EvleRio/2005/1/eHIRequest", "eHIRequest"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Only the eHIRequest port is known; any other name throws.
if ("eHIRequest".equals(portName)) {
            seteHIRequestEndpointAddress(address);
        }
        else
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is used, so the namespace is ignored; a null QName throws
        // NullPointerException.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}

/*
 * Remote contract for the single patient query operation, implemented by the SOAP binding class
 * and reached by clients through the locator's stub.
 */
package EvleRio;

import EvleRio._2005._1.eHIRequest_xsd.EHIPatientReplyType;
import EvleRio._2005._1.eHIRequest_xsd.EHIPatientRequestType;

public interface EHIRequest_PortType extends java.rmi.Remote {

    /**
     * Abfrage von Patientendaten
     */
    public EHIPatientReplyType eHIPatientQuery(EHIPatientRequestType eHIPatientRequest) throws java.rmi.RemoteException;
}

/*
 * Command-line client that sends one patient query to a locally running service and prints what
 * comes back. It builds a header, a query holding only the last name MOORE and a quantity limit of
 * -1. It then sets the locator's endpoint to localhost, calls the stub from geteHIRequest, and
 * prints the result state, message, count and each patient's first name and identifier.
 */
package EvleRio;

import EvleRio._2005._1.eHIRequest_xsd.EHIPatientReplyType;
import EvleRio._2005._1.eHIRequest_xsd.EHIPatientRequestType;
import EvleRio._2005._1.eHIRequest_xsd.HeaderType;
import EvleRio._2005._1.eHIRequest_xsd.PatientNameType;
import EvleRio._2005._1.eHIRequest_xsd.PatientResultType;
import EvleRio._2005._1.eHIRequest_xsd.PatientqueryType;
import EvleRio._2005._1.eHIRequest_xsd.QLRType;
import EvleRio._2005._1.eHIRequest_xsd.QuantityUnitType;
import EvleRio._2005._1.eHIRequest_xsd.RCPType;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class TestService {

	public static void main(String[] args) {

		HeaderType header = new HeaderType(); 
		header.setMessageControlId("0");
		header.setSendingApplication("testApp");
		header.setSendingFacility("testFac");
		
		PatientqueryType patientquery = new PatientqueryType();
		PatientNameType name = new PatientNameType();
		name.setLastName("MOORE");
		patientquery.setPatientName(new PatientNameType[]{ name });
		
		RCPType responseControlParameter = new RCPType();
		// -1 matches the value the service uses when no quantity limit is supplied.
		responseControlParameter.setQuantityLimitedRequest(new QLRType( -1 , QuantityUnitType.RD) );
		
		EHIPatientRequestType eHIPatientRequest = new EHIPatientRequestType(header,patientquery,responseControlParameter);
		EHIRequest_ServiceLocator locator = new EHIRequest_ServiceLocator();
		locator.seteHIRequestEndpointAddress("http://localhost:8081/SpiritWS/services/eHIRequest");
		try {
			EHIPatientReplyType res = locator.geteHIRequest().eHIPatientQuery(eHIPatientRequest);
			System.out.println("Result State:"+res.getResult().getState());
			System.out.println("Result Message:"+res.getResult().getStateMsg());
			PatientResultType[] results = res.getPatientresult();
			System.out.println("Patientresult:"+results);
			// A null result array is reported as zero results.
			System.out.println("results returned:"+((results==null)?0:results.length));
			if( results!=null ){
				for( int i=0; i<results.length; i++ ){
					System.out.println("result "+i+":");
					// Each result is read through its first name and first identifier only.
					System.out.println("last name:"+results[i].getPatientName(0).getLastName());
					System.out.println("first name:"+results[i].getPatientName(0).getGivenname());
					System.out.println("id:"+results[i].getExtendedCompositeIdentifier(0).getIdentificationNumber());
					System.out.println();
				}
			}
			
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		
		
		
	}

}

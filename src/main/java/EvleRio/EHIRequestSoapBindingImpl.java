/*
 * Answers the SOAP patient query by turning the request into a PixPatientDto, building an HL7 v2
 * QBP^Q22 query from it with HL7Client, and handing that query to a PDQuery for the bridge
 * server's device. Each QUERY_RESPONSE group in the HL7 reply is mapped through HL72DTO back into
 * a PixPatientDto and then into a SOAP PatientResultType. Every reply echoes the request header.
 * Any failure yields a reply with no patients and an error state rather than an exception to the
 * caller.
 */
package EvleRio;

import EvleRio._2005._1.eHIRequest_xsd.AddressType;
import EvleRio._2005._1.eHIRequest_xsd.EHIPatientReplyType;
import EvleRio._2005._1.eHIRequest_xsd.EHIPatientRequestType;
import EvleRio._2005._1.eHIRequest_xsd.ExtendedCompositeIdentifierType;
import EvleRio._2005._1.eHIRequest_xsd.HeaderType;
import EvleRio._2005._1.eHIRequest_xsd.PatientNameType;
import EvleRio._2005._1.eHIRequest_xsd.PatientResultType;
import EvleRio._2005._1.eHIRequest_xsd.PatientqueryType;
import EvleRio._2005._1.eHIRequest_xsd.PersonNameType;
import EvleRio._2005._1.eHIRequest_xsd.ResultType;
import EvleRio._2005._1.eHIRequest_xsd.StateType;

import ca.uhn.hl7v2.ErrorCode;
import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.app.ApplicationException;
import ca.uhn.hl7v2.model.Group;
import ca.uhn.hl7v2.model.Message;
import ca.uhn.hl7v2.model.Segment;
import ca.uhn.hl7v2.model.Structure;
import ca.uhn.hl7v2.util.Terser;

import com.spirit.configuration.hl7.dataobjects.HL7Device;
import com.spirit.configuration.hl7.manager.HL7DeviceManager;
import com.melvitro.dto.pix.IdentityDomainDto;
import com.melvitro.dto.pix.PixDto;
import com.melvitro.dto.pix.PixPatientDto;
import com.melvitro.hl7.applications.v2v3bridge.PDQuery;
import com.melvitro.hl7.client.HL7Client;
import com.melvitro.hl7.mapping.HL72DTO;
import com.melvitro.hl7.server.PixV2V3BridgeHL7ServerService;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class EHIRequestSoapBindingImpl implements EHIRequest_PortType{
    /**
     * Works in three stages: request to DTO, DTO through the HL7 query, then HL7 response back to
     * SOAP results. Success sets state value1 with message "OK".
     */
    public EHIPatientReplyType eHIPatientQuery(EHIPatientRequestType eHIPatientRequest) throws RemoteException {
    	
    	System.out.println("CALLED WEB SERVICE eHIPatientQuery!!");
    	
    	EHIPatientReplyType response = new EHIPatientReplyType();
    	// Read before the try so every error reply can still echo it; a null request therefore
    	// fails here, outside the handlers.
    	HeaderType header = eHIPatientRequest.getHeader(); 
    	
    	try{
	    	PatientqueryType patient_query = eHIPatientRequest.getPatientquery();
	    	
			PixPatientDto dto = new PixPatientDto();  
 			    
			// Each identifier becomes one PixDto whose identity domain carries only the assigning
			// authority, as its universal ID.
			if( patient_query.getExtendedCompositeIdentifier()!=null ){
			
				for(int i = 0; i<patient_query.getExtendedCompositeIdentifier().length; i++){
					
					IdentityDomainDto id = new IdentityDomainDto();
					id.setAuthUniversalID(patient_query.getExtendedCompositeIdentifier()[i].getAssigningAuthority());
					PixDto pix = new PixDto();
					pix.setPatientID(patient_query.getExtendedCompositeIdentifier()[i].getIdentificationNumber());
					pix.setPatientIDType(patient_query.getExtendedCompositeIdentifier()[i].getIdType());
					pix.setIdentityDom(id);
					dto.addPix(pix);
					
				}
			
			}
			
			PatientNameType[] pnts = patient_query.getPatientName(); 
			if( pnts != null ){
				// Only the first two names are used: index 0 fills the primary name fields, index
				// 1 the second ones, and further entries are ignored.
				for(int i = 0; i<pnts.length; i++){
					
					if( i==0 ) {
						dto.setFamilyName(pnts[i].getLastName());
						dto.setGivenName(pnts[i].getGivenname());
						dto.setNameTypeCode(pnts[i].getNameType());
					}else if( i==1 ){
						dto.setSecondFamilyName(pnts[i].getLastName());
						dto.setSecondGivenName(pnts[i].getGivenname());
						dto.setSecondNameTypeCode(pnts[i].getNameType());
					}
				}
			}

			dto.setBirthdate(patient_query.getBirthTime());
			dto.setSex(patient_query.getGenderCode());
			dto.setCity(patient_query.getCity());
			dto.setZip(patient_query.getZipCode());
						
			// Sending application and facility come from the request header; a null header throws
			// NullPointerException here and takes the error path.
			HL7Client client = new HL7Client(header.getSendingApplication(),header.getSendingFacility());
			// Stays -1 when the response control parameter, its quantity request or the quantity
			// is absent, because any exception from that chain is caught and ignored.
			int initialQuantity = -1;
			try{
				initialQuantity = eHIPatientRequest.getResponseControlParameter().getQuantityLimitedRequest().getQuantity();
			}catch( Exception e ){}		
			// The current time in milliseconds, as a decimal string, becomes the message control
			// ID; the remaining optional query parameters are passed as null.
			Message pdqQuery = client.createQBP_Q22(String.valueOf(new Date().getTime()), dto, null, initialQuantity, null, null, null, null);
			
			// The device is looked up by the name the bridge server service reports, and the query
			// is processed directly by a PDQuery bound to it.
			HL7Device bridgeDevice = new HL7DeviceManager().getDeviceForName( new PixV2V3BridgeHL7ServerService().getDeviceName() );
			PDQuery server_query = new PDQuery(bridgeDevice);
			 
			Message pdqResponse = server_query.processMessage(pdqQuery);
			
			Terser in = new Terser(pdqResponse);
			// When ERR-3 equals the code of APPLICATION_INTERNAL_ERROR, an ApplicationException
			// carrying the ERR-8 text is thrown, and the handler below turns it into an error
			// reply.
			if( in.get("/ERR-3")!=null && in.get("/ERR-3").equals(String.valueOf(ErrorCode.APPLICATION_INTERNAL_ERROR.getCode())) ){
				throw new ApplicationException( in.get("/ERR-8") );
			}
			
			// This single MSH is shared by every PID mapping below.
			Segment inboundMSH = (Segment)pdqResponse.get("MSH");
			
			// There is one group per matched patient; with no matches the array is empty and the
			// reply still reports success with zero results.
			Structure[] inboundPIDs = pdqResponse.getAll("QUERY_RESPONSE");		  	
			
			PatientResultType[] patients = new PatientResultType[inboundPIDs.length];
			
			for(int i=0; i < inboundPIDs.length; i++){
				
				Segment pid = (Segment)((Group)inboundPIDs[i]).get("PID");
				
  
		    	PixPatientDto res_dto = HL72DTO.mapPID2PixPatient(inboundMSH,pid);
		    			    	
		    	patients[i] = mapPixPatientDto2PatientResultType(res_dto);
			
			}
			
			ResultType resulttype = new ResultType();
			resulttype.setState(StateType.value1);
			resulttype.setStateMsg("OK");
	    	
			response.setHeader(header);
			response.setPatientresult(patients);
			response.setResult(resulttype);
			return response;	    	

    	}catch( NullPointerException e ){
    		e.printStackTrace();
    		ResultType resulttype = new ResultType();
    		resulttype.setState(StateType.value3);
    		resulttype.setStateMsg("AE");
    		response.setHeader(header);
    		response.setPatientresult( new PatientResultType[0] );
    		response.setResult(resulttype);
    		return response;    		
    	}catch (HL7Exception e) {
			e.printStackTrace();
    		ResultType resulttype = new ResultType();
    		resulttype.setState(StateType.value3);
    		resulttype.setStateMsg("AE");
    		response.setHeader(header);
    		response.setPatientresult( new PatientResultType[0] );
    		response.setResult(resulttype);
    		return response;
		}catch (IOException e) {
			e.printStackTrace();
    		ResultType resulttype = new ResultType();
    		resulttype.setState(StateType.value3);
    		resulttype.setStateMsg("AE");
    		response.setHeader(header);
    		response.setPatientresult( new PatientResultType[0] );
    		response.setResult(resulttype);
    		return response;
		}catch (ApplicationException e) {
			e.printStackTrace();
    		ResultType resulttype = new ResultType();
    		resulttype.setState(StateType.value3);
    		resulttype.setStateMsg("AE");
    		response.setHeader(header);
    		response.setPatientresult( new PatientResultType[0] );
    		response.setResult(resulttype);
    		return response;
		}catch (Throwable e) {
			e.printStackTrace();
    		ResultType resulttype = new ResultType();
    		resulttype.setState(StateType.value3);
    		resulttype.setStateMsg("AE");
    		response.setHeader(header);
    		response.setPatientresult( new PatientResultType[0] );
    		response.setResult(resulttype);
    		return response;
		}
    	
    }

	/**
	 * Copies a mapped patient into the SOAP result type; most fields pass through as they are,
	 * nulls included.
	 */
	private PatientResultType mapPixPatientDto2PatientResultType(
			PixPatientDto dto) {

		PatientResultType result = new PatientResultType();
		// The array is sized to the identifier count first so the indexed setter below can fill
		// each slot in order.
		result.setExtendedCompositeIdentifier(new ExtendedCompositeIdentifierType[dto.getPix().size()]);    	
		
		for( int i=0; i<dto.getPix().size(); i++ ){
			ExtendedCompositeIdentifierType eci = new ExtendedCompositeIdentifierType();
			PixDto pix = dto.getPix().get(i);
			eci.setIdentificationNumber(pix.getPatientID());
			eci.setIdType(pix.getPatientIDType());
			// Without an identity domain the assigning authority is left unset.
			if( pix.getIdentityDom()!=null )
				eci.setAssigningAuthority(pix.getIdentityDom().getAuthUniversalID());
	    	result.setExtendedCompositeIdentifier(i,eci);
		}
		
		// Exactly one address is always returned, even when all of its parts are null.
		AddressType address = new AddressType();
		address.setAddressLine1(dto.getStreetAddress());
		address.setCity(dto.getCity());
		address.setCountry(dto.getCountry());
		address.setZipCode(dto.getZip());		
		result.setAddresses(new AddressType[]{ address });
		
		result.setBirthplace(dto.getBirthPlace());
		result.setBirthTime(dto.getBirthdate());
		// Always a one-element array, holding null when no citizenship is known.
		result.setCitizenshipCode(new String[]{dto.getCitizenship()});
		// Converted to a Calendar in the default time zone only when present; otherwise deceased
		// time stays unset.
		if( dto.getDeathdate()!=null ){
			Calendar death = Calendar.getInstance();
			death.setTime(dto.getDeathdate());
			result.setDeceasedTime(death);
		}
		result.setGenderCode(dto.getSex());
		result.setMaritalStatusCode(dto.getMaritalStatus());
		result.setMultipleBirthIndicator(dto.isMultipleBirth());

		Vector<PersonNameType> patient_names = new Vector<PersonNameType>();
		
		// A name entry is added when any of these six parts is set. The result therefore has zero,
		// one or two names, primary first.
		if( dto.getFamilyName()!=null || dto.getGivenName()!=null || dto.getMiddleName()!=null || dto.getNamePrefix()!=null || dto.getNameSuffix()!=null || dto.getDegree()!=null ){
			PersonNameType pnt = new PersonNameType();
			pnt.setLastName(dto.getFamilyName()); 
			pnt.setGivenname(dto.getGivenName());
			pnt.setNameType(dto.getNameTypeCode());
			pnt.setPrefix(dto.getNamePrefix());
			pnt.setSuffix(dto.getNameSuffix());
			pnt.setTitle(dto.getDegree());
			patient_names.add(pnt);
		}
		
		if( dto.getSecondFamilyName()!=null || dto.getSecondGivenName()!=null || dto.getSecondMiddleName()!=null || dto.getSecondNamePrefix()!=null || dto.getSecondNameSuffix()!=null || dto.getSecondDegree()!=null ){
			PersonNameType pnt = new PersonNameType();
			pnt.setLastName(dto.getSecondFamilyName()); 
			pnt.setGivenname(dto.getSecondGivenName());
			pnt.setNameType(dto.getSecondNameTypeCode());
			pnt.setPrefix(dto.getSecondNamePrefix());
			pnt.setSuffix(dto.getSecondNameSuffix());
			pnt.setTitle(dto.getSecondDegree());
			patient_names.add(pnt);
		}
		// copyInto fills an array sized to the vector, so no names gives an empty array, not null.
		PersonNameType[] pnt_array = new PersonNameType[patient_names.size()]; 
		patient_names.copyInto(pnt_array);
		result.setPatientName(pnt_array);
		
		result.setLastUpdateTime(dto.getLastUpdateTime());
				
		return result;
	}    
    
}

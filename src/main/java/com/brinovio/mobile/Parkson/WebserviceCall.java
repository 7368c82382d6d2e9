package com.brinovio.mobile.Parkson;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class WebserviceCall {
	
	String namespace= "http://tempuri.org/";
	private String url = "http://mobileapi.retail.example/Service.asmx"; 
	
	SoapObject request = null;
	SoapSerializationEnvelope envelope;
	AndroidHttpTransport AndroidHttpTransport;
	String SOAP_ACTION;
	SoapObject objMessages = null;
	
	WebserviceCall(){		
	}
	
	protected void SetEnvelope(){
		 try {			 	
				envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.implicitTypes = true;
				envelope.setOutputSoapObject(request);	
				AndroidHttpTransport = new AndroidHttpTransport(url);
				AndroidHttpTransport.debug = true;
		 }catch(Exception e){
	     System.out.println("Soap Exception---->>>"+ e.toString());
		 }
	}
	
	public String GetAllSalesSummaryJSON(String MethodName,String userId){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			request.addProperty("userId",userId); // add parameters using container method
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response
			}catch (Exception e){
				res="1" + e.toString();
			}	
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;
	}
	
	public String GetAllSalesSummaryXML(String MethodName,String userId, String userKey){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			request.addProperty("userId",userId); // add parameters using container method
			request.addProperty("userSecretKey",userKey);
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response
			}catch (Exception e){
				res="1" + e.toString();
			}				
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;		
	}
	
	public String GetCheqeuListXML(String MethodName,String userId, String userKey){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
		
			request.addProperty("userId",userId); // add parameters using container method
			request.addProperty("userSecretKey",userKey);
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response
			}catch (Exception e){
				res="1" + e.toString();
			}
		}catch(Exception e){
			res="2" + e.toString();		
		}	
		return res;
	}
	
	public String GetDataJSON(String MethodName){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response
			}catch (Exception e){
				res="1" + e.toString();
			}	
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;
	}
	
	public String GetDataXML(String MethodName){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response
			}catch (Exception e){
				res="1" + e.toString();
			}	
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;
	}
	
	public String GetLatestUpdateXML(String MethodName,String userId, String userKey){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
		
			request.addProperty("userId",userId); // add parameters using container method
			request.addProperty("userSecretKey",userKey);
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response
			}catch (Exception e){
				res="1" + e.toString();
			}		
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;
	}
	
	public String GetTopBrandXML(String MethodName,String userId, String userKey){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
		
			request.addProperty("userId",userId); // add parameters using container method
			request.addProperty("userSecretKey",userKey);
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response
			}catch (Exception e){
				res="1" + e.toString();
			}		
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;
	}
	
	public String GetTotalWeeklySalesXML(String MethodName,String userId, String userKey){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			request.addProperty("userId",userId); // add parameters using container method
			request.addProperty("userSecretKey",userKey);
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response
			}catch (Exception e){
				res="1" + e.toString();
			}		
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;
	}
	
	public String GetWeeklySalesXML(String MethodName,String userId, String userKey){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			request.addProperty("userId",userId); // add parameters using container method
			request.addProperty("userSecretKey",userKey);
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response
			}catch (Exception e){
				res="1" + e.toString();
			}		
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;		
	}
	
	public String GetYearlyComparisonXML(String MethodName,String userId, String userKey){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			request.addProperty("userId",userId); // add parameters using container method
			request.addProperty("userSecretKey",userKey);
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response
			}catch (Exception e){
				res="1" + e.toString();
			}		
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;		
	}
	
	public String HelloWorld(String MethodName){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			SetEnvelope();
			try {	
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = envelope.getResponse().toString();
			}catch (Exception e){	
				res="1" + e.toString();
			}					
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;
	}	
	
	public String VerifyLogin(String MethodName, String userName, String userPass,String vendorCode, String key, String uid){
		
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			request.addProperty("UserName",userName.trim()); // add parameters using container method
			request.addProperty("Password", userPass.trim());
			request.addProperty("VendorCode",vendorCode.trim());
			request.addProperty("DeviceId",uid.trim());
			request.addProperty("userSecretKey",key.trim());
			SetEnvelope();
			try {
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response 
			}catch (Exception e){
				res="1";
				Log.e("error: 1", e.toString());
			}	
		}catch(Exception e){
			res="2" + e.toString();	
			Log.e("error: 2", e.toString());
		}		
		return res;
	}
	
	public String TotalWeeklySalesXML(String MethodName,String userId, String userKey){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			request.addProperty("userId",userId); // add parameters using container method
			request.addProperty("userSecretKey",userKey);
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response 
			}catch (Exception e){
				res="1" + e.toString();
			}	
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;
	}
	
	public String GetWeeklySalesDetailXML(String MethodName,String userId, String userKey, int interval,String category){
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			request.addProperty("userId",userId); // add parameters using container method			
			request.addProperty("userSecretKey",userKey);
			request.addProperty("intervalDay", interval);
			request.addProperty("category", category);
			 			
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response 
			}catch (Exception e){
				res="1" + e.toString();
			}	
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;
	}
	
public String ValidateUser(String MethodName,String userId, String userKey,String deviceID){
		
		String res = "";	
		try {
			SOAP_ACTION = namespace + MethodName.trim();	// set the soap action to complete namespace + operation name	
			request = new SoapObject(namespace, MethodName.trim()); 	// create the operation request
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.name = "xmlstring";
			propertyInfo1.namespace = namespace;
			request.addProperty("UserId",userId.trim()); // add parameters using container method			
			request.addProperty("DeviceId",deviceID.trim());
			request.addProperty("userSecretKey",userKey.trim());
			
			SetEnvelope();
			try {
				AndroidHttpTransport.debug = true;
				AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
				res = AndroidHttpTransport.responseDump; // get the response 
			}catch (Exception e){
				res="1" + e.toString();
			}		
		}catch(Exception e){
			res="2" + e.toString();		
		}		
		return res;
	}
	
public String GetVendor5ParameterResponseXML(String MethodName,String userId, String userKey, int interval, String category, String vendor){
	
	String res = "";	
	try {
		SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
		request = new SoapObject(namespace, MethodName); 	// create the operation request
		PropertyInfo propertyInfo1 = new PropertyInfo();
		propertyInfo1.name = "xmlstring";
		propertyInfo1.namespace = namespace;
		request.addProperty("userId",userId); // add parameters using container method
		request.addProperty("vendorCode", vendor);
		request.addProperty("userSecretKey",userKey);	
		request.addProperty("intervalDay", interval);
		request.addProperty("category", category);
		SetEnvelope();
		try {
			AndroidHttpTransport.debug = true;
			AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
			res = AndroidHttpTransport.responseDump; // get the response 
		}catch (Exception e){
			res="1" + e.toString();
		}		
	}catch(Exception e){
		res="2" + e.toString();		
	}		
	return res;
}

public String GetVendor4ParameterResponseXML(String MethodName,String userId, String userKey, String vendor){
	
	String res = "";	
	try {
		SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
		request = new SoapObject(namespace, MethodName); 	// create the operation request
		PropertyInfo propertyInfo1 = new PropertyInfo();
		propertyInfo1.name = "xmlstring";
		propertyInfo1.namespace = namespace;
		request.addProperty("userId",userId); // add parameters using container method
		request.addProperty("vendorCode", vendor);
		request.addProperty("userSecretKey",userKey);	
		SetEnvelope();
		try {
			AndroidHttpTransport.debug = true;
			AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
			res = AndroidHttpTransport.responseDump; // get the response 
		}catch (Exception e){
			res="1" + e.toString();
		}		
	}catch(Exception e){
		res="2" + e.toString();		
	}		
	return res;
}

public String GetVendor3ParameterResponseXML(String MethodName,String userId, String userKey){
	
	String res = "";	
	try {
		SOAP_ACTION = namespace + MethodName;	// set the soap action to complete namespace + operation name	
		request = new SoapObject(namespace, MethodName); 	// create the operation request
		PropertyInfo propertyInfo1 = new PropertyInfo();
		propertyInfo1.name = "xmlstring";
		propertyInfo1.namespace = namespace;
		request.addProperty("userId",userId); // add parameters using container method		
		request.addProperty("userSecretKey",userKey);	
		SetEnvelope();
		try {
			AndroidHttpTransport.debug = true;
			AndroidHttpTransport.call(SOAP_ACTION, envelope); // throws HttpResponseException, IOException
			res = AndroidHttpTransport.responseDump; // get the response 
		}catch (Exception e){
			res="1" + e.toString();
		}		
	}catch(Exception e){
		res="2" + e.toString();		
	}		
	return res;
}
}

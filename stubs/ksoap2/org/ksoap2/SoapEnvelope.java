// Stand-in for ksoap2-android, which no registry here serves: a small SOAP 1.1 client with only
// the members that WebserviceCall uses, written from those calls.
package org.ksoap2;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;
	public Object bodyOut;
	protected String reply;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	// the request document that carries bodyOut
	public abstract String toRequest();

	// the reply document, kept for getResponse
	public void setReply(String reply) {
		this.reply = reply;
	}
}

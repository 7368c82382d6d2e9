// Stand-in for ksoap2-android's SoapSerializationEnvelope (see org.ksoap2.SoapEnvelope): writes
// the operation as a .NET-style SOAP 1.1 body (parameters in the operation's namespace, no type
// attributes) and reads the result element of the reply.
package org.ksoap2.serialization;

import java.io.StringReader;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;
	public boolean implicitTypes;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	@Override
	public String toRequest() {
		SoapObject operation = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
				.append(ENV).append("\"><soap:Body><").append(operation.name)
				.append(" xmlns=\"").append(escape(operation.namespace)).append("\">");
		for (String[] property : operation.properties)
			xml.append('<').append(property[0]).append('>')
					.append(escape(property[1])).append("</")
					.append(property[0]).append('>');
		return xml.append("</").append(operation.name)
				.append("></soap:Body></soap:Envelope>").toString();
	}

	// the text of the result: Envelope, Body, the operation's response, then its result element
	public Object getResponse() throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(reply));
		StringBuilder result = new StringBuilder();
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser
				.next())
			if (event == XmlPullParser.TEXT && parser.getDepth() >= 4)
				result.append(parser.getText());
		return result.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;");
	}
}

// Stand-in for ksoap2-android's AndroidHttpTransport (see org.ksoap2.SoapEnvelope): posts the
// envelope's request over HttpURLConnection and keeps the reply text in responseDump.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;

public class AndroidHttpTransport {
	public boolean debug;
	public String responseDump;
	private final String url;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope)
			throws IOException {
		byte[] request = envelope.toRequest().getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setFixedLengthStreamingMode(request.length);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(request);
		out.close();

		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream()
				: connection.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int read; in != null && (read = in.read(buffer)) != -1;)
			body.write(buffer, 0, read);
		if (in != null)
			in.close();
		// responseDump is filled on every call whatever debug holds, unlike ksoap2-android, which
		// keeps it only when debug is true.
		responseDump = body.toString("UTF-8");
		envelope.setReply(responseDump);
		if (status >= 400)
			throw new IOException("HTTP " + status + ": " + responseDump);
	}
}

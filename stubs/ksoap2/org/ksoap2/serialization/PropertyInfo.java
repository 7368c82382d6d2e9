// Stand-in for ksoap2-android's PropertyInfo (see org.ksoap2.SoapEnvelope): the two fields that
// WebserviceCall sets.
package org.ksoap2.serialization;

public class PropertyInfo {
	public String name;
	public String namespace;
}

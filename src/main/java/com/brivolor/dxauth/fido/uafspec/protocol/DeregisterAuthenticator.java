/*
 * Names one authenticator key to deregister, by aaid and keyID.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

public class DeregisterAuthenticator {

	public String aaid = null;
	
	public String keyID = null;
}

/*
 * Deregistration request made of a header plus the authenticators to remove.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

public class DeregistrationRequest {

	public OperationHeader header = null;

	public DeregisterAuthenticator[] authenticators = null;
}

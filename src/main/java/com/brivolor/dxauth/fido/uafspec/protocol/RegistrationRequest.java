/*
 * Registration request holding a header, challenge, username and policy, all initially null.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

public class RegistrationRequest {

	public OperationHeader header = null;
	
	public String challenge = null;
	
	public String username = null;
	
	public Policy policy = null;
	
}

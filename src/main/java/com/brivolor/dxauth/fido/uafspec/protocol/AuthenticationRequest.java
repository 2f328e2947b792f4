/*
 * Mutable authentication request holding a header, challenge, transactions and policy, all
 * starting null.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

public class AuthenticationRequest {
	public OperationHeader header = null;
	public String challenge = null;
	public Transaction[] transaction = null;
	public Policy policy = null;
}

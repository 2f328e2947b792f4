package com.brivolor.dxauth.fido.uafspec.asmapi;

/**
 * Encapsulates ASM Authenticate Out data.
 *
 */
public class AuthenticateOut {	
	/** Assertion according to assertionScheme below */
	public String   assertion = null;
	
	/** Assertion Scheme string */
	public String   assertionScheme = null;
	
}

package com.brivolor.dxauth.fido.uafspec.asmapi;

/**
 * Encapsulates ASM Register Response data.
 *
 */
public class RegisterOut {
	/** Registration assertion */
	public String   assertion = null;
	
	/** Assertion scheme string */
	public String   assertionScheme = null;
}

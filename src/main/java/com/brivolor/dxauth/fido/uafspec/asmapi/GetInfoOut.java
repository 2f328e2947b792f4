package com.brivolor.dxauth.fido.uafspec.asmapi;

/**
 * Encapsulates ASM Info Response data.
 *
 */
public class GetInfoOut {
	/**
	 * List of authenticators that are provided by this ASM.
	 */
    public AuthenticatorInfo[] Authenticators = null;
}

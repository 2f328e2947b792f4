/*
 * Mutable holder for a status code, a description and an operation, each defaulting to null.
 */
package com.brivolor.dxauth.fido.uafspec.clientapitransport;

import com.brivolor.dxauth.fido.uafspec.protocol.Operation;

public class ReturnUAFResponse {
	public Integer	statusCode = null;

	public String	description = null;
	
	public Operation 	op = null;
}

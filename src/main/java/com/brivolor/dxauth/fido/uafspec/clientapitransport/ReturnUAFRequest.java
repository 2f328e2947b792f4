/*
 * Mutable result holder with a status code, UAF request text, operation, lifetime in milliseconds
 * and description, all starting null.
 */
package com.brivolor.dxauth.fido.uafspec.clientapitransport;

import com.brivolor.dxauth.fido.uafspec.protocol.Operation;

public class ReturnUAFRequest {
	public Integer statusCode = null;

	public String uafRequest = null;

	public Operation	op = null;
	
	public Long lifetimeMillis = null;
	
	public String description = null;

}

/*
 * Authentication response that requires a header and final challenge parameters at construction,
 * then collects sign assertions one by one.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

import java.util.ArrayList;
import java.util.Collection;

public class AuthenticationResponse {

	public OperationHeader header = null;

	public Collection<AuthenticatorSignAssertion> assertions = 
			new ArrayList<AuthenticatorSignAssertion>(1);

	public String fcParams = null;

	public AuthenticationResponse(OperationHeader header, String fcParams) {

		// Either null argument throws IllegalArgumentException with no message, before any field
		// is assigned.
		if (header == null)
			throw new IllegalArgumentException();

		if (fcParams == null)
			throw new IllegalArgumentException();

		this.header = header;
		this.fcParams = fcParams;
	}

	public AuthenticationResponse addAuthenticatorSignAssertion(
			final AuthenticatorSignAssertion assertion) {
		// Nulls and repeated assertions are added as given, and getNumberOfAssertions counts them
		// all.
		assertions.add(assertion);

		return this;
	}

	public int getNumberOfAssertions() {
		return assertions.size();
	}
}

/*
 * Registration response that requires a header and final challenge parameters up front, then
 * accumulates registration assertions through a chaining add method.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

import java.util.ArrayList;
import java.util.Collection;

public class RegistrationResponse {

	public OperationHeader header = null;

	public Collection<AuthenticatorRegistrationAssertion> assertions = 
			new ArrayList<AuthenticatorRegistrationAssertion>(1);

	public String fcParams = null;

	public RegistrationResponse(OperationHeader header, String fcParams) {
		

		// A null header or fcParams throws IllegalArgumentException, so no response exists without
		// both.
		if (header == null)
			throw new IllegalArgumentException();

		if (fcParams == null)
			throw new IllegalArgumentException();

		this.header = header;
		this.fcParams = fcParams;
	}

	public RegistrationResponse addAuthenticatorRegistrationAssertion(
			final AuthenticatorRegistrationAssertion assertion) {
		// The collection accepts nulls and duplicates, and getNumberOfAssertions reports its raw
		// size.
		assertions.add(assertion);

		return this;
	}

	public int getNumberOfAssertions() {
		return assertions.size();
	}
}

/*
 * Immutable sign assertion holding a scheme, assertion text and extensions, filled from a Builder.
 * Unlike the registration form, its constructor is public, so new
 * AuthenticatorSignAssertion(builder) works as well as builder.build().
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

public class AuthenticatorSignAssertion {

	public final String assertionScheme;

	public final String assertion;

	public final Extension[] exts;
	
	public AuthenticatorSignAssertion(final Builder builder)  {
		this.assertionScheme = builder.assertionScheme;
		this.assertion = builder.assertion;
		this.exts = builder.exts;
	}

	public static class Builder {
		public String assertionScheme = null;

		public String assertion = null;

		public Extension[] exts = null;

		/**
		 * No field is checked, so nulls pass straight through.
		 */
		public AuthenticatorSignAssertion build()  {
			AuthenticatorSignAssertion e = null;
			
			e = new AuthenticatorSignAssertion(this);
			
			return e;
		}

		public Builder setAssertion(String assertion) {
			this.assertion = assertion;
			return this;
		}

		public Builder setAssertionScheme(String assertionScheme) {
			this.assertionScheme = assertionScheme;
			return this;
		}

		public Builder setExts(final Extension[] exts) {
			this.exts = exts;
			return this;
		}

	}
	
}

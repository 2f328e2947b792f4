/*
 * Immutable registration assertion holding a scheme, assertion text, PNG display characteristics
 * and extensions. These are gathered through a chaining Builder whose build passes its current
 * fields to the private constructor. Because that constructor is private, build is the only way to
 * create one from outside.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.DisplayPNGCharacteristicsDescriptor;

public class AuthenticatorRegistrationAssertion {

	public final String assertionScheme;

	public final String assertion;
	
	public final DisplayPNGCharacteristicsDescriptor[]  tcDisplayPNGCharacteristics;

	public final Extension[] exts;

	private AuthenticatorRegistrationAssertion(final Builder builder)  {
		this.assertionScheme = builder.assertionScheme;
		this.assertion = builder.assertion;
		// Arrays are stored by reference, so changing elements of the builder's array afterwards
		// changes this object's contents.
		this.tcDisplayPNGCharacteristics = builder.tcDisplayPNGCharacteristics;
		this.exts = builder.exts;
		
	}

	public static class Builder {
		public String assertionScheme = null;

		public String assertion = null;
		
		public DisplayPNGCharacteristicsDescriptor[]   tcDisplayPNGCharacteristics = null;

		public Extension[] exts = null;

		/**
		 * build checks nothing, so any field may be null.
		 */
		public AuthenticatorRegistrationAssertion build()  {
			AuthenticatorRegistrationAssertion e = null;
			
			
			e = new AuthenticatorRegistrationAssertion(this);
			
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

		public Builder setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics) {
			this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
			return this;
		}
	}

}

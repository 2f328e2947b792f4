/*
 * Immutable pair of a UAF response string and a context, produced by a Builder whose build rejects
 * a missing response but allows a null context.
 */
package com.brivolor.dxauth.fido.uafspec.clientapitransport;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;

public class SendUAFResponse {		
	public final String uafResponse;
	
	public final String context;

	private SendUAFResponse(Builder builder)  {
		this.uafResponse = builder.uafResponse;
		this.context = builder.context;
	}
	
	public static class Builder {
		public String uafResponse = null;
		
		public String context = null;

		public SendUAFResponse build()  {
			SendUAFResponse authResponse = null;
			
			// A null uafResponse throws AssertionError with a message decrypted at runtime. With
			// the key in 1..75, key*4 % key is always 0, so the second literal, with key -70, is
			// the one passed to decrypt.
			if (this.uafResponse == null) {
				int key = StringDecryptor.randomKey();
				throw new java.lang.AssertionError(StringDecryptor.decrypt(key * 4 % key != 0 ? StringDecryptor.decrypt("on>m7;ms!(w  #-)!(-&\u007f+)a;033=<39l21:k:k", 9) : "ozzO{l0.,0!e((<i9.8", -70));
			}			
						
			authResponse = new SendUAFResponse(this);
			return authResponse;
		}
		
		public Builder setContext(final String context) {
			this.context = context;
			return this;
		}
		
		public Builder setUafResponse(final String uafResponse) {
			this.uafResponse = uafResponse;		
			return this;
		}
	}
	
}

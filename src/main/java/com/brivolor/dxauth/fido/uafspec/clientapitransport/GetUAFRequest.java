/*
 * Immutable request carrying an operation, an optional previous request and a context string. Its
 * Builder has chaining setters, and build copies the three fields without validation.
 */
package com.brivolor.dxauth.fido.uafspec.clientapitransport;

import com.brivolor.dxauth.fido.uafspec.protocol.Operation;

public class GetUAFRequest {
	public final Operation op;

	public final String previousRequest;

	public final String context;

	private GetUAFRequest(Builder builder) {
		this.op = builder.op;
		this.previousRequest = builder.previousRequest;
		this.context = builder.context;
	}

	public static class Builder {
		/**
		 * The builder fields are public, so callers can set them directly instead of through the
		 * setters.
		 */
		public Operation op = null;

		public String previousRequest = null;

		public String context = null;

		public GetUAFRequest build() {
			GetUAFRequest authRequest = new GetUAFRequest(this);
			return authRequest;
		}

		public Builder setContext(final String context) {
			this.context = context;
			return this;
		}

		public Builder setOp(final Operation op) {
			this.op = op;
			return this;
		}

		public Builder setPreviousRequest(final String pr) {
			this.previousRequest = pr;
			return this;
		}

	}

}

/*
 * Immutable set of appID, challenge, facetID and channel binding, built through a Builder with
 * chaining setters. The constructor is public and reads the builder's fields directly, so calling
 * it or calling build gives the same result.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

public class FinalChallengeParams {

	public final String appID;

	public final String challenge;

	public final String facetID;

	/**
	 * channelBinding holds a ChannelBinding object rather than a string.
	 */
	public final ChannelBinding channelBinding;

	public FinalChallengeParams(
			final Builder builder) {

		this.appID = builder.appID;
		this.challenge = builder.challenge;
		this.facetID = builder.facetID;
		this.channelBinding = builder.channelBinding;
	}

	public static class Builder {

		public String appID = null;

		public String challenge = null;

		public String facetID = null;

		public ChannelBinding channelBinding = null;

		/**
		 * There is no validation here, so unset fields stay null.
		 */
		public FinalChallengeParams build() {
			FinalChallengeParams finalChallengeParams = new FinalChallengeParams(
					this);

			return finalChallengeParams;

		}

		public Builder setAppID(final String appID) {
			this.appID = appID;
			return this;
		}

		public Builder setChallenge(final String challenge) {
			this.challenge = challenge;
			return this;
		}

		public Builder setChannelBinding(final ChannelBinding channelBinding) {
			this.channelBinding = channelBinding;
			return this;
		}

		public Builder setFacetID(final String facetID) {
			this.facetID = facetID;
			return this;
		}
	}
}

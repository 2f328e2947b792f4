/*
 * Client discovery snapshot built through a mutable Builder. Callers add versions and
 * authenticators one at a time, set the vendor and version, and then call build, which copies both
 * lists into fixed arrays.
 */
package com.brivolor.dxauth.fido.uafspec.clientapitransport;

import com.brivolor.dxauth.fido.uafspec.protocol.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains as member variables information about the FIDO client and
 * its currently available authenticators.
 * 
 */
public class DiscoveryData {
	public final Version[] supportedUAFVersions;

	public final String clientVendor;

	public final Version clientVersion;

	public final Authenticator[] availableAuthenticators;

	private DiscoveryData(Builder builder) {
		// toArray makes a fresh array, so adding to the builder after build does not change this
		// instance's arrays.
		this.supportedUAFVersions = builder.supportedUAFVersions
				.toArray(new Version[builder.supportedUAFVersions.size()]);
		// Vendor and version stay null if never set, because build performs no check.
		this.clientVendor = builder.clientVendor;
		this.clientVersion = builder.clientVersion;
		this.availableAuthenticators = builder.availableAuthenticators
				.toArray(new Authenticator[builder.availableAuthenticators
						.size()]);

	}

	public static class Builder {
		/**
		 * The lists start with capacity one and grow as items are added. Duplicates and nulls are
		 * accepted as given.
		 */
		public List<Version> supportedUAFVersions = 
				new ArrayList<Version>(1);

		public String clientVendor = null;

		public Version clientVersion = null;

		public List<Authenticator> availableAuthenticators = 
				new ArrayList<Authenticator>(
						1);

		public Builder addAvailableAuthenticator(final Authenticator authi) {
			availableAuthenticators.add(authi);
			return this;
		}

		public Builder addSupportedUAFVersion(final Version upv) {
			supportedUAFVersions.add(upv);
			return this;
		}

		public DiscoveryData build() {
			return new DiscoveryData(this);
		}

		public Builder setClientVendor(final String cv) {
			this.clientVendor = cv;
			return this;
		}

		public Builder setClientVersion(final Version cv) {
			this.clientVersion = cv;
			return this;
		}
	}

}

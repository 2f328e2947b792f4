/*
 * Holds the immutable input for an ASM register call: app ID, user name, final challenge and
 * attestation type. Callers fill a Builder through its chained setters. build() then checks the
 * four fields in that order and throws IllegalStateException at the first one still null. Only
 * when all four are set does it pass the builder to the constructor.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;

/**
 * Encapsulates ASM Register In data.
 *
 */
public class RegisterIn {

    /** The AppID string */
	public final String appID;

	/** User identification which is chosen at Registration phase */
	public final String username;

	/**
	 * The challenge data passed to the authenticator.
	 */
	public final String finalChallenge;

    /**The attestation type requested */
    public final short attestationType;

    /**
     * Copies the builder's fields as they are. Unboxing attestationType needs it to be non-null,
     * which build() checks before calling here.
     */
    public RegisterIn(Builder b) {
        appID = b.appID;
        username = b.username;
        finalChallenge = b.finalChallenge;
        attestationType = b.attestationType;
    }

    /**
 * Provides flexible way to create instances of this class. Required fields are checked
 * on build.
 * 
 */
public static class Builder {
	public String appID = null;
	public String username = null;
	public String finalChallenge = null;
	/**
	 * A boxed Short, so null can mark an unset type. A primitive would default to 0, and the check
	 * in build() could not tell it from a real value.
	 */
	public Short attestationType = null;

	public Builder setAppID(String appID) {
		this.appID = appID;
		return this;
	}

	public Builder setUsername(String username) {
		this.username = username;
		return this;
	}

        public Builder setFinalChallenge(String finalChallenge) {
			this.finalChallenge = finalChallenge;
			return this;
		}

	public Builder setAttestationType(short attestationType) {
		this.attestationType = new Short(attestationType);
		return this;
	}

	public RegisterIn build() throws IllegalStateException {
		if (appID == null) {
			int seed;
			throw new IllegalStateException(LookupStringDecryptor.decrypt(649,
					(seed = LookupStringDecryptor.seed()) * 4 % seed != 0
					? LookupStringDecryptor.decrypt(57, "")
					: ""));
		}

		if (username == null) {
			int seed;
			throw new IllegalStateException(LookupStringDecryptor.decrypt(6,
					(seed = LookupStringDecryptor.seed()) * 2 % seed != 0
					? StringDecryptor.decrypt("", 121)
					: ""));
		}

		if (finalChallenge == null) {
			int seed;
			throw new IllegalStateException(LookupStringDecryptor.decrypt(3,
					(seed = LookupStringDecryptor.seed()) * 4 % seed == 0
					? ""
					: StringDecryptor.decrypt("", 93)));
		}

		// An attestation type explicitly set to 0 passes, since only null is rejected.
		if (attestationType == null) {
			int seed;
			throw new IllegalStateException(LookupStringDecryptor.decrypt(97,
					(seed = LookupStringDecryptor.seed()) * 5 % seed != 0
					? StringDecryptor.decrypt("", 29)
					: ""));
		}

		return new RegisterIn(this);

	}
}
}

package com.brivolor.dxauth.fido.uafspec.asmapi;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.Transaction;

/**
 * Encapsulates ASM Authenticate In request data.
 */
public class AuthenticateIn {
	/** The AppID string (mandatory) */
    public final String appID ;

    /**
     * Array with the keyID(s) of the keys that can be used to
     * authenticate (optional)
     */
    public final String[] keyIDs;

    /**
  	 * The challenge data (mandatory)
  	 */
	public final String finalChallenge;

	/**
	 * Structured transaction content (optional)
	 */
	public final Transaction[] transaction;

    private AuthenticateIn(Builder b) {
        this.appID = b.appID;
        this.keyIDs = b.keyIDs;
        this.finalChallenge = b.finalChallenge;
        this.transaction = b.transaction;
    }

    /**
     * Provides flexible way to create instances of this class.
     * Required fields are checked on build.
     *
     */
    public static class Builder {
        public String appID = null;
        public String[] keyIDs = null;
        public String finalChallenge = null;
        public Transaction[] transaction = null;

        public Builder setAppID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder setKeyIDs(String[] keyIDs) {
            this.keyIDs = keyIDs;
            return this;
        }

        public Builder setFinalChallenge(String finalChallenge) {
            this.finalChallenge = finalChallenge;
            return this;
        }

        public Builder setTransaction(Transaction[] transaction) {
            this.transaction = transaction;
            return this;
        }

		public AuthenticateIn build() throws IllegalStateException {
			if (appID == null || finalChallenge == null) {
				int seed;
				throw new IllegalStateException(LookupStringDecryptor.decrypt(3,
						(seed = LookupStringDecryptor.seed()) * 3 % seed != 0
						? StringDecryptor.decrypt("", 108) : ""));
			}
			return new AuthenticateIn(this);
		}
    }
}

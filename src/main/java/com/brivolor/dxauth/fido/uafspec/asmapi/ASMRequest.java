package com.brivolor.dxauth.fido.uafspec.asmapi;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.LookupStringDecryptor;
import com.brivolor.dxauth.fido.uafspec.protocol.Extension;
import com.brivolor.dxauth.fido.uafspec.protocol.Version;

/**
 * Encapsulates ASM Request data.
 *
 * @param <T> Type of specific args component.
 */
public class ASMRequest<T> {
    /** The type of request (mandatory) */
    public final Request requestType;

    /** The version of the ASM API that the request is sent with (mandatory) */
    public final Version asmVersion ;

    /**
     * An index of an authenticator to which the request is targeted (mandatory, must be null in
     * case of GetInfo)
     */
    public final Long    authenticatorIndex;

    /** Extensions */
    public final Extension[] exts;

    /**
     * A generic definition of the args data (which is dependent on the Request type). Can be null.
     */
    public final T  args;

    private ASMRequest(Builder<T> b) {
        this.requestType = b.requestType;
        this.asmVersion = b.asmVersion;
        this.authenticatorIndex = b.authenticatorIndex;
        this.args = b.args;
        this.exts = b.exts;
    }

    public static class Builder<T> {
        public Request requestType = null;
        public Version asmVersion = null;
        public Long authenticatorIndex = null;
        public T args = null;
        public Extension[] exts = null;

        public Builder<T> setRequestType(Request requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder<T> setAsmVersion(Version asmVersion) {
            this.asmVersion = asmVersion;
            return this;
        }

        public Builder<T> setAuthenticatorIndex(long authenticatorIndex) {
            this.authenticatorIndex = Long.valueOf(authenticatorIndex);
            return this;
        }

        public Builder<T> setExts(Extension[] exts) {
            this.exts = exts;
            return this;
        }

        public Builder<T> setArgs(T args) {
            this.args = args;
            return this;
        }

        public ASMRequest<T> build() throws IllegalStateException {

            if (requestType == null) {
                int seed;
                throw new IllegalStateException(LookupStringDecryptor.decrypt(101,
                        (seed = LookupStringDecryptor.seed()) * 3 % seed != 0
                        ? StringDecryptor.decrypt("", 40) : ""));
            }

            if (asmVersion == null) {
                int seed;
                throw new IllegalStateException(LookupStringDecryptor.decrypt(37,
                        (seed = LookupStringDecryptor.seed()) * 3 % seed != 0
                        ? LookupStringDecryptor.decrypt(125, "")
                        : ""));
            }

            if (requestType.equals(Request.GetInfo) && authenticatorIndex != null) {
                int seed;
                throw new IllegalStateException(LookupStringDecryptor.decrypt(817,
                        (seed = LookupStringDecryptor.seed()) * 4 % seed == 0
                        ? ""
                        : LookupStringDecryptor.decrypt(3, "")));
            }

            return new ASMRequest<T>(this);
        }
    }
}

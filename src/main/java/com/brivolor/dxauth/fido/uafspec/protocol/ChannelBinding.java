package com.brivolor.dxauth.fido.uafspec.protocol;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.StringDecryptor;

public class ChannelBinding {

	public final String serverEndPoint;

	public final String tlsServerCertificate;

	public final String tlsUnique;

	public final String cid_pubkey;

	private ChannelBinding(Builder builder) {

		this.serverEndPoint = builder.serverEndPoint;
		this.tlsServerCertificate = builder.tlsServerCertificate;
		this.tlsUnique = builder.tlsUnique;
		this.cid_pubkey = builder.cid_pubkey;
	}

	public static class Builder {

		public String serverEndPoint;
		public String tlsServerCertificate;
		public String tlsUnique;
		public String cid_pubkey;

		public Builder() {
			int key = StringDecryptor.randomKey();
			serverEndPoint = StringDecryptor.decrypt(key * 4 % key == 0 ? "\u001977?" : LookupStringDecryptor.decrypt(27, "#+.{-a30.130a%=3m; l<(&?!%- $|!+z.{/"), 119);
			int key1 = StringDecryptor.randomKey();
			tlsServerCertificate = StringDecryptor.decrypt(key1 * 2 % key1 != 0 ? LookupStringDecryptor.decrypt(40, " 54%\"10&") : "A\u007f\u007fw", 1295);
			int key2 = StringDecryptor.randomKey();
			tlsUnique = StringDecryptor.decrypt(key2 * 3 % key2 == 0 ? "\u000f--!" : StringDecryptor.decrypt("&%{ ~w ups(~\u007f(t)ebki1a7`b`lnng<hp$xr% '", 64), 225);
			int key3 = StringDecryptor.randomKey();
			cid_pubkey = StringDecryptor.decrypt(key3 * 5 % key3 == 0 ? "Kiim" : StringDecryptor.decrypt("ji=8*rt r/r'+{ },-.%p${t~&t~,s\u007fzx~t)ee`", 44), 5);
		}
		
		public ChannelBinding build() {
			ChannelBinding channelBinding = new ChannelBinding(this);
			return channelBinding;
		}

		public Builder setCid_pubkey(final String cid_pubkey) {
			this.cid_pubkey = cid_pubkey;
			return this;
		}

		public Builder setServerEndPoint(final String serverEndPoint) {
			this.serverEndPoint = serverEndPoint;
			return this;
		}

		public Builder setTlsServerCertificate(final String tlsServerCertificate) {
			this.tlsServerCertificate = tlsServerCertificate;
			return this;
		}

		public Builder setTlsUnique(final String tlsUnique) {
			this.tlsUnique = tlsUnique;
			return this;
		}
	}
}

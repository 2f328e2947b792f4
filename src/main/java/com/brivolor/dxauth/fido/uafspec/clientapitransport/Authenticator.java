/*
 * Client-facing view of an authenticator, built by copying each field from an ASM-level
 * AuthenticatorInfo in one constructor. Arrays and descriptor objects are assigned by reference,
 * not copied. Later changes to those arrays made through the source therefore show here too.
 */
package com.brivolor.dxauth.fido.uafspec.clientapitransport;

import com.brivolor.dxauth.fido.uafspec.asmapi.AuthenticatorInfo;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.DisplayPNGCharacteristicsDescriptor;
import com.brivolor.dxauth.fido.uafspec.protocol.Version;

public final class Authenticator {

	public final String aaid;
	/**
	 * description is the only non-final field, so it may be replaced after construction.
	 */
	public String description;
	public final String icon;
	public final Version[] supportedUAFVersions;
	public final long userVerification;
	public final short keyProtection;
	public final short matcherProtection;
	public final long attachmentHint;
	public final short tcDisplay;
	public final short authenticationAlgorithm;
	public final short[] attestationTypes;
	public final String assertionScheme;
	public final String[] supportedExtensionIDs;
	public final String title;
	public final boolean isSecondFactorOnly;
	public final String  tcDisplayContentType;
	public final DisplayPNGCharacteristicsDescriptor[]  tcDisplayPNGCharacteristics;

	/**
	 * Constructs a new Authenticator from the given authenticator info.
	 * @param authenticatorInfo the authenticator info to copy the values from
	 */
	public Authenticator(AuthenticatorInfo authenticatorInfo) {
		// A null authenticatorInfo throws NullPointerException at this first read, before any
		// field is set.
		this.aaid = authenticatorInfo.aaid;
		this.description = authenticatorInfo.description;
		this.icon = authenticatorInfo.icon;
		// supportedUAFVersions takes its value from the info's asmVersions field, not from a field
		// of the same name.
		this.supportedUAFVersions = authenticatorInfo.asmVersions;
		this.userVerification = authenticatorInfo.userVerification;
		this.keyProtection = authenticatorInfo.keyProtection;
		this.matcherProtection = authenticatorInfo.matcherProtection;
		this.attachmentHint = authenticatorInfo.attachmentHint;
		this.tcDisplay = authenticatorInfo.tcDisplay;
		this.authenticationAlgorithm = authenticatorInfo.authenticationAlgorithm;
		this.attestationTypes = authenticatorInfo.attestationTypes;
		this.assertionScheme = authenticatorInfo.assertionScheme;
		this.supportedExtensionIDs = authenticatorInfo.supportedExtensionIDs;
		this.title = authenticatorInfo.title;
		this.isSecondFactorOnly = authenticatorInfo.isSecondFactorOnly;
		this.tcDisplayContentType = authenticatorInfo.tcDisplayContentType;
		this.tcDisplayPNGCharacteristics = authenticatorInfo.tcDisplayPNGCharacteristics;
		}
}

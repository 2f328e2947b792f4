package com.brivolor.dxauth.fido.uafspec.asmapi;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.DisplayPNGCharacteristicsDescriptor;
import com.brivolor.dxauth.fido.uafspec.protocol.Version;

/**
 * Describes the authenticator.
 *
 */
public class AuthenticatorInfo {
    /** Index number for client to refer to this authenticator */
    public short authenticatorIndex = 0;

    /** Version array of ASM API versions supported by the Authenticator */
    public Version[] asmVersions = null;

    /** Flag which is true if the user has enrolled to this authenticator */
    public boolean isUserEnrolled = false;

    /** Flag which is true if the authenticator has a setting app */
    public boolean hasSettings = false;

    /** The Authenticator's AAID */
    public String   aaid = null;

    /** The Assertion Scheme supported by this Authenticator */
    public String   assertionScheme = null;

    /** The Authentication Algorithm supported by this Authenticator */
    public short    authenticationAlgorithm = 0;

    /** Enumeration of the Attestation Types supported by this Authenticator */
    public short[]  attestationTypes = null;

    /**
     * The User Verification methods supported by this Authenticator.
     */
    public long     userVerification = 0;

    /** Key protection bitfield */
    public short    keyProtection = 0;

    /** Matcher protection bitfield */
    public short    matcherProtection = 0;

    /**
     * Attachment hint bitfield.
     */
    public long     attachmentHint = 0;
    public boolean  isSecondFactorOnly = false;
    
    /**
     * Flag which is true if this is a roaming authenticator.
     */
    public boolean isRoamingAuthenticator = false;

    /** Enumeration of the supported UAF extensions by this Authenticator */
    public String[] supportedExtensionIDs = null;

    /**
     * Display method that this authenticator can use for transaction confirmation
     */
    public short    tcDisplay = 0;

    /**
     * The MIME Content-Type of the auxiliary contents this authenticator uses for transaction
     * confirmation.
     */
    public String tcDisplayContentType = null;

    /**
     * Gives information on width, height and bit depth of the authenticator's transaction confirmation
     * PNG capabilities.
     */
    public DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics = null;

    /** Title of user enrolled to this authenticator */
    public String   title = null;

    /**
     * Description of the user enrolled to this authenticator.
     */
    public String   description = null;

    /** Base64 icon of user registered to this authenticator. */
    public String   icon = null;
}

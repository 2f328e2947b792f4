/*
 * Shared string constants for Android intent-based FIDO UAF transport: the intent action, the MIME
 * types that separate client messages from ASM messages, permission names, and the bundle keys
 * under which the message, origin, channel bindings, discovery data, intent type and result codes
 * travel.
 */
package com.brivolor.dxauth.fido.uafspec.clientapitransport;

public interface AndroidConstants {
	public static final String FIDO_OPERATION_ACTION_NAME = "org.fidoalliance.intent.FIDO_OPERATION";
	public static final String FIDO_OPERATION_MIME_TYPE_FC = "application/fido.uaf_client+json";
	public static final String FIDO_OPERATION_MIME_TYPE_ASM = "application/fido.uaf_asm+json";
	public static final String BROWSER_PERMISSION = "org.fidoalliance.uaf.permissions.ACT_AS_WEB_BROWSER";
	public static final String VERIFIER_PERMISSION = "org.fidoalliance.uaf.permissions.VERIFIER";
	public static final String FIDO_CLIENT_PERMISSION = "org.fidoalliance.uaf.permissions.FIDO_CLIENT2";
	/**
	 * Both the sender and the receiver must use the bundle keys below exactly as written. Changing
	 * one breaks the other side's lookup of that extra.
	 */
	public static final String BUNDLE_KEY_MESSAGE = "message";
	public static final String BUNDLE_KEY_ORIGIN = "origin";
	public static final String BUNDLE_KEY_CHANNEL_BINDINGS = "channelBindings";
	public static final String BUNDLE_KEY_DISCOVERY_DATA = "discoveryData";
	public static final String BUNDLE_KEY_UAF_INTENT_TYPE = "UAFIntentType";
	public static final String BUNDLE_KEY_RESPONSE_CODE = "responseCode";
	public static final String BUNDLE_KEY_ERROR_CODE = "errorCode";
	public static final String BUNDLE_KEY_COMPONENT_NAME = "componentName";
	public static final String FINGERPRINT_OPERATION_ENROLL_NAME = "org.fidoalliance.intent.FINGERPRINT_ENROLL_OPERATION";
	public static final String FINGERPRINT_OPERATION_VERIFY_NAME = "org.fidoalliance.intent.FINGERPRINT_VERIFY_OPERATION";
}

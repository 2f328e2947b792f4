/*
 * Defines the integer error codes for the relying-party flows, plus one string key. The low values
 * 100–201 cover user name, fingerprint, signing, version and facet errors. The 31xx codes are for
 * registration, 32xx for authentication and 33xx for deregistration. All are compile-time
 * constants, so changing a value means recompiling every class that uses it.
 */
package com.brivolor.dxauth.common;

/*
 This class holds the Error Constants
 */
public class RpErrorConst {

    /**
     * Unlike every other constant here, this is a String label rather than a numeric code.
     */
    public static final String ERROR_CODE = "RP_ERROR_CODE";

    /*
     Predefined Error Codes
     */
    public static final int INVALID_USER_NAME = 100;
    /**
     * Declaration order doesn't follow value order: 102 comes before 101 here, and 201 before 200
     * below.
     */
    public static final int FINGER_REC_ERROR = 102;
    public static final int SIGN_FAILED = 101;
    public static final int UNSUPPORTED_VERSION = 201;
    public static final int UNTRUSTED_FACET_ID = 200;
    /**
     * Registration uses 3101–3117: 3101–3106 cover the first server round trip, 3107 the ASM
     * request, 3108–3111 the returned bundle, and 3112–3117 the second round trip and the final
     * result.
     */
    public static final int REG_ASM_OP_REQUEST_CODE = 3107;
    public static final int RP_REG1_HTTP_EXCEPTION = 3101;
    public static final int RP_REG1_PREPARE_DATA = 3102;
    public static final int RP_REG1_HTTP_NOT_OK = 3103;
    public static final int RP_REG1_HTTP_BODY_CONVERT = 3104;
    public static final int RP_REG1_HTTP_BODY_1400 = 3105;
    public static final int RP_REG1_REQUEST_FC = 3106;
    public static final int REG_FC_BUNDLE_NULL = 3108;
    public static final int REG_FC_BUNDLE_MESSAGE_NULL = 3109;
    public static final int REG_FC_BUNDLE_CONVERT = 3110;
    public static final int REG_FC_UAF_MESSAGE_NULL = 3111;
    public static final int RP_REG2_HTTP_EXCEPTION = 3112;
    public static final int RP_REG2_PREPARE_DATA = 3113;
    public static final int RP_REG2_HTTP_NOT_OK = 3114;
    public static final int RP_REG2_HTTP_BODY_1400 = 3115;
    public static final int REG_FC_RESULT_NOT_OK = 3116;
    public static final int REG_FC_RESULT_NOT_OK_WITH_CODE = 3117;
    public static final int AUTH_ASM_OP_REQUEST_CODE = 3207;
    public static final int RP_AUTH1_HTTP_EXCEPTION = 3201;
    public static final int RP_AUTH1_PREPARE_DATA = 3202;
    public static final int RP_AUTH1_HTTP_NOT_OK = 3203;
    public static final int RP_AUTH1_HTTP_BODY_CONVERT = 3204;
    public static final int RP_AUTH1_HTTP_BODY_1400 = 3205;
    public static final int RP_AUTH1_REQUEST_FC = 3206;
    public static final int AUTH_FC_BUNDLE_NULL = 3208;
    public static final int AUTH_FC_BUNDLE_MESSAGE_NULL = 3209;
    public static final int AUTH_FC_BUNDLE_CONVERT = 3210;
    public static final int AUTH_FC_UAF_MESSAGE_NULL = 3211;
    /**
     * The second authentication round trip has a body-convert code (3215) that registration lacks.
     * From there on, each authentication code sits one above its registration counterpart, e.g.
     * 3216 versus 3115 for the 1400 body.
     */
    public static final int RP_AUTH2_HTTP_EXCEPTION = 3212;
    public static final int RP_AUTH2_PREPARE_DATA = 3213;
    public static final int RP_AUTH2_HTTP_NOT_OK = 3214;
    public static final int RP_AUTH2_HTTP_BODY_CONVERT = 3215;
    public static final int RP_AUTH2_HTTP_BODY_1400 = 3216;
    public static final int AUTH_FC_RESULT_NOT_OK = 3217;
    public static final int AUTH_FC_RESULT_NOT_OK_WITH_CODE = 3218;
    /**
     * Deregistration has a single round trip, so its codes stop at 3307.
     */
    public static final int DEREG_ASM_OP_REQUEST_CODE = 3307;
    public static final int RP_DEREG_HTTP_EXCEPTION = 3301;
    public static final int RP_DEREG_PREPARE_DATA = 3302;
    public static final int RP_DEREG_HTTP_NOT_OK = 3303;
    public static final int RP_DEREG_HTTP_BODY_CONVERT = 3304;
    public static final int RP_DEREG_HTTP_BODY_1400 = 3305;
    public static final int RP_DEREG_REQUEST_FC = 3306;
}

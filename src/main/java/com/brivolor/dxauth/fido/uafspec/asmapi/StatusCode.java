package com.brivolor.dxauth.fido.uafspec.asmapi;

/**
 * Implement set of UAF ASM status codes.
 * UAF_ASM_STATUS_CODE := 0x0000 .. 0xFFFF // 16 bits
 */
public interface StatusCode {
    public static final short UAF_ASM_STATUS_OK = 0x0000;
    public static final short UAF_ASM_STATUS_ERROR = 0x0001;
    public static final short UAF_ASM_STATUS_ACCESS_DENIED = 0x0002;
    public static final short UAF_ASM_STATUS_USER_CANCELLED = 0x0003;
}

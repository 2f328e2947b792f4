package com.brivolor.dxauth.fido.uafspec.asmapi;

import com.brivolor.dxauth.fido.uafspec.protocol.Extension;

/**
 * Encapsulates ASM Response data.
 *
 * @param <T> Type of specific args component.
 */
public class ASMResponse<T> {
    /** The ASM status code which is delivered back to the Client */
    public short statusCode = StatusCode.UAF_ASM_STATUS_OK;

    /**
     * A generic definition of the response data (which is dependent on the operation requested).
     */
    public T responseData = null;

    /** Extensions */
    public Extension[] exts = null;
}

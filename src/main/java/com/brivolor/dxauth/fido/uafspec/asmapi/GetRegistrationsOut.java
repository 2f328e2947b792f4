package com.brivolor.dxauth.fido.uafspec.asmapi;

/**
 * Encapsulates ASM Registration Response data.
 *
 */
public class GetRegistrationsOut {
    /**
     * Array containing AppID and KeyIDs of all <br>
     * UAuth keys which the user has enrolled with the FIDO Server .
     */
    public AppRegistration[] appRegs = null;
}

package com.brivolor.dxauth.fido.uafspec.asmapi;

/**
 * The type of an ASM request.
 */
public enum Request {
    GetInfo, Register, Authenticate, Deregister, GetRegistrations, OpenSettings
}

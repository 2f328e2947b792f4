package com.brivolor.dxauth.fido.uafspec.asmapi;

/**
 * Contains list of KeyIDs registered for given App.
 *
 */
public class AppRegistration {
    /** The AppID string */
    public String appID = null;

    /** Array containing KeyIDs of UAuth keys which the User has enrolled with the FIDO Server */
    public String[] keyIDs = null;
}

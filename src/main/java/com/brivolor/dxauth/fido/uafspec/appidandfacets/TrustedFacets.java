package com.brivolor.dxauth.fido.uafspec.appidandfacets;

import com.brivolor.dxauth.fido.uafspec.protocol.Version;

public class TrustedFacets {

    /** The version number */
    public Version version = null;

    /**
     * List of trusted entities for this application.
     */
    public String[] ids = null;
}

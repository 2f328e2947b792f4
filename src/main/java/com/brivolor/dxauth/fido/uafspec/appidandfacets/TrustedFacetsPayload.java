package com.brivolor.dxauth.fido.uafspec.appidandfacets;

/**
 * Enclose all trusted facets list as JSON Object.<br>
 * TrustedFacetsPayload := { trustedFacets: [ TrustedFacets ] }
 *
 */
public class TrustedFacetsPayload {

    public TrustedFacets[] trustedFacets = null;
}

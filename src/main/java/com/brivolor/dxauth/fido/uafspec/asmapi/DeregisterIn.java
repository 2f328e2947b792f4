package com.brivolor.dxauth.fido.uafspec.asmapi;

/**
 * Encapsulates ASM Deregister In data.
 *
 */
public class DeregisterIn {     
	/** KeyID of the UAuth key which the user has enrolled with the FIDO Server */
	public final String keyID;
        
        /** The AppID string */
	public final String appID;
    
	/**
	 * Constructor 
	 * 
	 * @param appID
	 *            The appID.
	 * @param keyID
	 *            KeyID of the UAuth key which the user has enrolled with the FIDO Server
	 */
    public DeregisterIn(String appID, String keyID) {
        this.appID = appID;
    	this.keyID = keyID;
    }
}

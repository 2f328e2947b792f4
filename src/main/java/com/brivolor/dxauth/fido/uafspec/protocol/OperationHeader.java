/*
 * Message header with protocol version, operation, appID, server data and extensions, all null by
 * default.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

public class OperationHeader {

	public Version upv = null;
	
	public Operation op = null;
	
	public String appID = null;
	
	public String serverData = null;
	
	public Extension[] exts = null;
	
	

}

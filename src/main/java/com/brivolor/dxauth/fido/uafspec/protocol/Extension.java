/*
 * Extension entry with an id, data, and a fail_if_unknown flag that defaults to false.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

public class Extension {

	public String id = null;
	
	public String data = null;
	
	public boolean fail_if_unknown = false;

}

package com.brivolor.dxauth.fido.uafspec.protocol;

/**
 * The UAF operation a message carries.
 */
public enum Operation {
	Reg, Auth, Dereg
}

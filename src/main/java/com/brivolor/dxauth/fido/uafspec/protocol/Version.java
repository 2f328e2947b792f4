package com.brivolor.dxauth.fido.uafspec.protocol;

/**
 * A UAF protocol or ASM API version, major and minor.
 */
public class Version {

	public int major = 0;

	public int minor = 0;

}

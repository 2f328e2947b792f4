/*
 * Serializable holder of PNG display characteristics. Every field starts null, so an unset value
 * can be told apart from zero, and plte lists the palette entries.
 */
package com.brivolor.dxauth.fido.uafspec.authnrmetadata;

import java.io.Serializable;

public class DisplayPNGCharacteristicsDescriptor implements Serializable {
    public Integer width = null; 
    public Integer height = null; 
    public Integer bitDepth = null;
    public Integer colorType = null;
    public Integer compression = null;
    public Integer filter = null;
    public Integer interlace = null;
    public rgbPalletteEntry[] plte = null;
}

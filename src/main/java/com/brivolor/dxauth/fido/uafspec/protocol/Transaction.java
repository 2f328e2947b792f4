/*
 * Transaction made of a content type, content and one optional PNG characteristics descriptor,
 * each null until set.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.DisplayPNGCharacteristicsDescriptor;

public class Transaction {

	public String contentType = null;
	
	public String content = null;
	
	public DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics = null;
	
}

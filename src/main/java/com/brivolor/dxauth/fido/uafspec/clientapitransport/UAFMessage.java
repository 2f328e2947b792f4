/*
 * Wraps a UAF protocol message string; additionalData is always null because the sole constructor
 * sets it so.
 */
package com.brivolor.dxauth.fido.uafspec.clientapitransport;

public class UAFMessage {
	public final String uafProtocolMessage;
	public final String additionalData;

	public UAFMessage(String uafProtocolMessage) {
		this.uafProtocolMessage = uafProtocolMessage;
		this.additionalData = null;
	}
}

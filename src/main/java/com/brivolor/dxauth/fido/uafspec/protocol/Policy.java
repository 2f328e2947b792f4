/*
 * accepted is a two-level array of criteria, while disallowed is a flat one.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

public class Policy {

	public MatchCriteria[][] accepted = null;
	
	public MatchCriteria[] disallowed = null;
}

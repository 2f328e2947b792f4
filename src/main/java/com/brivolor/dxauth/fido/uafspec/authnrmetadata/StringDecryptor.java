/*
 * Static helpers that transform a string by XOR-ing each char with a rolling key, plus several
 * methods that hand out random keys.
 */
package com.brivolor.dxauth.fido.uafspec.authnrmetadata;

import java.util.Random;

public class StringDecryptor {

	public static int randomKey() {
		// nextInt(75) yields 0..74, so the key returned is always in 1..75 and never zero.
		int key = new Random().nextInt(75) + 1;
		return key;
	}

	public static String decrypt(String str, int key) {
		char[] twobytes = str.toCharArray();
		char message[] = twobytes;
		int length = message.length;
		for (int i = 0; i != length; i++) {
			int character = message[i];
			// Only the bits of the key under 0x5f take part, and the key rises by one per char;
			// for example, key 9 gives masks 9, 10 and 11 for the first three chars.
			character = character ^ (key & 0x5f);
			key++;
			message[i] = (char) character;
		}
		// Interning returns the canonical String instance for the result.
		return String.valueOf(message, 0, length).intern();
	}

	public static int checkValue() {
		return randomKey();
	}

	public static int seed() {
		return randomKey();
	}

	public static int valueOf() {
		return randomKey();
	}

	public static String valueOf(String str, int key) {
		return decrypt(str, key);
	}

}

/*
 * Static XOR string transform and random key source. It matches StringDecryptor except that
 * decrypt takes the key before the string.
 */
package com.brivolor.dxauth.fido.uafspec.protocol;

import java.util.Random;

public class LookupStringDecryptor {

	public static int randomKey() {
		int key = new Random().nextInt(75) + 1;
		return key;
	}

	public static String decrypt(int key, String str) {
		char[] twobytes = str.toCharArray();
		char message[] = twobytes;
		int length = message.length;
		for (int i = 0; i != length; i++) {
			int character = message[i];
			// The mask is key & 0x5f and the key increments per char, so key 40 uses masks 40, 41,
			// 42 and so on.
			character = character ^ (key & 0x5f);
			key++;
			message[i] = (char) character;
		}
		return String.valueOf(message, 0, length).intern();
	}

	public static int checkValue() {
		return randomKey();
	}

	public static int seed() {
		return randomKey();
	}

	public static int equals() {
		return randomKey();
	}

	/**
	 * This static equals overload is unrelated to Object.equals and only forwards to decrypt.
	 */
	public static String equals(int key, String str) {
		return decrypt(key, str);
	}
}

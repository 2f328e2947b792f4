/*
 * Small helpers for checking whether text is empty and whether it contains special characters.
 */
package com.bratetec.member.utils;

import android.text.TextUtils;

public class Utils {
    public static boolean isTextEmpty(String text) {
        // True for null, for "" and for the literal text "null" in any case, such as "NULL".
        return ("null".equalsIgnoreCase(text) || TextUtils.isEmpty(text));
    }

    public static boolean containsSpecialCharacter(String str) {
        String specialCharacter = "~!@#$%^&*()_+-\\/<>;’、-/:;() $@「」。，、?!.[]{}#%^*+=_\\|\n<>~€£¥·.,?!’ _—\\|~《》 ¥&·，^_^⋯?!";
        // Tests one character of the list at a time and stops at the first one that str contains;
        // an empty str returns false.
        for (int i = 0, len = specialCharacter.length(); i < len; i++) {
            if (str.contains(specialCharacter.substring(i, i + 1))) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Separate password checks: one for overall length and allowed characters, the others each testing
 * for one kind of character.
 */
package com.bratetec.member.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordUtil {
    public static boolean isValidPassword(String password) {
        // The whole string must be 10 to 12 characters drawn from ASCII letters, digits and the
        // nine symbols shown; "abc123" fails on length, while "abcdefghij" passes even with no
        // digit.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9!?@$/()&-]{10,12}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean containsNumberPassword(String password) {
        // matches() needs the whole input, and the dot does not match line breaks, so input
        // containing a newline returns false.
        Pattern pattern = Pattern.compile(".*\\d+.*");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean containsLetterPassword(String password) {
        // Checks lowercase letters only; uppercase is checked by containsCapitalLetterPassword.
        Pattern pattern = Pattern.compile(".*[a-z].*");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean containsCapitalLetterPassword(String password) {
        Pattern pattern = Pattern.compile(".*[A-Z].*");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean containsSpecialCharPassword(String password) {
        // Checks the same nine symbols that isValidPassword allows.
        return (password.contains("!") || password.contains("?") || password.contains("@") || password.contains("$") || password.contains("/") || password.contains("-") || password.contains("(") || password.contains(")") || password.contains("&"));
    }
}

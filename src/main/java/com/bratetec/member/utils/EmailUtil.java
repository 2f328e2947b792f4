/*
 * Accepts an address only when it matches both a local pattern and Android's built-in email
 * pattern, each against the whole input.
 */
package com.bratetec.member.utils;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailUtil {

    /**
     * First character not a space, at least four characters after the @, and the last one not
     * among the listed symbols or a dot.
     */
    private static final String EMAIL_PATTERN = "[^ ](.+)@(.{3,})[^!#$%&*+=?^_`{|}~.-]$";

    public static boolean validateEmail(CharSequence target) {
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(target);
        return matcher.matches() && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}

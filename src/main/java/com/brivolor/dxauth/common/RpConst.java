/*
 * Holds one mutable static flag, true by default, shared process-wide.
 */
package com.brivolor.dxauth.common;

public class RpConst {

    public static boolean invalidatedKeyByEnrollment = true;
}

package com.valtevel.woworker.utils;

/** Small helpers of the profile cards. */
public class GeneralUtils {

    /** Hex digest of the text, see CommonUtils.hashString. */
    public static String hash(String input) {
        return CommonUtils.hashString(input);
    }

    /** A server flag: only 1 is true. */
    public static boolean isTrue(int value) {
        return value == 1;
    }

    /** Height for the width that keeps the proportions of a referenceWidth x referenceHeight shape. */
    public static int proportionalHeight(int width, int referenceWidth, int referenceHeight) {
        return width * referenceHeight / referenceWidth;
    }
}

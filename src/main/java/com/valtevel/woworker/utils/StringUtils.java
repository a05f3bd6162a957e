package com.valtevel.woworker.utils;

/** Same localized-string helpers as {@link StringResources} (one class, shared state). */
public class StringUtils extends StringResources {
}

package com.valtevel.woworker.utils;

/** Same helpers as {@link CommonUtils}, under the name most callers use (one class, shared state). */
public class TextFormatUtils extends CommonUtils {
}

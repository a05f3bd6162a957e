package com.valtevel.woworker.utils;

public class DialogUtils {
}

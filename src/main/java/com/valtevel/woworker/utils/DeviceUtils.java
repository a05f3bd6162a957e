package com.valtevel.woworker.utils;

/** Same device/dimension helpers as {@link DimenUtils}. */
public class DeviceUtils extends DimenUtils {
}

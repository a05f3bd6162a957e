package com.valtevel.woworker.ui.image_viewer;

/**
 * Which palette swatch ThemeBackgroundPainter tries first for the viewer's background.
 */
public enum BackgroundStyle {
    LIGHT,
    DARK,
    INVERTIBLE_LIGHT,
    LIGHT_LOW,
    DARK_HIGH,
    VERY_DARK
}

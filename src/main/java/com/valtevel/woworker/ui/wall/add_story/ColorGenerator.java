package com.valtevel.woworker.ui.wall.add_story;

import android.graphics.Color;

import java.util.Random;

/**
 * Gives colours for user avatars and names: a random hue at a fixed saturation and brightness, so
 * that every colour reads well on white.
 */
public class ColorGenerator {

    private final Random random = new Random();

    public int nextColor() {
        float hue = random.nextFloat() * 360f;
        return Color.HSVToColor(new float[]{hue, 0.6f, 0.8f});
    }
}

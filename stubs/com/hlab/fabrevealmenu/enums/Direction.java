/*
 * Stand-in for the FABRevealMenu variant the app used (com.hlab.fabrevealmenu), which no registry
 * serves: the side of the anchor on which the menu opens.
 */
package com.hlab.fabrevealmenu.enums;

public enum Direction {
    UP
}

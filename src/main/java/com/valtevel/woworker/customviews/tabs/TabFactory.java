/*
 * TabBarBuilder subclass with no members of its own; TabBar calls its inherited buildTabs.
 */
package com.valtevel.woworker.customviews.tabs;

import com.valtevel.woworker.customization.tabs.builder.TabBarBuilder;

public class TabFactory extends TabBarBuilder {
}

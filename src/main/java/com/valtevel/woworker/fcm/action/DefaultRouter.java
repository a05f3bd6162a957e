/*
 * MenuActionHandler subclass that adds no members, so it inherits all behavior unchanged.
 */
package com.valtevel.woworker.fcm.action;

import com.valtevel.woworker.customization.notifications.actions.MenuActionHandler;

public class DefaultRouter extends MenuActionHandler {
}

/*
 * A contract with two steps: reset state, then refresh content.
 */
package com.valtevel.woworker;

public interface Reloadable {
    public void reset();
    public void refresh();
}

/*
 * A serializable type with no fields or behaviour beyond its constructor.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class Summary implements Serializable {

    public Summary() {
    }
}

/*
 * Serializable type with no fields, so an instance carries no data beyond its class.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class Competence implements Serializable {

    public Competence() {
    }
}

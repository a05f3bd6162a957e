package com.valtevel.woworker.beans;

import java.io.Serializable;

public class AccessToken implements Serializable {

    public AccessToken() {
    }
}

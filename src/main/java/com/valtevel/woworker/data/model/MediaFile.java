package com.valtevel.woworker.data.model;

import java.io.Serializable;

public class MediaFile implements Serializable {

    public MediaFile() {
    }
}

package com.valtevel.woworker.beans;

import android.view.View;
import java.io.Serializable;

public class DialogPopupOption implements Serializable {

    private int type;

    private String title;

    private int color;

    private transient View.OnClickListener listener;

    public DialogPopupOption(int type, String title, int color, View.OnClickListener listener) {
        this.type = type;
        this.title = title;
        this.color = color;
        this.listener = listener;
    }
}

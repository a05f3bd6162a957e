/*
 * Butter Knife binder for DocumentaryAreaFragment. The constructor fills the fragment's four
 * @BindView fields from the inflated view, and unbind clears them.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DocumentaryAreaFragment_ViewBinding implements Unbinder {

    private DocumentaryAreaFragment target;

    public DocumentaryAreaFragment_ViewBinding(DocumentaryAreaFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong type, naming the
        // field in the message.
        target.layout = Utils.findRequiredViewAsType(source, R.id.container, "field 'layout'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecView, "field 'recyclerView'", RecyclerView.class);
        target.newPost = Utils.findRequiredViewAsType(source, R.id.new_post, "field 'newPost'"
        , FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        DocumentaryAreaFragment target = this.target;
        // A second unbind fails because target was already cleared on the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared."
            );

        this.target = null;

        // The fields are set to null so the fragment stops holding the old views.
        target.layout = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.newPost = null;
    }

}

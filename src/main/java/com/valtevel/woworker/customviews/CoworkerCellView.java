/*
 * Builds one cell showing a coworker's avatar and name, or a placeholder cell when no coworker is
 * given. Both constructors store their arguments and create an avatar loader, then call bind. bind
 * inflates the CoworkerGroupBinding layout into this view and picks one of three renderings: a
 * remote image with the coworker's name, an "all" icon, or an "add user" icon with a border.
 * setIconStatus can later replace the status icon, since bind has already set up the views during
 * construction.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.binding.CoworkerGroupBinding;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import f.b.a.a_2;

public class CoworkerCellView extends LinearLayout {

    /**
     * Assigned in bind during construction; setIconStatus relies on it being non-null.
     */
    private CellViews views;
    private Coworker coworker;
    /**
     * Each bind branch attaches the loader to the avatar view before asking it to load anything.
     */
    private image.loading.AvatarImageLoader requestManager;
    /**
     * Only read when coworker is null: true gives the "all" cell, false the "add user" cell.
     */
    private boolean showAll;

    public CoworkerCellView(Context context, Coworker coworker) {
        super(context);
        this.coworker = coworker;
        requestManager = new image.loading.AvatarImageLoader(context);
        showAll = false;
        bind();
    }

    public CoworkerCellView(Context context, Coworker coworker, boolean showAll) {
        super(context);
        this.coworker = coworker;
        requestManager = new image.loading.AvatarImageLoader(context);
        this.showAll = showAll;
        bind();
    }


    private void bind() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(a_2.a(-197992762239004L));
        // Passing this with true attaches the inflated layout as a child of this LinearLayout.
        CoworkerGroupBinding binding = CoworkerGroupBinding.inflate(inflater, this, true);
        views = new CellViews(binding);

        if (coworker != null) {
            requestManager.setImageView(views.avatar);
            requestManager.load(UrlUtils.getImageUrl(coworker.getImage(), a_2.a(-198061481715740L)), true, true);
            views.title.setText(coworker.getName());
        } else {
            // The two placeholder cells differ in icon, tint mode, border and title.
            if (showAll) {
                requestManager.setImageView(views.avatar);
                requestManager.loadDrawable(getResources().getDrawable(R.drawable.selectedcoworkercell_icon_all));
                // SRC_ATOP paints the separator color only over the icon's opaque pixels.
                views.avatar.setColorFilter(getResources().getColor(R.color.line_separator), PorterDuff.Mode.SRC_ATOP);
                views.title.setText(StringUtils.getString(a_2.a(-198095841454108L)));
                // Placeholders have no coworker status, so the status icon is removed from layout.
                views.statusIcon.setVisibility(View.GONE);
            } else {
                requestManager.setImageView(views.avatar);
                requestManager.loadDrawable(getResources().getDrawable(R.drawable.menucell_icon_add_user));
                // SRC_OUT keeps the separator color only where the icon is transparent, giving an
                // inverted look inside the border.
                views.avatar.setColorFilter(getResources().getColor(R.color.line_separator), PorterDuff.Mode.SRC_OUT);
                views.avatar.setBorderColor(getResources().getColor(R.color.line_separator));
                // CircleImageView takes border width in pixels, so this is 30 px whatever the
                // screen density.
                views.avatar.setBorderWidth(30);
                views.title.setText(StringUtils.getString(a_2.a(-198134496159772L)));
                views.statusIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only swaps the drawable; in placeholder cells the status view stays GONE, so the new icon is
     * not shown.
     */
    public void setIconStatus(Drawable drawable) {
        views.statusIcon.setImageDrawable(drawable);
    }

    /**
     * Maps the binding's name, image and remove views to title, avatar and statusIcon, so the rest
     * of the class uses these names.
     */
    public class CellViews {

        TextViewCF title;
        ImageView statusIcon;
        CircleImageView avatar;

        public CellViews(CoworkerGroupBinding binding) {
            title = binding.name;
            avatar = binding.image;
            statusIcon = binding.remove;
        }

    }

}

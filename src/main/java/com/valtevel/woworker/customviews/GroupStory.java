/*
 * Tile showing a group's avatar, its name and a lock marker. The constructor inflates the layout
 * into this LinearLayout, keeps its three views in AppViewHolder and creates one AvatarImageLoader
 * for the view's lifetime. bindStory, or its alias setGroup, then fills the views and hands the
 * icon to the loader before starting the load.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.R;

import image.loading.AvatarImageLoader;

import com.valtevel.woworker.binding.GroupStoryBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.UrlUtils;

import decoder.StringDecoder;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupStory extends LinearLayout {
    private AppViewHolder viewHolder;
    private AvatarImageLoader imageLoader;

    public GroupStory(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Called by the constructor. Calling it again inflates a second copy into this layout and
     * replaces the holder and the loader.
     */
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                StringDecoder.decode(-163577189296156L));
        viewHolder = new AppViewHolder(GroupStoryBinding.inflate(inflater, this, true));
        imageLoader = new AvatarImageLoader(getContext());
    }

    /** Same as bindStory, under the name ProcessViewHolder uses. */
    public void setGroup(String name, String imageUrl, int isAttached) {
        bindStory(name, imageUrl, isAttached);
    }

    public void bindStory(String name, String imageUrl, int isAttached) {
        viewHolder.name.setText(name);
        viewHolder.name.setTextColor(CommonUtils.colorPrimary);
        // Only the value 1 hides the lock; other values such as 0 or 2 leave it visible. INVISIBLE
        // keeps the lock's space in the layout.
        if (isAttached == 1) {
            viewHolder.lock.setVisibility(INVISIBLE);
        } else {
            viewHolder.lock.setVisibility(VISIBLE);
        }

        // The icon is passed to setImageView before load receives the URL built from imageUrl.
        imageLoader.setImageView(viewHolder.icon);
        imageLoader.load(UrlUtils.buildUrl(imageUrl,
                StringDecoder.decode(-163645908772892L)));
    }

    public class AppViewHolder {
        @BindView(R.id.icon)
        CircleImageView icon;
        @BindView(com.cristianlay.celeste.R.id.name)
        TextViewCF name;
        @BindView(com.cristianlay.celeste.R.id.lock)
        ImageView lock;

        public AppViewHolder(GroupStoryBinding binding) {
            icon = binding.icon;
            name = binding.name;
            lock = binding.lock;
        }
    }
}

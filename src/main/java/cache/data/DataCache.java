package cache.data;

import android.content.Context;

import image.loading.AvatarImageLoader;

/**
 * The image loader every screen holds (BaseActivity.dataCache, BaseFragment.imageCache): an
 * {@link AvatarImageLoader} bound to the screen's context, pointed at an ImageView with setTarget
 * before each load.
 */
public class DataCache extends AvatarImageLoader {

    public DataCache(Context context) {
        super(context);
    }
}

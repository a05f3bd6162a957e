package image.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import image.loader.BaseImageLoader;

/**
 * The app's avatar/logo/icon loader over Glide. One loader can serve many views: set the target
 * (attach/setImageView/into...) and then load, or load and then set the target; either way the
 * image goes to the current target. load(url, circle, cache): circle crops to a circle, cache
 * keeps the image in Glide's disk cache.
 */
public class AvatarImageLoader extends BaseImageLoader<AvatarImageLoader> {

    private final Context context;
    private Object pendingModel;
    private boolean pendingCircle;
    private boolean pendingCache = true;

    public AvatarImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // ---------------------------------------------------------------- targets

    public AvatarImageLoader attach(ImageView imageView) {
        return setImageView(imageView);
    }

    public AvatarImageLoader attachTo(ImageView imageView) {
        return setImageView(imageView);
    }

    public AvatarImageLoader target(ImageView imageView) {
        return setImageView(imageView);
    }

    public AvatarImageLoader into(ImageView imageView) {
        return setImageView(imageView);
    }

    public AvatarImageLoader setImage(ImageView imageView) {
        return setImageView(imageView);
    }

    @Override
    protected void onTargetSet() {
        if (pendingModel != null && target != null) {
            run();
        }
    }

    // ---------------------------------------------------------------- loads

    /** Loads a url into the target, keeping Glide's defaults. */
    public AvatarImageLoader load(String url) {
        return request(url, false, true);
    }

    public AvatarImageLoader load(String url, boolean circle, boolean cache) {
        return request(url, circle, cache);
    }

    public AvatarImageLoader loadUrl(String url) {
        return request(url, false, true);
    }

    public AvatarImageLoader loadUrl(String url, boolean circle, boolean cache) {
        return request(url, circle, cache);
    }

    public AvatarImageLoader loadUrlLogo(String url, boolean circle, boolean cache) {
        return request(url, circle, cache);
    }

    public AvatarImageLoader loadIcon(String url) {
        return request(url, false, true);
    }

    public AvatarImageLoader loadIcon(String url, boolean circle, boolean cache) {
        return request(url, circle, cache);
    }

    public AvatarImageLoader loadImage(String url) {
        return request(url, false, true);
    }

    public AvatarImageLoader loadImage(Uri uri) {
        return request(uri, false, true);
    }

    public AvatarImageLoader loadImage(String url, boolean circle, boolean cache) {
        return request(url, circle, cache);
    }

    /** Loads a drawable resource into the target. */
    public AvatarImageLoader loadResource(int resId) {
        return request(resId, false, true);
    }

    public AvatarImageLoader loadResourceLogo(int resId) {
        return request(resId, false, true);
    }

    /** Shows a drawable in the target. */
    public AvatarImageLoader loadDrawable(Drawable drawable) {
        return request(drawable, false, true);
    }

    private AvatarImageLoader request(Object model, boolean circle, boolean cache) {
        if (model instanceof String && TextUtils.isEmpty((String) model)) {
            model = null;
        }
        pendingModel = model;
        pendingCircle = circle;
        pendingCache = cache;
        if (target != null) {
            run();
        }
        return this;
    }

    /** Starts the pending load on the current target; an empty model clears the view. */
    private void run() {
        Object model = pendingModel;
        pendingModel = null;
        if (model == null) {
            Glide.with(context).clear(target);
            target.setImageDrawable(null);
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(pendingCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .skipMemoryCache(!pendingCache);
        if (pendingCircle) {
            options = options.circleCrop();
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(model).apply(options);
        builder.into(target);
    }
}

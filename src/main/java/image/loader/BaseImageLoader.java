package image.loader;

import android.widget.ImageView;

/**
 * Base of the app's image loaders: keeps the ImageView the next load goes to. Setting the target
 * after a load was asked for runs that load on the new target. T is the concrete loader, returned
 * by the setters so calls chain.
 */
public abstract class BaseImageLoader<T extends BaseImageLoader<T>> {

    protected ImageView target;

    /** Sets the view the images go to and runs a load that was waiting for it. */
    @SuppressWarnings("unchecked")
    public T setImageView(ImageView imageView) {
        this.target = imageView;
        onTargetSet();
        return (T) this;
    }

    public T setTarget(ImageView imageView) {
        return setImageView(imageView);
    }

    /** Runs a pending load once a target exists. */
    protected abstract void onTargetSet();
}

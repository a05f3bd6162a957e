/*
 * Builds each gallery page from a layout, tags its footer with the page index and passes the image
 * view and container to the listener's loadImage. The listener must be set before the pager asks
 * for pages. When Multimedia items exist, each page also gets a date footer that fades in, stays
 * briefly and fades out; tapping the image or its container toggles it, and tapping the
 * destination area opens the item's destination. The file list sets the page count, so a non-empty
 * Multimedia list must be at least as long.
 */
package com.valtevel.woworker.ui.image_viewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import text.encoding.decoder.StringDecoder;

public class ImageGalleryAdapter extends PagerAdapter {

    /**
     * Sets the page count. It holds the same list object the activity passed in, not a copy.
     */
    private final ArrayList<MultimediaFile> multimediaFiles;
    private final List<Multimedia> multimedia;
    private ItemListener listener;

    public interface ItemListener {
        void loadImage(ImageView imageView, MultimediaFile file, RelativeLayout container);
        void openDestination(Multimedia multimedia);
    }

    /**
     * The context is not kept; pages get theirs from the container in instantiateItem.
     */
    public ImageGalleryAdapter(Context context, ArrayList<MultimediaFile> multimediaFiles, List<Multimedia> multimedia) {
        this.multimediaFiles = multimediaFiles;
        this.multimedia = multimedia;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    // Number of pages
    @Override
    public int getCount() {
        return multimediaFiles.size();
    }

    // Whether the page view belongs to the given key object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Builds and attaches the page for the given position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates the page without a parent, so the ViewPager gives it layout params when addView
        // runs below.
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(StringDecoder.decode(-352126253590556L));
        View itemView = inflater.inflate(R.layout.fullscreen_image, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv);
        RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.rl);

        RelativeLayout footer = (RelativeLayout) itemView.findViewById(R.id.footer_multimedia);
        TextView date = (TextView) itemView.findViewById(R.id.date);
        LinearLayout destination = (LinearLayout) itemView.findViewById(R.id.destination);

        // A fixed prefix plus the position; the activity's onPageSelected rebuilds this exact tag
        // to find the current page's footer.
        footer.setTag(StringDecoder.decode(-352194973067292L) + position);

        // The launcher icon stays in place until loadImage sets the real content.
        imageView.setImageDrawable(container.getContext().getResources().getDrawable(R.mipmap.ic_launcher));

        MultimediaFile mf = multimediaFiles.get(position);

        // Footer, date and tap handling exist only for Multimedia pages. The item is read at the
        // same index as the file, so every file page needs a matching Multimedia entry.
        if (multimedia.size() > 0) {

            Multimedia item = multimedia.get(position);

            footer.setVisibility(View.VISIBLE);
            showFooter(footer);

            // Converts the item's date from one fixed pattern to another for display.
            date.setText(DateUtils.reformatDate(item.getDate(), StringDecoder.decode(-352216447903772L), StringDecoder.decode(-352302347249692L)));

            destination.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openDestination(item);
                }
            });

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFooter(footer);
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFooter(footer);
                }
            });
        }

        // Needs setListener to have been called first, or this throws a NullPointerException.
        listener.loadImage(imageView, mf, rl);

        container.addView(itemView, 0);

        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity and destroyItem casts it back to View.
        return itemView;
    }

    // Detaches the page view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A visible footer fades out at once with the default duration. A hidden one runs the full
     * fade-in cycle, which ends by fading out again after a delay.
     */
    public void toggleFooter(RelativeLayout footer) {
        if (multimedia.size() != 0) {
            if (footer != null) {
                if (footer.getVisibility() == View.VISIBLE) {
                    fadeOut(footer, false, false);
                } else {
                    fadeIn(footer, false);
                }
            }
        }
    }

    /**
     * Sets VISIBLE before animating, because a finished fade-out leaves the footer GONE and the
     * fade-in would otherwise not be seen.
     */
    public void showFooter(RelativeLayout footer) {
        if (multimedia.size() != 0) {
            if (footer != null) {
                footer.setVisibility(View.VISIBLE);
                fadeIn(footer, false);
            }
        }
    }

    /**
     * hasDelay only sets a 1000 ms duration; callers here pass false, so the default zero duration
     * makes the footer appear at once. When it ends, a fade-out starts after 2000 ms and lasts
     * 1000 ms, so each showing lasts about three seconds before the footer is hidden.
     */
    private void fadeIn(final RelativeLayout footer, boolean hasDelay) {
        final AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
        if (hasDelay) {
            alpha.setDuration(1000);
        }
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                footer.setVisibility(View.VISIBLE);
                fadeOut(footer, true, true);
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        footer.startAnimation(alpha);
    }

    /**
     * fullDuration sets 1000 ms and hasDelay a 2000 ms start offset. setFillAfter keeps the footer
     * transparent until onAnimationEnd sets it to GONE.
     */
    private void fadeOut(final RelativeLayout footer, boolean fullDuration, boolean hasDelay) {
        final AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
        if(fullDuration) {
            alpha.setDuration(1000);
        }
        if (hasDelay) {
            alpha.setStartOffset(2000);
        }
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                footer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        footer.startAnimation(alpha);
    }
}

/*
 * Supplies one ViewPager page per working-hour card. Each page inflates an item layout, loads the
 * card's image with Glide behind a placeholder and sets the card's text. Tapping the image opens a
 * full-screen gallery holding just that image. The card list is held by reference, so getCount
 * reflects whatever list object was passed in. Pages are added in instantiateItem and removed in
 * destroyItem, and the view itself serves as the page key.
 */
package com.valtevel.woworker.ui.working_hours.wh_introduction;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class WorkingHoursIntroductionPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<WorkingHourCard> cards;

    /**
     * The context is cast to Activity when an image is tapped, so it must be an activity.
     */
    public WorkingHoursIntroductionPagerAdapter(Context context, ArrayList<WorkingHourCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView(((View) object));
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(f.b.a.a_2.a(-294118425290780L));
        // Inflated without a parent; it is attached to the container by addView further down.
        View view = inflater.inflate(R.layout.working_hours_introduction_item, null);

        final WorkingHourCard card = cards.get(position);

        final ImageView imageView = view.findViewById(R.id.image_card);
        final TextView textView = view.findViewById(R.id.text_card);

        if (context != null) {
            // Glide is bound to the application context, so the request follows the app's
            // lifecycle rather than this activity's.
            Glide.with(context.getApplicationContext())
                    .load(card.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder)) // set placeholder from drawable while loading
                    .into(imageView); // insert image view
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery receives a one-element list whose extension is taken from the image
                // URL.
                ArrayList<MultimediaFile> images = new ArrayList<>();
                images.add(new MultimediaFile(card.getImageUrl(), CommonUtils.getFileExtension(card.getImageUrl()), true));
                FullScreenImageGalleryActivity.openGallery((Activity) context, images, imageView, false, 0, 0);
            }
        });

        textView.setText(card.getText());

        container.addView(view, 0);

        // Returning the view as the key lets isViewFromObject match pages by identity.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

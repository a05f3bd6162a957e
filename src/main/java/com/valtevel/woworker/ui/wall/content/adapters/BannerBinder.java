/*
 * Fills one banner row from a Banner. bind shows or hides the large image, small image, text and
 * close button according to which fields are set, tints the card background and picks the text
 * colour. Images go through loadImage, which uses Glide for URLs with a matching file extension, a
 * drawable resource looked up by name for custom banners, and the given AvatarImageLoader
 * otherwise. Tapping close records the banner id with SecurePreferences before asking the
 * StoryCardListener to dismiss the banner.
 */
package com.valtevel.woworker.ui.wall.content.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import image.loading.AvatarImageLoader;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.HtmlListTagHandler;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.UrlUtils;

import obfuscation.strings.decoder.StringDecoder;

/**
 * Binds banner data to a banner view holder.
 */
public class BannerBinder
{
    private final Activity activity;
    private final StoryCardListener listener;
    private final AvatarImageLoader imageLoader;
    private final Banner banner;
    private final StoriesAdapterRecycler.BannerHolder holder;

    public BannerBinder(Activity activity,
                        Banner banner,
                        StoriesAdapterRecycler.BannerHolder holder,
                        AvatarImageLoader imageLoader,
                        StoryCardListener listener)
    {
        this.activity = activity;
        this.banner = banner;
        this.imageLoader = imageLoader;
        this.holder = holder;
        this.listener = listener;
    }

    /**
     * The extension test runs first, so a custom banner whose value passes it is still fetched as
     * a URL; size is used on every path except the resource one. With a null activity, both Glide
     * paths load nothing, but the view has already been made visible.
     */
    private void loadImage(String url, ImageView imageView, String size)
    {
        imageView.setVisibility(View.VISIBLE);

        if (CommonUtils.isFileExtensionMatch(url)) {
            DrawableImageViewTarget target = new DrawableImageViewTarget(imageView);
            if (activity != null) {
                Glide.with(activity.getApplicationContext())
                        .load(UrlUtils.getImageUrl(url, size)).into(target);
            }
        } else {
            if (banner.isCustomBanner()) {
                // custom banners show an image bundled with the app, looked up by name
                DrawableImageViewTarget target = new DrawableImageViewTarget(imageView);
                if (activity != null) {
                    // getIdentifier searches this app's package and returns 0 when no resource of
                    // that name and type exists.
                    Glide.with(activity.getApplicationContext())
                            .load(activity.getResources().getIdentifier(url, StringDecoder.decode(-360479964981276L),
                                    activity.getPackageName())).into(target);
                }
            } else {
                // The loader is pointed at this view before each load.
                imageLoader.setImageView(imageView);
                imageLoader.load(UrlUtils.getImageUrl(url, size),true, true);
            }
        }
    }

    public void bind()
    {
        if (!TextUtils.isEmpty(banner.getImageBig()))
        {
            holder.bigImage.setVisibility(View.VISIBLE);
            loadImage(banner.getImageBig(), holder.bigImage, StringDecoder.decode(-360411245504540L));
        }
        else{
            holder.bigImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(banner.getImageSmall()))
        {
            holder.smallImage.setVisibility(View.VISIBLE);
            loadImage(banner.getImageSmall(), holder.smallImage, StringDecoder.decode(-360445605242908L));
        }
        else
        {
            holder.smallImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(banner.getText()))
        {
            holder.text.setVisibility(View.VISIBLE);
            String bannerText = banner.getText();
            // Trailing breaks are stripped before the HTML conversion and trailing whitespace
            // after Html.fromHtml, so the card text ends without blank space.
            bannerText = CommonUtils.removeTrailingBreaks(bannerText);
            bannerText = CommonUtils.htmlToPlainText(bannerText);
            holder.text.setText(CommonUtils.trimTrailingWhitespace(Html.fromHtml(bannerText, null,
                    new HtmlListTagHandler())));
        }
        else
        {
            holder.text.setVisibility(View.GONE);
        }

        if (banner.isDismissable())
        {
            holder.close.setVisibility(View.VISIBLE);
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SecurePreferences.setFlag(activity, banner.getId());
                    listener.dismissBanner();
                }
            });
        }
        else
        {
            holder.close.setVisibility(View.GONE);
        }

        // This reads the visibilities set above, so it must stay after the image and text blocks.
        // When neither the small image nor the text shows, the text area is hidden and the big
        // image gets all four 4f radii; otherwise its last two radii are 0.
        if (holder.smallImage.getVisibility() == View.GONE && holder.text.getVisibility() == View.GONE)
        {
            holder.layoutText.setVisibility(View.GONE);
            holder.bigImage.setCornerRadius(4f, 4f, 4f, 4f);
        }
        else
        {
            holder.layoutText.setVisibility(View.VISIBLE);
            holder.bigImage.setCornerRadius(4f, 4f, 0, 0);
        }

        // An empty colour falls back to white; otherwise Color.parseColor needs a form such as
        // "#FF8800" or a supported colour name, and throws IllegalArgumentException on anything
        // else.
        int colorCode = TextUtils.isEmpty(banner.getColor()) ? Color.WHITE : Color.parseColor(banner.getColor());
        // SRC_ATOP tints the background drawable's opaque pixels with the colour while keeping its
        // shape.
        holder.mainLayout.getBackground().setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);

        if (banner.isCustomBanner()) {
            holder.text.setTextColor(Color.WHITE);
        }
        else {
            holder.text.setTextColor(activity.getResources().getColor(R.color.text_normal));
        }
    }
}

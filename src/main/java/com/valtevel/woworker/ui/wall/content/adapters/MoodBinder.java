/*
 * Fills a mood card and relays between its MoodWidget and the server. showMoods loads the card
 * images and text into the MoodHolder and creates the widget, so it must run before any callback
 * that uses widget. As the widget's MoodAnimationListener, it fades the card content together with
 * the mood icons and sends a tapped mood with HttpCall. As the call's listener, it shows the
 * thanks animation on success or brings the icons back on failure, and it passes the end of the
 * thanks animation to the StoryCardListener.
 */
package com.valtevel.woworker.ui.wall.content.adapters;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import image.loading.AvatarImageLoader;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.UrlUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.net.http.calls.HttpCall;

import obfuscation.strings.decoder.StringDecoder;

public class MoodBinder implements MoodAnimationListener, HttpCall.Listener
{
    private final Activity activity;
    private final Mood mood;
    private final SessionResponse session;
    private final StoryCardListener listener;
    /**
     * Set only by showMoods; it is null before that and is replaced by a new widget on each call.
     */
    private MoodWidget widget;
    private final AvatarImageLoader imageLoader;
    private final StoriesAdapterRecycler.MoodHolder holder;

    public MoodBinder(Activity activity,
                      Mood mood,
                      SessionResponse session,
                      StoriesAdapterRecycler.MoodHolder holder,
                      AvatarImageLoader imageLoader,
                      StoryCardListener listener)
    {
        this.activity = activity;
        this.session = session;
        this.holder = holder;
        this.imageLoader = imageLoader;
        this.listener = listener;
        this.mood = mood;
    }

    /**
     * Works like the banner loader without the bundled-resource path: extension-matched URLs go to
     * Glide and everything else goes to the AvatarImageLoader.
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
            imageLoader.setImageView(imageView);
            imageLoader.load(UrlUtils.getImageUrl(url, size),true, true);
        }
    }

    @Override
    public void onMoodSaved(ApiResponse response)
    {
        widget.showThanks();
    }

    @Override
    public void onAnimationFinished()
    {
        listener.onMoodFinished();
    }

    @Override
    public void onMoodClicked(MoodWidget.MoodTag tag)
    {
        submitMood(tag);
    }

    @Override
    public void fadeInMoods()
    {
        // 100 ms matches the widget's own fade-in, and fill-after keeps the final alpha once the
        // animation ends. Images are animated only when their URL is set, because showMoods left
        // the others GONE.
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(100);
        fadeIn.setFillAfter(true);

        if (!TextUtils.isEmpty(mood.getCard().getImageBig())) holder.bigImage.startAnimation(fadeIn);
        if (!TextUtils.isEmpty(mood.getCard().getImageSmall())) holder.smallImage.startAnimation(fadeIn);

        holder.text.startAnimation(fadeIn);
    }

    @Override
    public void fadeOutMoods()
    {
        // 200 ms matches the widget's icon fade-out, so the card content and icons vanish
        // together; fill-after leaves them transparent until fadeInMoods runs.
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);

        if (!TextUtils.isEmpty(mood.getCard().getImageBig())) holder.bigImage.startAnimation(fadeOut);
        if (!TextUtils.isEmpty(mood.getCard().getImageSmall())) holder.smallImage.startAnimation(fadeOut);

        holder.text.startAnimation(fadeOut);
    }

    private void submitMood(MoodWidget.MoodTag tag)
    {
        // tag.getMoodId() carries the card's idMood that showMoods handed to the widget, and
        // getType() is 1, 2 or 3 for happy, normal or sad. The reply arrives in onMoodSaved or
        // failureCall.
        HttpCall.execute(UrlBuilder.getMoodUrl(session.getSessionId(), tag.getMoodId(), tag.getType(), DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity)), this);
    }

    public void showMoods()
    {
        if (!TextUtils.isEmpty(mood.getCard().getImageBig()))
        {
            holder.bigImage.setVisibility(View.VISIBLE);
            loadImage(mood.getCard().getImageBig(), holder.bigImage, StringDecoder.decode(-360518619686940L));
        }
        else{
            holder.bigImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mood.getCard().getImageSmall()))
        {
            holder.smallImage.setVisibility(View.VISIBLE);
            loadImage(mood.getCard().getImageSmall(), holder.smallImage, StringDecoder.decode(-360552979425308L));
        }
        else
        {
            holder.smallImage.setVisibility(View.GONE);
        }

        String tendrilText = mood.getCard().getText();

        // Unlike banner text, this goes through Html.fromHtml without break stripping or a list
        // tag handler.
        holder.text.setText(CommonUtils.trimTrailingWhitespace(Html.fromHtml(tendrilText)));

        widget = new MoodWidget(activity, holder.getRoot(), mood.getSettings(), mood.getCard().getIdMood(), this);
    }

    @Override
    public void failureCall(HappyException error)
    {
        // Fades the icons and card content back in and re-enables taps so a mood can be picked
        // again.
        widget.showMoods();
    }
}

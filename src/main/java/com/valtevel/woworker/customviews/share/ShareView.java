/*
 * Renders a bordered preview card made of one image or avatar beside or above a block of styled
 * text, for either a link preview or a post. Link previews go through loadShare: with ArticleData
 * it renders at once, otherwise it adds a loading view with a fixed id and sends a request, and
 * the ApiCallback methods then remove that view and either render the result or hide the card.
 * setPost builds the same kind of row from a Story. Text is assembled in a SpannableStringBuilder
 * by calling appendSeparator, appending a piece and styling from the returned index to the end;
 * addRow then adds the views and wires them together with layoutRelative.
 */
package com.valtevel.woworker.customviews.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.request.RequestOptions;
import com.cristianlay.celeste.R;
import com.joooonho.SelectableRoundedImageView;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.calls.ApiRequest;

import text.codec.decoder.StringDecoder;

public class ShareView extends ConstraintLayout implements ApiRequest.ApiCallback {

    /**
     * Set by loadShare and told of a successful remote load; it may be null.
     */
    private ShareListener listener;

    /**
     * Each apply helper spans from startIndex to the current end, so call it after appending the
     * piece; EXCLUSIVE_EXCLUSIVE keeps text appended later out of the span.
     */
    private void applyBoldSpan(SpannableStringBuilder builder, int startIndex) {
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyColorSpan(SpannableStringBuilder builder, int color, int startIndex) {
        builder.setSpan(new ForegroundColorSpan(color), startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * RelativeSizeSpan scales the base text size, so .8f draws the 15sp text at 12sp.
     */
    private void applySizeSpan(SpannableStringBuilder builder, int startIndex, float size) {
        builder.setSpan(new RelativeSizeSpan(size), startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns the length before any separator, so the caller's spans also cover the separator.
     * Nothing is added when the builder is empty: a lone description gets index 0, while after a
     * 5-character title the method returns 5 and puts the separator at 5.
     */
    private int appendSeparator(SpannableStringBuilder builder) {
        int index = builder.length();
        if (index != 0) {
            builder.append(StringDecoder.decode(-219867030677532L));
        }

        return index;
    }

    /**
     * Clones the current constraints and adds new ones. With verticalLayout the image spans the
     * top and the text sits below it; otherwise the text sits to the right of the image, aligned
     * to its top and bottom. The text always ends at this view's end. Nothing happens when
     * imageView is null, which addRow never passes.
     */
    private void layoutRelative(View textView, View imageView, boolean verticalLayout) {
        if (imageView != null) {
            ConstraintSet set = new ConstraintSet();
            set.clone(this);
            set.connect(imageView.getId(), ConstraintSet.TOP, getId(), ConstraintSet.TOP);
            set.connect(imageView.getId(), ConstraintSet.START, getId(), ConstraintSet.START);
            if (verticalLayout) {
                set.connect(imageView.getId(), ConstraintSet.END, getId(), ConstraintSet.END);
                set.connect(textView.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.BOTTOM);
                set.connect(textView.getId(), ConstraintSet.START, getId(), ConstraintSet.START);
            } else {
                set.connect(textView.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.TOP);
                set.connect(textView.getId(), ConstraintSet.START, imageView.getId(), ConstraintSet.END);
                set.connect(textView.getId(), ConstraintSet.BOTTOM, imageView.getId(), ConstraintSet.BOTTOM);
            }
            set.connect(textView.getId(), ConstraintSet.END, getId(), ConstraintSet.END);

            set.applyTo(this);
        }
    }

    /**
     * Full-width image for link previews. With a non-empty url it gets rounded top corners, loads
     * through Glide only while a BaseActivity host is neither finishing nor destroyed, and is
     * MATCH_PARENT wide. With an empty url it is still added, but with default layout params.
     */
    private View addImageView(String url, int width, int height) {
        SelectableRoundedImageView imageView = new SelectableRoundedImageView(getContext());
        imageView.setId(View.generateViewId());
        if (!TextUtils.isEmpty(url)) {
            imageView.setCornerRadiiDP(DimenUtils.dp(4), DimenUtils.dp(4), 0, 0);
            if (getContext() instanceof BaseActivity && !((BaseActivity) getContext()).isFinishing() && !((BaseActivity) getContext()).isDestroyed()) {
                Glide.with(getContext().getApplicationContext()).load(url).into(imageView);
                // Set the height once the view width is known
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the height is set only once, on the first layout pass.
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        imageView.getLayoutParams().height = TextFormatUtils.computeClampedSize(imageView.getWidth(), width, height);
                    }
                });
            }
            imageView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        }

        addView(imageView);

        return imageView;
    }

    /**
     * Left-hand avatar or thumbnail. Rounded: 70dp square, full corner radii, 10dp padding and a
     * Glide load sized to 70dp. Otherwise: 100dp square, corners from DimenUtils.dp(4) on the
     * first and third arguments, center-cropped. An empty url leaves width 0 and height 100dp and
     * loads no image.
     */
    private View addAvatarView(String url, boolean roundedShape) {
        SelectableRoundedImageView avatarView = new SelectableRoundedImageView(getContext());
        int avatarWidth = 0;
        int avatarHeight = DimenUtils.dp(100);
        avatarView.setId(View.generateViewId());
        if (!TextUtils.isEmpty(url)) {
            if (roundedShape) {
                avatarView.setCornerRadiiDP(100, 100, 100, 100);
                avatarWidth = DimenUtils.dp(70);
                avatarHeight = DimenUtils.dp(70);
                if (getContext() instanceof BaseActivity) {
                    Glide.with(getContext().getApplicationContext()).load(url).apply(new RequestOptions().override(DimenUtils.dp(70), DimenUtils.dp(70))).into(avatarView);
                }
                avatarView.setPadding(DimenUtils.dp(10), DimenUtils.dp(10), DimenUtils.dp(10), DimenUtils.dp(10));
            } else {
                avatarWidth = avatarHeight = DimenUtils.dp(100);
                avatarView.setCornerRadiiDP(DimenUtils.dp(4), 0, DimenUtils.dp(4), 0);

                if (getContext() instanceof BaseActivity && !((BaseActivity) getContext()).isFinishing() && !((BaseActivity) getContext()).isDestroyed()) {
                    Glide.with(getContext().getApplicationContext()).load(url).apply(new RequestOptions().centerCrop()).into(avatarView);
                }
            }
        }

        avatarView.setLayoutParams(new ConstraintLayout.LayoutParams(avatarWidth, avatarHeight));

        addView(avatarView);

        return avatarView;
    }

    /**
     * Text block at 15sp with 4dp padding and a fixed 94dp height; a width of 0 lets the
     * constraints set in layoutRelative decide its width.
     */
    private View addTextView(SpannableStringBuilder builder) {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        textView.setText(builder, TextView.BufferType.SPANNABLE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setPadding(DimenUtils.dp(4), DimenUtils.dp(4), DimenUtils.dp(4), DimenUtils.dp(4));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new ConstraintLayout.LayoutParams(0, DimenUtils.dp(94)));

        addView(textView);

        return textView;
    }

    /**
     * Shared by both constructors: white bordered background, MATCH_PARENT by WRAP_CONTENT params,
     * and a generated id when none came from XML.
     */
    private void init() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackground(getResources().getDrawable(R.drawable.background_layout_white_border));

        // layoutRelative needs a real id for this view to constrain children to it.
        if (this.getId() == View.NO_ID) {
            this.setId(View.generateViewId());
        }

        setLayoutParams(params);
    }

    public ShareView(Context context) {
        super(context);
        init();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * An empty image picks the avatar, laid out side by side; otherwise the full-width image goes
     * above the text. Each call adds new children, and nothing removes rows from earlier calls.
     */
    private void addRow( SpannableStringBuilder builder, String avatar, String image, boolean roundedAvatar, int width, int height) {
        View leftView = null;
        boolean verticalLayout;
        if (TextUtils.isEmpty(image)){
            leftView = addAvatarView(avatar, roundedAvatar);
            verticalLayout = false;
        } else {
            leftView = addImageView(image, width, height);
            verticalLayout = true;
        }
        View textView = addTextView(builder);
        layoutRelative(textView, leftView, verticalLayout);
    }

    /**
     * Title is black and bold from index 0. Description is parsed as HTML so its own spans stay,
     * then tinted text_normal at 0.9 size; subtitle follows at 0.8. imageType 0 puts the image url
     * in the avatar slot and any other value puts it in the image slot; the avatar is never
     * rounded here.
     */
    private void renderShareData(ArticleData shareData) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String avatar;
        String image;
        if (!TextUtils.isEmpty(shareData.getTitle())) {
            spannableStringBuilder.append(shareData.getTitle());
            applyColorSpan(spannableStringBuilder, Color.BLACK, 0);
            applyBoldSpan(spannableStringBuilder, 0);
        }

        if (!TextUtils.isEmpty(shareData.getDescription())) {
            int startIndex = appendSeparator(spannableStringBuilder);
            spannableStringBuilder.append(Html.fromHtml(shareData.getDescription()));
            applyColorSpan(spannableStringBuilder, this.getContext().getResources().getColor(R.color.text_normal), startIndex);
            applySizeSpan(spannableStringBuilder, startIndex, .9f);
        }

        if (!TextUtils.isEmpty(shareData.getSubtitle())) {
            int startIndex = appendSeparator(spannableStringBuilder);
            spannableStringBuilder.append(shareData.getSubtitle());
            applyColorSpan(spannableStringBuilder, this.getContext().getResources().getColor(R.color.text_normal), startIndex);
            applySizeSpan(spannableStringBuilder, startIndex, .8f);
        }

        // Decoded defaults; the branch below replaces only one of them, and the other decides
        // which layout addRow picks.
        avatar = StringDecoder.decode(-219858440742940L);
        image = StringDecoder.decode(-219862735710236L);
        if (shareData.getImageType() == 0){
            avatar = shareData.getImageUrl();
        } else {
            image = shareData.getImageUrl();
        }

        addRow(spannableStringBuilder, avatar, image, false, shareData.getImageWidth(), shareData.getImageHeight());

    }

    /**
     * Removes children carrying the fixed loading id that loadShare assigns.
     */
    private void removeLoadingView() {
        for (int i = 0; i < getChildCount(); ++i) {
            View v = getChildAt(i);
            if (v.getId() == 998146518) {
                removeView(v);
            }
        }
    }

    /**
     * Either renders shareData now or starts an async load. The request URL is built from type, pk
     * and the screen width and height, and pk also goes into the request bundle under a decoded
     * key.
     */
    public void loadShare(String type, ArticleData shareData, String pk, ShareListener listener) {
        this.listener = listener;
        if (shareData != null) {
            renderShareData(shareData);
        } else {
            String url = UrlBuilder.buildShareUrl(type, pk, DimenUtils.screenWidth(getContext()), DimenUtils.screenHeight(getContext()));
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-219755361527836L));
            View loadingView = inflater.inflate(R.layout.loading, null);
            loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Fixed id so removeLoadingView can find it
            loadingView.setId(998146518);
            addView(loadingView);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-219824081004572L), pk);
            ApiRequest.send(url, bundle, this);
        }
    }

    /**
     * Link preview of a post (MediaPost): renders shareData when there is one, else loads the
     * preview of url. The link is looked up by url alone, so the user is not sent with it.
     */
    public void bind(Object user, ArticleData shareData, String url, ShareListener listener) {
        // url fills the pk argument and type is null; user is not used.
        loadShare(null, shareData, url, listener);
    }

    /** Same as loadShare, under the name AddStoryActivity uses for its mention draft. */
    public void setPreview(String type, ArticleData shareData, String pk, ShareListener listener) {
        loadShare(type, shareData, pk, listener);
    }

    /**
     * Failure drops the loading view and sets GONE, so the card takes no layout space.
     */
    @Override
    public void failureCall(HappyException result) {
        removeLoadingView();
        this.setVisibility(View.GONE);
    }

    @Override
    public void onShareLoaded(ArticleData shareData, Bundle metaData, String url) {

        // pk is read from metaData under a decoded key.
        String pk = metaData.getString(StringDecoder.decode(-219875620612124L));

        // With data, the listener gets the url and CacheKeys.shareKey(pk) before rendering.
        // Without data, a fallback ArticleData built from two decoded strings and pk is rendered,
        // so a successful response still shows a row.
        if (shareData != null) {
            if (listener != null)
                listener.onShareResult(url, CacheKeys.shareKey(pk));
            removeLoadingView();
            renderShareData(shareData);
        } else {
            removeLoadingView();
            shareData = new ArticleData(StringDecoder.decode(-219909980350492L), StringDecoder.decode(-219914275317788L), pk);
            renderShareData(shareData);

        }
    }

    /**
     * With more than two images, the first one becomes a square, unrounded thumbnail; otherwise
     * the author's image is shown rounded. Example: 3 images give roundedAvatar false and
     * images.get(0); 2 images give the user image, rounded.
     */
    public void setPost(Story story) {
        boolean roundedAvatar = true;
        // Decoded default that addRow checks to choose between the avatar and the image layout.
        String image = StringDecoder.decode(-219751066560540L);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String avatar;
        if (story.getImages() != null && story.getImages().size() > 2) {
            roundedAvatar = false;
            avatar = story.getImages().get(0);
        } else {
            avatar = story.getUserImage();
        }

        // Agregar nombre
        builder.append(story.getUserName());
        // The name is appended first, so its spans start at 0.
        applyColorSpan(builder, Color.BLACK, 0);
        applyBoldSpan(builder, 0);

        // Agregar el nombre del usuario al que se le publica
        if ((story.getUserSendId() != null) && (story.getUserSendName() != null)) {
            // Added only when both the recipient id and the name are non-null, and styled like the
            // author's name.
            int startIndex = appendSeparator(builder);
            builder.append(story.getUserSendName());
            applyColorSpan(builder, Color.BLACK, startIndex);
            applyBoldSpan(builder, startIndex);
        }

        // Agregar Titulo
        if (!TextUtils.isEmpty(story.getTitle())) {
            int startIndex = appendSeparator(builder);
            builder.append(story.getTitle());
            // The title takes the app's primary color instead of black.
            applyColorSpan(builder, TextFormatUtils.colorPrimary, startIndex);
            applyBoldSpan(builder, startIndex);
        }


        // Agregar la fecha
        if (!TextUtils.isEmpty(story.getDateUtc())) {
            int startIndex = appendSeparator(builder);
            // The UTC date is shown as relative text in text_normal at 0.8 size.
            builder.append(DateUtils.formatRelative(story.getDateUtc()));
            applyColorSpan(builder, this.getContext().getResources().getColor(R.color.text_normal), startIndex);
            applySizeSpan(builder, startIndex, .8f);
        }

        // Agregar el contenido del post
        if (!TextUtils.isEmpty(story.getText())) {
            int startIndex = appendSeparator(builder);
            builder.append(story.getText());
            applyColorSpan(builder, this.getContext().getResources().getColor(R.color.text_normal), startIndex);
            applySizeSpan(builder, startIndex, .8f);
        }

        // Width and height are 0; only the image branch of addRow uses them.
        addRow(builder, avatar, image, roundedAvatar, 0, 0);
    }
}

/*
 * Shows an empty-state area made of a text line, an optional icon loaded with Glide, and children
 * added at run time: a loading spinner, a view supplied by the caller, or an action button. Each
 * constructor inflates the binding into this layout, attaches this view to a new
 * EmptyPresenterImpl and starts it. showLoading, finishLoading and retry are the EmptyViewView
 * methods the attached presenter works with. Callers set content through showMessage, setMessage,
 * showText or showError. The button built in showError asks the presenter to load the error's
 * group, and retry forwards to the registered EmptyViewListener.
 */
package com.valtevel.woworker.customviews.empty_view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.PostError;
import com.valtevel.woworker.binding.EmptyViewBinding;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.strings.decoder.StringDecoder;

public class EmptyView extends LinearLayout implements EmptyViewView {

    /**
     * Set in initViews before anything else runs, and every method below reads its views.
     */
    private EmptyViewBinding binding;

    private final EmptyPresenter presenterView = new EmptyPresenterImpl();

    private EmptyViewListener listener;

    static {
        StringDecoder.decode(-172815663949852L);
    }

    public EmptyView(Context context) {
        super(context);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }



    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-172480656500764L));
        binding = EmptyViewBinding.inflate(inflater, this, true);
        // attachView comes before start so the presenter already holds this view when it begins.
        presenterView.attachView(this);
        presenterView.start();
    }


    @Override
    public void showLoading() {
        // A new ProgressBar is built on each call. finishLoading removes only the first
        // ProgressBar it finds, so two calls need two finishLoading calls.
        ProgressBar loading = new ProgressBar(getContext());
        loading.setLayoutParams(new LinearLayout.LayoutParams(
                DimenUtils.dpToPx(50),
                DimenUtils.dpToPx(50)));
        ((LinearLayout.LayoutParams) loading.getLayoutParams()).setMargins(0,
                DimenUtils.dpToPx(10),
                0,
                DimenUtils.dpToPx(10));
        // Index 2 places the spinner after the root's first two children; addView throws if the
        // root has fewer than two.
        binding.getRoot().addView(loading, 2);
    }

    public void showView(View view) {
        // First drops the first child whose tag matches the constant checked in removeLoadingView,
        // then tags the new view and puts it at the top, index 0.
        removeLoadingView();
        view.setTag(StringDecoder.decode(-172618095454236L));
        binding.getRoot().addView(view, 0);
    }

    public void showMessage(SpannableString message, int image) {
        binding.emptyText.setText(message);
        // With image 0 the icon keeps whatever it showed before. Glide is given the application
        // context, so the load is not tied to an activity's lifecycle. The image is sized to 180
        // dp square and tinted through SRC_ATOP, which recolours only its opaque pixels.
        if (image != 0 && getContext() != null) {
            Glide.with(getContext().getApplicationContext())
                    .load(image)
                    .override(DimenUtils.dpToPx(180), DimenUtils.dpToPx(180))
                    .into(binding.emptyIcon);
            binding.emptyIcon.setColorFilter(
                    getContext().getResources().getColor(R.color.background_color_searhc),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    /** Same as showMessage, under the name ProcessListFragment uses. */
    public void setMessage(SpannableString message, int image) {
        showMessage(message, image);
    }

    public void showError(PostError error) {
        String message = TextFormatUtils.replaceOrDefault(error.getHelpText(), error.getGroupName());
        binding.emptyText.setText(message);

        // Center-crop comes first, then rounding. A 50 dp corner radius on the 100 dp square set
        // below turns the icon into a circle.
        RoundedCorners corners = new RoundedCorners(DimenUtils.dpToPx(50));
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop(), corners);

        if (getContext() != null) {
            Glide.with(getContext().getApplicationContext())
                    .load(error.getGroupImage())
                    .apply(options)
                    .override(DimenUtils.dpToPx(100), DimenUtils.dpToPx(100))
                    .into(binding.emptyIcon);
        }

        // Each call appends a new button at the end of the root, and nothing here removes earlier
        // ones. A click passes the error's group id to the presenter's loadGroup.
        ButtonView button = new ButtonView(getContext());
        button.setText(StringResources.getString(StringDecoder.decode(-172553670944796L)));
        button.setColorButton(TextFormatUtils.colorPrimary);
        button.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        button.setButtonClickListener(view -> {
            presenterView.loadGroup(error.getGroupId());
        });

        binding.getRoot().addView(button);
    }

    public void showText(String smallerText, int image) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one falls back to
        // the decoded default text.
        String textToShow = TextUtils.isEmpty(smallerText) ? StringDecoder.decode(-172549375977500L) : smallerText;
        showMessage(new SpannableString(textToShow), image);
    }

    @Override
    public void finishLoading() {
        // Stops at the first ProgressBar. If none is present, nothing changes.
        for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
            View child = binding.getRoot().getChildAt(i);
            if (child instanceof ProgressBar) {
                binding.getRoot().removeView(child);
                break;
            }

        }
    }

    @Override
    public void retry() {
        // With no listener set, the retry request is dropped.
        if (listener != null) {
            listener.onRetryClick();
        }
    }

    public void removeLoadingView() {
        // Removes at most one child, matched by tag equality. A null tag never matches, because
        // equals is called on the constant.
        for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
            View child = binding.getRoot().getChildAt(i);
            if (StringDecoder.decode(-172716879702044L).equals(child.getTag())) {
                binding.getRoot().removeView(child);
                break;
            }

        }
    }

    public void setListener(EmptyViewListener listener) {
        this.listener = listener;
    }

    public void setTextListener(View.OnClickListener listener) {
        binding.emptyText.setOnClickListener(listener);
    }


}

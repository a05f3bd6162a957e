/*
 * Shows the profile's cards as a swipeable pager over a blurred wallpaper, with a barcode or QR
 * code for the selected card below it. onCreate sizes the cards and hands the intent to
 * DetailCardPresenter, which reports back through DetailCardView methods such as showProfile,
 * showEmptyState and showPageIndicator. showPageIndicator waits for layout, then sets the
 * background and schedules CardBounceRunnable, whose listener reveals the cards. Back and the
 * close button run dismissWithAnimation instead, which slides the cards out before finishing. A
 * gesture detector gets the first look at every touch.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.cristianlay.celeste.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityProfileCardBinding;
import com.valtevel.woworker.data.entities.CardProfile;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.utils.BitmapUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.decoder.runtime.StringDecoder;

public class ProfileCardActivity extends BaseActivity implements DetailCardView {

    static {
        StringDecoder.decode(-272463200184348L);
    }

    private Bitmap wallpaper;
    private int cardWidth;
    private GestureDetector gestureDetector;
    /**
     * Package-private so CardBounceRunnable and CardBounceAnimatorListener can reach the views.
     */
    ActivityProfileCardBinding binding;
    private DetailCardPresenter presenter;
    /**
     * Kept so showProfile can remove the previous listener before adding a new one, and listeners
     * do not pile up across calls.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Fades the code area (200 ms) and the indicator (300 ms), then after 200 ms slides the cards
     * from 0 to the container height over 400 ms. finish is posted 300 ms after the slide starts.
     * The activity therefore closes about 500 ms after the call, before the slide's last 100 ms,
     * using the fade-card transitions.
     */
    private void dismissWithAnimation() {
        binding.imageCodeContainer.animate()
                .alpha(0f)
                .setDuration(200);

        binding.indicator.animate()
                .alpha(0f)
                .setDuration(300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(binding.cards,
                        StringDecoder.decode(-272549099530268L),
                        0f,
                        binding.cardContainer.getHeight());
                translationAnimator.setDuration(400);
                translationAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
                            }
                        }, 300);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) { }
                    @Override
                    public void onAnimationCancel(Animator animation) { }
                    @Override
                    public void onAnimationRepeat(Animator animation) { }
                });

                translationAnimator.start();
            }
        }, 200);
    }

    /**
     * Encodes CODE_39 at the computed width and a 120 dp height, then stretches only the width by
     * the pixel count that DimenUtils.dpToPx(1) returns, without filtering, so bar edges are not
     * blended. For a width of 168 and a dpToPx(1) of 3, the final bitmap is 504 px wide. On
     * WriterException the error is logged and null is returned, which callers check.
     */
    private Bitmap createBarcodeBitmap(String content) {
        int width = calculateBarcodeWidth(content);

        int height = DimenUtils.dpToPx(120);
        BarcodeEncoder writer = new BarcodeEncoder();
        Bitmap bitmap = null;
        try {
            bitmap = writer.encodeBitmap(content, BarcodeFormat.CODE_39, width, height);
            bitmap = Bitmap.createScaledBitmap(bitmap, width * DimenUtils.dpToPx(1), height, false);
        } catch (WriterException e) {
            LogUtils.error(StringDecoder.decode(-272136782669852L), StringDecoder.decode(-272222682015772L), e );
        }

        return bitmap;
    }

    /**
     * Creates a QR code bitmap sized relative to the card width.
     * @param content Code content
     * @return QR Code
     */
    private Bitmap createQrBitmap(String content) {
        // The square's side is two thirds of cardWidth, so a 900 px card gives a 600 px code. A
        // WriterException is logged and yields null.
        int width = (int) (cardWidth / 1.5);
        int height = (int) (cardWidth / 1.5);
        BarcodeEncoder writer = new BarcodeEncoder();
        Bitmap bitmap = null;
        try {
            bitmap = writer.encodeBitmap(content, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            LogUtils.error(StringDecoder.decode(-272274221623324L), StringDecoder.decode(-272360120969244L), e );
        }
        return bitmap;
    }

    private void startEntranceAnimation(boolean showIndicator) {
        Handler handler = new Handler();
        // The runnable runs 400 ms later on the calling thread's looper.
        handler.postDelayed(new CardBounceRunnable(this,showIndicator), 400);
    }

    private void applyWallpaper() {
        // A stored bitmap, if present, is blurred into the window background; otherwise the
        // background is set to white.
        wallpaper = DimenUtils.loadBitmap(this, StringDecoder.decode(-272089538029596L ));
        if (wallpaper != null) {
            Bitmap blurredBackground = BitmapUtils.blur(this, wallpaper);
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBackground));
        } else {
            getWindow().setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    @Override
    public void showEmptyState(boolean empty) {
        // Empty hides the cards, indicator and code. Non-empty only restores the code area and
        // hides the placeholder, leaving the cards and indicator to the entrance animation
        // listener.
        if (empty) {
            binding.emptyCard.setVisibility(View.VISIBLE);
            binding.cards.setVisibility(View.GONE);
            binding.indicator.setVisibility(View.GONE);
            binding.imageCodeContainer.setVisibility(View.GONE);
        } else {
            binding.emptyCard.setVisibility(View.GONE);
            binding.imageCodeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProfile(CardProfile profile) {
        // The adapter gets cardWidth, so it must be set before this runs.
        CardPagerAdapter pagerAdapter = new CardPagerAdapter(this, profile, cardWidth);
        binding.cards.setAdapter(pagerAdapter);
        binding.cards.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with the swiped page before redrawing its code
                // below.
                binding.indicator.selectPoint(position);
                // Code type 0 is a barcode in a full-width, 120 dp tall view with 30 dp top
                // padding. Any other type is a QR code filling the height.
                if (profile.getCards().get(position).getCodeType() == 0) {
                    binding.imageCode.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    binding.imageCode.getLayoutParams().height = DimenUtils.dpToPx(120);
                    binding.imageCode.setPadding(0,  DimenUtils.dpToPx(30), 0, 0);
                    // Each selection re-encodes the code from the presenter's value for that
                    // position.
                    Bitmap barcode = createBarcodeBitmap(presenter.getCodeValue(position));
                    if (barcode != null) {
                        Glide.with(getApplicationContext()).load(barcode).into(binding.imageCode);
                    }
                } else {
                    binding.imageCode.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    Bitmap qr = createQrBitmap(presenter.getCodeValue(position));
                    if (qr != null) {
                        Glide.with(getApplicationContext()).load(qr).into(binding.imageCode);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        };
        binding.cards.addOnPageChangeListener(pageChangeListener);
        // Unclipped padding and a -35 dp page margin let neighbouring cards overlap the current
        // one, and up to three pages on each side stay attached.
        binding.cards.setClipToPadding(false);
        binding.cards.setPageMargin(DimenUtils.dpToPx(-35));
        binding.cards.setOffscreenPageLimit(3);
        // One indicator point per card; profile must hold at least one card, because card 0 is
        // read below.
        binding.indicator.setTotalPoints(profile.getCards().size());
        binding.indicator.setPointsColor(TextFormatUtils.colorPrimary);
        binding.indicator.selectPoint(0);

        // The listener reacts to page changes, so the first card's code is drawn here directly,
        // with the same layout rules as onPageSelected.
        if (profile.getCards().get(0).getCodeType() == 0) {
            binding.imageCode.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.imageCode.getLayoutParams().height = DimenUtils.dpToPx(120);
            binding.imageCode.setPadding(0,  DimenUtils.dpToPx(30), 0, 0);
            Bitmap barcode = createBarcodeBitmap(presenter.getCodeValue(0));
            if (barcode != null) {
                Glide.with(getApplicationContext()).load(barcode).into(binding.imageCode);
            }
        } else {
            binding.imageCode.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            Bitmap qr = createQrBitmap(presenter.getCodeValue(0));
            if (qr != null) {
                Glide.with(getApplicationContext()).load(qr).into(binding.imageCode);
            }
        }
    }

    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch first. Dispatch stops only when it reports the event
        // handled; otherwise touches reach the views as usual.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Returns false from onFling, as the base listener does for its other callbacks, so flings are
     * not claimed.
     */
    private class NoFlingGestureListener extends  GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Width grows linearly with length: (n + 2) × 24 plus (n + 1) × 2 plus 40. For n = 3 that is
     * 120 + 8 + 40 = 168.
     */
    public int calculateBarcodeWidth(String content) {
        int chars = content.length();
        float width = (chars + 2) * 24 + (chars + 1) * 2 + 20f + 20f;
        width = Math.round(width);
        return Math.round(width);
    }

    @Override
    public void showPageIndicator(final boolean showIndicator) {
        final View rootView = getWindow().getDecorView().getRootView();

        // The bounce starts from cardContainer's height, so it must run after layout. A root that
        // already has a width runs the work at once; otherwise the work waits for the next global
        // layout.
        if (rootView.getWidth() > 0 ) {
            applyWallpaper();
            startEntranceAnimation(showIndicator);
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the wallpaper and animation run only once.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener( this );
                    applyWallpaper();
                    startEntranceAnimation(showIndicator);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always animates out and finishes from dismissWithAnimation.
        dismissWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Plain white until applyWallpaper swaps in the blurred wallpaper.
        getWindow().setBackgroundDrawableResource(R.color.colorWhite);
        gestureDetector = new GestureDetector(new NoFlingGestureListener());
        // Cards are the screen width minus 50 dp. This is set before any presenter work because
        // showProfile and createQrBitmap read it.
        cardWidth = DisplayUtils.screenWidth(this) - DimenUtils.dpToPx(50);
        presenter = new DetailCardPresenter(this, getIntent());
        presenter.updateView();
        binding.close.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWithAnimation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes a stored bitmap, named by the decoded key, once the screen is gone.
        DimenUtils.deleteBitmap(this, StringDecoder.decode(-272415955544092L));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // gestureDetector is created in onCreate, so it is set by the time touches arrive.
        return gestureDetector.onTouchEvent( event );
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

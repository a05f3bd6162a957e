/*
 * Shows a ticket's number and a QR code built from data the presenter supplies, over a background
 * bitmap loaded from storage. onCreate measures the usable width and then creates
 * TicketCodePresenter. From its constructor, the presenter calls setAccentColor, prepareLayout and
 * showTicket back on this activity, all before onCreate tints the close button. prepareLayout
 * holds back the background and the fade-in until the window has a width. The close button, back
 * and a downward fling all fade the content out and finish with a card fade transition. The stored
 * background bitmap is deleted in onDestroy.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket;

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
import android.view.ViewTreeObserver;

import com.cristianlay.celeste.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.binding.TicketCodeBinding;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.utils.BitmapUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;

import lib.strings.decoder.StringDecoder;

public class TicketCodeActivity extends BaseActivity implements TicketCodeView {

    private TicketCodeBinding binding;
    /**
     * The presenter replaces this through setAccentColor during onCreate, before the close button
     * is tinted.
     */
    private int accentColor = CommonUtils.colorPrimary;
    /**
     * Keeps the bitmap as loaded, before BitmapUtils prepares the copy used for the window.
     */
    private Bitmap backgroundBitmap;

    private GestureDetector gestureDetector;

    /**
     * Screen width in pixels minus 20dp. It is set in onCreate before the presenter runs, because
     * createQrBitmap sizes the code from it.
     */
    private int screenWidth;

    static {
        StringDecoder.decode(-333730908661788L);
    }

    /**
     * Returns a square QR bitmap two-thirds of screenWidth on each side, or null when encoding
     * fails. For example, a usable width of 1020 px gives 1020 / 1.5 = 680 px per side.
     */
    private Bitmap createQrBitmap(String content) {
        int qr_size = (int) (screenWidth / 1.5);

        Bitmap bmp = null;
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();

            bmp = barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE,
                    qr_size,
                    qr_size
            );
        } catch (WriterException e) {
            // The failure is only logged; the null result tells showTicket to skip loading the
            // image.
            LogUtils.error(StringDecoder.decode(-333541930100764L), StringDecoder.decode(-333623534479388L), e);
        }
        return bmp;
    }

    /**
     * Waits 400 ms, then fades the info and code containers to full opacity, each over 400 ms and
     * in parallel.
     */
    private void animateContentIn() {

        new Handler().postDelayed(() -> {
            binding.infoContainer.animate()
                    .alpha(1f)
                    .setDuration(400);

            binding.codeImageContainer.animate()
                    .alpha(1f)
                    .setDuration(400);
        }, 400);

    }

    /**
     * Fades both containers out over 200 ms. A chain of posted delays (200 ms, then 300 ms)
     * finishes the activity, so the fade completes before the card exit transition starts.
     */
    private void closeWithAnimation() {
        binding.infoContainer.animate()
                .alpha(0f)
                .setDuration(200);

        binding.codeImageContainer.animate()
                .alpha(0f)
                .setDuration(200);

        new Handler().postDelayed(() -> new Handler().postDelayed(() -> {
            finish();
            overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
        }, 300), 200);
    }

    /**
     * The request line is a localized label, a separator and the ticket guid. Glide loads the QR
     * image only when encoding produced a bitmap.
     */
    @Override
    public void showTicket(Ticket ticket, String data) {
        binding.requestNumber.setText(StringResources.get(StringDecoder.decode(-333430260951068L))
                + StringDecoder.decode(-333460325722140L) + ticket.getGuid());
        binding.codeInfo.setText(StringResources.get(StringDecoder.decode(-333468915656732L)));

        Bitmap qrBmp = createQrBitmap(data);
        if (qrBmp != null) {
            Glide
                    .with(getApplicationContext())
                    .load(qrBmp)
                    .into(binding.codeImage);
        }
    }

    @Override
    public void showMessage(String error, String text) {
        DialogUtils.showDialog(this, error, text);
    }

    /**
     * Returns the application context, which the presenter uses to read resources.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Uses a plain white window when no bitmap is stored; otherwise the prepared bitmap becomes
     * the window background.
     */
    private void applyBackground() {
        Bitmap bitmap = DimenUtils.loadBitmap(this, StringDecoder.decode(-333383016310812L));
        backgroundBitmap = bitmap;
        if (bitmap != null) {
            bitmap = BitmapUtils.prepareBackground(this, bitmap);
            BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), bitmap);

            getWindow().setBackgroundDrawable(bgDrawable);
        } else {
            getWindow().setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    @Override
    public void prepareLayout() {
        // Fix para evitar que se ejecute el código antes de que la vista esté renderizada
        final View rootView = getWindow().getDecorView().getRootView();
        // A width of zero means the decor view has not been measured yet.
        if (rootView.getWidth() > 0) {
            applyBackground();
            animateContentIn();
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first, so the background and fade-in run
                            // once rather than on every later layout pass.
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            applyBackground();
                            animateContentIn();
                        }
                    });
        }
    }

    @Override
    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    /**
     * Reuses the base activity's progress dialog, with the title as its message.
     */
    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back runs the fade-out instead of finishing at once.
        closeWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TicketCodeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The window stays white until applyBackground swaps in the stored bitmap.
        getWindow().setBackgroundDrawableResource(R.color.colorWhite);

        gestureDetector = new GestureDetector(new SwipeDismissListener());

        // Must be set before the presenter is built, since the presenter calls showTicket from its
        // constructor.
        screenWidth = DisplayUtils.screenWidth(this) - DimenUtils.dpToPx(20);

        // The presenter is not kept in a field; it drives the view entirely within its
        // constructor.
        new TicketCodePresenter(this, getIntent());

        // Runs after the presenter is built, so the tint uses the accent color it delivered.
        binding.closeButton.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        binding.closeButton.setOnClickListener(v -> closeWithAnimation());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes a stored bitmap by name once the screen is destroyed.
        DimenUtils.deleteBitmap(this, StringDecoder.decode(-333683664021532L));
    }

    /**
     * Close removing the activity on swipe
     */
    private class SwipeDismissListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Closes when the fling ends more than 120 px below where it began and its horizontal
         * speed exceeds 200 px/s; returning true consumes the gesture.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            float deltaX = e2.getY() - e1.getY();
            if (deltaX > 120 && Math.abs(velocityX) > 200) {
                closeWithAnimation();
                return true;
            }

            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to the gesture detector first. Events it consumes are not passed to
        // child views, and the null check covers dispatch before the detector exists.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev))
            return true;
        else
            return super.dispatchTouchEvent(ev);
    }
}

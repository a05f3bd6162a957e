/*
 * Overlay that shows a string as a QR code, with a close button in the top end corner. setCode
 * encodes the string with ZXing into a 533x533 pixel bitmap and loads it through Glide into an
 * image centered in the overlay. Tapping close removes the overlay from its parent, which must be
 * a ConstraintLayout.
 */
package com.valtevel.woworker.customviews.event_view.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.RequestOptions;
import com.cristianlay.celeste.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;

public class QrCodeView extends RelativeLayout {

    private ImageView qrImage;

    public QrCodeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setId(10000);
        setBackgroundColor(getResources().getColor(R.color.alpha_white));
        addCloseButton();
        addQrImage();
    }

    private void addCloseButton() {
        ImageView closeButton = new ImageView(getContext());
        closeButton.setId(10001);
        // Glide sizes the icon to 45dp, and the SRC_ATOP filter recolors it with the primary color
        // while keeping its transparent areas.
        Glide.with(getContext()).load(R.drawable.ic_close_white_24dp).apply(new RequestOptions().override(DimenUtils.dpToPx(45), DimenUtils.dpToPx(45))).into(closeButton);
        closeButton.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        LayoutParams params = new LayoutParams(DimenUtils.dpToPx(45), DimenUtils.dpToPx(45));
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_END);
        // setMargins takes left, top, right, bottom, so this gives 10dp above and 10dp to the
        // right.
        params.setMargins(0, DimenUtils.dpToPx(10), DimenUtils.dpToPx(10), 0);
        closeButton.setLayoutParams(params);
        closeButton.setOnClickListener(view -> close());
        addView(closeButton);
    }

    private void addQrImage() {
        qrImage = new ImageView(getContext());
        qrImage.setId(10002);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(CENTER_VERTICAL);
        qrImage.setLayoutParams(params);
        addView(qrImage);
    }

    private void close() {
        // The cast throws if the overlay was added to any other kind of parent.
        ConstraintLayout parent = (ConstraintLayout) getParent();
        parent.removeView(this);
    }

    public void setCode(String code) {
        Bitmap codeBitmap = encode(code);
        // The bitmap is null when encoding threw WriterException; the image then keeps whatever it
        // showed before.
        if (codeBitmap != null) {
            Glide.with(getContext()).load(codeBitmap).into(qrImage);
        }
    }

    private Bitmap encode(String code) {
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        Bitmap bitmap = null;
        try {
            // Always a 533 pixel square regardless of screen density; the image view stretches to
            // the parent's width.
            bitmap = barcodeEncoder.encodeBitmap(code, BarcodeFormat.QR_CODE, 533, 533);
        } catch (WriterException ignored) {
        }
        return bitmap;
    }


}

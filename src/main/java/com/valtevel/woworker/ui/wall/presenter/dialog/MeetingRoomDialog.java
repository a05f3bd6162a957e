/*
 * Builds a dialog anchored to the bottom of the screen that describes one meeting room. The
 * constructor inflates the layout and fills every field at once, and show() then creates the
 * dialog and restyles its window. bindAll() fills the fields in order: background image, icon,
 * name and description, door-closing policy, per-user time limit, then the close button. The close
 * button dismisses the dialog field that show() assigns, so it works only when the dialog was
 * opened through this class's show().
 */
package com.valtevel.woworker.ui.wall.presenter.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.binding.DialogMeetingRoomBinding;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;

import obfuscation.strings.decoder.StringDecoder;

public class MeetingRoomDialog extends AlertDialog.Builder {

    private final MeetingRoom room;
    /**
     * 95% of the screen width, computed once with integer math; for example, a 1080 px screen
     * gives 1080 * 95 / 100 = 1026 px.
     */
    private final int width;
    private DialogMeetingRoomBinding binding;
    private AlertDialog dialog;

    public MeetingRoomDialog(Context context, MeetingRoom room) {
        super(context);
        this.room = room;
        this.width = (DisplayUtils.screenWidth(context) * 95) / 100;
        buildView();
    }

    /**
     * Three cases: closing not allowed; closing allowed with no limit (max time 0); or closing
     * allowed with a limit, which is formatted as a duration and placed into a translated
     * template.
     */
    private void bindCloseTime() {
        if (room.isAllowClose()) {
            if (room.getMaxTimeClosed() == 0) {
                binding.statusDoor.setText(StringUtils.translate(StringDecoder.decode(-366939595794460L)));
            } else {
                String template = StringUtils.translate(StringDecoder.decode(-367012610238492L));
                String maxTimeClosed = CommonUtils.formatDuration(room.getMaxTimeClosed());
                binding.statusDoor.setText(CommonUtils.replaceOrDefault(template, maxTimeClosed));
            }
        } else {
            binding.statusDoor.setText(StringUtils.translate(StringDecoder.decode(-367107099519004L)));
        }
    }

    private void setupCloseButton() {
        binding.closeButton.setOnClickListener(v -> dialog.dismiss());
    }

    private void loadIcon() {
        Glide.with(getContext()).load(room.getIcon()).into(binding.icon);
    }

    private void loadBackground() {
        // With no background URL no image is requested, and the image view keeps what the layout
        // gives it.
        if (!TextUtils.isEmpty(room.getBackground())) {
            String bgUrl = UrlUtils.build(room.getBackground(), StringDecoder.decode(-367171524028444L));
            Glide.with(getContext()).load(bgUrl).into(binding.imageBackground);
        }
    }

    private void bindNameAndDescription() {
        // Dark text on the plain background and white text over a background image, following the
        // same empty check as loadBackground().
        int textColor = TextUtils.isEmpty(room.getBackground()) ?
                getContext().getResources().getColor(R.color.alpha_black_70) :
                getContext().getResources().getColor(R.color.text_white);
        binding.roomName.setTextColor(textColor);
        binding.roomName.setText(room.getName());
        binding.roomDescription.setText(room.getDescription());
    }

    private void buildView() {
        binding = DialogMeetingRoomBinding.inflate(LayoutInflater.from(getContext()));
        // The view must be set before show(), because AlertDialog.Builder uses it when it creates
        // the dialog.
        setView(binding.getRootView());
        bindAll();
    }

    private void bindAll() {
        loadBackground();
        loadIcon();
        bindNameAndDescription();
        bindCloseTime();
        bindMaxUserTime();
        setupCloseButton();
    }

    private void bindMaxUserTime() {
        // Zero or a negative value means no per-user limit, and the row is hidden.
        if (room.getMaxTimeUser() > 0) {
            binding.maxTimeInRoom.setVisibility(View.VISIBLE);
            String template = StringUtils.translate(StringDecoder.decode(-366827926644764L));
            String maxUserTime = CommonUtils.formatDuration(room.getMaxTimeUser());
            binding.maxTimeInRoom.setText(CommonUtils.replaceOrDefault(template, maxUserTime));
        } else {
            binding.maxTimeInRoom.setVisibility(View.GONE);
        }
    }

    @Override
    public AlertDialog show() {
        // super.show() creates and shows the dialog. The window is restyled only after it exists,
        // and the stored dialog is what the close button dismisses.
        dialog = super.show();
        // On API 21 and above the window background becomes a rectangle with a 20 px corner
        // radius; older versions keep the default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(20);
            dialog.getWindow().setBackgroundDrawable(shape);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the window's other settings while gravity, width
        // and animation are overridden.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width = this.width;
        params.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }
}

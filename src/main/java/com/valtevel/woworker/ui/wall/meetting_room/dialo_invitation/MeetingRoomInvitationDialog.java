/*
 * Activity that presents a meeting-room invitation and serves as the InvitationView for an
 * InvitationPresenter. onCreate inflates the binding, creates the presenter, passes the intent
 * extras to restoreState and hides the content. Each onResume asks the presenter to fetch again,
 * and the content becomes visible once the presenter shows the loaded invitation. Accept goes
 * through the presenter to the model; reject, cancel, back and the error dialog all end in close,
 * and an accepted invitation replaces this activity with RoomChatActivity.
 */
package com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.MeetingRoomInvitationBinding;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import protect.strings.codec.StringDecoder;

public class MeetingRoomInvitationDialog extends BaseActivity implements InvitationView {

    private MeetingRoomInvitationBinding binding;
    private InvitationModelListener presenter;

    @Override
    public void showAcceptButton(String message) {
        binding.content.acceptButton.setText(message);
        binding.content.acceptButton.setColorButton(TextFormatUtils.colorPrimary);
        // The click handler is attached here rather than in onCreate, so accept only responds
        // after the presenter has shown the invitation.
        binding.content.acceptButton.setOnButtonClickListener(view -> presenter.onAccept());
    }

    @Override
    public void showInvitationSubtitle(String message) {
        binding.content.subtitleText.setText(message);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // true shows the content root, and false hides it as INVISIBLE so it keeps its layout
        // space.
        if (visible) {
            binding.content.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.content.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showCancelButton(String message) {
        binding.content.cancelButton.setVisibility(View.VISIBLE);
        binding.content.cancelButton.setText(message);
        binding.content.cancelButton.setTextColor(TextFormatUtils.colorPrimary);
        binding.content.cancelButton.setOnClickListener(v -> close());
    }

    @Override
    public void loadIcon(String icon) {
        // A 30 dp corner radius on the 60 dp override below makes the icon fully round.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DimenUtils.dpToPx(30)));
        try {
            // A numeric string such as "42" is passed to Glide as an Integer, which Glide treats
            // as a resource id. Anything else, including null, makes parseInt throw and is loaded
            // as a string model instead.
            int integerIcon = Integer.parseInt(icon);

            Glide.with(this)
                    .load(integerIcon)
                    .apply(options)
                    .override(DimenUtils.dpToPx(60),DimenUtils.dpToPx(60))
                    .into(binding.content.iconImage);

        } catch (NumberFormatException e) {
            Glide.with(this)
                    .load(icon)
                    .apply(options)
                    .override(DimenUtils.dpToPx(60),DimenUtils.dpToPx(60))
                    .into(binding.content.iconImage);
        }
    }

    @Override
    public void close() {
        // Finishes with a fade instead of the default transition. onBackPressed calls this too,
        // replacing the default back handling.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void showInvitationTitle(String message) {
        binding.content.titleText.setText(message);
    }

    @Override
    public void showRejectButton(String message) {
        binding.content.rejectButton.setVisibility(View.VISIBLE);
        binding.content.rejectButton.setText(message);
        binding.content.rejectButton.setOnClickListener(v -> presenter.onCancel());
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MeetingRoomInvitationBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        presenter = new InvitationPresenter(this);

        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        // The content stays INVISIBLE until showInvitation calls setLoadingVisible(true).
        binding.content.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches on every resume, not only the first, so returning to this activity reloads and
        // redraws the invitation.
        presenter.onRetry();
    }

    @Override
    public void openRoomChat(Bundle bundle) {
        Intent intent = new Intent(this, RoomChatActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes the invitation screen, so going back from the chat does not return to
        // it.
        finish();
    }

    @Override
    public void showErrorDialog(HappyException exception) {
        // The dialog button's handler calls presenter.onCancel, which closes this activity, so
        // acknowledging the error also leaves the screen.
        DialogUtils.showDialog(this,
                StringResources.getString(StringDecoder.decode(-361605246412828L)),
                exception.getMessage(),
                StringResources.getString(StringDecoder.decode(-361631016216604L)),
                (dialog, which) -> presenter.onCancel(),
                false);
    }

    @Override
    public Context getContext() {
        return this;
    }
}

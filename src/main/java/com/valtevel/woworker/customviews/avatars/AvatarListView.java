/*
 * Shows a row of circular coworker avatars next to a status image tinted by a completion flag.
 * showCoworkers clears and refills the avatar container, loading each image with Glide at 42dp,
 * and then applies the tint. Each avatar carries its Coworker as the view tag and forwards taps to
 * one shared click listener.
 */
package com.valtevel.woworker.customviews.avatars;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.binding.RoomUserViewBinding;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import util.text.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Vista reutilizable para mostrar el estado de una encuesta
 *
 */
public class AvatarListView extends LinearLayout {

    private RoomUserViewBinding binding;

    private View.OnClickListener clickListener;

    public AvatarListView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Every instance gets this same fixed id.
        this.setId(1649816546);
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(-179369784043548L));
        binding = RoomUserViewBinding.inflate(inflater, this, true);
    }

    /**
     * true uses the finished color and false the info color. Each call replaces the earlier
     * filter.
     */
    private void applyStatusTint(boolean isCompleted) {
        if (isCompleted) {
            binding.statusDoor.setColorFilter(getResources().getColor(R.color.survey_finished));
        }else {
            binding.statusDoor.setColorFilter(getResources().getColor(R.color.info_survey));
        }
    }

    private void populateAvatars(ArrayList<Coworker> coworkers) {
        // Old avatars are removed first, so repeated calls replace the row rather than append to
        // it. An empty list leaves the row empty.
        binding.containerUsers.removeAllViews();
        for (Coworker coworker: coworkers) {
            ImageView circleImageView = new CircleImageView(getContext());
            circleImageView.setPaddingRelative(DimenUtils.dpToPx(2),DimenUtils.dpToPx(2),DimenUtils.dpToPx(2),DimenUtils.dpToPx(2));
            // The Coworker is stored as the tag, so the listener can read it from the view.
            // setClickListener must be called before any avatar is tapped.
            circleImageView.setTag(coworker);
            circleImageView.setOnClickListener((v) -> {
                clickListener.onClick(v);
            });
            binding.containerUsers.addView(circleImageView);
            // The application context ties the Glide request to the app, not to this view's host.
            // override loads each image at 42dp square.
            Glide.with( this.getContext().getApplicationContext() )
                    .load(coworker.getImage())
                    .override(DimenUtils.dpToPx(42), DimenUtils.dpToPx(42))
                    .into(circleImageView);
        }
    }

    public void showCoworkers(ArrayList<Coworker> coworkers, boolean isComplete) {
        populateAvatars(coworkers);
        applyStatusTint(isComplete);
    }

    /** Same as showCoworkers, under the name MeetingRoomChatFragment uses. */
    public void setCoworkers(ArrayList<Coworker> coworkers, boolean isComplete) {
        showCoworkers(coworkers, isComplete);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


}

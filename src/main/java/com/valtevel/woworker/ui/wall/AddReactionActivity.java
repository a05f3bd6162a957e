package com.valtevel.woworker.ui.wall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.AddReactionLayoutBinding;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.wall.ReactionRequest;
import com.valtevel.woworker.utils.network.services.wall.ReactionsRequest;

import java.util.ArrayList;

/**
 * The reactions a post can get, as a grid of icons. A tap sends the reaction on the post and
 * closes with RESULT_OK (the lists reload). Opened from a comment being written (request 110),
 * a tap only hands the reaction back, under the key the post detail reads it with.
 */
public class AddReactionActivity extends BaseActivity implements ReactionsRequest.Callback, ReactionRequest.ResponseCallback {

    /** Request (and position) of the reaction of a comment being written. */
    private static final int REQUEST_COMMENT_REACTION = 110;
    /** Keys the openers put the post under (wall, profile, survey feed, post detail). */
    private static final long[] KEYS_STORY = {-355111255861276L, -245800043210780L, -320210351613980L, -395574142756892L};
    /** Keys of the title (wall, profile, survey feed). */
    private static final long[] KEYS_TITLE = {-355132730697756L, -245821518047260L, -320231826450460L};
    /** Keys of the "public post" flag (wall, post detail). */
    private static final long[] KEYS_PUBLIC = {-355210040109084L, -395595617593372L};
    /** Key of the position (request) in the post detail. */
    private static final long KEY_POSITION = -395634272299036L;
    /** Key of the reaction the comment already has (post detail). */
    private static final long KEY_CURRENT = -395664337070108L;
    /** Key the post detail reads the chosen reaction with. */
    private static final long KEY_RESULT_REACTION = -400118218156060L;

    private AddReactionLayoutBinding binding;
    private Story story;
    private int position;
    private Reaction current;
    private boolean sending;

    private static Object find(Bundle extras, long[] ids) {
        for (long id : ids) {
            Object value = extras.get(f.b.a.a_2.a(id));
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddReactionLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Object value = find(extras, KEYS_STORY);
        story = value instanceof Story ? (Story) value : null;
        position = extras.getInt(f.b.a.a_2.a(KEY_POSITION), 0);
        current = (Reaction) extras.getSerializable(f.b.a.a_2.a(KEY_CURRENT));
        value = find(extras, KEYS_PUBLIC);
        binding.msgPublic.setVisibility(value instanceof Boolean && (Boolean) value ? View.VISIBLE : View.GONE);
        value = find(extras, KEYS_TITLE);
        binding.title.setText(value instanceof String ? (String) value : null);
        binding.checkOk.setVisibility(View.GONE);
        binding.envelope.setVisibility(View.GONE);
        // A tap outside the reactions closes.
        binding.background.setOnClickListener(v -> onBackPressed());

        if (story == null || account == null) {
            finish();
            return;
        }
        binding.loading.setVisibility(View.VISIBLE);
        ReactionsRequest.load(UrlBuilder.reactionsUrl(account.getSessionId(), story.getId(),
                DimenUtils.getScreenWidth(this), DimenUtils.getScreenHeight(this)), this);
    }

    @Override
    public void onReactionsLoaded(ArrayList<Reaction> reactions) {
        binding.loading.setVisibility(View.GONE);
        GridLayout grid = binding.horizontalList;
        grid.removeAllViews();
        int size = DimenUtils.dpToPx(56);
        for (final Reaction reaction : reactions) {
            ImageView icon = new ImageView(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            icon.setLayoutParams(params);
            // The comment's current reaction stands out.
            icon.setAlpha(current == null || current.getId().equals(reaction.getId()) ? 1f : 0.6f);
            Glide.with(getApplicationContext()).load(reaction.getImage()).into(icon);
            icon.setOnClickListener(v -> onReactionPicked(reaction));
            grid.addView(icon);
        }
    }

    private void onReactionPicked(Reaction reaction) {
        if (sending) {
            return;
        }
        if (position == REQUEST_COMMENT_REACTION) {
            Intent data = new Intent();
            data.putExtra(f.b.a.a_2.a(KEY_RESULT_REACTION), reaction);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        sending = true;
        binding.loading.setVisibility(View.VISIBLE);
        ReactionRequest.send(UrlBuilder.reactionUrl(account.getSessionId(), story.getId(), reaction.getId(),
                DimenUtils.getScreenWidth(this), DimenUtils.getScreenHeight(this)), this);
    }

    @Override
    public void failureCall(HappyException e) {
        sending = false;
        binding.loading.setVisibility(View.GONE);
        handleError(e);
    }

    @Override
    public void onRequestError(HappyException e) {
        failureCall(e);
    }

    /**
     * The reaction was sent; the opener reloads.
     */
    @Override
    public void onRequestFinished() {
        sending = false;
        binding.loading.setVisibility(View.GONE);
        binding.checkOk.setVisibility(View.VISIBLE);
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

package com.valtevel.woworker.ui.wall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.AddCommentBinding;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.posts.CommentRequest;

/**
 * Writes a comment on a post (from the wall, a profile, the survey feed or the post detail), with
 * pictures or a video; from the post detail also an answer to a comment or the edit of one.
 * Sending returns RESULT_OK with the comment, so the detail adds it and the lists reload.
 */
public class AddCommentActivity extends BaseActivity implements CommentRequest.ResponseListener {

    /** Keys the openers put the post under (wall, profile, survey feed, post detail). */
    private static final long[] KEYS_STORY = {-355248694814748L, -245937482164252L, -320347790567452L, -395827545827356L};
    /** Keys of the screen title (wall, profile, survey feed). */
    private static final long[] KEYS_TITLE = {-355270169651228L, -245958957000732L, -320369265403932L};
    /** Keys of the "public post" flag (wall, post detail). */
    private static final long[] KEYS_PUBLIC = {-355347479062556L, -395849020663836L};
    /** Key of the comment to edit (post detail). */
    private static final long KEY_COMMENT = -395793186088988L;
    /** Key of the comment answered (post detail). */
    private static final long KEY_PARENT = -395887675369500L;
    /** Key the post detail reads the sent comment with. */
    private static final long KEY_RESULT_COMMENT = -399907764758556L;

    private AddCommentBinding binding;
    private Story story;
    private Comment comment;
    private String parentCommentId;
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
        binding = AddCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Object value = find(extras, KEYS_STORY);
        story = value instanceof Story ? (Story) value : null;
        comment = (Comment) extras.getSerializable(f.b.a.a_2.a(KEY_COMMENT));
        parentCommentId = extras.getString(f.b.a.a_2.a(KEY_PARENT));
        value = find(extras, KEYS_PUBLIC);
        boolean isPublic = value instanceof Boolean && (Boolean) value;
        value = find(extras, KEYS_TITLE);
        if (story == null || account == null) {
            finish();
            return;
        }

        binding.msgPublic.setVisibility(isPublic ? View.VISIBLE : View.GONE);
        binding.status.setText(value instanceof String ? (String) value : story.getTitle());
        binding.userName.setText(account.getName());
        if (!TextUtils.isEmpty(account.getImage())) {
            Glide.with(getApplicationContext()).load(account.getImage()).into(binding.userImage);
        } else {
            binding.userImage.setImageResource(R.drawable.wow_icon_face);
        }
        if (comment != null) {
            binding.message.setText(comment.getComment());
        }
        binding.removeReaction.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);
        binding.checkOk.setVisibility(View.GONE);

        binding.addPhotoView.setup(this, account.getSessionId());
        binding.addPhotoView.setMaxImages(6);
        binding.layoutAttachButton.setOnClickListener(v -> binding.addPhotoView.openDefaultPicker());
        binding.close.setOnClickListener(v -> finish());
        binding.send.setText(StringResources.getString("ACCEPT"));
        binding.send.setButtonClickListener(v -> send());
    }

    private void send() {
        if (sending) {
            return;
        }
        String text = binding.message.getText() != null ? binding.message.getText().toString().trim() : "";
        // Nothing to send, or media still on its way.
        if (text.isEmpty() && binding.addPhotoView.getImages().isEmpty() && TextUtils.isEmpty(binding.addPhotoView.getVideo())) {
            return;
        }
        if (binding.addPhotoView.isUploading()) {
            setProgressMessage(StringResources.getString("LOADING"));
            showProgressDialog();
            return;
        }
        sending = true;
        binding.loading.setVisibility(View.VISIBLE);
        // The comment edited, or else the one answered, goes where the post detail sends none.
        String target = comment != null ? comment.getCommentId() : parentCommentId;
        String url = UrlBuilder.buildNewCommentUrl(account.getSessionId(), null, story.getId(), 0,
                text.isEmpty() ? null : text, null, target, story.isEvent(), story.getIdEventDate(),
                binding.addPhotoView.getImages(), binding.addPhotoView.getVideo(),
                DimenUtils.getDeviceId(this), DimenUtils.getAppVersion(this));
        CommentRequest.request(url, this);
    }

    @Override
    public void onCommentAddedResult(Comment comment, String message) {
        sending = false;
        binding.loading.setVisibility(View.GONE);
        binding.checkOk.setVisibility(View.VISIBLE);
        Intent data = new Intent();
        data.putExtra(f.b.a.a_2.a(KEY_RESULT_COMMENT), comment);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void failureCall(HappyException e) {
        sending = false;
        binding.loading.setVisibility(View.GONE);
        dismissProgress();
        handleError(e);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

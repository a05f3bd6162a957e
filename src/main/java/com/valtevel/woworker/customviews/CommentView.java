package com.valtevel.woworker.customviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.CommentViewBinding;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostCallback;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.MentionHelper;
import com.valtevel.woworker.utils.MentionSuggestions;

import java.util.ArrayList;

/**
 * Comment / message input bar: the text field (with hashtags and mentions), an attach button, a
 * reaction button and the send button. Each part can be switched off; a blocked input shows a
 * message instead of the field.
 */
public class CommentView extends FrameLayout {

    /**
     * Screen that owns the input. Content committed from the keyboard (images, GIFs) arrives in
     * onContentCommitted; screens that take none keep the default.
     */
    public interface CommentListener {
        default void onContentCommitted(Uri uri) {
            onPhotoPicked(uri);
        }

        /** An image or link to put in the comment (content committed from the keyboard). */
        default void onPhotoPicked(Uri uri) {
        }

        /** The attach button was tapped. */
        default void onAddPhoto() {
        }

        /**
         * The send button was tapped, with the reaction picked (null for none) and the text.
         * The post detail submits the comment; the gallery hands it back in finishWithReaction.
         */
        default void submitComment(Reaction reaction, String comment) {
            finishWithReaction(reaction, comment);
        }

        default void finishWithReaction(Reaction reaction, String comment) {
        }
    }

    private final CommentViewBinding binding;
    private CommentListener commentListener;
    private DetailPostCallback postController;
    private AddPhotoView addPhotoView;
    private MentionHelper mentionHelper;
    private Activity activity;
    private Story post;
    private Reaction reaction;
    private boolean audioEnabled;
    private boolean likeEnabled = true;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CommentViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.send.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.submitComment(reaction, getText());
            }
        });
        binding.multimedia.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onAddPhoto();
            }
        });
        // The reaction of the comment is picked on the reaction screen (request 110), which the
        // post detail opens for the post.
        binding.reaction.setOnClickListener(v -> {
            if (postController != null && post != null) {
                postController.onStoryPositionChanged(post, 110);
            }
        });
    }

    /** Hooks the text field to the listener; call after setICommentView. */
    public void init() {
        if (commentListener != null) {
            binding.textComment.setCommentListener(commentListener, 0);
        }
    }

    public void setupCommentView() {
        init();
    }

    public void setICommentView(CommentListener listener) {
        this.commentListener = listener;
    }

    public void setIPostDetailController(DetailPostCallback controller) {
        this.postController = controller;
    }

    public void setAddPhotoView(AddPhotoView addPhotoView) {
        this.addPhotoView = addPhotoView;
    }

    public void setPost(Story post) {
        this.post = post;
    }

    public void setGroup(String group) {
        binding.textComment.setGroup(group);
    }

    /** The activity the mention suggestions show in; the mention helper is made once. */
    public void setActivity(Activity activity) {
        this.activity = activity;
        if (mentionHelper == null && activity != null) {
            mentionHelper = DimenUtils.createMentionHelper(activity, binding.textComment,
                    new MentionSuggestions.MentionListener() {
                        @Override
                        public void onItemSelected(int index) {
                        }

                        @Override
                        public void onQueryChanged(String query) {
                        }
                    });
        }
    }

    public void bindActivity(Activity activity) {
        setActivity(activity);
    }

    public MentionHelper getHashMentions() {
        return mentionHelper;
    }

    public ArrayList<Mention> getMentions() {
        return mentionHelper == null ? new ArrayList<>() : mentionHelper.getMentions();
    }

    public MultiAutoCompleteTextViewCF getTextView() {
        return binding.textComment;
    }

    public String getText() {
        return binding.textComment.getText().toString();
    }

    public void setText(CharSequence text) {
        binding.textComment.setText(text);
    }

    public void setHint(CharSequence hint) {
        binding.textComment.setHint(hint);
    }

    public void setSelection(int index) {
        binding.textComment.setSelection(Math.min(index, binding.textComment.length()));
    }

    /** Empties the field. */
    public void reset() {
        binding.textComment.setText("");
    }

    public Reaction getReaction() {
        return reaction;
    }

    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
        binding.reaction.setSelected(reaction != null);
    }

    public void clearReaction() {
        setReaction(null);
    }

    public void setCommentEnabled(boolean enabled) {
        binding.textComment.setEnabled(enabled);
        binding.send.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setSendEnabled(boolean enabled) {
        binding.send.setEnabled(enabled);
        binding.send.setAlpha(enabled ? 1f : 0.5f);
    }

    public void setAttachEnabled(boolean enabled) {
        binding.multimedia.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setAttachmentsEnabled(boolean enabled) {
        setAttachEnabled(enabled);
    }

    /** Voice notes: no recorder in this bar, the flag is kept for the screen. */
    public void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setReactionEnabled(boolean enabled) {
        binding.reaction.setVisibility(enabled && likeEnabled ? VISIBLE : GONE);
    }

    public void setLikeEnabled(boolean enabled) {
        this.likeEnabled = enabled;
        binding.reaction.setVisibility(enabled ? VISIBLE : GONE);
    }

    /** Expanded: the field grows up to six lines; collapsed: one line. */
    public void setExpanded(boolean expanded) {
        binding.textComment.setMaxLines(expanded ? 6 : 1);
    }

    public void setFocus(boolean focus) {
        if (focus) {
            showKeyboard();
        } else {
            binding.textComment.clearFocus();
        }
    }

    public void showKeyboard() {
        binding.textComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.textComment, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * blocked true: the message replaces the field, attach and send. blocked false: the field is
     * back and the message is hidden.
     */
    public void setBlockedMessage(String message, boolean blocked) {
        binding.msgDisabled.setText(message);
        binding.msgDisabled.setVisibility(blocked ? VISIBLE : GONE);
        int input = blocked ? GONE : VISIBLE;
        binding.textComment.setVisibility(input);
        binding.send.setVisibility(input);
        if (blocked) {
            binding.multimedia.setVisibility(GONE);
            binding.reaction.setVisibility(GONE);
        }
    }

    /** Tints the send button. */
    public void setColor(int color) {
        binding.sendBackground.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}

package com.valtevel.woworker.customviews.chat.cell;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.share.ShareListener;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.chat.ChatActionListener;
import com.valtevel.woworker.ui.wall.chat.ChatView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared part of a chat cell: the message, its neighbours and the chat it is shown in, and the
 * binding steps every cell uses (text, mentions, forwarded label, margins). Subclasses bind their
 * own holder.
 */
public abstract class ChatMessageBinder {

    private static final Pattern MENTION = Pattern.compile("@[\\p{L}\\p{N}_.]+");

    protected final Activity activity;
    protected final SessionResponse userSession;
    protected final MsgChat message;
    protected final ArrayList<MsgChat> messages;
    /** The chat screen: message menus and re-sending a failed message go through it. */
    protected final ChatView chatListener;
    protected final ChatActionListener actionListener;
    protected final ShareListener shareListener;
    protected final boolean withHeader;

    protected ChatMessageBinder(Activity activity, SessionResponse userSession, MsgChat message,
                                ArrayList<MsgChat> messages, ChatView chat,
                                ChatActionListener actionListener, ShareListener shareListener,
                                boolean withHeader) {
        this.activity = activity;
        this.userSession = userSession;
        this.message = message;
        this.messages = messages;
        this.chatListener = chat;
        this.actionListener = actionListener;
        this.shareListener = shareListener;
        this.withHeader = withHeader;
    }

    /**
     * Puts the message text into messageText (links made clickable); a deleted message shows its
     * text in italics. The content area is shown only when it holds attachment views.
     */
    protected void bindMessage(MsgChat message, LinearLayout contentLayout, TextViewCF messageText) {
        String text = message.getMessage();
        if (TextUtils.isEmpty(text)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
            if (message.isDeleted()) {
                SpannableString italic = new SpannableString(text);
                italic.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageText.setText(italic);
            } else {
                messageText.setText(text);
                Linkify.addLinks(messageText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            }
        }
        contentLayout.setVisibility(contentLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Colours the @mentions of the text in bold, in the link colour. */
    protected void bindMentions(TextViewCF messageText) {
        CharSequence text = messageText.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = MENTION.matcher(text);
        int color = messageText.getLinkTextColors().getDefaultColor();
        boolean found = false;
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        if (found) {
            messageText.setText(spannable);
        }
    }

    /** The forwarded label is shown only when it has text and the message is not deleted. */
    protected void bindForwarded(TextView forwardedText) {
        boolean visible = !message.isDeleted() && !TextUtils.isEmpty(forwardedText.getText());
        forwardedText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Side margins of the message row: room for the avatar when it is shown, and a little more on
     * the bubble's side when the bubble has no anchor.
     */
    protected void applyMargins(LinearLayout container, boolean showAvatar, boolean noAnchor) {
        float density = activity.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        margins.leftMargin = (int) ((showAvatar ? 48 : 8) * density);
        margins.rightMargin = (int) ((noAnchor ? 14 : 8) * density);
        container.setLayoutParams(margins);
    }
}

/*
 * Renders a compact quoted-message bubble. It inflates a reply layout into itself, and bindMessage
 * fills in a sender name, a caption, an optional type icon and an optional preview picture from a
 * MsgChat. One tint, derived from the message author's name, colours the name, several icons and
 * the rounded background. ChatBubbleHolder only caches the bound child views, and the constructor
 * runs inflateLayout so the holder exists before bindMessage is called.
 */
package com.valtevel.woworker.customviews.chat.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.binding.ReplyMessageViewBinding;
import com.valtevel.woworker.utils.AvatarColorUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;

import decoder.StringDecoder;

public class ChatBubbleView extends LinearLayout {

  /**
   * Caches the reply layout's child views. messageText is bound to replyName and receives the
   * sender name, while captionText is bound to replyText and receives the body or type label.
   */
  public static class ChatBubbleHolder {
    RelativeLayout root;
    TextView messageText;
    ImageView previewImage;
    ImageView iconView;
    TextView captionText;

    public ChatBubbleHolder(ReplyMessageViewBinding binding){
      this.root = binding.replyContainer;
      this.messageText = binding.replyName;
      this.captionText = binding.replyText;
      this.iconView = binding.replyIcon;
      this.previewImage = binding.replyImage;
    }
  }

  private ChatBubbleHolder holder;

  public ChatBubbleView(Context context) {
    super(context);
    inflateLayout();
  }

  /**
   * Inflates the reply binding with attachToParent true, so its views become children of this
   * LinearLayout, then wraps them in the holder that bindMessage writes to.
   */
  private void inflateLayout() {
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-198151676028956L));
    ReplyMessageViewBinding binding = ReplyMessageViewBinding.inflate(inflater, this, true);
    holder = new ChatBubbleHolder(binding);
  }

  /**
   * Picks at most one attachment kind, checking images, audio, video, location, contact and file
   * in that order, so a message with both images and audio shows as an image reply. The tint comes
   * from message.getUser().getName(); Color.parseColor throws IllegalArgumentException if
   * AvatarColorUtils returns a string it cannot parse.
   */
  public void bindMessage(MsgChat message, String nombre) {
    String preview = StringDecoder.decode(-198220395505692L);
    String image = StringDecoder.decode(-198224690472988L);
    Drawable mIcon = null;
    int color =
        Color.parseColor(new AvatarColorUtils().getColor(getContext(), message.getUser().getName()));
    holder.messageText.setText(nombre);
    holder.messageText.setTextColor(color);

    if (message.getImages() != null && message.getImages().size() > 0) {
      preview = StringUtils.localize(StringDecoder.decode(-198228985440284L));
      mIcon = getContext().getResources().getDrawable(R.drawable.search_icon_gallery);
      // Only the first image becomes the preview; any further images are not shown here.
      image = message.getImages().get(0);
      holder.iconView.setColorFilter(
          getContext().getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
    } else if (!TextUtils.isEmpty(message.getAudioUrl())) {
      preview = StringUtils.localize(StringDecoder.decode(-198259050211356L));
      mIcon = getContext().getResources().getDrawable(R.drawable.chat_icon_microphone);
      holder.iconView.setColorFilter(color, PorterDuff.Mode.SRC_OUT);
    } else if (message.getVideoUrl() != null && !message.getVideoUrl().isEmpty()) {
      preview = StringUtils.localize(StringDecoder.decode(-198301999884316L));
      mIcon = getContext().getResources().getDrawable(R.drawable.search_icon_gallery);
      // Keeps the text after the last occurrence of the decoded separator; if it is absent,
      // lastIndexOf returns -1 and the whole URL is kept.
      String videoUrl = message.getVideoUrl().substring(message.getVideoUrl().lastIndexOf(StringDecoder.decode(-198327769688092L)) + 1);
      // Cuts at the last occurrence of a second decoded separator. If that separator is missing,
      // substring(0, -1) throws StringIndexOutOfBoundsException, so video URLs must contain it.
      String fileName = videoUrl.substring(0, videoUrl.lastIndexOf(StringDecoder.decode(-198336359622684L)));
      image = CommonUtils.replaceOrDefault(StringDecoder.decode(-198344949557276L), fileName);
      holder.iconView.setColorFilter(
          getContext().getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
    } else if (message.getLocationEvent() != null) {
      preview = StringUtils.localize(StringDecoder.decode(-198641302300700L));
      mIcon = getContext().getResources().getDrawable(R.drawable.wallcell_icon_event_location);
      holder.iconView.setColorFilter(color, PorterDuff.Mode.SRC_OUT);
    } else if (message.getContact() != null) {
      // Contact replies use the contact's name and phone, joined by a decoded separator, instead
      // of a localized label.
      preview = message.getContact().getName() + StringDecoder.decode(-198679957006364L) + message.getContact()
          .getPhone();
      mIcon = getContext().getResources().getDrawable(R.drawable.chat_icon_contact);
      holder.iconView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    } else if (!TextUtils.isEmpty(message.getFileName()) && !TextUtils.isEmpty(
        message.getFileUrl())) {
      preview = StringUtils.localize(StringDecoder.decode(-198688546940956L));
      mIcon = getContext().getResources().getDrawable(R.drawable.wallcell_icon_document);
      holder.iconView.setColorFilter(color, PorterDuff.Mode.SRC_OUT);
    }

    // The message's own text wins over the type label, so a captioned photo shows its caption
    // while still showing the gallery icon and preview.
    String message_text = preview;

    if (!TextUtils.isEmpty(message.getMessage())) {
      message_text = message.getMessage();
    }

    if (mIcon != null) {
      holder.iconView.setVisibility(VISIBLE);
      if (getContext() != null) {
        // Loads the resource drawable through Glide at a 35dp square override, using the
        // application context so the request follows the application lifecycle rather than this
        // view's activity.
        Glide.with(getContext().getApplicationContext())
            .load(mIcon)
            .apply(new RequestOptions().override(DimenUtils.dpToPx(35), DimenUtils.dpToPx(35)))
            .into(holder.iconView);
      }
    } else {
      holder.iconView.setVisibility(GONE);
    }

    // The preview view is shown only when image is non-empty, and only the image and video
    // branches assign it.
    if (image.isEmpty()) {
      holder.previewImage.setVisibility(GONE);
    } else {
      holder.previewImage.setVisibility(VISIBLE);
      RequestOptions opts = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dpToPx(4)));
      if (getContext() != null) {
        Glide.with(getContext().getApplicationContext())
            .load(image)
            .apply(opts)
            .into(holder.previewImage);
      }
    }

    // The background is an 8dp-rounded shape filled with the author tint at factor 0.05 and
    // outlined 1dp with it at factor 0.3, via CommonUtils.withAlpha.
    GradientDrawable dr = new GradientDrawable();
    dr.setColor(CommonUtils.withAlpha(color, 0.05f));
    dr.setCornerRadius(DimenUtils.dpToPx(8));

    dr.setStroke(DimenUtils.dpToPx(1), CommonUtils.withAlpha(color, 0.3f));

    holder.root.setBackground(dr);
    holder.captionText.setText(message_text);
  }
}

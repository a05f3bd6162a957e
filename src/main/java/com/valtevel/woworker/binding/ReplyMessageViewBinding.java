package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for reply_message_view; the root view is not stored and there is no getRoot().
 */
public final class ReplyMessageViewBinding {
  public final CircleImageView image;

  public final RelativeLayout layoutIcons;

  public final TextView name;

  public final ImageView preview;

  public final TextView text;

  /**
   * The root RelativeLayout (the reply bubble), under the name callers use.
   */
  public final RelativeLayout replyContainer;

  /**
   * Same view as image (the attachment-type icon), under the name callers use.
   */
  public final ImageView replyIcon;

  /**
   * Same view as preview (the attachment preview), under the name callers use.
   */
  public final ImageView replyImage;

  /**
   * Same view as name, under the name callers use.
   */
  public final TextView replyName;

  /**
   * Same view as text, under the name callers use.
   */
  public final TextView replyText;

  private ReplyMessageViewBinding(RelativeLayout rootView, CircleImageView image,
      RelativeLayout layoutIcons, RelativeLayout image2,
      TextView name, ImageView preview, TextView text) {
    this.replyContainer = rootView;
    this.replyIcon = image;
    this.replyImage = preview;
    this.replyName = name;
    this.replyText = text;
    this.image = image;
    this.layoutIcons = layoutIcons;
    this.name = name;
    this.preview = preview;
    this.text = text;
  }

  public static ReplyMessageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.reply_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReplyMessageViewBinding bind(View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.image;
      // image must be a CircleImageView, or the assignment throws ClassCastException.
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_icons;
      RelativeLayout image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // The text id comes from butterknife.R, so the layout's view must carry that id.
      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; that is checked only after every lookup succeeds.
      return new ReplyMessageViewBinding((RelativeLayout) rootView, image, image2, image2,
          name, preview, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

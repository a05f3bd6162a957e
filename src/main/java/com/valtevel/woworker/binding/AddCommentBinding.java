/*
 * Turns the add_comment layout into typed references to its input, attachment, status and user
 * views. inflate builds the tree and passes its root to bind. bind looks up twenty child ids one
 * after another and takes the root itself as rootLayout. It builds the binding only when every
 * lookup succeeds. The first absent id stops the lookups and is named in a NullPointerException.
 * getRoot and rootLayout both give back the root RelativeLayout.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AddCommentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddPhotoView addPhotoView;

  @NonNull
  public final TextViewCF attach;

  @NonNull
  public final ImageView attachImage;

  @NonNull
  public final ImageView checkOk;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView envelope;

  @NonNull
  public final LinearLayout layoutAttach;

  @NonNull
  public final RelativeLayout layoutAttachButton;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MultiAutoCompleteTextViewCF message;

  @NonNull
  public final TextViewCF msgPublic;

  @NonNull
  public final ImageView removeReaction;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking up a child
   * for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ButtonView send;

  @NonNull
  public final TextViewCF status;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextViewCF userName;

  /**
   * Parameters follow the order in which bind finds the views. A new view has to be added at the
   * same position in this signature, in the call at the end of bind and in a field assignment
   * here.
   */
  private AddCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull AddPhotoView addPhotoView, @NonNull TextViewCF attach,
      @NonNull ImageView attachImage, @NonNull ImageView checkOk, @NonNull ImageView close,
      @NonNull ImageView envelope, @NonNull LinearLayout layoutAttach,
      @NonNull RelativeLayout layoutAttachButton, @NonNull LinearLayout layoutComment,
      @NonNull LinearLayout layoutStatus, @NonNull ProgressBar loading,
      @NonNull MultiAutoCompleteTextViewCF message, @NonNull TextViewCF msgPublic,
      @NonNull ImageView removeReaction, @NonNull RelativeLayout rootLayout,
      @NonNull ButtonView send, @NonNull TextViewCF status, @NonNull ImageView statusImage,
      @NonNull LinearLayout userDataLayout, @NonNull CircleImageView userImage,
      @NonNull TextViewCF userName) {
    this.rootView = rootView;
    this.addPhotoView = addPhotoView;
    this.attach = attach;
    this.attachImage = attachImage;
    this.checkOk = checkOk;
    this.close = close;
    this.envelope = envelope;
    this.layoutAttach = layoutAttach;
    this.layoutAttachButton = layoutAttachButton;
    this.layoutComment = layoutComment;
    this.layoutStatus = layoutStatus;
    this.loading = loading;
    this.message = message;
    this.msgPublic = msgPublic;
    this.removeReaction = removeReaction;
    this.rootLayout = rootLayout;
    this.send = send;
    this.status = status;
    this.statusImage = statusImage;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must be false and the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the new root and not parent; bind needs
    // that root.
    View root = inflater.inflate(R.layout.add_comment, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id set to the view that was missing.
    missingId: {
      // The lookups run in alphabetical order of field name. The first one that returns null
      // decides which id the exception reports, even if later views are missing too.
      id = R.id.addPhotoView;
      AddPhotoView addPhotoView = rootView.findViewById(id);
      if (addPhotoView == null) {
        break missingId;
      }

      id = R.id.attach;
      TextViewCF attach = rootView.findViewById(id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.attachImage;
      ImageView attachImage = rootView.findViewById(id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.checkOk;
      ImageView checkOk = rootView.findViewById(id);
      if (checkOk == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.envelope;
      ImageView envelope = rootView.findViewById(id);
      if (envelope == null) {
        break missingId;
      }

      id = R.id.layoutAttach;
      LinearLayout layoutAttach = rootView.findViewById(id);
      if (layoutAttach == null) {
        break missingId;
      }

      id = R.id.layout_attach_button;
      RelativeLayout layoutAttachButton = rootView.findViewById(id);
      if (layoutAttachButton == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LinearLayout layoutComment = rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      LinearLayout layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message;
      MultiAutoCompleteTextViewCF message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.msg_public;
      TextViewCF msgPublic = rootView.findViewById(id);
      if (msgPublic == null) {
        break missingId;
      }

      id = R.id.remove_reaction;
      ImageView removeReaction = rootView.findViewById(id);
      if (removeReaction == null) {
        break missingId;
      }

      // rootLayout has no id step, so it cannot trigger the missing-view exception. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.send;
      ButtonView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.status;
      TextViewCF status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      // userDataLayout has to exist or bind throws, yet it is only passed to the constructor,
      // which keeps no field for it.
      id = R.id.userDataLayout;
      LinearLayout userDataLayout = rootView.findViewById(id);
      if (userDataLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextViewCF userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts act on the same object, so rootView and
      // rootLayout refer to one view.
      return new AddCommentBinding((RelativeLayout) rootView, addPhotoView, attach, attachImage,
          checkOk, close, envelope, layoutAttach, layoutAttachButton, layoutComment, layoutStatus,
          loading, message, msgPublic, removeReaction, rootLayout, send, status, statusImage,
          userDataLayout, userImage, userName);
    }
    // For example, if every view before send is found but send is not, id is R.id.send and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the chat_contact_view layout into typed references to a contact image and its name and
 * phone texts. inflate builds the tree and passes the root to bind, which checks the three ids in
 * order. bind returns the binding, or throws naming the first id it cannot find.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ChatContactViewBinding {
  @NonNull
  public final ImageView imageContact;

  @NonNull
  public final TextViewCF textName;

  @NonNull
  public final TextViewCF textPhone;

  /**
   * The root is required for the cast in bind but is not stored, so the binding has no getRoot;
   * callers keep the root view they inflated or bound.
   */
  private ChatContactViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageContact,
      @NonNull TextViewCF textName, @NonNull TextViewCF textPhone) {
    this.imageContact = imageContact;
    this.textName = textName;
    this.textPhone = textPhone;
  }

  @NonNull
  public static ChatContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToParent false keeps the returned view as the new
    // root for bind.
    View root = inflater.inflate(R.layout.chat_contact_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContactViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return, and id still names the
    // absent view.
    missingId: {
      id = R.id.image_contact;
      ImageView imageContact = rootView.findViewById(id);
      if (imageContact == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextViewCF textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextViewCF textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ChatContactViewBinding((LinearLayout) rootView, imageContact, textName,
          textPhone);
    }
    // For example, with image_contact present and text_name absent, the message ends with the
    // resource name of R.id.text_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the wall post layout and exposes nineteen of its views: author image and name, dates,
 * title and body, event date and status, the story group, document and link rows, and the image,
 * reaction and extra-info containers. The only entry is the three-argument inflate, which inflates
 * under a parent without attaching and passes the root to bind. bind resolves twenty-two ids in a
 * fixed order, casts the root to LinearLayout and calls the constructor. The first id that finds
 * nothing ends the labeled block and is reported in a NullPointerException.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OptionWallBinding {
  private final LinearLayout rootView;

  public final LinearLayout additionalInfo;

  public final TextViewEllipsable body;

  public final LinearLayout containerBelowBody;

  public final TextViewCF date;

  public final DateEventSmallView dateEvent;

  public final ImageView document;

  public final TextViewCF editDate;

  public final GroupStory groupStory;

  public final RelativeLayout imagesLayout;

  public final LinearLayout itemLayout;

  public final LinearLayout layoutDocument;

  public final LinearLayout layoutUrl;

  public final RelativeLayout reactionsLayout;

  public final TextViewCF statusEvent;

  public final ImageView statusImage;

  public final TextViewEllipsable title;

  public final ImageView url;

  public final CircleImageView userImage;

  public final TextViewCF userName;

  /**
   * Parameters follow bind's lookup order; the constructor copies nineteen of them into final
   * fields.
   */
  private OptionWallBinding(LinearLayout rootView, ActionsView actionsView,
      LinearLayout additionalInfo, TextViewEllipsable body,
      LinearLayout containerBelowBody, TextViewCF date,
      DateEventSmallView dateEvent, ImageView document,
      TextViewCF editDate, GroupStory groupStory,
      RelativeLayout imagesLayout, LinearLayout itemLayout,
      LinearLayout layoutDocument, LinearLayout layoutUrl,
      RelativeLayout reactionsLayout, TextViewCF statusEvent,
      ImageView statusImage, TextViewEllipsable title, ImageView url,
      ImageView userAvailability, LinearLayout userDataLayout,
      CircleImageView userImage, TextViewCF userName) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.body = body;
    this.containerBelowBody = containerBelowBody;
    this.date = date;
    this.dateEvent = dateEvent;
    this.document = document;
    this.editDate = editDate;
    this.groupStory = groupStory;
    this.imagesLayout = imagesLayout;
    this.itemLayout = itemLayout;
    this.layoutDocument = layoutDocument;
    this.layoutUrl = layoutUrl;
    this.reactionsLayout = reactionsLayout;
    this.statusEvent = statusEvent;
    this.statusImage = statusImage;
    this.title = title;
    this.url = url;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * Returns the LinearLayout that bind received, which is the same object the inflater created.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OptionWallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root that parent's layout
    // params, while the returned view stays the post root that bind expects.
    View root = inflater.inflate(R.layout.option_wall, parent, false);
    if (attachToParent) {
      // Adding to a null parent would throw here, so attachToParent true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptionWallBinding bind(View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    // All lookups share one id variable, and each assignment comes just before its lookup, so a
    // break leaves id naming the missing view. For example, if date and url are both absent, the
    // date check breaks first and the exception names date.
    missingId: {
      // actions_view must exist as an ActionsView, so bind fails for any layout without it.
      id = R.id.actions_view;
      ActionsView actionsView = rootView.findViewById(id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.additional_info;
      LinearLayout additionalInfo = rootView.findViewById(id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.body;
      // TextViewEllipsable is reached through the generic findViewById. A plain TextView under
      // this id would throw ClassCastException rather than the missing-view exception.
      TextViewEllipsable body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.container_below_body;
      LinearLayout containerBelowBody = rootView.findViewById(id);
      if (containerBelowBody == null) {
        break missingId;
      }

      id = R.id.date;
      TextViewCF date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_event;
      DateEventSmallView dateEvent = rootView.findViewById(id);
      if (dateEvent == null) {
        break missingId;
      }

      id = R.id.document;
      ImageView document = rootView.findViewById(id);
      if (document == null) {
        break missingId;
      }

      id = R.id.editDate;
      TextViewCF editDate = rootView.findViewById(id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.group_story;
      GroupStory groupStory = rootView.findViewById(id);
      if (groupStory == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      RelativeLayout imagesLayout = rootView.findViewById(id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.layout_document;
      LinearLayout layoutDocument = rootView.findViewById(id);
      if (layoutDocument == null) {
        break missingId;
      }

      id = R.id.layout_url;
      LinearLayout layoutUrl = rootView.findViewById(id);
      if (layoutUrl == null) {
        break missingId;
      }

      id = R.id.reactionsLayout;
      RelativeLayout reactionsLayout = rootView.findViewById(id);
      if (reactionsLayout == null) {
        break missingId;
      }

      id = R.id.status_event;
      TextViewCF statusEvent = rootView.findViewById(id);
      if (statusEvent == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      // Unlike the other ids here, title's id comes from butterknife's R class; the lookup uses
      // that constant's integer value.
      id = butterknife.R.id.title;
      TextViewEllipsable title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      ImageView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // user_availability and userDataLayout are required like the others; removing either from
      // the layout makes every bind fail.
      id = R.id.user_availability;
      ImageView userAvailability = rootView.findViewById(id);
      if (userAvailability == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      LinearLayout userDataLayout = rootView.findViewById(id);
      if (userDataLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      // userImage must be a CircleImageView from the circleimageview library; another view type
      // under this id throws ClassCastException on assignment.
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextViewCF userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two of the same type,
      // such as date and editDate, would still compile but wire the wrong views.
      return new OptionWallBinding((LinearLayout) rootView, actionsView, additionalInfo, body,
          containerBelowBody, date, dateEvent, document, editDate, groupStory, imagesLayout,
          itemLayout, layoutDocument, layoutUrl, reactionsLayout, statusEvent, statusImage, title,
          url, userAvailability, userDataLayout, userImage, userName);
    }
    // getResourceName gives the full resource name for the failing id, so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

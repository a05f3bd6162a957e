/*
 * Binds notification data to an expandable, swipe-enabled list. Each top-level row is a
 * NotificationSection, and each child row is a NotificationGroup whose first Notification supplies
 * the text, read state, date, avatar and icon. Rows reuse views by storing a holder in the view
 * tag and reading it back on later calls. Section headers are drawn only when mode is 1; any other
 * mode gives an empty FrameLayout. updateData swaps in new sections and a new mode and asks the
 * list to redraw, and a badge tap hands the first notification's action, destination and area to
 * the ExcludeCallback.
 */
package com.valtevel.woworker.ui.notifications.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.binding.GroupNotificationBinding;
import com.valtevel.woworker.binding.OptionNotificationBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;

import java.util.ArrayList;

import decoder.StringDecoder;

public class NotificationsAdapter extends com.valtevel.android.swipe.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter {

	private final LayoutInflater inflater;
	/**
	 * Replaced by updateData; every position lookup indexes into this list, so positions are valid
	 * only for the current list.
	 */
	private ArrayList<NotificationSection> groups;
	private Context context;
	/**
	 * One loader is shared by every row and target, so each load must directly follow its own
	 * setImageView call.
	 */
	private final image.loading.AvatarImageLoader imageLoader;
	private final SessionResponse userData;
	private final ExcludeCallback listener;
	/**
	 * A value of 1 shows section headers; other values collapse them to empty views.
	 */
	private int mode;

	public NotificationsAdapter(final Context context, final ArrayList<NotificationSection> groups, final int mode, final SessionResponse userData, final ExcludeCallback listener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.groups = groups;
		imageLoader = new image.loading.AvatarImageLoader(context);
		this.userData = userData;
		this.listener = listener;
		this.mode = mode;
	}

	@Override
	public com.valtevel.android.swipe.allen.expandablelistview.ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition, final boolean isLastChild, View notificationView, final ViewGroup parent) {
		// The cast relies on every section child being a NotificationGroup.
		final NotificationGroup item = (NotificationGroup) getChild(groupPosition, childPosition);
		ChildViewHolder vHolder;

		// Only the group's first notification is displayed; when it is null, the view is returned
		// unbound.
		final Notification first = item.getFirst();
		if (first != null) {
			// A fresh row stores its holder in the tag so that recycled rows skip the binding
			// lookups.
			if (notificationView == null) {
				final OptionNotificationBinding binding = OptionNotificationBinding.inflate(inflater, parent, false);
				notificationView = binding.getRoot();
				vHolder = new ChildViewHolder(binding);
				notificationView.setTag(vHolder);
			} else {
				vHolder = (ChildViewHolder) notificationView.getTag();
			}

			// Android N added the flags overload of Html.fromHtml, and older versions use the
			// single-argument form.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				vHolder.title.setText(Html.fromHtml(first.getText(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				vHolder.title.setText(Html.fromHtml(first.getText()));
			}

			//Load unread
			if (first.isRead()) {
				vHolder.unreadDot.setVisibility(View.GONE);
			} else {
				vHolder.unreadDot.setVisibility(View.VISIBLE);
				// The dot's background drawable is tinted with the primary color each time it is
				// shown.
				vHolder.unreadDot.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
			}

			//Load badges
			final int last = item.getLastIndex();
			// getLastIndex drives the badge. For example, 3 shows it with "3" passed to
			// replaceOrDefault along with a normalized decoded template, while 0 or less hides it.
			if (last > 0) {
				vHolder.badge.setVisibility(View.VISIBLE);
				vHolder.badge.setText(CommonUtils.replaceOrDefault(StringUtils.normalize(StringDecoder.decode(-315129405302812L)), String.valueOf(last)));
				// The badge background is tinted with black at 0.3 alpha.
				vHolder.badge.getBackground().setColorFilter(CommonUtils.withAlpha(context.getResources().getColor(R.color.colorBlack), 0.3F), PorterDuff.Mode.SRC_ATOP);
				// Tapping the badge reports the first notification's action, destination id and
				// area id to the listener.
				vHolder.badge.setOnClickListener(view -> listener.onExclude(first.getAction(), first.getDestinationId(), first.getAreaId()));
			} else {
				vHolder.badge.setVisibility(View.GONE);
				// Rows are reused, so the handler is cleared; otherwise a recycled row would keep
				// a previous notification's tap handler.
				vHolder.badge.setOnClickListener(null);
			}

			//Load date
			vHolder.date.setText(DateUtils.formatRelative(first.getDateUtc()));

			//Load avatar
			imageLoader.setImageView(vHolder.avatar);
			// setImageView comes first because the shared loader writes into whichever view was
			// set last.
			imageLoader.load(UrlUtils.buildUrl(first.getImage(), StringDecoder.decode(-315180944910364L)), true, true);

			//Load icon
			if (first.getIcon() != null) {
				vHolder.icon.setVisibility(View.VISIBLE);

				// Takes the text after the last decoded separator and lowercases it. Without a
				// separator, lastIndexOf gives -1, the +1 makes it 0, and the whole icon string is
				// compared.
				final String ext = first.getIcon().substring((first.getIcon().lastIndexOf(StringDecoder.decode(-315206714714140L))) + 1).toLowerCase();
				// Icons matching this decoded extension go through Glide into a
				// DrawableImageViewTarget on the application context; all others use the shared
				// loader.
				if (ext.equals(StringDecoder.decode(-315215304648732L))) {
					final DrawableImageViewTarget target = new DrawableImageViewTarget(vHolder.icon);

					// Glide is skipped when no context is held.
					if (this.context != null) {
						Glide.with(this.context.getApplicationContext()).load(first.getIcon()).into(target);
					}
				} else {
					imageLoader.setImageView(vHolder.icon);
					imageLoader.load(UrlUtils.buildUrl(first.getIcon(), StringDecoder.decode(-315232484517916L)), true, true);
				}
			} else {
				vHolder.icon.setVisibility(View.GONE);
			}
		}

		return new com.valtevel.android.swipe.allen.expandablelistview.ContentViewWrapper(notificationView, true);
	}

	@Override
	public com.valtevel.android.swipe.allen.expandablelistview.ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, final boolean isLastChild, View groupView, final ViewGroup parent) {
		final NotificationSection group = (NotificationSection) getGroup(groupPosition);
		// Header views exist only in mode 1.
		if (mode == 1) {
			final GroupViewHolder vHolder;
			// A recycled view without a tag is the bare FrameLayout from the other mode, so a
			// header is inflated instead of casting its tag.
			if (groupView == null || groupView.getTag() == null) {
				final GroupNotificationBinding binding = GroupNotificationBinding.inflate(inflater, parent, false);
				groupView = binding.getRoot();
				vHolder = new GroupViewHolder(binding);
				groupView.setTag(vHolder);
			} else {
				vHolder = (GroupViewHolder) groupView.getTag();
			}

			vHolder.title.setText(group.getName());

			// With no section image, the company home icon is used, or a bundled drawable when
			// that is empty too; either one is tinted with the primary color.
			if (TextUtils.isEmpty(group.getImage())) {
				//Set default or company icon
				if (TextUtils.isEmpty(userData.getCompany().getHomeIcon())) {
					vHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.grouppickercell_icon_home));
				} else {
					imageLoader.setImageView(vHolder.icon);
					imageLoader.load(UrlUtils.buildUrl(userData.getCompany().getHomeIcon(), StringDecoder.decode(-315077865695260L)), true, true);
				}

				vHolder.icon.setColorFilter(CommonUtils.colorPrimary);
			} else {
				// A section's own image is shown untinted, and clearing the filter removes any
				// tint left on a recycled header.
				imageLoader.setImageView(vHolder.icon);
				imageLoader.load(UrlUtils.buildUrl(group.getImage(), StringDecoder.decode(-315103635499036L)), true, true);
				vHolder.icon.setColorFilter(null);
			}
		} else {
			// A new empty FrameLayout keeps the header slot present but blank.
			groupView = new FrameLayout(context);
		}

		return new com.valtevel.android.swipe.allen.expandablelistview.ContentViewWrapper(groupView, true);
	}

	/**
	 * Keeps the given list reference, then redraws so that headers and rows follow the new mode.
	 */
	public void updateData(final ArrayList<NotificationSection> data, int mode) {
		groups = data;
		this.mode = mode;
		notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public Object getChild(final int groupPosition, final int childPosition) {
		return groups.get(groupPosition).getGroups().get(childPosition);
	}

	@Override
	public int getChildType(final int groupPosition, final int childPosition) {
		final NotificationGroup item = (NotificationGroup) getChild(groupPosition, childPosition);
		// Read rows report type 1001 and unread rows 1002; like the child view, this needs a
		// non-null first notification.
		return item.getFirst().isRead() ? 1001 : 1002;
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		return groups.get(groupPosition).getGroups().size();
	}

	@Override
	public Object getGroup(final int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean isChildSwipable(final int groupPosition, final int childPosition) {
		// Child rows are swipeable, while isGroupSwipable keeps headers fixed.
		return true;
	}

	@Override
	public boolean isGroupSwipable(final int groupPosition) {
		return false;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition, final int childPosition) {
		return true;
	}

	public static class GroupViewHolder {

		ImageView icon;
		TextView title;

		public GroupViewHolder(final GroupNotificationBinding binding) {
			icon = binding.icon;
			title = binding.title;
		}
	}

	/**
	 * Maps binding views to the adapter's names: image to avatar, text to title, unread to
	 * unreadDot, and more to badge.
	 */
	public static class ChildViewHolder {

		ImageView avatar;
		ImageView icon;
		TextViewCF title;
		TextViewCF date;
		View unreadDot;
		TextView badge;

		public ChildViewHolder(final OptionNotificationBinding binding) {
			avatar = binding.image;
			icon = binding.icon;
			title = binding.text;
			date = binding.date;
			unreadDot = binding.unread;
			badge = binding.more;
		}
	}
}

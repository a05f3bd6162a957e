/*
 * Feeds a RecyclerView with one row per CompanyArea and, only while a footer click listener is
 * set, one extra footer row after them. onCreateViewHolder picks the layout from getItemViewType,
 * and onBindViewHolder fills each area row with name, date or description, last message, unread
 * count, avatar, availability, recommended mark and meeting button. The areas list and the loading
 * flag are shared state: updateAreas refills the list in place and clears loading, setLoading
 * toggles the flag, and both redraw every row. While loading is true the footer cycles its text
 * and ignores clicks.
 */
package com.valtevel.woworker.ui.areas;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.binding.ItemPersonalGroupBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class AreaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; the footer code is used only at the position
     * just past the last area.
     */
    private static final int VIEW_AREA = 1;
    private static final int VIEW_FOOTER = 2;
    private final LayoutInflater inflater;
    private ArrayList<CompanyArea> areas;
    private View.OnClickListener footerClickListener;
    private final Context context;
    private final SessionResponse session;
    private final boolean showDescriptions;
    /**
     * One loader is shared by every row, and each load is aimed at a view by the setImageView call
     * just before it, so that call must stay right before each load.
     */
    private final image.loading.AvatarImageLoader imageLoader;
    private View.OnClickListener itemClickListener;
    private final View.OnClickListener meetingClickListener;
    /**
     * True while more data is being fetched; it blocks footer clicks and drives the animated
     * footer text, and updateAreas resets it to false.
     */
    private boolean loading = false;

    public AreaListAdapter(Context context, SessionResponse session, ArrayList<CompanyArea> areas, boolean showDescriptions, View.OnClickListener listener, View.OnClickListener meetingClickListener) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list object is kept, not copied, and updateAreas clears and refills that
        // same object, so the caller's list changes with it.
        this.areas = areas;
        this.context = context;
        this.session = session;
        this.showDescriptions = showDescriptions;
        this.imageLoader = new image.loading.AvatarImageLoader(this.context);
        this.itemClickListener = listener;
        this.meetingClickListener = meetingClickListener;
    }

    /**
     * The footer exists only while a footer listener is set and then sits at index areas.size();
     * with 3 areas the footer is position 3.
     */
    private boolean isFooterPosition(int position) {
        return footerClickListener != null && position == areas.size();
    }

    /**
     * Actualiza la lista de áreas del adaptador solo si son diferentes y notifica cambios al RecyclerView.
     *
     * @param updatedAreas Nueva lista de áreas a mostrar.
     */
    public void updateAreas(ArrayList updatedAreas) {
        // Compares as sets, so order and duplicates are ignored: [A, B] and [B, A, A] count as
        // equal and the old list is kept; equality rests on CompanyArea's equals and hashCode.
        boolean areasChanged = !new HashSet<>(areas).equals(new HashSet<>(updatedAreas));

        if (areasChanged) {
            // Clears and refills the same list object rather than swapping the reference, so the
            // list passed to the constructor changes too.
            areas.clear();
            areas.addAll(updatedAreas);
        }

        // Loading is cleared and every row redrawn even when the contents did not change, which
        // also stops the footer animation.
        this.loading = false;
        notifyDataSetChanged();
    }

    /**
     * Setting or clearing this adds or removes the footer row and changes getItemCount; no notify
     * call is made here, so the caller must refresh the list.
     */
    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Area count plus one when the footer is on: 5 areas with a footer listener give 6 items.
        int cnt = areas.size();
        if (footerClickListener != null) {
            cnt++;
        }
        return cnt;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_AREA;
        if (isFooterPosition(position)) {
            viewType = VIEW_FOOTER;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AreaViewHolder) {
            AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
            // Tags the row root with its CompanyArea so the shared item click listener, which
            // receives the root view, can read the bound area from its tag.
            areaViewHolder.setTag(areas.get(position));
            CompanyArea data = areas.get(position);
            areaViewHolder.nameText.setText(data.getName());

            // A non-empty formatted date takes priority over the description in the same text
            // view; the description is shown only when there is no date and showDescriptions is
            // on.
            String date = DateUtils.formatDatetimeUtc(data.getDatetimeUtc());

            if (!TextUtils.isEmpty(date)) {
                areaViewHolder.descriptionText.setVisibility(View.VISIBLE);
                areaViewHolder.descriptionText.setText(date);
                areaViewHolder.contentLayout.setGravity(Gravity.TOP);
            } else {
                // Every branch sets visibility and gravity explicitly because recycled rows keep
                // the previous item's state; content is top-aligned only when the second line
                // shows, otherwise it is centred vertically.
                if (showDescriptions) {
                    areaViewHolder.descriptionText.setText(data.getDescription());
                    if (data.getDescription() != null) {
                        if (data.getDescription().length() > 0) {
                            areaViewHolder.descriptionText.setVisibility(View.VISIBLE);
                            areaViewHolder.contentLayout.setGravity(Gravity.TOP);
                        } else {
                            areaViewHolder.descriptionText.setVisibility(View.GONE);
                            areaViewHolder.contentLayout.setGravity(Gravity.CENTER_VERTICAL);
                        }
                    } else {
                        areaViewHolder.descriptionText.setVisibility(View.GONE);
                        areaViewHolder.contentLayout.setGravity(Gravity.CENTER_VERTICAL);
                    }
                } else {
                    areaViewHolder.descriptionText.setVisibility(View.GONE);
                    areaViewHolder.contentLayout.setGravity(Gravity.CENTER_VERTICAL);
                }
            }

            // The last-message line is set only when descriptions are off; when showDescriptions
            // is true its visibility is left as inflated.
            if (!showDescriptions) {
                if (!TextUtils.isEmpty(data.getLastMessage())) {
                    f.b.a.a_2.a(-235642445555740L);
                    String msg;
                    // The session id must be non-null here. Messages by the current user get a
                    // prefix from StringUtils.getString; in group areas other senders are prefixed
                    // by their name, while individual areas show the bare text.
                    if (session.getId().equals(data.getUserIdLastMessage())) {
                        msg = StringUtils.getString(f.b.a.a_2.a(-235646740523036L)) + f.b.a.a_2.a(-235663920392220L) + data.getLastMessage();
                    } else {
                        if (data.isIndividual()) {
                            msg = data.getLastMessage();
                        } else {
                            msg = data.getUserNameLastMessage() + f.b.a.a_2.a(-235676805294108L) + data.getLastMessage();
                        }
                    }
                    areaViewHolder.lastMessageText.setText(msg);
                    areaViewHolder.lastMessageText.setVisibility(View.VISIBLE);
                } else {
                    areaViewHolder.lastMessageText.setVisibility(View.GONE);
                }
            }

            // The badge shows only for a positive comment count, tinted with the primary colour;
            // zero or a negative count hides it.
            if (data.getNumComments() > 0) {
                areaViewHolder.unreadBadge.setVisibility(View.VISIBLE);
                areaViewHolder.unreadBadge.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                areaViewHolder.unreadBadge.setText(String.valueOf(data.getNumComments()));
            } else {
                areaViewHolder.unreadBadge.setVisibility(View.GONE);
            }

            // The shared loader is pointed at this row's avatar before loading the URL built from
            // the area's icon.
            imageLoader.setImageView(areaViewHolder.avatar);
            imageLoader.load(UrlUtils.buildUrl(data.getIcon(), f.b.a.a_2.a(-235689690195996L)), true, true);

            // Availability 0 hides the icon; any other value is mapped to a drawable by DimenUtils
            // and loaded through the same shared loader, which is redirected to the availability
            // view first.
            if (data.getUserAvailability() != 0) {
                Drawable userAvailabilityDrawable = DimenUtils.getAvailabilityDrawable(context, data.getUserAvailability());
                areaViewHolder.availabilityIcon.setVisibility(View.VISIBLE);
                imageLoader.setImageView(areaViewHolder.availabilityIcon);
                imageLoader.loadDrawable(userAvailabilityDrawable);
            } else {
                areaViewHolder.availabilityIcon.setVisibility(View.GONE);
            }

            // Recommended
            areaViewHolder.recommendedIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            // The tint above is applied on every bind, whether or not the icon ends up visible.
            if (data.isRecommendedGroup()) {
                areaViewHolder.recommendedIcon.setVisibility(View.VISIBLE);
            } else {
                areaViewHolder.recommendedIcon.setVisibility(View.GONE);
            }

            // meeting room
            if (data.isMeetingRoom()) {
                // The button carries the CompanyArea as its tag together with the shared
                // meetingClickListener, so the handler can tell which area's button was pressed.
                String text = StringUtils.getString(f.b.a.a_2.a(-235715459999772L));
                areaViewHolder.meetingButton.setTag(data);
                areaViewHolder.meetingButton.setText(text);
                areaViewHolder.meetingButton.setVisibility(View.VISIBLE);
                areaViewHolder.meetingButton.setOnClickListener(meetingClickListener);
                areaViewHolder.meetingButton.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            } else {
                areaViewHolder.meetingButton.setVisibility(View.GONE);
            }

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The click handler is reattached on every bind and checks loading and the listener at
            // click time, so taps during a load are ignored.
            footerViewHolder.rootView.setOnClickListener(v -> {
                if (!loading && footerClickListener != null) {
                    footerClickListener.onClick(v);
                }
            });
            footerViewHolder.footerText.setTextColor(CommonUtils.colorPrimary);

            if (footerClickListener == null) {
                if (areas.size() > 0) {
                    footerViewHolder.footerText.setText(StringUtils.getString(f.b.a.a_2.a(-235792769411100L)));
                } else {
                    footerViewHolder.footerText.setText(f.b.a.a_2.a(-235844309018652L));
                }
            } else {
                // While loading, a Handler on the current thread's looper starts after 300 ms and
                // re-posts itself every 600 ms, stepping tick 1, 2, 3 and back to 1 to cycle three
                // footer texts; it stops re-posting once loading is false. Each bind made while
                // loading starts another such runnable.
                if (loading) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        int tick = 0;

                        @Override
                        public void run() {
                            tick++;
                            if (loading) {
                                if (tick == 1) {
                                    footerViewHolder.footerText.setText(StringUtils.getString(f.b.a.a_2.a(-235891553658908L)) + f.b.a.a_2.a(-235925913397276L));
                                } else if (tick == 2) {
                                    footerViewHolder.footerText.setText(StringUtils.getString(f.b.a.a_2.a(-235934503331868L)) + f.b.a.a_2.a(-235968863070236L));
                                } else if (tick == 3) {
                                    footerViewHolder.footerText.setText(StringUtils.getString(f.b.a.a_2.a(-235981747972124L)) + f.b.a.a_2.a(-236016107710492L));
                                }
                                // Resetting after the third text makes the next run set tick to 1
                                // again, so the cycle repeats.
                                if (tick == 3) {
                                    tick = 0;
                                }
                                handler.postDelayed(this, 600);
                            }
                        }
                    }, 300);
                } else {
                    // Idle footer text, shown whenever no load is in progress.
                    footerViewHolder.footerText.setText(StringUtils.getString(f.b.a.a_2.a(-235848603985948L)));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows get no item click listener here; their handler is attached in
        // onBindViewHolder instead.
        if (viewType == VIEW_FOOTER) {
            FooterRecyclerviewBinding footerBinding = FooterRecyclerviewBinding.inflate(inflater, parent, false);
            return new FooterViewHolder(footerBinding);
        }
        ItemPersonalGroupBinding binding = ItemPersonalGroupBinding.inflateWithParent(inflater, parent, false);
        // Attached once per created holder rather than per bind; which area was tapped comes from
        // the tag set in onBindViewHolder.
        binding.getRoot().setOnClickListener(itemClickListener);
        return new AreaViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and shift when the list changes
        // order.
        return position;
    }

    /**
     * Caches the row's views from the binding; descriptionText is the dateGroup view, which shows
     * either the date or the description.
     */
    public static class AreaViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        ImageView avatar;
        ImageView recommendedIcon;
        TextViewCF nameText;
        TextViewCF descriptionText;
        TextViewCF unreadBadge;
        TextViewCF lastMessageText;
        LinearLayout contentLayout;
        ImageView availabilityIcon;
        TextView meetingButton;

        public AreaViewHolder(ItemPersonalGroupBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            avatar = binding.imageGroup;
            recommendedIcon = binding.recommended;
            nameText = binding.nameGroup;
            descriptionText = binding.dateGroup;
            unreadBadge = binding.countMsg;
            lastMessageText = binding.lastMessage;
            contentLayout = binding.layoutContainer;
            availabilityIcon = binding.userAvailability;
            meetingButton = binding.leaveMeetingRoom;
        }

        /**
         * Stores the tag on the row root, the same view that receives the item click listener.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }

    /**
     * Holds the footer root, which receives the click handler at bind time, and its text view.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextViewCF footerText;

        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            footerText = binding.text;
        }
    }
}

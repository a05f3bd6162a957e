package com.valtevel.woworker.ui.wall.chat;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.binding.ChatBubbleLeftBinding;
import com.valtevel.woworker.binding.ChatBubbleRightBinding;
import com.valtevel.woworker.binding.ItemHeaderChatBinding;
import com.valtevel.woworker.customviews.chat.cell.ChatMessageBinder;
import com.valtevel.woworker.customviews.chat.cell.OwnChatMessageCell;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DateUtils;

import java.util.ArrayList;

/**
 * The messages of a chat, with a date header before each day (header items of the list). The
 * signed-in user's messages are drawn on the right (OwnChatMessageCell), the others on the left
 * with the sender's name and avatar on the first of a run; the first message after the last one
 * the user saw carries the "new messages" mark. As a sticky header adapter, the header of the
 * day at the top stays pinned.
 */
public class ChatAdapterRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderDecoration.StickyHeaderAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_OWN = 1;
    private static final int TYPE_OTHER = 2;

    private final Activity activity;
    private final SessionResponse userData;
    private final String userId;
    private final ChatView chat;
    private final boolean sharedArea;
    private final String lastSeenGuid;
    private final ChatActionListener actionListener;
    private ArrayList<MsgChat> items;
    private boolean animated;
    /** Rows from this position on were not drawn yet: they fade in when animated. */
    private int firstNewPosition;

    public ChatAdapterRecycler(Activity activity, SessionResponse userData, ArrayList<MsgChat> items,
                               String userId, ChatView chat, boolean sharedArea, String lastSeenGuid,
                               ChatActionListener actionListener) {
        this.activity = activity;
        this.userData = userData;
        this.items = items != null ? items : new ArrayList<>();
        this.userId = userId;
        this.chat = chat;
        this.sharedArea = sharedArea;
        this.lastSeenGuid = lastSeenGuid;
        this.actionListener = actionListener;
        this.firstNewPosition = this.items.size();
    }

    private boolean isMine(MsgChat message) {
        return message.getUser() != null && message.getUser().getId() != null
                && message.getUser().getId().equals(userId);
    }

    /** The previous row is a message of the same sender: this bubble continues a run. */
    private boolean continuesRun(int position) {
        if (position == 0) {
            return false;
        }
        MsgChat previous = items.get(position - 1);
        MsgChat current = items.get(position);
        return !previous.isHeader() && previous.getUser() != null && current.getUser() != null
                && TextUtils.equals(previous.getUser().getId(), current.getUser().getId());
    }

    private boolean isFirstUnseen(int position) {
        int previous = position - 1;
        while (previous >= 0 && items.get(previous).isHeader()) {
            previous--;
        }
        return previous >= 0 && !TextUtils.isEmpty(lastSeenGuid)
                && lastSeenGuid.equals(items.get(previous).getGuid());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MsgChat item = items.get(position);
        if (item.isHeader()) {
            return TYPE_HEADER;
        }
        return isMine(item) ? TYPE_OWN : TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(ItemHeaderChatBinding.inflate(inflater, parent, false));
        }
        if (viewType == TYPE_OWN) {
            return new OwnChatMessageCell.ChatCellHolder(ChatBubbleRightBinding.inflate(inflater, parent, false));
        }
        return new OtherHolder(ChatBubbleLeftBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsgChat item = items.get(position);
        boolean afterHeader = position > 0 && items.get(position - 1).isHeader();
        if (holder instanceof HeaderHolder) {
            bindHeader(((HeaderHolder) holder).binding.getRoot(), position);
        } else if (holder instanceof OwnChatMessageCell.ChatCellHolder) {
            // The cell binds itself when created.
            new OwnChatMessageCell(activity, userData, item, items, (OwnChatMessageCell.ChatCellHolder) holder,
                    sharedArea, false, continuesRun(position), afterHeader, chat, actionListener, null);
        } else if (holder instanceof OtherHolder) {
            new OtherMessageCell(item, (OtherHolder) holder, continuesRun(position), afterHeader,
                    isFirstUnseen(position)).bind();
        }
        if (animated && position >= firstNewPosition) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
            firstNewPosition = position + 1;
        }
    }

    /**
     * The newest message of the list, or null when it holds none.
     */
    public MsgChat getLastMessage() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!items.get(i).isHeader()) {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * Position of the message with the guid, or -1.
     */
    public int getPositionOf(String guid) {
        for (int i = 0; i < items.size(); i++) {
            MsgChat item = items.get(i);
            if (!item.isHeader() && TextUtils.equals(item.getGuid(), guid)) {
                return i;
            }
        }
        return -1;
    }

    public void removeByGuid(String guid) {
        int position = getPositionOf(guid);
        if (position != -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The list is replaced; rows from head to tail (exclusive) are the changed ones: a row added
     * at the end is inserted, any other change redraws the list.
     */
    public void replaceItems(ArrayList<MsgChat> newItems, int head, int tail) {
        int oldSize = items.size();
        items = newItems;
        if (head > 0 && tail == oldSize + 1 && head == oldSize) {
            notifyItemInserted(head);
            // The previous row may now continue a run.
            notifyItemChanged(head - 1);
        } else if (head > 0 && tail == oldSize) {
            notifyItemRangeChanged(head, tail - head);
        } else {
            firstNewPosition = Math.max(firstNewPosition, oldSize);
            notifyDataSetChanged();
        }
    }

    /**
     * New rows fade in while animated.
     */
    public void setAnimated(boolean animated) {
        this.animated = animated;
        if (!animated) {
            firstNewPosition = items.size();
        }
    }

    /**
     * The message (found by guid) was sent, failed or changed: its row is drawn again.
     */
    public void updateItem(MsgChat item) {
        int position = getPositionOf(item.getGuid());
        if (position != -1) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * The list is replaced after the message at position changed or arrived.
     */
    public void updateList(ArrayList<MsgChat> newItems, int position) {
        int oldSize = items.size();
        items = newItems;
        if (position >= 0 && position == oldSize && newItems.size() == oldSize + 1) {
            notifyItemInserted(position);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Same as {@link #updateList(ArrayList, int)} for a list of display items.
     */
    @SuppressWarnings("unchecked")
    public void updateItems(ArrayList<?> newItems, int position) {
        updateList((ArrayList<MsgChat>) newItems, position);
    }

    // ---------------------------------------------------------------------------------------------
    // StickyHeaderAdapter
    // ---------------------------------------------------------------------------------------------

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        for (int i = Math.min(itemPosition, items.size() - 1); i >= 0; i--) {
            if (items.get(i).isHeader()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.item_header_chat;
    }

    @Override
    public boolean isHeader(int position) {
        return position >= 0 && position < items.size() && items.get(position).isHeader();
    }

    @Override
    public void bindHeader(View header, int headerPosition) {
        if (headerPosition < 0 || headerPosition >= items.size()) {
            return;
        }
        ItemHeaderChatBinding binding = ItemHeaderChatBinding.bind(header);
        binding.date.setText(DateUtils.formatDateString(items.get(headerPosition).getDate(), "dd/MM/yyyy"));
    }

    // ---------------------------------------------------------------------------------------------
    // Holders and the left cell
    // ---------------------------------------------------------------------------------------------

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        final ItemHeaderChatBinding binding;

        HeaderHolder(ItemHeaderChatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class OtherHolder extends RecyclerView.ViewHolder {
        final ChatBubbleLeftBinding binding;

        OtherHolder(ChatBubbleLeftBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Another user's message: name and avatar on the first of a run (a tap opens the profile),
     * the text, the time and the "new messages" mark.
     */
    private class OtherMessageCell extends ChatMessageBinder {
        private final OtherHolder holder;
        private final boolean continuesRun;
        private final boolean firstUnseen;

        OtherMessageCell(MsgChat message, OtherHolder holder, boolean continuesRun, boolean afterHeader,
                         boolean firstUnseen) {
            super(ChatAdapterRecycler.this.activity, userData, message, items, chat,
                    ChatAdapterRecycler.this.actionListener, null, afterHeader);
            this.holder = holder;
            this.continuesRun = continuesRun;
            this.firstUnseen = firstUnseen;
        }

        void bind() {
            ChatBubbleLeftBinding views = holder.binding;
            views.newMsg.setVisibility(firstUnseen ? View.VISIBLE : View.GONE);
            boolean showSender = !continuesRun && message.getUser() != null;
            views.userName.setVisibility(showSender ? View.VISIBLE : View.GONE);
            views.userImage.setVisibility(showSender ? View.VISIBLE : View.INVISIBLE);
            if (showSender) {
                views.userName.setText(message.getUser().getName());
                if (!TextUtils.isEmpty(message.getUser().getImage())) {
                    Glide.with(activity.getApplicationContext()).load(message.getUser().getImage()).into(views.userImage);
                } else {
                    views.userImage.setImageResource(R.drawable.wow_icon_face);
                }
                views.userImage.setOnClickListener(v -> {
                    Coworker coworker = new Coworker();
                    coworker.setId(message.getUser().getId());
                    chatListener.onCoworkerClicked(coworker, v);
                });
            }
            views.msgDate.setText(DateUtils.formatDateString(message.getDate(), "HH:mm"));
            bindMessage(message, views.content, views.msg);
            bindMentions(views.msg);
            bindForwarded(views.forwarded);
            applyMargins(views.containerChat, true, continuesRun);
            if (message.isDeleted()) {
                views.containerChat.setOnLongClickListener(null);
            } else {
                views.containerChat.setOnLongClickListener(v -> {
                    chatListener.showMessageMenu(activity, v, message, false);
                    return true;
                });
            }
            views.containerChat.setOnClickListener(v -> chatListener.onMessageClicked(message));
        }
    }
}

/*
 * Feeds a RecyclerView that shows one ticket: position 0 is a header with the ticket's date,
 * status, text, images and document lists, position 1 is a level section, and each later position
 * is one message. The levelMode flag is fixed at construction. It picks whether messages come from
 * the chosen LevelTicket or from the ticket itself, and it changes what the header and level
 * section show. getItemViewType maps positions to view types, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder dispatches on the holder class to the bind helpers.
 * updateData swaps both sources and rebinds every row.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.ImageTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.MessageTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.binding.HeaderItemBinding;
import com.valtevel.woworker.binding.LevelItemBinding;
import com.valtevel.woworker.binding.MessageItemBinding;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.ticket.DocumentTicketView;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.ArrayList;

class TicketDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to build MediaPost and document views and to start link intents; addMediaPreview casts
     * it to AppCompatActivity, so it must be one.
     */
    private final Activity activity;
    private final TicketDetailView callback;
    private Ticket ticket;
    /**
     * Selected level; must be non-null whenever levelMode is true, because the item count and
     * binding read its messages.
     */
    private LevelTicket level;
    /**
     * Never reassigned after construction, so the message source stays the same for the adapter's
     * lifetime.
     */
    private final boolean levelMode;
    /**
     * Applied to section titles, document headings and spinner item text.
     */
    private int textColor;
    /**
     * Receives level choices from the spinner and is handed to every DocumentTicketView.
     */
    private TicketItemListener levelListener;
    // Counts spinner selection callbacks so the initial automatic selection is ignored
    private int selectionCount = 0;

    static {
        f.b.a.a_2.a(-337411695634460L);
    }

    public TicketDetailAdapter(Ticket ticket,
                               TicketDetailView callback,
                               Activity activity, boolean levelMode,
                               LevelTicket level,
                               TicketItemListener levelListener,
                               int textColor){
        this.ticket = ticket;
        this.activity = activity;
        this.callback = callback;
        this.levelMode = levelMode;
        this.level = level;
        this.levelListener = levelListener;
        this.textColor = textColor;
    }

    /**
     * Replaces both data sources together and resets selectionCount, so the spinner's automatic
     * selection on the coming rebind is swallowed again; notifyDataSetChanged then rebinds every
     * row, header included.
     */
    public void updateData(Ticket ticket, LevelTicket level){
        this.ticket = ticket;
        this.level = level;
        selectionCount = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts messages from the level in level mode, otherwise from the ticket, treating a null
        // list as empty. Example: level mode with 3 level messages gives 3 + 2 = 5 rows; with
        // hideBlockComments equal to 1 the count is 1 whatever the lists hold.
        int levelAdd;
        if(levelMode){
            levelAdd = level.getMessages() != null ? level.getMessages().size() : 0;
        }else{
            levelAdd = ticket.getMessages() != null ? ticket.getMessages().size() : 0;
        }
        // Header and level section come first; only the header when comments are hidden
        return ticket.getHideBlockComments() != 1 ? levelAdd + 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than position. Message rows subtract 2 to skip the
        // header and level section, so position 2 binds message index 0 from the same list
        // getItemCount counted.
        if(holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder);
        }
        if(holder instanceof  LevelSpinnerViewHolder){
            bindLevelSection((LevelSpinnerViewHolder)holder);
        }
        if(holder instanceof MessageViewHolder) {
            bindMessage((MessageViewHolder)holder, levelMode ? level.getMessages().get(position - 2) : ticket.getMessages().get(position - 2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets a header, 2 a level section, and any other value a message row, matching the
        // codes from getItemViewType.
        if(viewType == 0){
            HeaderItemBinding binding = HeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding);
        }
        if(viewType == 2){
            LevelItemBinding binding = LevelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LevelSpinnerViewHolder(binding);
        }else{
            MessageItemBinding binding = MessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MessageViewHolder(binding);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Pauses video in the header footer and in message previews when their row leaves the
        // window. Only the first child is checked; bindImagesAndDocuments and addMediaPreview put
        // the MediaPost there after clearing the layout.
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof HeaderViewHolder){
            View view = ((HeaderViewHolder)holder).footer.getChildAt(0);
            if(view instanceof MediaPost){
                ((MediaPost)view).pauseVideo();
            }
        }
        if(holder instanceof MessageViewHolder){
            View view = ((MessageViewHolder)holder).rootLayout.getChildAt(0);
            if(view instanceof MediaPost){
                ((MediaPost)view).pauseVideo();
            }
        }
    }

    // 0 = header, 2 = level section, 1 = message
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 0;
        }else if(position == 1){
            return 2;
        }else{
            return 1;
        }
    }

    private void bindMessage(MessageViewHolder holder, MessageTicket message){
        // Recycled holders keep earlier state, so the preview layout is emptied and status, avatar
        // and icon are hidden before each bind.
        holder.rootLayout.removeAllViews();
        holder.statusText.setVisibility(View.GONE);
        holder.avatar.setVisibility(View.GONE);
        holder.icon.setVisibility(View.GONE);
        holder.layout.setBackgroundResource(R.drawable.background_layout_white);
        holder.title.setText(message.getUserName());
        holder.subtitle.setText(DateUtils.formatDate(message.getCreatedAt()));
        // The message body goes into the view named dateText, while subtitle carries the formatted
        // creation date.
        holder.dateText.setText(message.getMessage());
        holder.dateText.setLinkTextColor(TextFormatUtils.linkColor);
        holder.dateText.setHighlightColor(TextFormatUtils.highlightColor);
        holder.dateText.setPadding(DimenUtils.dpToPx(10), 0, 0, DimenUtils.dpToPx(10));
        holder.dateText.refreshStyle();
        // Linkify.ALL turns web URLs, emails, phone numbers and map addresses into spans, and
        // LinkMovementMethod makes those spans respond to taps.
        Linkify.addLinks(holder.dateText, Linkify.ALL);
        holder.dateText.setTextIsSelectable(true);
        holder.dateText.setMovementMethod (LinkMovementMethod.getInstance());
        // Adds a link preview below the message when its text, converted to a String, contains a
        // URL.
        addMediaPreview(holder.rootLayout, message.getMessage().toString());
    }

    /**
     * Images are chosen in this order: the sized image list, then URLs gathered from the
     * ImageTicket list, then, outside level mode only, a link preview from the last message. In
     * level mode with no images, the footer stays empty. Document info and documents each get
     * their own heading. Each container is cleared before it is filled, so a rebind does not
     * duplicate entries, and a heading is hidden when its list is empty. getDocumentsInfo and
     * getDocuments must return non-null lists.
     */
    private void bindImagesAndDocuments(HeaderViewHolder holder){
        ArrayList<String> urls;
        holder.footer.removeAllViews();
        if(ticket.getImagesSizes() != null && ticket.getImagesSizes().size() > 0){
            MediaPost mediaPost = new MediaPost(activity);
            mediaPost.showImages(ticket.getImagesSizes(), false);
            holder.footer.addView(mediaPost);
        }else if(ticket.getImages() != null  && ticket.getImages().size() > 0){
            MediaPost mediaPost = new MediaPost(activity);
            urls = new ArrayList<>();
            for (ImageTicket imageTicket : ticket.getImages()) {
                urls.add(imageTicket.getUrl());
            }
            mediaPost.showImages(urls, false);
            holder.footer.addView(mediaPost);
        }else if(!levelMode){
            addMediaPreview(holder.footer, ticket.getLastMessage().getMessage().toString());
        }
        if(ticket.getDocumentsInfo().size() > 0){
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelText.setTextColor(textColor);
            holder.actionsLayout.removeAllViews();
            for (DocumentTicket document : ticket.getDocumentsInfo()) {
                holder.actionsLayout.addView(new DocumentTicketView(activity, document, levelListener));
            }
        }else{
            holder.levelText.setVisibility(View.GONE);
            holder.actionsLayout.removeAllViews();
        }
        if(ticket.getDocuments().size() > 0){
            holder.documentText.setVisibility(View.VISIBLE);
            holder.documentText.setTextColor(textColor);
            holder.documentsLayout.removeAllViews();
            for (DocumentTicket document : ticket.getDocuments()) {
                holder.documentsLayout.addView(new DocumentTicketView(activity, document, levelListener));
            }
        }else{
            holder.documentText.setVisibility(View.GONE);
            holder.documentsLayout.removeAllViews();
        }
    }

    private void bindHeader(HeaderViewHolder holder){
        // Level mode shows the level and status names in the status color, plus a platform and
        // version line when both are present. Otherwise the last message text is shown with
        // tappable links and the status line is hidden. Color.parseColor throws
        // IllegalArgumentException if the status color string is malformed.
        if(levelMode){
            holder.countText.setText(DateUtils.formatDate(ticket.getCreatedAt()));
            if(TextUtils.isEmpty(ticket.getLevelname())){
                holder.descriptionText.setText(ticket.getStatusName());
            }else{
                // With no level name only the status name is shown; otherwise the level and status
                // names are joined by a separator string.
                holder.descriptionText.setText(ticket.getLevelname() + f.b.a.a_2.a(-337377335896092L) + ticket.getStatusName());
            }
            holder.descriptionText.setTextColor(Color.parseColor(ticket.getStatusColor()));
            if( TextUtils.isEmpty(ticket.getPlatform()) || TextUtils.isEmpty(ticket.getVersion())){
                holder.statusText.setVisibility(View.GONE);
            } else{
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(ticket.getPlatform() + f.b.a.a_2.a(-337394515765276L) + ticket.getVersion());
            }
        }else{
            holder.countText.setText(DateUtils.formatDate(ticket.getCreatedAt()));
            holder.descriptionText.setText(ticket.getLastMessage().getMessage());
            holder.descriptionText.setLinkTextColor(TextFormatUtils.linkColor);
            Linkify.addLinks(holder.descriptionText, Linkify.ALL);
            holder.descriptionText.setTextIsSelectable(true);
            holder.descriptionText.setMovementMethod (LinkMovementMethod.getInstance());
            holder.statusText.setVisibility(View.GONE);
        }
        bindImagesAndDocuments(holder);
        holder.titleText.setText(ticket.getCategoryName());
        holder.titleText.setTextColor(Color.BLACK);
        // Tints the icon with the ticket's status color; SRC_ATOP draws the color only over the
        // icon's own pixels.
        holder.icon.setColorFilter(Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
        RelativeLayout.LayoutParams iconParams = ((RelativeLayout.LayoutParams)holder.icon.getLayoutParams());
        // A value of 0 switches vertical centering off on the icon's existing RelativeLayout
        // params, which are edited in place.
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
    }

    /**
     * Level mode hands off to the spinner. Otherwise the spinner container is hidden, and the
     * empty label shows when the ticket has no messages, with null counted as none.
     */
    private void bindLevelSection(LevelSpinnerViewHolder holder){
        if(levelMode){
            bindLevelSpinner(holder);
        }else{
            holder.container.setVisibility(View.GONE);
            if(ticket.getMessages() == null || ticket.getMessages().size() == 0){
                holder.emptyLabel.setVisibility(View.VISIBLE);
            } else{
                holder.emptyLabel.setVisibility(View.GONE);
            }
            holder.titleLabel.setTextColor(textColor);
        }
    }

    /**
     * Scans the ticket's levels for the id of the selected level. A later match overwrites an
     * earlier one, and 0 is returned when nothing matches. Example: ids 4, 7, 9 with selected id 7
     * give index 1, while selected id 5 gives 0.
     */
    private int findSelectedLevelIndex(){
        int selected = 0;
        for(int i = 0; i < ticket.getLevels().size(); i++){
            if(ticket.getLevels().get(i).getId() == level.getId()){
                selected = i;
            }
        }
        return selected;
    }

    private void bindLevelSpinner(LevelSpinnerViewHolder holder){
        ArrayAdapter<LevelTicket> adapter;
        holder.titleLabel.setVisibility(View.GONE);
        // The yellow icon appears only when both last_message_user and canCreate equal 1.
        if(level.getLast_message_user() == 1 && level.getCanCreate() == 1){
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setColorFilter(activity.getResources().getColor(R.color.yellow), PorterDuff.Mode.SRC_ATOP);
        }else{
            holder.icon.setVisibility(View.GONE);
        }
        if(level.getMessages().size() == 0){
            holder.emptyLabel.setVisibility(View.VISIBLE);
        }else{
            holder.emptyLabel.setVisibility(View.GONE);
        }
        // Copies the ticket's levels so the spinner adapter and the selection listener index the
        // same list.
        ArrayList<LevelTicket> levels = new ArrayList<>();
        for (LevelTicket levelTicket : ticket.getLevels()) {
            levels.add(levelTicket);
        }
        // Both overrides set the row text straight to the level name, replacing what ArrayAdapter
        // wrote from toString. The collapsed view shows the subtitle only when there is more than
        // one level to choose; dropdown rows always hide it.
        adapter = new ArrayAdapter<LevelTicket>(activity, R.layout.dropdown_item, butterknife.R.id.title, levels) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = view.findViewById(butterknife.R.id.title);
                TextView subtitle = view.findViewById(R.id.subtitle);
                textView.setText(levels.get(position).getName());
                textView.setTextSize(16.0F);
                textView.setTextColor(textColor);
                subtitle.setVisibility(View.GONE);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(butterknife.R.id.title);
                TextView subtitle = view.findViewById(R.id.subtitle);
                textView.setText(levels.get(position).getName());
                textView.setTextSize(16.0F);
                textView.setTextColor(textColor);
                if(levels.size() > 1){
                    subtitle.setVisibility(View.VISIBLE);
                }else{
                    subtitle.setVisibility(View.GONE);
                }
                return view;
            }
        };
        // The listener is set before the adapter and selection, so the selection made below
        // triggers a callback. Only the first callback after each bind is swallowed; later ones
        // reach levelListener.
        selectionCount = 0;
        holder.levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first call after a bind takes selectionCount from 0 to 1 and is dropped. A
                // later user pick takes it to 2 or more and passes the level at that position to
                // levelListener.
                if(++selectionCount > 1){
                    LevelTicket selectedLevel = levels.get(position);
                    levelListener.onLevelClick(selectedLevel);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The adapter is set before setSelection so that the index from findSelectedLevelIndex
        // refers to its items.
        holder.levelSpinner.setAdapter(adapter);
        holder.levelSpinner.setSelection(findSelectedLevelIndex());
    }

    // Shows a preview of the first link found in the text
    private void addMediaPreview(RelativeLayout layout, String text){
        // Leaves the layout untouched when the text has no match, so callers needing an empty
        // layout must clear it themselves.
        final ArrayList<String> urls = TextFormatUtils.extractMatches(text);
        if(urls.size() > 0){
            // Only the first URL is used, both to fetch article data from the callback and as the
            // click target.
            ArticleData article = callback.loadUserInfo(urls.get(0));
            layout.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            // Ties the preview's playback to the activity lifecycle; an activity that is not an
            // AppCompatActivity throws ClassCastException here.
            mediaPost.setLifecycle(((AppCompatActivity)activity).getLifecycle());
            mediaPost.showContent(article, urls.get(0), callback.getShareView(), false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Tapping the preview starts an intent whose data is the first URL. If no
                        // activity can handle it, the exception is logged and nothing else
                        // happens.
                        Intent i = new Intent(f.b.a.a_2.a(-330393719072796L));
                        i.setData(Uri.parse(urls.get(0)));
                        activity.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.error(f.b.a.a_2.a(-330509683189788L), f.b.a.a_2.a(-330586992601116L), e);
                    }
                }
            });
            layout.addView(mediaPost);
        }
    }
}

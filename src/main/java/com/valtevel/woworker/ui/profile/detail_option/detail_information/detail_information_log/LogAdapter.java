/*
 * RecyclerView adapter that shows each change log entry's text and its date, rewritten from the
 * stored form into a pattern with translated connecting words.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.UserInfoLog;
import com.valtevel.woworker.binding.ItemLogBinding;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.StringUtils;

import java.util.List;

public class LogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserInfoLog> items;

    public LogAdapter(List<UserInfoLog> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; the presenter builds this adapter only once entries exist.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates LogViewHolder.
        LogViewHolder h = (LogViewHolder) holder;
        UserInfoLog item = items.get(position);
        h.binding.text.setText(item.getText());

        // Translated words are wrapped in single quotes so the date formatter prints them as
        // literal text instead of reading their letters as pattern symbols.
        String formatDate = "dd '"+StringUtils.translate("OF")+"' MMM '"+StringUtils.translate("AT")+"' HH:mm";
        // Stored dates are expected in the form "yyyy-MM-dd HH:mm:ss".
        String date = DateUtils.reformatDate(item.getDate(), "yyyy-MM-dd HH:mm:ss", formatDate);
        h.binding.date.setText(date);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLogBinding binding = ItemLogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LogViewHolder(binding);
    }

    public static class LogViewHolder extends RecyclerView.ViewHolder {
        public final ItemLogBinding binding;

        public LogViewHolder(ItemLogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}

/*
 * Shows a list of AssignableTicket entries in a RecyclerView and filters it by a case-insensitive
 * substring match on the username. When the list has no entries, an empty-state view is shown in
 * place of the list. The outer class keeps the full list and the label mode. Each update builds a
 * fresh TicketAdapter over the current subset, and the inner adapter reads viewType from the outer
 * instance to choose which field a row displays. Every row shares one click listener and carries
 * its ticket as the root view's tag, so the listener can recover the ticket from the clicked view.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.binding.DropdownItemBinding;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

public class AssignableTicketListView {
    private RecyclerView recyclerView;
    private TextViewCF emptyView;
    /**
     * Full unfiltered list. filterTickets always searches this list, so each query starts again
     * from the original entries rather than narrowing the previous result.
     */
    private ArrayList<AssignableTicket> tickets;
    private TicketAdapter adapter;
    private View.OnClickListener clickListener;
    /**
     * Chooses the row label in onBindViewHolder: 1 shows the username, 2 shows the name, and any
     * other value leaves the label text as inflated.
     */
    private int viewType;

    public AssignableTicketListView(int viewType, RecyclerView recyclerView, TextViewCF emptyView, ArrayList<AssignableTicket> tickets, View.OnClickListener clickListener) {
        this.viewType=viewType;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.tickets = tickets;

        this.clickListener = clickListener;
        updateList(tickets);
    }

    /**
     * On an empty list only the visibility changes. The previously attached adapter stays on the
     * RecyclerView, and the adapter field keeps its old value.
     */
    private void updateList(ArrayList<AssignableTicket> tickets) {
        if (tickets.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter  = new TicketAdapter(tickets, clickListener);
            recyclerView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a bound view holder at adapter position 0. The cast holds because onCreateViewHolder
     * only ever creates TicketViewHolder.
     */
    private void clickFirstItem() {
        ((TicketAdapter.TicketViewHolder) recyclerView.findViewHolderForAdapterPosition(0))
                    .getView().performClick();
    }

    /**
     * When exactly one row is visible and doClickOnOne is set, the call selects that row instead
     * of filtering again. Otherwise the full list is filtered: usernames "Ana" and "Juan" with
     * query "AN" both stay, because "ana" and "juan" each contain "an".
     */
    public void filterTickets(String query, boolean doClickOnOne) {
        // The adapter only exists once a non-empty list has been shown
        if (adapter != null && recyclerView.getVisibility() == View.VISIBLE
                && adapter.getItemCount() == 1 && doClickOnOne) {
            clickFirstItem();
        } else {
            ArrayList<AssignableTicket> filtered = new ArrayList<>();
            for (AssignableTicket ticket : tickets) {
                if (ticket.getUsername().toLowerCase().contains(query.toLowerCase())) {
                    filtered.add(ticket);
                }
            }
            updateList(filtered);
        }
    }

    public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final ArrayList<AssignableTicket> tickets;
        private View.OnClickListener listener;

        public TicketAdapter(ArrayList<AssignableTicket> tickets, View.OnClickListener clickListener) {
            this.tickets = tickets;
            this.listener = clickListener;
        }

        @Override
        public int getItemCount() {
            return tickets.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TicketViewHolder viewHolder = (TicketViewHolder) holder;
            AssignableTicket at = tickets.get(position);
            viewHolder.setTag(at);
            if(viewType==1) {
                viewHolder.label.setText(at.getUsername());
            }else if(viewType==2){
                viewHolder.label.setText(at.getName());
            }
            viewHolder.label.setGravity(Gravity.START);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DropdownItemBinding binding = DropdownItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            // The listener is attached once, when a row is created, and is not replaced on
            // rebinding. It therefore has to read the ticket from the tag set in onBindViewHolder
            // instead of capturing one ticket.
            binding.getRoot().setOnClickListener(listener);
            return new TicketViewHolder(binding);
        }

        public class TicketViewHolder extends RecyclerView.ViewHolder {

            private final View root;
            TextView label;

            public TicketViewHolder(DropdownItemBinding binding) {
                super(binding.getRoot());
                root = binding.getRoot();
                label=binding.title;
            }

            public View getView() {
                return root;
            }

            public void setTag(Object tag) {
                root.setTag(tag);
            }
        }

    }
}

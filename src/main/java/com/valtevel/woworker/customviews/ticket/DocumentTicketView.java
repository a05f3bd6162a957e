/*
 * Shows one document ticket as a row with a file-type icon, the document name and a confidential
 * marker, and reports clicks on the whole row to a TicketItemListener. The icon address is built
 * from the extension of the ticket's URL. A generic document icon serves as placeholder while
 * Glide loads it.
 */
package com.valtevel.woworker.customviews.ticket;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.binding.DocumentTicketViewBinding;
import com.valtevel.woworker.ui.reports.detail_ticket.TicketItemListener;
import com.valtevel.woworker.utils.CommonUtils;
import com.bumptech.glide.Glide;

import decoder.StringDecoder;

public class DocumentTicketView extends LinearLayout {
    private DocumentTicket ticket;
    DocumentTicketHolder holder;
    private TicketItemListener callback;

    public DocumentTicketView(Context context, DocumentTicket ticket,
                              TicketItemListener callback) {
        super(context);
        this.ticket = ticket;
        this.callback = callback;
        bind();
    }

    private void bind() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-212587061110812L));

        DocumentTicketViewBinding binding = DocumentTicketViewBinding.inflate(inflater, this, true);
        holder = new DocumentTicketHolder(binding);

        if (getContext() != null) {
            // The extension is the lower-cased text after the last occurrence of the decoded
            // marker, or the whole URL when the marker is absent. The ticket URL must not be null.
            String extension = ticket.getUrl().substring(ticket.getUrl().lastIndexOf(StringDecoder.decode(-212655780587548L)) + 1).toLowerCase();
            Glide.with(getContext().getApplicationContext())
                    .load(CommonUtils.replaceOrDefault(StringDecoder.decode(-212664370522140L), extension))
                    .placeholder(getContext().getResources().getDrawable(R.drawable.wallcell_icon_document))
                    .into(holder.icon);
        }
        holder.title.setText(ticket.getName());
        // Only a confidential value of 1 shows the grey-tinted marker; any other value removes it
        // from the layout.
        if (ticket.getConfidential() == 1) {
            holder.confidentialIcon.setVisibility(VISIBLE);
            holder.confidentialIcon.setColorFilter(getResources().getColor(R.color.Grey_500),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.confidentialIcon.setVisibility(GONE);
        }

        // The whole row is clickable and passes the bound ticket back, so callback must be
        // non-null.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onDocumentClick(ticket);
            }
        });
    }

    public class DocumentTicketHolder {
        ImageView icon;
        TextView title;
        ImageView confidentialIcon;

        public DocumentTicketHolder(DocumentTicketViewBinding binding) {
            icon = binding.icon;
            title = binding.title;
            confidentialIcon = binding.confidentialIcon;
        }
    }
}

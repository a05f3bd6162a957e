/*
 * Shows profile documents in a RecyclerView, one row per DocumentProfile and no footer. Rows of
 * type 0 are folders: they get a folder icon, a lock icon when access is private, and an action
 * icon that does nothing when tapped. Other rows get an "all documents" or file icon. Their action
 * icon shows whether the file named by TextFormatUtils.buildDocumentFileName already exists in
 * downloads. Each row and its action icon carry the document as a tag for the two listeners passed
 * to the constructor.
 */
package com.valtevel.woworker.ui.profile.detail_option.documents;

import static strings.runtime.codec.StringDecoder.decode;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.binding.ProfileDocumentItemBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.storage.DownloadStorage;

import java.util.ArrayList;

public class ProfileDocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private Context context;
    private ArrayList<DocumentProfile> documents;
    private View.OnClickListener itemListener;
    private View.OnClickListener actionListener;


    public ProfileDocumentsAdapter(Context context, ArrayList<DocumentProfile> documents, View.OnClickListener itemListener, View.OnClickListener actionListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.documents = documents;
        this.itemListener = itemListener;
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        // There is no footer, so the count is the list size.
        return documents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        // onCreateViewHolder only returns DocumentViewHolder, so this cast holds for every row.
        DocumentViewHolder holder = (DocumentViewHolder) holder1;
        DocumentProfile doc = this.documents.get(position);

        // The row root and the action icon both carry the document, so itemListener and
        // actionListener can each read it from the clicked view.
        holder.setTag(doc);

        holder.actionIcon.setTag(doc);

        // Sets a default tint that both branches below overwrite.
        holder.icon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        // Tipo 0: carpeta
        if (doc.getType() == 0){

            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.profiledocument_icon_folder));
            holder.icon.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);
            if (doc.isPrivateAccess()){
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.lockIcon.setColorFilter(context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }

            // Clearing the listener drops any listener left over from a recycled file row, so
            // tapping a folder's action icon does nothing.
            holder.actionIcon.setOnClickListener(null);
            holder.actionIcon.setColorFilter(context.getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_ATOP);

        } else {

            // isTypeAllDocuments is checked before type 1, so it wins when both apply.
            if (doc.isTypeAllDocuments()){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.profiledocument_icon_all));
            } else if (doc.getType() == 1){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.profiledocument_icon_file));
            }

            holder.icon.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);
            // GONE also clears a lock icon that a recycled folder row may have left visible.
            holder.lockIcon.setVisibility(View.GONE);

            holder.actionIcon.setOnClickListener(actionListener);
            String name = TextFormatUtils.buildDocumentFileName(doc);
            // Checks the downloads storage on every bind. A file already there shows the phone
            // icon, and any other file shows the cloud icon.
            boolean inDownloads = (new DownloadStorage(context)).existsInDownloads(name);
            if (inDownloads){
                holder.actionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.profiledocument_icon_phone));
                holder.actionIcon.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.actionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.documentcell_icon_cloud));
                holder.actionIcon.setColorFilter(context.getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // The displayed name is the file name with one fixed substring replaced.
        String name = doc.getFileName().replace(decode(-274752417753116L), decode(-274773892589596L));
        holder.nameText.setText(name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProfileDocumentItemBinding binding = ProfileDocumentItemBinding.inflate(inflater, parent, false);
        // The item listener is attached once per holder at creation, not on every bind.
        binding.getRoot().setOnClickListener(this.itemListener);
        return new DocumentViewHolder(binding);
    }

    /**
     * Cambia los datos actuales por unos nuevos
     *
     * @param items Nuevos elementos para pintar en el List view
     */
    public void setData(ArrayList<DocumentProfile> items) {
        // Replaces the list reference and rebinds every row.
        this.documents = items;
        notifyDataSetChanged();
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextViewCF nameText;
        ImageView lockIcon;
        ImageView actionIcon;
        private final View view;

        /**
         * Constructor
         */
        public DocumentViewHolder(ProfileDocumentItemBinding view) {
            super(view.getRoot());

            this.view = view.getRoot();
            icon = view.fileType;
            nameText = view.fileName;
            lockIcon = view.privateIcon;
            actionIcon = view.fileAction;
        }

        public void setTag(Object value) {
            this.view.setTag(value);
        }



    }
}

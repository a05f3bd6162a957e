/*
 * Displays a fixed document attached to the field rather than taking user input. setField reads
 * the file path from the field's image property, derives a lowercase extension from it, loads a
 * matching thumbnail with Glide and shows the field name beside it. The answer is built straight
 * from the field, with the name as value and the path as filename. There is nothing to refresh or
 * restore, so refresh, setAnswer and clear do nothing.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.binding.FileFieldBinding;
import com.valtevel.woworker.customviews.forms.core.FormField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.TextFormatUtils;

import encoded.text.decoder.StringDecoder;

import java.util.ArrayList;

public class DocumentFieldView extends LinearLayout implements FormField {

    private final FormSection section;
    private final FormListener controller;
    private final DocumentFieldHolder holder;
    private GenericField field;

    public DocumentFieldView(Context context, FormListener controller, FormSection section) {
        super(context);
        this.controller = controller;
        this.section = section;

        FileFieldBinding binding = FileFieldBinding.inflate((LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-172149944018972L)), this, true);
        holder = new DocumentFieldHolder(binding);
    }

    private void updateSectionVisibility() {
        if (field.getConditional() == 0) {
            section.setSectionVisible(true);
        } else {
            if (controller.isFieldVisible(field)) {
                section.setSectionVisible(true);
            } else {
                section.setSectionVisible(false);
            }
        }
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateSectionVisibility();

        holder.actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.onFieldRemoved(section, DocumentFieldView.this);
            }
        });

        // path must be non-null. If the decoded separator is absent, lastIndexOf returns -1 and
        // substring(0) makes the whole lowercased path the extension.
        String path = field.getImage();
        int idx = path.lastIndexOf(StringDecoder.decode(-172218663495708L));
        String ext = path.substring(idx + 1).toLowerCase();

        if (getContext() != null) {
            // The thumbnail source is a decoded template filled with the extension, and the
            // document drawable shows until it loads. The application context makes the load
            // follow the application's lifecycle rather than an activity's.
            Glide.with(getContext().getApplicationContext())
                    .load(TextFormatUtils.format(StringDecoder.decode(-172227253430300L), ext))
                    .placeholder(getContext().getResources().getDrawable(R.drawable.wallcell_icon_document))
                    .into(holder.thumbView);
        }

        holder.nameText.setText(field.getName());
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public GenericFieldAnswer getFieldAnswer() {
        // Built fresh from the field on each call, so the answer stays the same after setField.
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(field.getName());
        answer.setFilename(field.getImage());
        answer.setAlias(field.getAlias());
        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getFieldAnswers() {
        return null;
    }

    @Override
    public boolean validate() {
        // Always passes because there is nothing for the user to fill in; isValid only requires
        // that setField has run.
        return true;
    }

    @Override
    public boolean isValid() {
        return field != null;
    }

    @Override
    public void clear() {

    }

    @Override
    public void setRemovable(boolean enabled) {
        if (enabled) {
            holder.actionButton.setVisibility(VISIBLE);
        } else {
            holder.actionButton.setVisibility(GONE);
        }
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public void setError(String message) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public FormSection getSection() {
        return section;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {

    }

    @Override
    public void setBadge(GenericFormBadge badge) {

    }

    public class DocumentFieldHolder {
        ImageView thumbView;
        TextView nameText;
        ImageView actionButton;

        public DocumentFieldHolder(FileFieldBinding binding) {
            thumbView = binding.fileIcon;
            nameText = binding.fileName;
            actionButton = binding.deleteButton;
        }
    }
}

/*
 * Wraps an AddPhotoView so a form can collect photos. setField configures the picker from the
 * field, including its maximum image count. getFieldAnswers turns every image path into a separate
 * answer that carries a filename but no value. This field reports only through the list form, and
 * its single-answer getFieldAnswer returns null. setAnswer loads one saved image by its URL.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.binding.GenericFieldImageBinding;
import com.valtevel.woworker.customviews.forms.core.FormField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.valtevel.woworker.customviews.story.AddPhotoView;

import encoded.text.decoder.StringDecoder;

import java.util.ArrayList;

public class PhotoFieldView extends LinearLayout implements FormField {

    private final FormSection section;
    private final FormListener controller;

    private GenericField field;
    private final PhotoFieldHolder holder;

    public PhotoFieldView(Context context, FormListener controller, FormSection section) {
        super(context);
        this.controller = controller;
        this.section = section;
        GenericFieldImageBinding binding = GenericFieldImageBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-169929445926940L)), this, true);
        holder = new PhotoFieldHolder(binding);

    }

    private void updateSectionVisibility(){
        if(field.getConditional() == 0){
            section.setSectionVisible(true);
        } else {
            if(controller.isFieldVisible(field)){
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

        // Reconfigured from the field on each setField call: the image limit is applied before
        // initView, photos are enabled and videos disabled.
        holder.photoView.setAlwaysVisible(true);
        holder.photoView.setMaxImages(field.getMax());
        holder.photoView.initView();
        holder.photoView.setActiveImages(true);
        holder.photoView.setActiveVideos(false);
        holder.photoView.setDeliveryType(1);
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getFieldAnswers() {
        // One answer per image path, in the order AddPhotoView returns them, so an empty picker
        // yields an empty list. Only the field id, filename and alias are set.
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        for (String path : holder.photoView.getImages()) {
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setFieldId(field.getId());
            answer.setFilename(path);
            answer.setAlias(field.getAlias());
            answers.add(answer);
        }
        return answers;
    }

    @Override
    public boolean validate() {
        // Always passes, so an empty picker is accepted here; isValid reports whether at least one
        // image is present.
        return true;
    }

    @Override
    public boolean isValid() {
        return holder.photoView.getImages().size() > 0;
    }

    @Override
    public void clear() {

    }

    @Override
    public void setRemovable(boolean enabled) {

    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public GenericFieldAnswer getFieldAnswer() {
        return null;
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
        // The saved answer's URL becomes a one-element list, which is passed as the image paths
        // and also stored as the view's tag.
        ArrayList<String> images = new ArrayList<>();
        images.add(answer.getUrl());
        holder.photoView.setImagePaths(images);
        holder.photoView.setTag(images);
    }

    @Override
    public void setError(String message) {

    }

    @Override
    public void setBadge(GenericFormBadge badge) {
        // not implemented
    }

    public class PhotoFieldHolder {
        AddPhotoView photoView;
        public PhotoFieldHolder(GenericFieldImageBinding binding) {
            photoView = binding.addPhotoView;
        }
    }
}

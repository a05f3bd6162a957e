/*
 * Shows an AddPhotoView set up to take videos and turns its contents into a form answer. The
 * constructor inflates the layout into this view and wraps its photo view in a MediaHolder.
 * setField must run before getFieldAnswer, because both that method and updateVisibility read the
 * stored field. setField shows or hides the section using the field's conditional flag and the
 * listener, then configures the photo view for videos up to the field's max. getFieldAnswer
 * reports the video filename, isValid needs that filename to be non-empty, and validate returns
 * true.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.text.TextUtils;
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

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Vista Personalizada para adjuntar un vídeo en un formulario.
 */
public class MediaFieldView extends LinearLayout implements FormField {
    private final MediaHolder holder;
    /**
     * Stays null until setField runs; updateVisibility and getFieldAnswer dereference it.
     */
    private GenericField field;
    private final FormListener callback;
    private final FormSection section;

    /**
     * Constructor de un nuevo Widget.
     *
     * @param context Contexto
     */
    public MediaFieldView(Context context, FormListener callback, FormSection section) {
        super(context);

        this.callback = callback;
        this.section = section;
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout;
        // the binding then hands its addPhotoView to the holder.
        GenericFieldImageBinding binding = GenericFieldImageBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-171187871344668L)), this, true);
        this.holder = new MediaHolder(binding);

    }

    /**
     * A conditional value of 0 means the field always shows. Any other value lets the listener
     * decide. The whole section is toggled, not just this view.
     */
    private void updateVisibility() {
        if (field.getConditional() == 0) {
            section.setSectionVisible(true);
        } else {
            if (callback.isFieldVisible(field)) {
                section.setSectionVisible(true);
            } else {
                section.setSectionVisible(false);
            }
        }

    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty counts null as empty, so a photo view with no video makes this false.
        return !TextUtils.isEmpty(holder.photoView.getVideo());
    }

    @Override
    public void setBadge(GenericFormBadge badge) {

    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateVisibility();
        // The photo view is reset each time a field is assigned, after its max is set, and is then
        // limited to videos with delivery type 1.
        holder.photoView.setAlwaysVisible(true);
        holder.photoView.setMaxImages(field.getMax());
        holder.photoView.reset();
        holder.photoView.setActiveImages(false);
        holder.photoView.setActiveVideos(true);
        holder.photoView.setDeliveryType(1);
    }

    @Override
    public void setError(String error) {

    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public GenericFieldAnswer getFieldAnswer() {
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        // The answer carries only the photo view's video value, which may be null or empty when
        // nothing was attached.
        answer.setFilename(holder.photoView.getVideo());
        answer.setAlias(field.getAlias());
        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getFieldAnswers() {
        return null;
    }

    @Override
    public FormSection getSection() {
        return section;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // The URL is used both for the shown thumbnail and as the view tag; getFieldAnswer reads
        // getVideo, not this tag.
        holder.photoView.setOnlineThumbnail(answer.getUrl());
        holder.photoView.setTag(answer.getUrl());
    }

    @Override
    public void setRemovable(boolean removable) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void clear() {

    }


    //ViewWraper
    @Override
    public View getView() {
        // The field is itself the view the form adds to its layout.
        return this;
    }


    /**
     * Clase auxiliar con los datos del Item
     */
    public class MediaHolder {
        /**
         * Assigned once, in the constructor, from the binding.
         */
        AddPhotoView photoView;

        public MediaHolder(GenericFieldImageBinding binding) {
            photoView = binding.addPhotoView;
        }

    }
}

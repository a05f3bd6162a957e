/*
 * Shows one repeatable section of a form as a LinearLayout holding a title, a container of field
 * views, an add button and an optional price total. Each field view is built from a copy of the
 * section's GenericField through a new FieldFactory. addNewField uses the section's max to decide
 * whether to create the first field automatically, show the add button, or hide it once the limit
 * is reached. Clicking the button only reports the section to the listener. Answers are gathered
 * from the container children that implement FormField, and updateTotal sums their prices into the
 * total label.
 */
package com.valtevel.woworker.customviews.forms.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.binding.GenericSectionViewBinding;
import com.valtevel.woworker.utils.StringUtils;
import util.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Locale;

public class FormSection extends LinearLayout {

   private FormListener listener;
   private GenericField genericField;
   private GenericSectionViewBinding binding;

   public FormSection(Context context, GenericField genericField, FormListener listener) {
      super(context);
      this.genericField = genericField;
      this.listener = listener;
      initViews();
   }

   private void initViews() {
      // Inflates the bound layout into this view; the add button text joins decoded strings, a
      // resolved label and the lowercased section name.
      binding = GenericSectionViewBinding.inflate((LayoutInflater)
              getContext().getSystemService(StringDecoder.decode(-167223616530460L)), this, true);
      binding.sectionTitle.setText(genericField.getName());
      binding.addButton.setText(StringDecoder.decode(-167292336007196L) +
              StringUtils.resolve(StringDecoder.decode(-167305220909084L)) + StringDecoder.decode
              (-167322400778268L)
              + genericField.getName().toLowerCase());
      binding.addButton.setTextColor(listener.getViewColor());
      binding.addButton.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            // The button adds nothing itself; the listener receives this section and the section's
            // field with a null answer and decides what happens next.
            listener.onFieldClicked(FormSection.this, genericField, null);
         }
      });
   }

   private void setButtonVisible(boolean visible) {
      if (visible) {
         binding.addButton.setVisibility(VISIBLE);
      } else {
         binding.addButton.setVisibility(GONE);
      }
   }

   public FormField addField(GenericField field, FormListener listener,
                             FormSection section, boolean removable) {
      try {
         // A copy is bound so that the factory's alias assignment leaves the section's own
         // definition untouched; if cloning throws, the original object is used and its alias gets
         // overwritten.
         field = (GenericField) field.clone();
      } catch (CloneNotSupportedException e) {
         e.printStackTrace();
      }
      FormField formField = new FieldFactory(getContext(), listener, section).createField(field);
      if (formField != null) {
         formField.setRemovable(removable);
         // Only a non-null result is attached, so an unknown type leaves the container unchanged
         // and null is returned.
         binding.sectionContainer.addView(formField.getView());
      }
      return formField;
   }

   public void updateTotal() {

      float total = 0;

      for (GenericFieldAnswer answer : getFieldAnswersInSection()) {
         // Answers whose original field has a null or empty price are skipped, and a non-numeric
         // price makes Float.parseFloat throw. Example: counts 3 at "2.5" and 1 at "" give a total
         // of 7.5.
         if (!TextUtils.isEmpty(answer.getOriginalField().getPrice())) {
            total += answer.getCount() * Float.parseFloat(answer.getOriginalField().getPrice());
         }
      }

      // An exact zero, including a section with no priced answers, hides the label.
      if (total == 0) {
         binding.totalPrice.setVisibility(GONE);
      } else {
         binding.totalPrice.setVisibility(VISIBLE);
         binding.totalPrice.setText(
                 StringUtils.resolve(StringDecoder.decode(-167330990712860L))
                         + StringDecoder.decode(-167356760516636L) +
                         String.format(
                                 Locale.getDefault(), StringDecoder.decode(-167369645418524L), total)
         );

      }
   }

   public FormField addNewField() {
      // Compares the number of FormField children with max. With max 3 and three fields the button
      // is hidden; with max 0 and an empty section it is hidden too, since both sides are 0.
      if (this.getNumFieldsInSection() == genericField.getMax()) {

         setButtonVisible(false);
      } else if (genericField.getMax() > 0) {
         // An empty section gets its first field automatically, except for type 4
         if (binding.sectionContainer.getChildCount() == 0 &&
                 genericField.getType() != 4) {
            // The automatically added first field is passed as not removable.
            return addField(genericField, listener, this, false);
         } else {
            setButtonVisible(true);
         }
      }
      // Null is returned whenever no field was created, including when max is zero or negative and
      // differs from the field count.
      return null;
   }

   public void removeField(FormField field) {
      for (int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
         if (binding.sectionContainer.getChildAt(i) instanceof FormField) {
            // Matches a container child against field by reference, so the field is found only
            // when the FormField object is itself the view that was added.
            if (binding.sectionContainer.getChildAt(i) == field) {
               binding.sectionContainer.removeViewAt(i);
            }
         }
      }
   }

   public ArrayList<GenericFieldAnswer> getFieldAnswersInSection() {
      ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
      for (int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
         if (binding.sectionContainer.getChildAt(i) instanceof FormField) {
            FormField field = (FormField) binding.sectionContainer.getChildAt(i);
            // Fields without an answer are left out, so the list can be shorter than the field
            // count.
            if (field.getFieldAnswer() != null) {
               answers.add(field.getFieldAnswer());
            }
         }
      }
      return answers;
   }

   public GenericField getGenericField() {
      return genericField;
   }

   public int getNumFieldsInSection() {
      int count = 0;
      for (int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
         if (binding.sectionContainer.getChildAt(i) instanceof FormField) {
            count++;
         }
      }
      return count;
   }

   public void setSectionVisible(boolean visible) {
      if (visible) {
         this.setVisibility(VISIBLE);
      } else {
         this.setVisibility(GONE);
      }
   }
}

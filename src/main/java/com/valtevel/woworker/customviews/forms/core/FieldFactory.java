/*
 * Maps the integer type code of a GenericField to a form field view and binds the field to it. The
 * constructor builds one view for every code from 0 to 12, all sharing the same context, listener
 * and section, and createField only looks up and configures one of those prebuilt instances.
 * Because each code holds a single instance, two createField calls with the same type on one
 * factory return the same view, rebound to the second field. FormSection.addField builds a fresh
 * factory for each field it adds.
 */
package com.valtevel.woworker.customviews.forms.core;

import android.content.Context;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.customviews.forms.fields.TextInputField;
import com.valtevel.woworker.customviews.forms.fields.NumericInputField;
import com.valtevel.woworker.customviews.forms.fields.ProductCountField;
import com.valtevel.woworker.customviews.forms.fields.RadioFieldView;
import com.valtevel.woworker.customviews.forms.fields.PasswordFieldView;
import com.valtevel.woworker.customviews.forms.fields.PhotoFieldView;
import com.valtevel.woworker.customviews.forms.fields.TextFieldView;
import com.valtevel.woworker.customviews.forms.fields.MediaFieldView;
import com.valtevel.woworker.customviews.forms.fields.ProductSelectField;
import com.valtevel.woworker.customviews.forms.fields.DateFieldView;
import com.valtevel.woworker.customviews.forms.fields.DateTimeFieldView;
import com.valtevel.woworker.customviews.forms.fields.DocumentFieldView;
import com.valtevel.woworker.customviews.forms.fields.CalculatedFieldView;

import java.util.HashMap;
import java.util.UUID;

public class FieldFactory {

   private Context context;
   /**
    * Filled once by createViews; a code with no entry makes createField return null.
    */
   private HashMap<Integer, FormField> viewsByType;

   public FieldFactory(Context context, FormListener listener, FormSection section) {

      this.context = context;
      createViews(listener, section);
   }

   private void createViews(FormListener listener, FormSection formSection) {

      // Every view type is constructed here up front, whether or not a field of that type is ever
      // requested.
      viewsByType = new HashMap<>();

      // Keys are the type codes returned by GenericField.getType()
      viewsByType.put(0, new TextFieldView(context, listener, formSection));
      viewsByType.put(1, new TextInputField(context, listener, formSection));
      viewsByType.put(2, new PhotoFieldView(context, listener, formSection));
      viewsByType.put(3, new MediaFieldView(context, listener, formSection));
      viewsByType.put(4, new DocumentFieldView(context, listener, formSection));
      viewsByType.put(5, new ProductCountField(context, listener, formSection));
      viewsByType.put(6, new DateTimeFieldView(context, listener, formSection));
      viewsByType.put(7, new DateFieldView(context, listener, formSection));
      viewsByType.put(8, new PasswordFieldView(context, listener, formSection));
      viewsByType.put(9, new RadioFieldView(context, listener, formSection));
      viewsByType.put(10, new NumericInputField(context, listener, formSection));
      viewsByType.put(11, new ProductSelectField(context, listener, formSection));
      viewsByType.put(12, new CalculatedFieldView(context, listener, formSection));
   }

   public FormField createField(GenericField genericField) {

      // An unknown type code gives null, and then no alias is set and the caller gets null back.
      FormField field = viewsByType.get(genericField.getType());

      if (field != null) {
         // Each successful call overwrites the passed field's alias with a new random UUID string,
         // so the caller's object is changed before it is bound to the view.
         genericField.setAlias(UUID.randomUUID().toString());
         field.setField(genericField);
      }
      return field;
   }

}

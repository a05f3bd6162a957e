/*
 * Lets the user pick one product option for a form field and, when that option allows a range,
 * enter a quantity. Tapping the view runs refresh, which marks this field as selected on the
 * controller and starts the product list screen with request code 430. setAnswer takes a chosen
 * option, fills the image, title and quantity, and stores the answer. Until then option and answer
 * stay null, so validate and isValid return false and getFieldAnswer returns null. Quantity edits
 * and removals make the section recompute its total, and setAnswer also reports changed sections
 * to the controller.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.binding.GenericFieldProductBinding;
import com.valtevel.woworker.customviews.forms.core.FormField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class ProductCountField extends LinearLayout implements FormField {

    private final FormSection section;
    private final FormListener controller;
    private final ProductCountViews views;
    private GenericField field;
    /**
     * Product taken from the answer in setAnswer; null until then, which is exactly what isValid
     * tests.
     */
    private GenericField option;
    /**
     * The answer given to setAnswer, kept by reference; getFieldAnswer updates its count and alias
     * in place and returns this same object.
     */
    private GenericFieldAnswer answer;
    private String error = StringDecoder.decode(-169362510243868L);

    public ProductCountField(final Context context, FormListener controller, FormSection sectionData) {
        super(context);

        this.controller = controller;
        this.section = sectionData;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-169366805211164L));
        GenericFieldProductBinding binding = GenericFieldProductBinding.inflate(inflater, this, true);
        views = new ProductCountViews(binding);
    }

    /**
     * A conditional of 0 always shows the section; any other value lets the controller decide from
     * this field.
     */
    private void applyConditional() {
        if (field.getConditional() == 0) {
            section.setSectionVisible(true);
        } else {
            section.setSectionVisible(controller.isFieldVisible(field));
        }
    }

    // Only options with differing min and max let the user pick a quantity
    private boolean hasRange(GenericField option) {
        // Example: min 1 and max 1 is a fixed quantity, so setAnswer neither shows nor reads the
        // count box and stores count 0.
        return option.getMin() != option.getMax();
    }

    /**
     * Checks the typed quantity against the chosen option's bounds in this order: empty, below
     * min, above max. Each failure rewrites error, and only the two bound failures also show it as
     * a toast. Example: min 2, max 5 and text "7" passes the first two checks and fails on max. An
     * option without a range always passes, and no option at all fails.
     */
    @Override
    public boolean validate() {

        if (option != null) {
            if (hasRange(option)) {
                if (TextUtils.isEmpty(views.count.getText().toString())) {
                    error = StringResources.getString(StringDecoder.decode(-169620208281628L)) + StringDecoder.decode(-169706107627548L) + option.getMin() + StringDecoder.decode(-169714697562140L) + option.getName();
                    return false;
                }

                if (Integer.parseInt(views.count.getText().toString()) < option.getMin()) {
                    error = StringResources.getString(StringDecoder.decode(-169723287496732L)) + StringDecoder.decode(-169809186842652L) + option.getMin() + StringDecoder.decode(-169817776777244L) + option.getName();
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    return false;
                }

                if (Integer.parseInt(views.count.getText().toString()) > option.getMax()) {
                    error = StringResources.getString(StringDecoder.decode(-169826366711836L)) + StringDecoder.decode(-169912266057756L) + option.getMax() + StringDecoder.decode(-169920855992348L) + option.getName();
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isValid() {
        // Only requires that an option was chosen; validate checks the quantity bounds.
        return option != null;
    }

    @Override
    public void setRemovable(boolean enabled) {

        // Only toggles the delete button; setField hides it until this is called.
        if (enabled) {
            views.removeButton.setVisibility(VISIBLE);
        } else {
            views.removeButton.setVisibility(GONE);
        }
    }

    @Override
    public void setField(GenericField field) {

        // The field must be stored before applyConditional, which reads its conditional flag.
        this.field = field;
        applyConditional();

        // Coloreo el texto
        views.title.setText(StringResources.getString(StringDecoder.decode(-169435524687900L)) + StringDecoder.decode(-169465589458972L) + field.getName().toLowerCase());
        // Until an option is chosen, the title is a centered prompt built from a resource and the
        // lowercased field name, tinted with the controller's color; setAnswer later replaces
        // text, color and gravity.
        views.title.setTextColor(controller.getViewColor());
        views.title.setGravity(Gravity.CENTER);

        // A tap anywhere on this view opens the product picker through refresh.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        TextFormatUtils.tintEditTextWithAlpha(views.count, controller.getViewColor());
        // The hint shows the field's own minimum, while setAnswer fills the text with the chosen
        // option's minimum.
        views.count.setHint(String.valueOf(field.getMin()));
        views.count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including the text that setAnswer writes, so each edit
                // makes the section recompute its total.
                section.updateTotal();
            }
        });

        views.removeButton.setVisibility(GONE);
        views.removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal goes through the controller, and the section total is recomputed after
                // it.
                controller.onFieldRemoved(section, ProductCountField.this);
                section.updateTotal();
            }
        });
    }

    @Override
    public void setError(String error) {
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getFieldAnswers() {
        return null;
    }

    /**
     * Syncs the stored answer with the current quantity before returning it: empty text counts as
     * 0, so a cleared box gives count 0 rather than the option minimum. Fixed-quantity options
     * keep the count set in setAnswer. The alias is reapplied from the field on each call.
     */
    @Override
    public GenericFieldAnswer getFieldAnswer() {

        if (answer != null) {
            if (option != null && hasRange(option)) {
                if (TextUtils.isEmpty(views.count.getText())) {
                    answer.setCount(0);
                } else {
                    answer.setCount(Integer.parseInt(views.count.getText().toString()));
                }
            }

            answer.setAlias(field.getAlias());
        }

        return answer;
    }

    @Override
    public FormSection getSection() {
        return section;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setBadge(GenericFormBadge mBadge) {
    }

    /**
     * The controller is told this field is selected before the list screen starts. The cast
     * requires the view's context to be a BaseActivity; 430 is the request code passed to
     * startActivityForResult.
     */
    @Override
    public void refresh() {

        controller.setSelectedField(this);

        Intent intent = new Intent(getContext(), GenericListProductsActivity.class);
        // The field and the controller's color go to the list screen as intent extras.
        intent.putExtra(StringDecoder.decode(-169474179393564L), field);
        intent.putExtra(StringDecoder.decode(-169521424033820L), controller.getViewColor());
        ((BaseActivity) getContext()).startActivityForResult(intent, 430);

    }

    @Override
    public void clear() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {

        // Reads the option from the incoming answer, updates the image, title and quantity box,
        // then fills ids and count into that same answer and keeps it. setField must have run
        // first, since the stored field supplies the field id.
        option = answer.getOriginalField();

        // The card and image are shown only when the option has an image and a context exists;
        // Glide loads through the application context, so the request follows the application's
        // lifecycle rather than this view's.
        if (!TextUtils.isEmpty(option.getImage()) && getContext() != null) {
            views.card.setVisibility(View.VISIBLE);
            views.image.setVisibility(View.VISIBLE);
            String image = UrlUtils.buildImageUrl(option.getImage(), StringDecoder.decode(-169547193837596L));
            Glide.with(getContext().getApplicationContext()).load(image).into(views.image);
        }

        String title = option.getName();
        // The price is appended to the name only when the option has one.
        if (!TextUtils.isEmpty(option.getPrice())) {
            title += StringDecoder.decode(-169572963641372L) + StringResources.getString(StringDecoder.decode(-169581553575964L)) + StringDecoder.decode(-169607323379740L) + option.getPrice();
        }
        views.title.setText(title);
        // Switches from the centered, tinted prompt look set in setField to normal left-aligned
        // text.
        views.title.setTextColor(getResources().getColor(R.color.text_normal));
        views.title.setGravity(Gravity.LEFT);

        if (hasRange(option)) {
            views.count.setVisibility(View.VISIBLE);
            views.count.setText(String.valueOf(option.getMin()));
            // On blur the quantity is only warned about with a toast, never corrected. An empty
            // box counts as 0, so with min 1 clearing it shows the minimum warning.
            views.count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {

                        String value;
                        int quantity = 0;
                        if (!TextUtils.isEmpty(views.count.getText().toString())) {
                            quantity = Integer.parseInt(views.count.getText().toString());
                        }

                        if (quantity < option.getMin()) {
                            value = StringResources.getString(StringDecoder.decode(-169156351813660L)) + StringDecoder.decode(-169242251159580L) + option.getMin() + StringDecoder.decode(-169250841094172L) + option.getName();
                            Toast.makeText(getContext(), value, Toast.LENGTH_SHORT).show();
                        } else if (quantity > option.getMax()) {
                            value = StringResources.getString(StringDecoder.decode(-169259431028764L)) + StringDecoder.decode(-169345330374684L) + option.getMax() + StringDecoder.decode(-169353920309276L) + option.getName();
                            Toast.makeText(getContext(), value, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        answer.setFieldId(field.getId());
        answer.setOptionId(option.getId());
        answer.setOriginalField(option);

        // Reads back the minimum just written to the box, so a ranged option starts at its
        // minimum, e.g. count 2 for min 2; fixed options use 0.
        if (hasRange(option)) {
            answer.setCount(Integer.parseInt(views.count.getText().toString()));
        } else {
            answer.setCount(0);
        }
        this.answer = answer;

        // Both notifications come last, once the view and the stored answer reflect the new
        // option.
        section.updateTotal();
        controller.onSectionsChanged();
    }

    /**
     * Groups the bound card, image, title, quantity box and delete button by role.
     */
    public class ProductCountViews {

        CardView card;
        ImageView image;
        TextView title;
        EditText count;
        ImageView removeButton;

        public ProductCountViews(GenericFieldProductBinding view) {

            this.card = view.productImageCard;
            this.image = view.productImage;
            this.title = view.productText;
            this.count = view.productQuantity;
            this.removeButton = view.iconDelete;
        }
    }
}

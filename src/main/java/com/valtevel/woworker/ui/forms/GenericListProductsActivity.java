/*
 * Builds a searchable list of a form field's options and hands back either one tapped option or
 * the set of ticked ones. onCreate reads the field and colour from one of two pairs of extras, and
 * an answers list in the second pair switches on multiple mode and seeds `checked` with the ids of
 * the answered fields. `products` keeps every option and `shown` keeps those that pass the current
 * search text. The adapter draws `shown` and reads `checked` and `multiple` for each row. filter
 * notifies the adapter, so it must not run before the adapter is set.
 */
package com.valtevel.woworker.ui.forms;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.binding.GenericListProductsBinding;
import com.valtevel.woworker.binding.OptionCheckedTextviewBinding;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The products (options) of a product field of a form, with a search by name. Opened by a
 * count field, a tap picks one product (result 146); opened by a select field, which passes the
 * answers of its section, products are ticked and saved together (result 151), the ones already
 * answered ticked from the start. The result goes back to the form (request 430).
 */
public class GenericListProductsActivity extends BaseActivity {

    /** Result of a single product. */
    public static final int RESULT_PRODUCT = 146;
    /** Result of a list of products. */
    public static final int RESULT_PRODUCTS = 151;

    private GenericListProductsBinding binding;
    private GenericField field;
    private boolean multiple;
    /**
     * Starts as the primary colour; each branch of onCreate replaces it only when its colour extra
     * is present.
     */
    private int color = TextFormatUtils.colorPrimary;
    private final ArrayList<GenericField> products = new ArrayList<>();
    /**
     * Rebuilt by filter from products; adapter positions index this list, not products.
     */
    private final ArrayList<GenericField> shown = new ArrayList<>();
    /**
     * Boxed product ids; contains and remove(Integer) compare ids by value.
     */
    private final ArrayList<Integer> checked = new ArrayList<>();
    private ProductsAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericListProductsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // Keys of ProductCountField and ProductSelectField.
        field = (GenericField) intent.getSerializableExtra(StringDecoder.decode(-169474179393564L));
        color = intent.getIntExtra(StringDecoder.decode(-169521424033820L), color);
        // The second pair of extras is read only when the first gives no field, and its colour
        // falls back to whatever was already read.
        if (field == null) {
            field = (GenericField) intent.getSerializableExtra(StringDecoder.decode(-171999620163612L));
            color = intent.getIntExtra(StringDecoder.decode(-172124174215196L), color);
            ArrayList<GenericFieldAnswer> answers = (ArrayList<GenericFieldAnswer>)
                    intent.getSerializableExtra(StringDecoder.decode(-172046864803868L));
            // Multiple mode depends only on whether an answers list was sent, so an empty list
            // still gives ticking with nothing ticked at the start.
            multiple = answers != null;
            if (answers != null) {
                for (GenericFieldAnswer answer : answers) {
                    // Answers without an original field are skipped, so they leave nothing ticked.
                    if (answer.getOriginalField() != null) {
                        checked.add(answer.getOriginalField().getId());
                    }
                }
            }
        }
        if (field != null) {
            // With no field, products stays empty and the first filter shows the empty text.
            products.addAll(field.getOptions());
        }

        setupToolbar();
        binding.listProducts.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductsAdapter();
        binding.listProducts.setAdapter(adapter);
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // Fills shown with every product before anything is typed and sets the empty text's first
        // visibility.
        filter(null);
    }

    private void setupToolbar() {
        setupToolbar(binding.toolbar);
        setStatusBarColor(color);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(field != null ? field.getName() : null);
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
            Drawable back = getResources().getDrawable(R.drawable.ic_action_back);
            back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Shows the products whose name holds the text (all for an empty text).
     */
    void filter(String text) {
        shown.clear();
        // The query and the names are both lowercased in the default locale, so the match ignores
        // case; for example "  Tea " becomes "tea" and matches "Green Tea". Only the query is
        // trimmed.
        String query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        for (GenericField product : products) {
            String name = product.getName() == null ? "" : product.getName().toLowerCase(Locale.getDefault());
            // An empty query keeps every product, including those with no name.
            if (query.isEmpty() || name.contains(query)) {
                shown.add(product);
            }
        }
        adapter.notifyDataSetChanged();
        binding.emptyText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onProductClicked(GenericField product) {
        if (multiple) {
            // In multiple mode a tap only toggles the id and redraws the rows; nothing goes back
            // until save is tapped.
            if (checked.contains(product.getId())) {
                // Integer.valueOf selects remove(Object); a plain int would call remove(int index)
                // and drop an element by position.
                checked.remove(Integer.valueOf(product.getId()));
            } else {
                checked.add(product.getId());
            }
            adapter.notifyDataSetChanged();
        } else {
            // In single mode the tapped product goes back at once and the screen closes.
            Intent data = new Intent();
            data.putExtra(StringDecoder.decode(-338846214711324L), product);
            setResult(RESULT_PRODUCT, data);
            finish();
        }
    }

    /**
     * Returns the ticked products, in the order of the field's options.
     */
    private void saveSelection() {
        ArrayList<GenericField> selected = new ArrayList<>();
        // Walking products rather than checked keeps the options' order and drops ids that match
        // no option. Ticked products hidden by the current search are still returned.
        for (GenericField product : products) {
            if (checked.contains(product.getId())) {
                selected.add(product);
            }
        }
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(-338893459351580L), selected);
        setResult(RESULT_PRODUCTS, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save action is added only in multiple mode, so saveSelection is reachable only
        // there.
        if (multiple) {
            getMenuInflater().inflate(R.menu.menu_save, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.save_icon) {
            saveSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ProductsAdapter extends RecyclerView.Adapter<ProductHolder> {

        @Override
        public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.option_checked_textview, parent, false);
            return new ProductHolder(row, OptionCheckedTextviewBinding.bind(row));
        }

        @Override
        public void onBindViewHolder(ProductHolder holder, int position) {
            final GenericField product = shown.get(position);
            String text = product.getName();
            // The price is appended in parentheses; for example the name "Tea" with price "2.50"
            // shows "Tea (2.50)".
            if (!TextUtils.isEmpty(product.getPrice())) {
                text = text + " (" + product.getPrice() + ")";
            }
            holder.binding.text.setText(text);
            if (!TextUtils.isEmpty(product.getImage())) {
                // Rows without an image hide the view, so a recycled row does not keep showing an
                // earlier row's image.
                holder.binding.image.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(product.getImage()).into(holder.binding.image);
            } else {
                holder.binding.image.setVisibility(View.GONE);
            }
            // The tick icon is hidden in single mode, though its drawable and tint are still set
            // below.
            holder.binding.check.setVisibility(multiple ? View.VISIBLE : View.GONE);
            holder.binding.check.setImageResource(checked.contains(product.getId()) ? R.drawable.check_selected : R.drawable.check);
            holder.binding.check.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            // The listener is replaced on every bind, so a recycled row acts on the product it now
            // shows.
            holder.itemView.setOnClickListener(v -> onProductClicked(product));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }

    private static class ProductHolder extends RecyclerView.ViewHolder {
        final OptionCheckedTextviewBinding binding;

        ProductHolder(View row, OptionCheckedTextviewBinding binding) {
            super(row);
            this.binding = binding;
        }
    }
}

/*
 * Binds a list of catalog products to a RecyclerView, one card per item with no header or footer.
 * Each card shows the product image sized from the screen width, the price in the current coin,
 * the title, and the product's category as both a tinted tag and a round icon. Cards share one
 * click listener and hold their ProductCatalog as the root view's tag. updateData replaces the
 * coin and list together and rebinds everything.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.binding.CatalogViewBinding;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import strings.runtime.decoder.StringDecoder;

public class ProductCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once from the activity and reused for every card.
     */
    private final LayoutInflater inflater;

    private final Activity activity;
    private View.OnClickListener itemClickListener;
    private Coin coin;
    private ArrayList<ProductCatalog> products;

    public ProductCatalogAdapter(Activity a,
                                 Coin coin,
                                 ArrayList<ProductCatalog> products,
                                 View.OnClickListener itemClickListener) {
        super();

        this.inflater = LayoutInflater.from(a);
        this.activity = a;
        this.coin = coin;
        this.products = products;
        this.itemClickListener = itemClickListener;
    }

    /* Public Access */
    public void updateData(Coin coin, ArrayList<ProductCatalog> products) {
        this.coin = coin;
        this.products = products;

        notifyDataSetChanged();
    }

    /* Overrides */
    @Override
    public int getItemCount() {

        // The count matches the list exactly, so an empty list shows nothing.
        return this.products.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever returns ProductViewHolder, so this cast holds for every
        // position.
        ProductViewHolder item = (ProductViewHolder) holder;
        ProductCatalog productItem = this.products.get(position);

        item.setTag(productItem);

        if (this.activity != null) {
            Glide.with(activity.getApplicationContext()).load(productItem.getImage()).into(item.productImage);

            // The image width is the screen width less 40 dp. On a 1080 px screen where 40 dp is
            // 105 px, that gives 975, and scaleValue turns it into the height using the values 16
            // and 9.
            int width = DisplayUtils.screenWidth(activity) - DimenUtils.dpToPx(40);

            int viewHeight = ((CommonUtils.scaleValue(width, 16, 9)));
            item.productImage.getLayoutParams().height = viewHeight;

            Glide.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(item.coinImage);

            // A value of 1 uses the singular coin name without formatting. Any other value is
            // locale formatted with the plural name, e.g. 2500 as 2,500.
            if (productItem.getValue() == 1) {
                item.coinValue.setText(productItem.getValue() + StringDecoder.decode(-285283677562908L) + coin.getCoinName());
            } else {
                item.coinValue.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(productItem.getValue()) + StringDecoder.decode(-285292267497500L) + coin.getCoinNamePlural());
            }

            item.productTitle.setText(productItem.getTitle());
            // Expects every product to carry a category, whose name fills the tag.
            item.categoryTag.setText(productItem.getProductCatalogCategory().getName());
            item.categoryTag.setTextColor(activity.getResources().getColor(R.color.profile_awards_1));

            // mutate() gives this card its own drawable state, so changing the stroke does not
            // restyle other views built from the same background resource.
            GradientDrawable shape = (GradientDrawable) item.categoryTag.getBackground().mutate();
            shape.setStroke(2, activity.getResources().getColor(R.color.profile_awards_1));

            if (this.activity != null) {
                Glide.with(activity.getApplicationContext()).load(productItem.getProductCatalogCategory().getImage()).into(item.categoryImage);
            }

            // The category icon is drawn white so it sits on the colored circle set below.
            item.categoryImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            // A new oval is built on each bind, filled with the theme color and ringed with a 5 px
            // white stroke, and set as the category frame's background.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(activity.getResources().getColor(R.color.profile_awards_1));
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setStroke(5, Color.WHITE);

            item.category.setBackground(drawable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CatalogViewBinding itemBinding = CatalogViewBinding.inflate(inflater, parent, false);

        // The listener goes on each card's root once, at creation.
        itemBinding.getRootView().setOnClickListener(itemClickListener);

        return new ProductViewHolder(itemBinding);}

    // ViewHolder.
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        ImageView productImage;
        ImageView coinImage;
        TextView coinValue;
        TextView productTitle;
        FrameLayout category;
        ImageView categoryImage;
        TextView categoryTag;

        public ProductViewHolder(CatalogViewBinding itemBinding) {
            super(itemBinding.getRootView());
            this.root = itemBinding.getRootView();

            this.productImage = itemBinding.productImage;

            LinearLayout linearLayout = itemBinding.layoutCoin;
            this.coinImage = itemBinding.coinImage;
            this.coinValue = itemBinding.coinName;
            this.productTitle = itemBinding.productTitle;

            this.category = itemBinding.category;
            this.categoryImage = itemBinding.categoryImage;
            this.categoryTag = itemBinding.categoryTag;
        }

        /**
         * Puts the product on the same root view that holds the click listener, so the listener
         * can read it.
         */
        public void setTag(Object object) {
            this.root.setTag(object);
        }
    }
}

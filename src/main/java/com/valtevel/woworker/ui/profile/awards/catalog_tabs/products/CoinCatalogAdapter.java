/*
 * Lists products in a RecyclerView, followed by a single footer row that shows the current coin
 * balance. Positions 0 to size-1 are product rows and position size is the footer, and
 * getItemViewType, onCreateViewHolder and onBindViewHolder all split on that boundary. Product
 * rows share one click listener and carry their ProductCatalog as the root view's tag, so the
 * listener can tell which product was tapped. updateData swaps the coin, balance and list together
 * and rebinds every row.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.binding.AwardsFooterViewBinding;
import com.valtevel.woworker.binding.ConversionViewBinding;
import com.valtevel.woworker.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import strings.runtime.decoder.StringDecoder;

public class CoinCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * Set on each product row's root in onCreateViewHolder; the footer gets no listener.
     */
    private View.OnClickListener clickListener;

    private Coin coin;
    private int coinCount;

    private ArrayList<ProductCatalog> products;

    public CoinCatalogAdapter(Activity a,
                              Coin coin,
                              int coinCount,
                              ArrayList<ProductCatalog> products,
                              View.OnClickListener clickListener) {
        super();

        this.activity = a;
        this.coin = coin;
        this.coinCount = coinCount;
        this.products = products;
        this.clickListener = clickListener;
    }

    /**
     * The footer sits one past the last product. With 3 products it is position 3, and with an
     * empty list position 0 is the footer.
     */
    private boolean isFooterPosition(int position) {
        return position == products.size();
    }

    /* Public Access */
    public void updateData(Coin coin, int coinCount, ArrayList<ProductCatalog> products) {
        this.coin = coin;
        this.coinCount = coinCount;
        // Keeps the given list reference. notifyDataSetChanged then rebinds every row, including
        // the footer.
        this.products = products;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so the count is never below 1.
        return this.products.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the footer and type 1 is every product; onCreateViewHolder relies on these
        // same values.
        if (isFooterPosition(position))
            return 2; //COIN FOOTER


        return 1; //PRODUCT ITEM
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder) {
            FooterViewHolder item = (FooterViewHolder) holder;

            item.container.setVisibility(View.VISIBLE);

            // Without an activity, the footer still gets its text but no icon and no red color.
            if (this.activity != null) {
                Glide.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(item.coinIcon);

                item.coinText.setTextColor(activity.getResources().getColor(R.color.red));
            }

            // A balance of exactly 1 uses the singular coin name and is not locale formatted.
            // Every other value, 0 included, is formatted with the plural name, e.g. 1500 as
            // 1,500.
            if (coinCount == 1) {
                item.coinText.setText(
                        StringDecoder.decode(-284712446912540L) +
                                coinCount + StringDecoder.decode(-284721036847132L) + coin.getCoinName());
            } else {
                item.coinText.setText(
                        StringDecoder.decode(-284729626781724L) +
                                NumberFormat.getNumberInstance(Locale.getDefault()).format(coinCount) +
                                StringDecoder.decode(-284738216716316L) + coin.getCoinNamePlural());
            }
        } else if (holder instanceof ProductItemViewHolder) {
            ProductItemViewHolder item = (ProductItemViewHolder) holder;
            // Only non-footer positions reach this branch, so position is always below
            // products.size().
            ProductCatalog productItem = this.products.get(position);

            // Stores the product on the row root so the shared click listener can read it back.
            item.setTag(productItem);

            // Without an activity, a product row is tagged but its views are left unbound.
            if (this.activity != null) {
                Glide.with(activity.getApplicationContext()).load(productItem.getImage()).into(item.productImage);

                item.productTitle.setText(productItem.getTitle());

                // Statuses 0, 1 and 2 each set their own label and tint the label background
                // orange, green or red; any other value leaves the label as it is.
                switch (productItem.getStatus()) {
                    case 0:
                        item.productStatus.setText(StringUtils.getString(StringDecoder.decode(-284746806650908L)));
                        // SRC_ATOP tints the background's opaque pixels and keeps its shape.
                        item.productStatus.getBackground().setColorFilter(activity.getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case 1:
                        item.productStatus.setText(StringUtils.getString(StringDecoder.decode(-284819821094940L)));
                        item.productStatus.getBackground().setColorFilter(activity.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case 2:
                        item.productStatus.setText(StringUtils.getString(StringDecoder.decode(-284862770767900L)));
                        item.productStatus.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                        break;
                    default:
                        break;
                }

                // Converts the product date from one pattern to another for display.
                item.productDate.setText(DateUtils.reformatDate(productItem.getDate(),
                        StringDecoder.decode(-284901425473564L),
                        StringDecoder.decode(-284987324819484L)));

                Glide.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(item.coinImage);

                // Status 2 prints the plain value in the normal text color. Every other status
                // adds a prefix and shows the value in red.
                if (productItem.getStatus() == 2) {
                    // A value of 1 takes the singular coin name; other values are locale formatted
                    // and take the plural.
                    if (productItem.getValue() == 1) {
                        item.coinValue.setText(productItem.getValue() + StringDecoder.decode(-285038864427036L) + coin.getCoinName());
                    } else {
                        item.coinValue.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(productItem.getValue()) + StringDecoder.decode(-285047454361628L) + coin.getCoinNamePlural());
                    }

                    item.coinValue.setTextColor(activity.getResources().getColor(R.color.text_normal));
                } else {
                    if (productItem.getValue() == 1) {
                        item.coinValue.setText(StringDecoder.decode(-285056044296220L) + productItem.getValue() + StringDecoder.decode(-285064634230812L) + coin.getCoinName());
                    } else {
                        item.coinValue.setText(StringDecoder.decode(-285073224165404L)
                                + NumberFormat.getNumberInstance(Locale.getDefault()).format(productItem.getValue()) + StringDecoder.decode(-285081814099996L) + coin.getCoinNamePlural());
                    }

                    item.coinValue.setTextColor(activity.getResources().getColor(R.color.red));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 2) {
            AwardsFooterViewBinding binding = AwardsFooterViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new FooterViewHolder(binding);
        }

        //PRODUCT ITEM DEFAULT
        ConversionViewBinding itemBinding = ConversionViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // Attached here rather than in bind, so each row view receives the listener once, when it
        // is created.
        itemBinding.getRoot().setOnClickListener(clickListener);

        return new ProductItemViewHolder(itemBinding);
    }

    // ViewHolders
    public static class ProductItemViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        ImageView productImage;
        TextView productTitle;
        TextView productStatus;
        TextView productDate;
        ImageView coinImage;
        TextView coinValue;

        public ProductItemViewHolder(ConversionViewBinding itemView) {
            super(itemView.getRoot());
            root = itemView.getRoot();

            this.productImage = itemView.image;
            this.productTitle = itemView.title;
            this.productStatus = itemView.status;
            this.productDate = itemView.date;

            LinearLayout linearLayout = itemView.layoutCoin;
            this.coinImage = itemView.coinImage;
            this.coinValue = itemView.coinName;
        }

        /**
         * The tag goes on the whole row, the same view that received the click listener.
         */
        public void setTag(Object object) {
            root.setTag(object);
        }
    }

    /**
     * Holds the footer's coin layout, icon and text; onBindViewHolder makes the layout visible on
     * every bind.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView coinIcon;
        TextView coinText;

        public FooterViewHolder(AwardsFooterViewBinding footer) {
            super(footer.getRoot());

            footer.getRoot();

            this.container = footer.coinLayout;
            this.coinIcon = footer.coinImage;
            this.coinText = footer.coinName;
        }
    }
}

/*
 * Binds a grid of documents to a RecyclerView, with an optional category header in front. The
 * header exists only when headerClickListener is non-null. In that case getItemCount adds one,
 * position 0 gets the header type, and onBindViewHolder shifts every other position down by one to
 * index documents. Folders show their name and icon on white. Files get a transparent background,
 * a thumbnail chosen by their normalised type and, for types matching neither image branch, an
 * added play-icon child. Click listeners are attached once per cell, and the bound Document is
 * stored as the cell's tag so those listeners can read it back.
 */
package com.valtevel.woworker.ui.wall.documentary_area.documents;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.binding.ItemGalleryBinding;
import com.valtevel.woworker.binding.ItemPublicationsBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;

import image.loading.AvatarImageLoader;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEWTYPE_HEADER = 0;
    private static final int VIEWTYPE_ITEM = 1;

    private final Context context;
    private final Category category;
    private final AvatarImageLoader imageHelper;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private final View.OnClickListener headerClickListener;
    private final String baseUrl;
    /**
     * Not final because setData replaces it; the list object passed in is kept by reference, and
     * getDocuments hands out that same list.
     */
    private ArrayList<Document> documents;

    static {
        f.b.a.a_2.a(-374571752679452L);
    }

    public DocumentAdapter(Context context, ArrayList<Document> documents, Category category, View.OnClickListener headerClickListener, String baseUrl, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {

        this.context = context;
        this.documents = documents;
        this.imageHelper = new AvatarImageLoader(context);
        this.category = category;
        this.clickListener = clickListener;
        this.baseUrl = baseUrl;
        this.longClickListener = longClickListener;
        this.headerClickListener = headerClickListener;

    }

    /**
     * Integer division by three: a 1080 px wide screen gives 360 px cells, and a 1081 px screen
     * also gives 360.
     */
    private int getItemWidth() {

        return DimenUtils.getScreenWidth(context) / 3;

    }

    /**
     * With no header listener there is no header row, so position 0 is an ordinary document.
     */
    private boolean isHeaderPosition(int position) {

        return position == 0 && headerClickListener != null;

    }

    public ArrayList<Document> getDocuments() {
        return documents;
    }

    @Override
    public int getItemCount() {
        // Example: 5 documents with a header listener give 6 rows; without one they give 5.
        int count = documents.size();
        return headerClickListener != null ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {

        if(isHeaderPosition(position)) {

            return VIEWTYPE_HEADER;

        } else {

            return VIEWTYPE_ITEM;

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatch is by holder class, matching the two holder types onCreateViewHolder creates
        // for the two view types.
        if(holder instanceof HeaderViewHolder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // The loader's target is set before the load call; the white SRC_ATOP filter then
            // recolours every non-transparent pixel of the category image white.
            imageHelper.into(headerViewHolder.headerImage);
            String strUrlImage = UrlUtils.buildFullUrl(category.getImage(), f.b.a.a_2.a(-374043471702044L));
            imageHelper.load(strUrlImage);
            headerViewHolder.headerImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            // The cast holds only while the header container's background is a GradientDrawable;
            // it is tinted with the primary colour so the white icon stands out on it.
            GradientDrawable bgShape = (GradientDrawable) headerViewHolder.headerContainer.getBackground();
            bgShape.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            headerViewHolder.headerTitle.setText(category.getName());
            headerViewHolder.headerButton.setOnClickListener(headerClickListener);

        } else if (holder instanceof DocumentViewHolder) {

            // Example: with a header, adapter position 3 reads documents.get(2); without one it
            // reads documents.get(3).
            final int documentPosition = headerClickListener != null ? position-1 : position;

            DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
            Document document = documents.get(documentPosition);
            // The document becomes the item view's tag, so the click and long-click listeners
            // attached in onCreateViewHolder can get it back from the clicked view.
            documentViewHolder.setTag(document);
            // Remove the play overlay left over from a previous binding
            for(int x = 0; x < documentViewHolder.container.getChildCount(); x++) {

                View child = documentViewHolder.container.getChildAt(x);
                // Only the first child whose tag equals this marker string is removed, and the
                // loop stops right after, so removing during the loop does not skip a child.
                if(f.b.a.a_2.a(-374069241505820L).equals(child.getTag())) {

                    documentViewHolder.container.removeView(child);
                    break;

                }

            }
            // Folders return early, so the square sizing at the end of this method is skipped for
            // them and their thumbnail keeps the layout size it already has.
            if (document.isFolder()) {
                documentViewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                documentViewHolder.nameText.setText(document.getName());
                if (context != null) {
                    // Loaded through the application context, resized to a fixed 60 dp square
                    // converted to pixels.
                    Glide.with(context.getApplicationContext())
                            .load(document.getIconUrl())
                            .override(DimenUtils.dpToPx(60), DimenUtils.dpToPx(60))
                            .into(documentViewHolder.thumbnail);
                    documentViewHolder.nameText.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                // Files set a transparent background because a recycled cell may still carry the
                // white background of a folder.
                documentViewHolder.container.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                // The type is normalised by one string replacement and lowercasing before it is
                // compared with the constant strings below; three branches follow.
                String typeModified = document.getType().replace(f.b.a.a_2.a(-374107896211484L), f.b.a.a_2.a(-374116486146076L)).toLowerCase();
                if (typeModified.equals(f.b.a.a_2.a(-374120781113372L))) {
                    // Wrapping the thumbnail in a DrawableImageViewTarget loads the document url
                    // as is, with a placeholder and no size override.
                    DrawableImageViewTarget target = new DrawableImageViewTarget(documentViewHolder.thumbnail);
                    if (context != null) {
                        Glide.with(context.getApplicationContext())
                                .load(document.getUrl())
                                .placeholder(context.getResources().getDrawable(R.drawable.image_placeholder))
                                .into(target);
                    }
                } else if (typeModified.equals(f.b.a.a_2.a(-374137960982556L)) || typeModified.equals(f.b.a.a_2.a(-374155140851740L))) {
                    // These two types load a full url built from the document url, resized to 200
                    // x 200 px.
                    String url = UrlUtils.buildFullUrl(document.getUrl(), f.b.a.a_2.a(-374172320720924L));
                    if (context != null)
                        Glide.with(context.getApplicationContext())
                                .load(url)
                                .override(200, 200)
                                .placeholder(context.getResources().getDrawable(R.drawable.image_placeholder))
                                .into(documentViewHolder.thumbnail);
                } else {
                    // Any other type is shown with a thumbnail and a play overlay
                    String cadena = document.getUrl();
                    // This keeps only the text after the last match of the first separator. The
                    // next lines then cut at the last match of the second separator, when there is
                    // one. The resulting fragment and baseUrl fill the two placeholders of the
                    // template.
                    cadena = cadena.substring(cadena.lastIndexOf(f.b.a.a_2.a(-374206680459292L)) + 1, cadena.length());
                    int secondSeparatorIndex = cadena.lastIndexOf(f.b.a.a_2.a(-374215270393884L));
                    // Without the second separator the fragment is left as it is.
                    if (secondSeparatorIndex >= 0) {
                        cadena = cadena.substring(0, secondSeparatorIndex);
                    }
                    String imgUrl = TextFormatUtils.replaceBothPlaceholders(f.b.a.a_2.a(-374223860328476L), cadena, baseUrl);
                    if (context != null) {
                        Glide.with(context.getApplicationContext())
                                .load(imgUrl)
                                .override(200,200)
                                .placeholder(context.getResources().getDrawable(R.drawable.image_placeholder))
                                .into(documentViewHolder.thumbnail);
                    }
                    // A new play icon is added on every bind of this branch; the removal loop
                    // above runs first on each bind of a reused cell.
                    ImageView imageView = new ImageView(context);
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.wallcell_icon_play));
                    imageView.setTag(f.b.a.a_2.a(-374533097973788L));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // -1 is RelativeLayout.TRUE, which turns centring on so the icon sits in the
                    // middle of the cell.
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    imageView.setLayoutParams(layoutParams);
                    documentViewHolder.container.addView(imageView);
                }
                // Files hide the name while folders show it, so both states are set on every bind
                // of a recycled cell.
                documentViewHolder.nameText.setVisibility(View.GONE);
            }

            // Square cells: width and height both take a third of the screen width.
            int width = getItemWidth();
            ViewGroup.LayoutParams params = documentViewHolder.thumbnail.getLayoutParams();
            params.width = width;
            params.height = width;
            documentViewHolder.thumbnail.setLayoutParams(params);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == VIEWTYPE_HEADER) {
            ItemPublicationsBinding binding = ItemPublicationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderViewHolder(binding);

        } else {
            ItemGalleryBinding binding = ItemGalleryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Listeners are set once per created view, not per bind; they find the document
            // through the tag set in onBindViewHolder.
            binding.getRoot().setOnClickListener(clickListener);
            binding.getRoot().setOnLongClickListener(longClickListener);
            viewHolder = new DocumentViewHolder(binding);
        }

        return viewHolder;

    }

    /**
     * Holds the views of one gallery cell; setTag writes to the root item view, the same view that
     * carries the click listeners.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView nameText;
        RelativeLayout container;
        private final View itemView;

        public DocumentViewHolder(ItemGalleryBinding binding) {
            super(binding.getRoot());
            itemView = binding.getRoot();

            thumbnail = binding.imageOne;
            nameText = binding.title;
            container = binding.container;
        }

        public void setTag(Object tag) {

            itemView.setTag(tag);

        }
    }

    /**
     * Maps the header layout: the category image inside a tinted container, the category title and
     * the clickable row that gets the header listener.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        LinearLayout headerContainer;
        ImageView headerImage;
        TextViewCF headerTitle;
        LinearLayout headerButton;

        public HeaderViewHolder(ItemPublicationsBinding binding) {
            super(binding.getRootLayout());
            View view = binding.getRootLayout();

            headerContainer = binding.layoutImage;
            headerImage = binding.imageCategory;
            headerTitle = binding.nameCategory;
            headerButton = binding.layout;

        }

    }

    /**
     * Replaces the list and redraws every row; whether a header row exists depends only on the
     * listener, so it does not change here.
     */
    public void setData(ArrayList<Document> documents) {
        this.documents = documents;
        notifyDataSetChanged();
    }
}

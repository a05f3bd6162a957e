/*
 * Shows a list of CompanyArea items in a RecyclerView, one row per area with a round icon and a
 * name. onCreateViewHolder inflates each row and attaches the one shared click listener to the row
 * root. onBindViewHolder then stores the bound area as that root's tag, so the listener can tell
 * which area was tapped. A single image loader serves every row and is pointed at each row's icon
 * just before it loads.
 */
package com.valtevel.woworker.ui.wall.areas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.binding.ItemNestedGroupBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.UrlUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import text.runtime.decoder.StringDecoder;

import java.util.ArrayList;

class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<CompanyArea> areas;
    private final Context context;
    private final image.loading.AvatarImageLoader loader;
    private final View.OnClickListener clickListener;

    public AreaAdapter(Context context, ArrayList<CompanyArea> areas, View.OnClickListener clickListener) {
        this.context = context;
        this.areas = areas;
        this.loader = new image.loading.AvatarImageLoader(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AreaViewHolder) {
            AreaViewHolder viewHolder = (AreaViewHolder) holder;
            CompanyArea area = areas.get(position);
            viewHolder.setTag(area);
            // The shared loader is pointed at this row's icon on every bind, so this must come
            // before load; otherwise the image would go into whichever row was bound last.
            loader.setImageView(viewHolder.icon);
            loader.load(UrlUtils.buildUrl(area.getIcon(), StringDecoder.decode(-379583979513884L)));
            viewHolder.icon.setBorderWidth(0);
            viewHolder.title.setText(area.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNestedGroupBinding binding = ItemNestedGroupBinding.inflate(LayoutInflater.from(context), parent, false);
        // Every row gets the same listener, which tells rows apart only through the tag set in
        // onBindViewHolder.
        binding.getRoot().setOnClickListener(clickListener);
        return new AreaViewHolder(binding);
    }

    public static class AreaViewHolder extends RecyclerView.ViewHolder {
        CircleImageView icon;
        TextViewCF title;

        private final View rootView;

        public AreaViewHolder(ItemNestedGroupBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.icon = binding.imageCategory;
            this.title = binding.nameCategory;
        }

        /**
         * The tag goes on the row root, the same view that receives clicks, so the listener's View
         * argument carries the area.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}

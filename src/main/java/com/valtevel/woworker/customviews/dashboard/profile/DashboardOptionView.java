/*
 * A single dashboard tile that inflates the shared item layout into itself and renders an
 * OptionData made of a title, an icon source and gradient colors. Its view id and click listener
 * come from the constructor and stay fixed. setTypeOption is the public way to rebind the same
 * tile to new data, as the grid does when it reuses a tile.
 */
package com.valtevel.woworker.customviews.dashboard.profile;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import image.loading.AvatarImageLoader;
import image.loader.BaseImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.DashboardBodyViewItemBinding;
import com.valtevel.woworker.utils.UrlUtils;

import strings.encoded.decoder.StringDecoder;

public class DashboardOptionView extends LinearLayout {

    private DashboardBodyViewItemBinding binding;
    private int                          viewId;
    private Context                      context;
    private OptionData                   option;
    private View.OnClickListener clickListener;

    /**
     * Fields are assigned before init because init reads viewId, option and clickListener.
     */
    public DashboardOptionView(Context context, int viewId, OptionData option, View.OnClickListener
            clickListener) {
        super(context);
        this.context = context;
        this.viewId = viewId;
        this.option = option;
        this.clickListener = clickListener;

        init();
    }

    /**
     * colors needs at least one entry, because index 0 tints the shadow. The background is mutated
     * so the gradient changes only this tile.
     */
    private void updateOption(OptionData option){
        binding.tvOption.setText(option.getName());

        loadIcon(binding.ivOption, option.getIcon());

        binding.shadow.getBackground().setColorFilter(option.getColors()[0], PorterDuff.Mode
                .SRC_ATOP);
        GradientDrawable gradient = (GradientDrawable) binding.layoutProfileOption.getBackground()
                .mutate();
        gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradient.setColors(option.getColors());
        // The corner radius is given in pixels, not dp.
        gradient.setCornerRadius(8);
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                StringDecoder.decode(-175207960733724L));
        binding = DashboardBodyViewItemBinding.inflate(inflater, this, true);

        //SE NECESITA ASIGNAR UN ID PARA SE PUEDA ENCONTRAR LUEGO
        setId(viewId);
        binding.layoutProfileOption.setOnClickListener(clickListener);

        setTypeOption(option);
    }

    /**
     * A numeric string is a drawable resource id and is set directly. Any other string is treated
     * as a path: UrlUtils.buildUrl turns it into a full URL, AvatarImageLoader loads it into the
     * view, and the image is then tinted white.
     */
    private void loadIcon(ImageView imageView, String icon){
        try{
            int drawableId = Integer.parseInt(icon);
            imageView.setImageDrawable(getContext().getResources().getDrawable(drawableId));

        } catch (NumberFormatException ignored){
            BaseImageLoader<AvatarImageLoader> loader = new AvatarImageLoader(context);
            loader.setImageView(imageView);
            ((AvatarImageLoader) loader).load(UrlUtils.buildUrl(icon, StringDecoder.decode(-175276680210460L)));

            imageView.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode
                    .SRC_ATOP);
        }
    }

    public void setTypeOption(OptionData option){

        updateOption(option);

    }

    /**
     * Holds what a tile shows. icon is either a resource id written as text or a loadable path.
     * colors are the gradient stops, and the first stop also tints the shadow.
     */
    public static class OptionData{

        private final String name;
        private final String icon;
        private final int[] colors;

        public OptionData(String name, String icon, int[] colors){
            this.name = name;
            this.icon = icon;
            this.colors = colors;
        }

        public int[] getColors() {
            return colors;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }

}

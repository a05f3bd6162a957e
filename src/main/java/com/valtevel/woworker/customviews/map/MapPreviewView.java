/*
 * Shows a small location preview inside a LinearLayout. It is either a live osmdroid map that
 * ignores touch, with a title, or a static map image loaded with Glide from a URL built from the
 * coordinates, shrunk to a 60 dp strip when type is 1. Both constructors store their inputs and
 * then call setupView, which inflates the binding and picks the mode. Tapping the preview image
 * opens LocationPickerDialog, in chat mode when a chat list was given and with the stored
 * coordinates otherwise.
 */
package com.valtevel.woworker.customviews.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.GlideException;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.binding.StaticMapViewBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.MapView;

public class MapPreviewView extends LinearLayout {

    private Context context;
    private String title;
    private String latitude;
    private String longitude;
    private StaticMapViewBinding binding;

    /**
     * When non-null, a tap opens the dialog in chat mode; otherwise it opens with the stored
     * coordinates.
     */
    private ArrayList<MsgChat> chats;

    /**
     * A non-null chat always forces the static image path, whatever type is.
     */
    private MsgChat chat;

    /**
     * 1: compact static map image; any other value shows a live map view when no chat is given.
     */
    private int type;

    public MapPreviewView(Context context, int type, String title, String latitude, String longitude) {
        super(context);
        this.context = context;
        this.type = type;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        setupView();
    }

    /**
     * chat and its location event must be non-null, because the coordinates are read from them
     * here. type stays 0, but the non-null chat still selects the static image.
     */
    public MapPreviewView(Context context, MsgChat chat, ArrayList<MsgChat> chats) {
        super(context);
        this.context = context;
        this.chat = chat;
        this.latitude = chat.getLocationEvent().getLatitude();
        this.longitude = chat.getLocationEvent().getLongitude();
        this.chats = chats;
        setupView();
    }

    /**
     * Builds a live map at zoom 18 on the given point and adds it to the map container, showing
     * the pin and the title text over it.
     */
    private void showMap(double lat, double lng) {
        binding.locationPin.setVisibility(View.VISIBLE);
        binding.textLocation.setVisibility(View.VISIBLE);
        binding.textLocation.setText(title);

        MapView mapView = new MapView(context);
        mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);


        new MapView.LayoutParams(
                -1,
                DimenUtils.dp(140),
                null,
                0,
                0,
                0
        );

        // Returning true consumes every touch, so the preview cannot be panned or zoomed.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        mapView.getController().setZoom(18);

        mapView.setBuiltInZoomControls(false);

        org.osmdroid.util.GeoPoint point = new org.osmdroid.util.GeoPoint(lat, lng);
        mapView.getController().setCenter(point);

        binding.mapContainer.addView(mapView);

        binding.mapContainer.getChildAt(0).bringToFront();
        binding.mapContainer.getChildAt(0).bringToFront();
        binding.mapContainer.getChildAt(0).bringToFront();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater)getContext()
                .getSystemService(StringDecoder.decode(-193830938929180L));

        // Passing true attaches the inflated layout directly to this LinearLayout.
        binding = StaticMapViewBinding.inflate(inflater, MapPreviewView.this, true);

        binding.locationPin.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        // The live map is used only with no chat and a type other than 1; every other case loads
        // the static image.
        if (chat == null && type != 1) {
            showMap(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } else {
            if (chat == null) {
                // Compact variant for type 1: the strip is 60 dp high, the pin is 25 by 39 dp and
                // the error text is smaller.
                binding.mapContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, DimenUtils.dp(60)));
                binding.mapPlaceholder.setLayoutParams(new RelativeLayout.LayoutParams(-1, DimenUtils.dp(60)));
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) binding.locationPin.getLayoutParams();
                params.width = DimenUtils.dp(25);
                params.height = DimenUtils.dp(39);
                binding.locationPin.setLayoutParams(params);
                binding.textError.setTextSize(12);
            }
            // The Handler is bound to the looper of the thread running setupView, so the failure
            // callback can post its view changes back to that thread.
            final Handler handler = new Handler();
            // The coordinate strings are inserted into the URL as given, without being parsed.
            String url = String.format(
                    StringDecoder.decode(-193899658405916L),
                    latitude,
                    longitude
            );

            if (getContext() != null)
                Glide.with(getContext().getApplicationContext()).load(url).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                      com.bumptech.glide.request.target.Target<Drawable> target,
                                      boolean isFirstResource) {
                        // Swaps in a bundled placeholder image, hides the pin and shows the error
                        // text in the primary color.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext().getApplicationContext())
                                        .load(R.drawable.placeholder_map)
                                        .into(binding.mapPlaceholder);

                                binding.locationPin.setVisibility(View.GONE);
                                binding.textError.setVisibility(View.VISIBLE);
                                binding.textError.setTextColor(CommonUtils.colorPrimary);
                            }
                        });
                        // Returning false lets Glide continue its own failure handling on the
                        // target after this callback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                      com.bumptech.glide.request.target.Target<Drawable> target,
                                      com.bumptech.glide.load.DataSource dataSource,
                                      boolean isFirstResource) {
                        // Re-shows the pin and hides any error text left over from an earlier
                        // failed load.
                        binding.locationPin.setVisibility(View.VISIBLE);
                        binding.textError.setVisibility(View.GONE);
                        return false;
                    }
                }).into(binding.mapPlaceholder);
        }

        // context must be an Activity, because it is cast before the dialog is built.
        binding.mapPlaceholder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chats != null) {
                    LocationPickerDialog locationPickerDialog = new LocationPickerDialog(
                            (Activity) context,
                            chat,
                            chats
                    );
                    locationPickerDialog.show();
                } else {
                    LocationPickerDialog locationPickerDialog = new LocationPickerDialog(
                            (Activity) context,
                            title,
                            latitude,
                            longitude
                    );
                    locationPickerDialog.show();
                }
            }
        });
    }
}

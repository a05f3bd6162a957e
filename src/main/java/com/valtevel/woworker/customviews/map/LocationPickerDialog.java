/*
 * Shows a map in an AlertDialog, either for one fixed coordinate with a title or for a chat
 * message's location together with the other chat locations sent within twelve hours of it.
 * initViews inflates the layout, checks or requests location permission, places markers and
 * centers the map. Once permission exists, the dialog registers itself as a LocationListener, and
 * each fix rebuilds the markers so their labels show the distance from the device. Markers are
 * LabeledMarker overlays that draw three text lines under the pin. Dismissing or cancelling pauses
 * the map and stops updates and the my-location overlay.
 */
package com.valtevel.woworker.customviews.map;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.utils.AvatarColorUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import obfuscation.strings.decoder.StringDecoder;

import org.osmdroid.util.GeoPoint;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * Extends the builder rather than the dialog, so all views are wired up in the constructor before
 * show(); show() keeps the created dialog in the dialog field so its window can be resized.
 */
public class LocationPickerDialog extends AlertDialog.Builder implements LocationListener {

    private final Context context;
    /**
     * Coordinates are kept as strings and parsed with Double.parseDouble at each use, so a
     * non-numeric value throws NumberFormatException.
     */
    private String latitude;
    private String longitude;
    private String title;
    /**
     * Non-null selects chat mode; initViews, onLocationChanged and openMapsApp all branch on it.
     */
    private MsgChat chat;

    private AlertDialog dialog;
    MapView mapView;
    ImageView locationPin;
    private ImageView goToMapsButton;
    private RelativeLayout permissionsLayout;
    private TextViewCF permissionsText;
    private ButtonViewCF settingsButton;

    private LocationManager locationManager;
    /**
     * Stays null until the first location fix, and until then marker subtitles keep their fixed
     * fallback text.
     */
    private Location currentLocation;
    /**
     * Records every marker added to the map so clearMarkers can take them back off the overlays
     * before a rebuild.
     */
    private final List<LabeledMarker> markers;
    private ArrayList<MsgChat> chats;
    private boolean hasLocationPermission = false;

    private MyLocationNewOverlay myLocationOverlay;

    /**
     * Coordinate mode: chat and chats stay null, so every later branch takes the single-marker
     * path.
     */
    public LocationPickerDialog(Context context, String title, String latitude, String longitude) {
        super(context);
        this.context = context;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;

        markers = new ArrayList<>();

        // Field read kept for its class-loading side effect
        Object avatarColors = AvatarColorUtils.avatarColors;
        initViews();
    }

    /**
     * Chat mode: chat's location event must be non-null because initViews parses its coordinates,
     * and chats must be non-null because addChatMarkers iterates it.
     */
    public LocationPickerDialog(Context context, MsgChat chat, ArrayList<MsgChat> chats) {
        super(context);
        this.context = context;
        this.chat = chat;

        markers = new ArrayList<>();

        this.chats = chats;

        // Field read kept for its class-loading side effect
        Object avatarColors = AvatarColorUtils.avatarColors;
        initViews();
    }

    /**
     * Order matters here. The views must be looked up before the permission check, because
     * updatePermissionsVisibility touches permissionsLayout. centerMap must create
     * myLocationOverlay before startLocationUpdates and release use it.
     */
    private void initViews() {

        // AlertDialog inflating layout
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_map_view, null);

        // Attaching layout to AlertDialog
        setView(dialogLayout);

        mapView = dialogLayout.findViewById(R.id.mapview);
        locationPin = dialogLayout.findViewById(R.id.location_pin);
        goToMapsButton = dialogLayout.findViewById(R.id.go_to_maps);
        permissionsLayout = dialogLayout.findViewById(R.id.layout_permissions);
        permissionsText = dialogLayout.findViewById(R.id.textView_permissions);
        settingsButton = dialogLayout.findViewById(R.id.button_settings);

        requestLocationPermission();

        goToMapsButton.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        goToMapsButton.setOnClickListener(view -> showMapsChooser());
        permissionsText.setTextColor(CommonUtils.colorPrimary);
        settingsButton.setTextColor(CommonUtils.colorPrimary);
        settingsButton.setOnClickListener(view -> openAppSettings());

        if(chat != null) {
            addChatMarkers();
            centerMap(Double.parseDouble(chat.getLocationEvent().getLatitude()), Double.parseDouble(chat.getLocationEvent().getLongitude()));
        } else {
            // Only coordinate mode tints the fixed center pin green; chat mode leaves it as
            // inflated.
            locationPin.setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
            addLocationMarker();
            centerMap(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }

        // Covers permission that was already granted; when the request dialog is needed, the grant
        // callback starts the updates instead.
        if(hasLocationPermission) {
            startLocationUpdates();
        }

        // Both paths call release, so location updates stop however the dialog goes away.
        this.setOnDismissListener(dialog -> release());
        this.setOnCancelListener(dialog -> release());
    }

    /**
     * removeUpdates sits in a try because locationManager is only assigned in
     * startLocationUpdates; without permission it is still null, and the resulting exception is
     * swallowed.
     */
    private void release() {
        mapView.onPause();

        try {
            locationManager.removeUpdates(this);
        } catch(Exception ex) { }

        myLocationOverlay.disableMyLocation();
    }

    /**
     * Both permissions must pass checkSelfPermission. If either one is missing, TedPermission asks
     * for both again.
     */
    private void requestLocationPermission() {
        boolean locationPermissionGranted =
                androidx.core.content.ContextCompat.checkSelfPermission(context, StringDecoder.decode(-191984102991900L)) ==
                        PackageManager.PERMISSION_GRANTED;

        boolean coarseLocationPermissionGranted =
                androidx.core.content.ContextCompat.checkSelfPermission(context, StringDecoder.decode(-192164491618332L)) ==
                        PackageManager.PERMISSION_GRANTED;

        if(locationPermissionGranted && coarseLocationPermissionGranted) {
            hasLocationPermission = true;
            updatePermissionsVisibility();
        } else {
            com.gun0912.tedpermission.TedPermission builder = new com.gun0912.tedpermission.TedPermission(context);
            builder.setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    hasLocationPermission = true;
                    startLocationUpdates();
                    updatePermissionsVisibility();
                }

                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) { }
            });
            builder.setDeniedMessage(StringUtils.getString(StringDecoder.decode(-192336290310172L)));
            builder.setPermissions(
                    StringDecoder.decode(-192452254427164L),
                    StringDecoder.decode(-192632643053596L)
            );
            builder.check();
        }
    }

    /**
     * Hides the permission prompt once permission is held; the prompt's initial visibility comes
     * from the layout.
     */
    private void updatePermissionsVisibility() {
        if(hasLocationPermission) {
            permissionsLayout.setVisibility(View.GONE);
        } else {
            permissionsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds from scratch: old markers are removed first, then one marker is added per message
     * that has a location event and falls within twelve hours of the dialog's chat.
     */
    private void addChatMarkers() {
        clearMarkers();
        for (MsgChat chat : chats) {
            if (chat.getLocationEvent() != null) {
                if (isWithinTimeWindow(chat.getDate())) {
                    addChatMarker(chat);
                }
            }
        }
    }

    /**
     * Compares against the dialog's own chat date in both directions, strictly under twelve hours,
     * or at exactly the same instant. For example, with a main message at 10:00, one at 21:59 is
     * 11h59m away and counts, while one at 22:00 is exactly 12h away and does not.
     */
    private boolean isWithinTimeWindow(String date) {
        Date mainDate = DateUtils.parseDate(chat.getDate());
        Date compareDate = DateUtils.parseDate(date);

        long timeWindow = TimeUnit.HOURS.toMillis(12);

        boolean isWithinWindow = false;
        if (mainDate.after(compareDate) && (mainDate.getTime() - compareDate.getTime() < timeWindow)) {
            isWithinWindow = true;
        }

        if (mainDate.before(compareDate) && (compareDate.getTime() - mainDate.getTime() < timeWindow)) {
            isWithinWindow = true;
        }

        if (mainDate.equals(compareDate)) {
            isWithinWindow = true;
        }

        return isWithinWindow;
    }

    /**
     * Labels the marker with the sender's name, the message date and either the distance from the
     * current fix or a fallback text.
     */
    private void addChatMarker(MsgChat chat) {
        GeoPoint point = new GeoPoint(
                Double.parseDouble(chat.getLocationEvent().getLatitude()),
                Double.parseDouble(chat.getLocationEvent().getLongitude())
        );

        String subtitle = StringDecoder.decode(-193225348540444L);

        if (currentLocation != null) {
            subtitle = CommonUtils.formatDistance(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    Double.parseDouble(chat.getLocationEvent().getLatitude()),
                    Double.parseDouble(chat.getLocationEvent().getLongitude())
            );
        }

        LabeledMarker marker = new LabeledMarker(
                mapView,
                chat.getUser().getName(),
                DateUtils.formatDateString(
                        chat.getDate(),
                        StringDecoder.decode(-193229643507740L)
                ),
                subtitle
        );
        marker.setPosition(point);
        // Anchoring at x 0.5, y 1 puts the bottom center of the pin icon on the point.
        marker.setAnchor(0.5f, 1);
        marker.setIcon(context.getResources().getDrawable(R.drawable.location_icon_pin));
        marker.getIcon().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        // Setting a listener replaces osmdroid's default tap handling, which opens an info window.
        // Returning false leaves the tap unconsumed for other overlays.
        marker.setOnMarkerClickListener((marker1, mapView) -> false);

        mapView.getOverlays().add(marker);
        markers.add(marker);
    }

    /**
     * In coordinate mode the labels are the title, then the distance or a fallback, then a fixed
     * third line. The result is rebuilt on each location fix.
     */
    private void addLocationMarker() {
        clearMarkers();
        GeoPoint point = new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));

        String subtitle = StringDecoder.decode(-193216758605852L);

        if (currentLocation != null) {
            subtitle = CommonUtils.formatDistance(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    Double.parseDouble(latitude),
                    Double.parseDouble(longitude)
            );
        }

        LabeledMarker marker = new LabeledMarker(
                mapView,
                title,
                subtitle,
                StringDecoder.decode(-193221053573148L)
        );
        marker.setPosition(point);
        marker.setAnchor(0.5f, 1);
        marker.setIcon(context.getResources().getDrawable(R.drawable.location_icon_pin));
        marker.getIcon().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        marker.setOnMarkerClickListener((marker1, mapView) -> false);

        mapView.getOverlays().add(marker);
        markers.add(marker);
    }

    /**
     * Zoom buttons are hidden, leaving pinch gestures, and zoom 18 gives a street-level view.
     * initViews calls this only once, so a single my-location overlay is added.
     */
    private void centerMap(double latitude, double longitude) {
        mapView.getZoomController().setVisibility(org.osmdroid.views.CustomZoomButtonsController.Visibility.NEVER);
        mapView.setMultiTouchControls(true);

        mapView.getController().setZoom(18.0);

        GeoPoint point = new GeoPoint(latitude, longitude);
        mapView.getController().setCenter(point);

        myLocationOverlay = new MyLocationNewOverlay(new org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider(context), mapView);
        myLocationOverlay.enableMyLocation();
        mapView.getOverlays().add(myLocationOverlay);
    }

    /**
     * A minimum time and distance of 0 deliver every fix from the provider. Each provider is
     * registered in its own try, so one that is unavailable or refused does not block the other.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(-193740744615964L));

        try {
            locationManager.requestLocationUpdates(
                    StringDecoder.decode(-193779399321628L),
                    0,
                    0,
                    this
            );
        } catch (Exception ex) {
        }

        try {
            locationManager.requestLocationUpdates(
                    StringDecoder.decode(-193796579190812L),
                    0,
                    0,
                    this
            );
        } catch (Exception ex) {
        }

        // Enabling the overlay again here lets the blue-dot position start once permission arrives
        // after the first enable in centerMap.
        myLocationOverlay.enableMyLocation();
    }

    /**
     * Opens the system settings page for this app, identified by its package name, so the user can
     * grant location permission after a denial.
     */
    protected void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(-192804441745436L));
        intent.setData(Uri.fromParts(
                StringDecoder.decode(-193002010241052L),
                context.getPackageName(),
                null
        ));
        context.startActivity(intent);
    }

    /**
     * Rounded corners of 20 px are applied only on API 21 and above. The window is then sized to
     * 80% of the screen in both directions; for example, a 1080 px wide screen gives 1080 * 80 /
     * 100 = 864 px.
     */
    @Override
    @SuppressLint("InflateParams")
    public AlertDialog show() {
        dialog = super.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable g = new GradientDrawable();
            g.setShape(GradientDrawable.RECTANGLE);
            g.setCornerRadius(20);
            dialog.getWindow().setBackgroundDrawable(g);
        }
        int width = DisplayUtils.screenWidth(context) * 80 / 100;
        int height = DisplayUtils.screenHeight(context) * 80 / 100;
        dialog.getWindow().setLayout(width, height);
        return dialog;
    }

    /**
     * context must be a BaseActivity or the cast throws ClassCastException. Whichever list item is
     * picked, openMapsApp runs.
     */
    protected void showMapsChooser() {
        BaseActivity activity = (BaseActivity) context;
        DialogUtils.showListDialog(
                activity,
                StringUtils.getString(StringDecoder.decode(-193036369979420L)),
                StringUtils.getString(StringDecoder.decode(-193105089456156L)),
                StringUtils.getString(StringDecoder.decode(-193165218998300L)),
                StringUtils.getString(StringDecoder.decode(-193186693834780L)),
                (dialog, item) -> openMapsApp()
        );
    }

    /**
     * Builds a URI from fixed pieces and the coordinates of the chat or of the stored point.
     * setPackage limits the intent to one app. If no activity resolves it, nothing happens and
     * nothing is shown to the user.
     */
    protected void openMapsApp() {
        Uri gmmIntentUri = null;
        if (chat != null) {
            gmmIntentUri = Uri.parse(
                    StringDecoder.decode(-193302657951772L)
                            + chat.getLocationEvent().getLatitude()
                            + StringDecoder.decode(-193392852264988L)
                            + chat.getLocationEvent().getLongitude()
            );
        } else {
            gmmIntentUri = Uri.parse(
                    StringDecoder.decode(-193401442199580L) + latitude
                            + StringDecoder.decode(-193491636512796L) + longitude
            );
        }
        Intent mapIntent = new Intent(StringDecoder.decode(-193500226447388L), gmmIntentUri);
        mapIntent.setPackage(StringDecoder.decode(-193616190564380L));
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        }
    }

    /**
     * Only removes the tracked markers from the map overlays; the my-location overlay stays.
     */
    private void clearMarkers() {
        for (Marker marker : markers) {
            mapView.getOverlays().remove(marker);
        }
    }

    /**
     * Rebuilding the markers on every fix refreshes their distance subtitles against the new
     * position.
     */
    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
        if(chat != null) {
            addChatMarkers();
        } else {
            addLocationMarker();
        }
    }

    /**
     * Provider status, enable and disable events are not used; updates simply stop or resume with
     * the provider.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    /**
     * Inner class so it can read the outer context for the dp text size. Each marker draws its pin
     * and then three centered text lines.
     */
    public class LabeledMarker extends Marker {

        Paint paint = null;
        String line1 = null;
        String line2 = null;
        String line3 = null;

        private float width1;
        private float width2;
        private float width3;

        public LabeledMarker(MapView mapView, String line1, String line2, String line3) {
            super(mapView);
            this.line1 = line1;
            this.line2 = line2;
            this.line3 = line3;

            paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTypeface(
                    Typeface.create(
                            Typeface.DEFAULT,
                            Typeface.BOLD
                    )
            );
            paint.setTextSize(DisplayUtils.dpToPx(context, 12));
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.LEFT);

            // line1 must be non-null because length() is called. It is cut to its first 50
            // characters to keep the label narrow.
            if (this.line1.length() > 50) {
                this.line1 = this.line1.substring(0, 50);
            }

            // Widths are measured once, since the lines never change, and are reused on every draw
            // to center the text.
            width1 = paint.measureText(this.line1);
            width2 = paint.measureText(this.line2);
            width3 = paint.measureText(this.line3);
        }

        /**
         * Draws the pin through Marker.draw, which also fills mPositionPixels. Each line is then
         * centered on the projected point at 15, 30 and 45 dp below it. For example, at x = 500
         * with a width of 80 px, the text starts at 460.
         */
        public void drawLabels(Canvas canvas, MapView pMapView) {
            super.draw(canvas, pMapView, false);

            Point mPositionPixels = this.mPositionPixels;

            canvas.drawText(
                    this.line1,
                    mPositionPixels.x - width1 / 2,
                    mPositionPixels.y + DimenUtils.dp(15),
                    paint
            );

            canvas.drawText(
                    this.line2,
                    mPositionPixels.x - width2 / 2,
                    mPositionPixels.y + DimenUtils.dp(30),
                    paint
            );

            canvas.drawText(
                    this.line3,
                    mPositionPixels.x - width3 / 2,
                    mPositionPixels.y + DimenUtils.dp(45),
                    paint
            );
        }

        @Override
        public void draw(Canvas pCanvas, MapView pMapView, boolean pOffsetShadow) {
            drawLabels(pCanvas, pMapView);
        }
    }
}

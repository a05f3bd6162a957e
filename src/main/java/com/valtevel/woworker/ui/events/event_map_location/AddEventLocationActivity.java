/*
 * Lets the user pick an event location by panning an osmdroid map under a fixed pin, optionally
 * with a typed title, and hands it back to the caller as a LocationEvent. onCreate inflates the
 * binding and creates EventLocationPresenter, which reads the intent and checks permissions, then
 * calls back through EventLocationView to hide the permission overlay, show the map toggle, start
 * location updates or send the result. CustomMapView reports touches so the pin animates while
 * dragging. Location updates start through the presenter in onCreate and onResume and stop in
 * onPause.
 */
package com.valtevel.woworker.ui.events.event_map_location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.binding.ActivityEventLocationBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;

public class AddEventLocationActivity extends BaseActivity implements LocationListener, EventLocationView {

    /**
     * Inflated in onCreate; every other method dereferences it, so none may run before onCreate.
     */
    private ActivityEventLocationBinding binding;
    private EventLocationPresenter presenter;
    /**
     * Assigned only in startLocationUpdates, so it stays null until permission has been granted
     * and updates requested.
     */
    private LocationManager locationManager;
    /**
     * A rotation gesture overlay that lets the map be turned with two fingers.
     */
    private org.osmdroid.views.overlay.gestures.RotationGestureOverlay myLocationOverlay;
    /**
     * A MyLocationNewOverlay fed by a GpsMyLocationProvider; its follow mode is what recenters the
     * map on the device, and onPause and startLocationUpdates switch that tracking off and on.
     */
    private org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay compassOverlay;

    /**
     * The dialog listener calls BaseActivity's onBackPressed directly; calling this class's
     * override instead would show the dialog again, because the text field is still non-empty.
     */
    private void showExitConfirmDialog() {
        DialogUtils.showConfirmDialog(this,
                StringUtils.getString(f.b.a.a_2.a(-463679439169564L)),
                StringUtils.getString(f.b.a.a_2.a(-463799698253852L)),
                StringUtils.getString(f.b.a.a_2.a(-463898482501660L)),
                StringUtils.getString(f.b.a.a_2.a(-463919957338140L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddEventLocationActivity.super.onBackPressed();
                    }
                });
    }

    /**
     * onCreate calls this with (0, 0), so the map opens at latitude 0, longitude 0, zoom 18 until
     * follow mode moves it to the device position. It must run before startLocationUpdates or
     * onPause, both of which use compassOverlay.
     */
    private void setupMap(double latitude, double longitude) {
        binding.mapView.setBuiltInZoomControls(false);
        binding.mapView.setMultiTouchControls(true);
        binding.mapView.getController().setZoom(18);

        org.osmdroid.util.GeoPoint location = new org.osmdroid.util.GeoPoint(latitude, longitude);
        binding.mapView.getController().setCenter(location);

        myLocationOverlay = new org.osmdroid.views.overlay.gestures.RotationGestureOverlay(binding.mapView);
        myLocationOverlay.setEnabled(true);
        binding.mapView.getOverlays().add(myLocationOverlay);

        compassOverlay = new org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay(new org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider(this), binding.mapView);
        compassOverlay.setPersonIcon(null);
        compassOverlay.enableMyLocation();
        compassOverlay.enableFollowLocation();
        binding.mapView.getOverlays().add(compassOverlay);
    }

    @Override
    public void sendResult() {
        // The point under the fixed pin is the map center, so that center is what gets saved, as
        // decimal strings (e.g. 40.4168 becomes "40.4168"). Coordinates are set only while the
        // switch is checked. The temporal flag is set in both modes. The result code is 120, not
        // RESULT_OK, so the caller has to test for 120.
        LocationEvent event = new LocationEvent();
        event.setTitle(binding.editTextLocation.getText().toString());

        if(binding.showMap.isChecked()) {
            event.setLatitude(String.valueOf(binding.mapView.getMapCenter().getLatitude()));
            event.setLongitude(String.valueOf(binding.mapView.getMapCenter().getLongitude()));
        }

        event.setTemporalLocation(true);
        Intent i = new Intent();
        i.putExtra(f.b.a.a_2.a(-464040216422428L), event);
        setResult(120, i);
        finish();
    }

    @Override
    public void setPermissionOverlayHidden(boolean hidden) {
        // The presenter passes true once both permissions are held, which removes the overlay
        // asking for them.
        if(hidden) {
            binding.layoutPermissions.setVisibility(View.GONE);
        } else {
            binding.layoutPermissions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUseCurrentLocationToggle() {
        binding.showMap.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    /**
     * Reads presenter, so the presenter must exist first. Only non-temporal mode gets a back arrow
     * tinted with colorPrimary.
     */
    public void setupToolbar(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            if (!presenter.isTemporalLocation()) {
                Drawable backArrowDrawable = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
                backArrowDrawable.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrowDrawable);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void showTitle(String myLocationsLabel) {
        setLoadingMessage(myLocationsLabel);
        showLoading();
    }

    /**
     * Runs on ACTION_UP from CustomMapView. It moves the pin from 12dp above back to rest,
     * starting where animatePinDown left it, over 200 ms. The shadow fades from 0.3 to 0.6.
     */
    public void animatePinUp() {
        Animation pinAnimation = new TranslateAnimation(
                0.0f,
                0.0f,
                DimenUtils.dpToPx(-12),
                0.0f
        );
        pinAnimation.setDuration(200);
        pinAnimation.setFillAfter(true);
        binding.locationPin.startAnimation(pinAnimation);

        Animation shadowPinAnimation = new ScaleAnimation(
                1,
                1,
                1,
                1,
                binding.locationPinShadow.getWidth() / 2.0f,
                binding.locationPinShadow.getHeight() / 2.0f);
        shadowPinAnimation.setDuration(200);
        shadowPinAnimation.setFillAfter(true);
        binding.locationPinShadow.startAnimation(shadowPinAnimation);
        binding.locationPinShadow.setAlpha(1.0f);
        AlphaAnimation shadowAlphaAnimation = new AlphaAnimation(.3f, .6f);
        shadowAlphaAnimation.setDuration(200);
        shadowAlphaAnimation.setFillAfter(true);
        binding.locationPinShadow.startAnimation(shadowAlphaAnimation);
    }

    /**
     * Runs on ACTION_DOWN. Over 300 ms it lifts the pin 12dp, and fillAfter keeps it raised while
     * the map is dragged. The shadow scales to 80% about its center and fades from 0.6 to 0.3.
     */
    public void animatePinDown() {
        Animation pinAnimation = new TranslateAnimation(
                0.0f,
                0.0f,
                0.0f,
                DimenUtils.dpToPx(-12)
        );
        pinAnimation.setDuration(300);
        pinAnimation.setFillAfter(true);
        binding.locationPin.startAnimation(pinAnimation);

        Animation shadowPinAnimation = new ScaleAnimation(
                1,
                .8f,
                1,
                .8f,
                binding.locationPinShadow.getWidth() / 2.0f,
                binding.locationPinShadow.getHeight() / 2.0f);
        shadowPinAnimation.setDuration(300);
        shadowPinAnimation.setFillAfter(true);
        binding.locationPinShadow.startAnimation(shadowPinAnimation);

        binding.locationPinShadow.setAlpha(1.0f);
        AlphaAnimation shadowAlphaAnimation = new AlphaAnimation(.6f, .3f);
        shadowAlphaAnimation.setDuration(300);
        shadowAlphaAnimation.setFillAfter(true);
        binding.locationPinShadow.startAnimation(shadowAlphaAnimation);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 122 is the request code the settings button uses in onCreate.
        if (requestCode == 122) {
            // Returning from the app settings screen: check the location permissions again
            presenter.checkLocationPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        if(!TextUtils.isEmpty(binding.editTextLocation.getText().toString())) {
            showExitConfirmDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new EventLocationPresenter(this, getIntent());
        presenter.checkLocationPermissions();

        // In temporal mode there is no title to enter, and saving skips validation.
        if(presenter.isTemporalLocation()) {
            binding.titleLocation.setVisibility(View.GONE);
            binding.editTextLocation.setVisibility(View.GONE);
        }

        setupToolbar(StringUtils.getString(f.b.a.a_2.a(-463490460608540L)));
        setupMap(0.0, 0.0);
        presenter.startLocationIfPermitted();

        // Gives CustomMapView this activity so touches can animate the pin; it has to be set
        // before the first touch.
        binding.mapView.setView(this);
        // Starts the shadow at 0.6, the same value animatePinUp ends on.
        binding.locationPinShadow.setAlpha(0.6f);
        CommonUtils.applyDefaultTint(binding.editTextLocation);
        binding.editTextLocation.setHint(
                f.b.a.a_2.a(-463546295183388L)
                        .concat(StringUtils.getString(f.b.a.a_2.a(-463554885117980L)).concat(f.b.a.a_2.a(-463597834790940L))));
        binding.locationPin.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        CommonUtils.tintSwitch(binding.showMap, CommonUtils.colorPrimary);
        binding.save.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        // In temporal mode the result is sent directly. Otherwise the presenter calls sendResult
        // only if the title is non-empty, and shows a message if it is empty.
        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter.isTemporalLocation()) {
                    sendResult();
                } else {
                    presenter.validateAndSubmit(binding.editTextLocation.getText().toString());
                }
            }
        });

        if(presenter.isTemporalLocation()) {
            binding.saveLocation.setText(StringUtils.getString(f.b.a.a_2.a(-463606424725532L)));
        } else {
            binding.saveLocation.setText(StringUtils.getString(f.b.a.a_2.a(-463627899562012L)));
        }

        // When checked, the map and its title show and sendResult includes coordinates. When
        // unchecked, both are hidden, the switch turns gray and no coordinates are stored.
        binding.showMap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    CommonUtils.tintSwitch(binding.showMap, CommonUtils.colorPrimary);
                    binding.layoutMap.setVisibility(View.VISIBLE);
                    binding.titleMap.setVisibility(View.VISIBLE);
                } else {
                    CommonUtils.tintSwitch(binding.showMap, Color.GRAY);
                    binding.layoutMap.setVisibility(View.GONE);
                    binding.titleMap.setVisibility(View.GONE);
                }
            }
        });

        binding.showMap.setChecked(true);
        binding.textViewPermissions.setTextColor(CommonUtils.colorPrimary);
        binding.buttonSettings.setTextColor(CommonUtils.colorPrimary);
        // Opens a system screen for this app, using an action string and a Uri built from a scheme
        // string and getPackageName. It is started with request code 122 so that onActivityResult
        // rechecks permissions on return.
        binding.buttonSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(f.b.a.a_2.a(-465096778377244L));
                Uri uri = Uri.fromParts(f.b.a.a_2.a(-465294346872860L),
                        getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 122);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            if(!TextUtils.isEmpty(binding.editTextLocation.getText().toString())) {
                showExitConfirmDialog();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
        try {
            locationManager.removeUpdates(this);
        } catch(Exception e) {}
        compassOverlay.disableFollowLocation();
        compassOverlay.disableMyLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        presenter.startLocationIfPermitted();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startLocationUpdates() {
        locationManager = (LocationManager) (getSystemService(f.b.a.a_2.a(-463950022109212L)));
        try {
            locationManager.requestLocationUpdates(f.b.a.a_2.a(-463988676814876L), 0, 0, this);
        } catch(Exception e) {}
        try {
            locationManager.requestLocationUpdates(f.b.a.a_2.a(-464005856684060L), 0, 0, this);
        } catch(Exception e) {}

        compassOverlay.enableFollowLocation();
        compassOverlay.enableMyLocation();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}

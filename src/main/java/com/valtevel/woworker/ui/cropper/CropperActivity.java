/*
 * Shows an image for cropping inside a box sized from a requested width and height, optionally
 * with a strip of frames to overlay, and saves what the box shows as a bitmap. Callers pass an
 * image Uri, a target size and a flag through start or startFrom. A CropperController built in
 * onCreate reads those extras and drives the screen through the CropperView methods. Touches on
 * the surrounding container are forwarded to the image view. Choosing the save menu item writes
 * the cropper's drawing cache to FileCache and finishes with result code 144.
 */
package com.valtevel.woworker.ui.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.binding.ActivityCropperBinding;
import com.valtevel.woworker.customviews.profileframe.ProfileFrameView;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.storage.FileCache;

public class CropperActivity extends BaseActivity implements CropperView {

    private ActivityCropperBinding binding;

    /**
     * Touches anywhere in the container are replayed on the image view; returning true claims the
     * gesture, so the container keeps getting the moves and the lift that follow the first touch.
     */
    private void setupTouchForwarding(){
        binding.cropperContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.image.dispatchTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Request code 426 is what the caller's onActivityResult sees; the save path answers it with
     * result code 144.
     */
    public static void start(Activity activity, Uri imageUri, int width, int height, boolean isForeground) {
        Intent intent = new Intent(activity, CropperActivity.class);
        intent.putExtra(f.b.a.a_2.a(-448058643114012L), imageUri);
        intent.putExtra(f.b.a.a_2.a(-448075822983196L), width);
        intent.putExtra(f.b.a.a_2.a(-448131657558044L), height);
        intent.putExtra(f.b.a.a_2.a(-448187492132892L), isForeground);
        activity.startActivityForResult(intent, 426);
    }

    /**
     * Uses the same extras and request code as start, but launches through the fragment, so the
     * result is delivered to that fragment rather than to its activity.
     */
    public static void startFrom(Context context, BaseFragment fragmentInit, Uri imageUri, int width, int height, boolean isForeground) {
        Intent intent = new Intent(context, CropperActivity.class);
        intent.putExtra(f.b.a.a_2.a(-448234736773148L), imageUri);
        intent.putExtra(f.b.a.a_2.a(-448251916642332L), width);
        intent.putExtra(f.b.a.a_2.a(-448307751217180L), height);
        intent.putExtra(f.b.a.a_2.a(-448363585792028L), isForeground);
        fragmentInit.startActivityForResult(intent, 426);
    }

    @Override
    public void loadImage(Uri imageUri) {
        // Glide loads with the application context, so the request is not tied to this activity's
        // lifecycle, and it shows the placeholder until the image arrives.
        Glide.with(getApplicationContext())
                .load(imageUri)
                .listener(new RequestListener<Drawable>(){

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the guides are hidden and the error view shows the model's
                        // text, or a prefixed exception message when Glide supplied an exception.
                        binding.error.setVisibility(View.VISIBLE);
                        binding.cropperGuides.setVisibility(View.GONE);
                        String text = model.toString();
                        if(e != null){
                            text = f.b.a.a_2.a(-448775902652444L) + e.getMessage();
                        }
                        binding.error.setText(text);
                        // Returning false lets Glide go on with its own failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.error.setVisibility(View.GONE);
                        binding.cropperGuides.setVisibility(View.VISIBLE);
                        // Returning false lets Glide put the drawable into binding.image itself.
                        return false;
                    }
                })
                .apply(new RequestOptions()
                .placeholder(com.cristianlay.celeste.R.drawable.image_placeholder))
                .into(binding.image);
    }

    @Override
    public void showLoading() {
        // Despite its name, this reveals the frame strip; the controller calls it when a non-empty
        // frame list comes back.
        binding.scrollFrames.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public void showTitle(String message) {
        // The message is set before the dialog opens so the dialog shows it from the start.
        setLoadingMessage(message);
        showLoadingDialog();
    }

    @Override
    public void errorService(HappyException e) {
        showServiceError(e);
    }

    @Override
    public void finishLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter keeps for storage and screen-size
        // lookups.
        return getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCropperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);

        // The controller does all its work in its constructor (image load, crop size, optional
        // frame fetch) and is not kept in a field here.
        CropperController controller = new CropperController(this, getIntent());
        // Caching is enabled now so the save step can read binding.cropper as a bitmap through
        // getDrawingCache.
        binding.cropper.setDrawingCacheEnabled(true);
        binding.cropper.buildDrawingCache();

        setupTouchForwarding();

        setToolbarTitleWithBack(f.b.a.a_2.a(-448410830432284L));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.cristianlay.celeste.R.menu.menu_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saving hides the guides, stores the cropper's cached bitmap in FileCache and returns
        // result 144 with one extra to the caller; super still runs after finish.
        if(item.getItemId() == com.cristianlay.celeste.R.id.menu_type){
            binding.cropperGuides.setVisibility(View.INVISIBLE);
            FileCache cache = new FileCache(this);
            cache.saveBitmap(f.b.a.a_2.a(-448453780105244L), binding.cropper.getDrawingCache());
            Intent result = new Intent();
            result.putExtra(f.b.a.a_2.a(-448488139843612L), f.b.a.a_2.a(-448539679451164L));
            setResult(144, result);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean prepared = super.onPrepareOptionsMenu(menu);
        MenuItem menuSave = menu.findItem(com.cristianlay.celeste.R.id.menu_type);
        // The span covers the whole title, from 0 to its length, so the save label is drawn
        // entirely in the app's primary color.
        SpannableString save = new SpannableString(StringUtils.localize(f.b.a.a_2.a(-448415125399580L)));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(CommonUtils.primaryColor);
        save.setSpan(foregroundColorSpan, 0, save.length(), 0);
        menuSave.setTitle(save);
        return prepared;
    }

    @Override
    public void setCropSize(int width, int height) {
        // The crop box takes 95% of the screen width using integer division. For example, 1080 px
        // gives 1080*95/100 = 1026 px, and 720 px gives 684 px. The height comes from
        // CommonUtils.scaleHeight given that width and the requested size, and the box is centered
        // in its parent.
        int displayWidth =  (DisplayUtils.screenWidth(this) *  95) / 100;
        int newHeight = CommonUtils.scaleHeight(displayWidth, width, height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayWidth, newHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.cropper.setLayoutParams(layoutParams);
    }

    @Override
    public ImageView getFrameImageView() {
        return binding.frame;
    }

    @Override
    public void addFrameView(ProfileFrameView frameView) {
        // Frame views go into the strip container in the order the controller adds them, with the
        // empty entry first when one was inserted.
        binding.containerFrames.addView(frameView);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

/*
 * Shows one document's detail screen and serves as the view for DetailDocumentPresenterImpl.
 * onCreate builds the layout, creates the presenter from the launching Intent, and wires each
 * option row to a presenter listener method. The presenter then pushes state back through the view
 * methods: the title and preview, the download icon's on-device or cloud look, and hiding rows the
 * document does not allow. Progress, alerts and errors go through BaseActivity helpers.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import image.loader.BaseImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.binding.ActivityDetailDocumentBinding;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import f.b.a.a_2;

public class DetailDocumentActivity extends BaseActivity implements DetailDocumentView {

    private ActivityDetailDocumentBinding binding;

    private DetailDocumentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // Created after setContentView because its constructor calls getActivity and getContext
        // and starts a category load that can show progress at once.
        presenter = new DetailDocumentPresenterImpl(this, getIntent());

        // A placeholder title stays until showDocument replaces it with the document's name.
        setToolbarTitle(StringUtils.orEmpty(a_2.a(-379017043830812L)));
        setIconColors();
        setClickListeners();
    }

    /**
     * Each row reads presenter.getDocument() at click time, which is null until a document has
     * loaded. Open calls onDocumentEdited, download calls onDocumentDeleted, email opens the email
     * dialog, share calls onDocumentMenu with the tapped row as anchor, and delete calls
     * onDocumentClicked.
     */
    private void setClickListeners() {
        this.binding.openLayout.setOnClickListener( v -> {
            this.presenter.getDocumentaryListener().onDocumentEdited(this.presenter.getDocument());
        });
        this.binding.downloadLayout.setOnClickListener( v -> this.presenter.getDocumentaryListener().onDocumentDeleted(this.presenter.getDocument()));
        this.binding.emailLayout.setOnClickListener( v -> DialogUtils.showEmailDialog(this, this.presenter.getDocument(), this.presenter.getDocumentaryListener()));
        this.binding.shareLayout.setOnClickListener( v -> this.presenter.getDocumentaryListener().onDocumentMenu(this.presenter.getDocument(), v));
        this.binding.deleteLayout.setOnClickListener( v -> this.presenter.getDocumentaryListener().onDocumentClicked(this.presenter.getDocument()));
    }

    private void setIconColors() {
        // All five icons start in the primary color; setOnDevice later retints the download icon.
        binding.openIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.downloadIcon.setColorFilter(CommonUtils.colorPrimary,
                PorterDuff.Mode.SRC_ATOP);
        binding.mailIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.shareIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.deleteIcon.setColorFilter(CommonUtils.colorPrimary,
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showDocument(Document document) {
        setToolbarTitle(document.getName());
        binding.documentTitle.setVisibility(View.VISIBLE);
        binding.documentContainer.setVisibility(View.VISIBLE);
        binding.optionsContainer.setVisibility(View.VISIBLE);
        binding.documentTitle.setText(document.getName() + a_2.a(-379055698536476L) + document.getType());
    }

    @Override
    public void setOnDevice(boolean exists) {
        // The activity's dataCache loader is pointed at the download icon and cast to
        // AvatarImageLoader to draw a local drawable. A file on the device gets the phone icon in
        // the info color, otherwise the cloud icon in the primary color.
        if(exists) {
            BaseImageLoader downloadIconLoader = this.dataCache;
            downloadIconLoader.setImageView(binding.downloadIcon);
            ((image.loading.AvatarImageLoader) downloadIconLoader).loadDrawable(getResources().getDrawable(R.drawable.documentcell_icon_phone));
            binding.downloadIcon.setColorFilter(getResources().getColor(R.color.info_survey), PorterDuff.Mode.SRC_ATOP);
            binding.downloadText.setText(StringUtils.orEmpty(a_2.a(-379064288471068L)));
        } else {
            BaseImageLoader downloadIconLoader = this.dataCache;
            downloadIconLoader.setImageView(binding.downloadIcon);
            ((image.loading.AvatarImageLoader) downloadIconLoader).loadDrawable(getResources().getDrawable(R.drawable.documentcell_icon_cloud));
            binding.downloadIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.downloadText.setText(StringUtils.orEmpty(a_2.a(-379145892849692L)));
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // Presenter callbacks can arrive after the screen starts closing, so the alert is skipped
        // then.
        if(isFinishing() || isDestroyed()) {
            return;
        }
        DialogUtils.showAlertDialog(this, title, message);
    }

    /**
     * setSupportActionBar runs on every call, so a later call from showDocument reapplies the
     * tinted back icon and zero elevation along with the new title.
     */
    public void setToolbarTitle(String title) {
        //setting the custom toolbar
        setSupportActionBar(binding.toolbar);

        ActionBar ab = getSupportActionBar();

        if (ab == null) {
            return;
        }

        ab.setTitle(title);

        Drawable back = getResources().getDrawable(R.drawable.ic_action_back);
        back.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        ab.setHomeAsUpIndicator(back);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setElevation(0);
    }

    @Override
    public void setPreviewLayout(boolean isImage) {
        // Images get a 16:9 box sized from the screen width minus 40dp. For example, on a 1080 px
        // screen where 40dp is 120 px, 960 px goes to scaleValue with 16 and 9. Other types get a
        // fixed 150dp height.
        if(isImage) {
            binding.documentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int height = CommonUtils.scaleValue(DisplayUtils.screenWidth(this) - DimenUtils.dpToPx(40), 16, 9);
            binding.documentImage.getLayoutParams().height = height;
        } else {
            binding.documentImage.getLayoutParams().height = DimenUtils.dpToPx(150);
        }
    }

    @Override
    public void loadPreview(String url) {
        // Glide is tied to the application context rather than this activity, and the placeholder
        // shows until the image arrives.
        Glide.with(this.getApplicationContext())
                .load(url)
                .placeholder(getResources().getDrawable(R.drawable.image_placeholder))
                .into(binding.documentImage);
    }

    @Override
    public void setEmailAvailable(boolean emailAvailable) {
        // These availability setters only ever hide a row; passing true leaves it as it is, so a
        // hidden row stays hidden.
        if(!emailAvailable) {
            binding.emailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle(String title) {
        // The text becomes the progress message before progress is shown; finishLoading dismisses
        // it.
        setProgressMessage(title);
        showProgress();
    }

    @Override
    public void setShareAvailable(boolean shareAvailable) {
        if(!shareAvailable) {
            binding.shareLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void setProgressVisible(boolean isNetworkDown) {
        // The presenter passes true when a loaded document comes back null, so the empty view
        // replaces the content.
        if(isNetworkDown) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // The application context is returned here; the presenter hands it to the interactor for
        // storage and device-id lookups.
        return this.getApplicationContext();
    }

    @Override
    public void setInteractiveAvailable(boolean interactiveAvailable) {
        if(!interactiveAvailable) {
            binding.deleteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDownloadAvailable(boolean downloadAvailable) {
        if(!downloadAvailable) {
            binding.downloadLayout.setVisibility(View.GONE);
        }
    }
}

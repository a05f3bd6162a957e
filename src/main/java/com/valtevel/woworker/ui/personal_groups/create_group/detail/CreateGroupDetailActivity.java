/*
 * Screen that collects a new group's name, description, image and privacy and saves them through
 * its presenter. onCreate hands the intent extras to the presenter before start and then sets up
 * the toolbar; the view methods here are what the presenter calls back. Tapping the image or the
 * attach button opens an attach picker, and the chosen photo goes to the cropper. The cropper's
 * result comes back in onActivityResult as a string for the presenter. Leaving returns 1701 to the
 * caller, while a created group returns 1702 with the area attached.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.binding.CreateGroupDetailBinding;
import com.valtevel.woworker.customviews.add_member.AddMemberListener;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class CreateGroupDetailActivity
    extends BaseActivity
    implements CreateGroupDetailView, AddMemberListener {

  private CreateGroupDetailBinding binding;
  private CreateGroupDetailPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = CreateGroupDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    presenter = new CreateGroupDetailPresenterImpl(this);

    if (getIntent() != null) {
      Bundle args = getIntent().getExtras();
      presenter.readArguments(args);
    }
    presenter.start();
    setupToolbar();
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    if (getSupportActionBar() != null) {

      getSupportActionBar().setTitle(StringResources.getString(StringDecoder.decode(-236282395682844L)));
      Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
      upArrow.setColorFilter(TextFormatUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
      getSupportActionBar().setHomeAsUpIndicator(upArrow);

      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // 1701 does not match the 1702 the add-members screen waits for, so going up leaves that
    // screen open.
    setResult(1701);
    finish();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showImage(String imageUrl) {
    Glide
        .with(getApplicationContext())
        .load(imageUrl)
        .into(binding.imagePlaceholder);
    // Once an image is shown, tapping it opens the picker again to replace it, and the empty image
    // layout is hidden.
    binding.imagePlaceholder.setOnClickListener(attachClickListener);
    binding.imagePlaceholder.setVisibility(View.VISIBLE);
    binding.layoutImage.setVisibility(View.GONE);
  }

  /**
   * As a field initializer this is set when the activity is constructed, before setupAttachButton
   * or showImage can use it.
   */
  private View.OnClickListener attachClickListener = v -> {
    showAttachPicker();
  };

  private void showAttachPicker() {
    ArrayList<Integer> pickerTypes = new ArrayList<>(Arrays.asList(101, 103, 107));

    AttachPicker.AttachPickerArgs args = new AttachPicker.AttachPickerArgs(
        this, pickerTypes, 3, 1, 1, 1, true, false);

    // Only captured photos and picked images are handled, and both go to the cropper; the other
    // callbacks ignore their input.
    args.withCallback(new AttachPicker.AttachCallback() {
      @Override
      public void onPhotoCaptured(Uri uri) {
        startCrop(uri);
      }

      @Override
      public void onContactPicked(Uri uri) {
      }

      @Override
      public void onVideoCaptured(Uri uri) {
      }

      @Override
      public void onImagesPicked(ArrayList<Uri> uris) {
        // Only the first picked image is cropped; any others are dropped.
        Uri uri = uris.get(0);
        startCrop(uri);
      }

      @Override
      public void onVideosPicked(ArrayList<Uri> uris) {
      }

      @Override
      public void onDocumentPicked(Uri uri) {
      }

      @Override
      public void onError(String error) {
        // The picker's error text becomes the dialog body under a resource title.
        String title = StringResources.getString(StringDecoder.decode(-236033287579676L));
        DialogUtils.showMessageDialog(CreateGroupDetailActivity.this, title, error);
      }

      @Override
      public void onLocationPicked(LocationEvent location) {
      }
    });

    args.launch();
  }

  private void startCrop(Uri uri) {
    CropperActivity.start(
        this,
        uri, 1, 1, false
    );
  }

  @Override
  public void setupAttachButton() {
    binding.image.setColorFilter(TextFormatUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    binding.image.setOnClickListener(attachClickListener);
  }

  @Override
  public String getGroupName() {
    // requireNonNull turns a null text into a NullPointerException instead of passing null on.
    return Objects.requireNonNull(binding.descriptionGroup.getText()).toString();
  }

  @Override
  public void resetInputs() {
    TextFormatUtils.resetInput(binding.nameGroup);
    TextFormatUtils.resetInput(binding.descriptionGroup);
  }

  @Override
  public boolean isSwitchChecked() {
    return binding.visibilitySelector.isChecked();
  }

  @Override
  public void finishWithArea(CompanyArea companyArea) {
    Intent resultIntent = new Intent();
    resultIntent.putExtra(StringDecoder.decode(-236454194374684L), companyArea);
    // The add-members screen checks for 1702, together with its request code 1700, before
    // forwarding this intent to its own caller.
    setResult(1702, resultIntent);
    finish();
  }

  @Override
  public void showMembers(ArrayList<Coworker> members) {
    // Registers this activity as the viewer's listener before filling the viewer, so removal
    // callbacks reach the presenter.
    binding.addMemberViewer.setChangeStatus(this);
    binding.addMemberViewer.setCoworkers(members, 1);
  }

  @Override
  public void onRemoveBlocked() {
    String title = StringResources.getString(StringDecoder.decode(-236479964178460L));
    String message = StringResources.getString(StringDecoder.decode(-236505733982236L));
    DialogUtils.showMessageDialog(this, title, message);
  }

  @Override
  public void onAddMoreClicked() {
  }

  @Override
  public void onCoworkerClicked(Coworker coworker) {
  }

  @Override
  public void onCoworkerRemoved(Coworker coworker) {
    // Each removal is forwarded to presenter.addMember with the removed coworker.
    presenter.addMember(coworker);
  }

  @Override
  public void onBackBelowLimit() {
  }

  @Override
  public void onCoworkersChanged() {
  }

  @Override
  public String getGroupDescription() {
    return Objects.requireNonNull(binding.nameGroup.getText()).toString();
  }

  @Override
  public void showMessage(String title, String message) {
    DialogUtils.showMessageDialog(this, title, message);
  }

  @Override
  public void setupSaveButton() {
    binding.next.getBackground().setColorFilter(TextFormatUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    binding.next.setOnClickListener(v -> presenter.save());
  }

  @Override
  public void showTitle(String title) {
    setProgressMessage(title);
    showProgressDialog();
  }

  @Override
  public void errorService(HappyException th) {
    handleError(th);
  }

  @Override
  public void finishLoading() {
    dismissProgress();
  }

  @Override
  public void setPrivacySwitch(boolean enable, String privacyDescription) {
    // The switch starts with this base tint whether or not it is enabled.
    int color = -7829368;
    TextFormatUtils.tintSwitch(binding.visibilitySelector, color);

    if (enable) {
      binding.visibilitySelector.setVisibility(View.VISIBLE);
      binding.visibilityTitle.setVisibility(View.GONE);

      binding.visibilitySelector.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          // While editing, checking is refused: after the dialog, setChecked(false) re-enters this
          // listener with isChecked false, which restores the base tint.
          if (presenter.isEditing()) {
            String title = StringResources.getString(StringDecoder.decode(-236660352804892L));
            String message = StringResources.getString(StringDecoder.decode(-236694712543260L));
            DialogUtils.showMessageDialog(this, title, message);

            binding.visibilitySelector.setChecked(false);

          } else {
            TextFormatUtils.tintSwitch(binding.visibilitySelector, TextFormatUtils.primaryColor);
          }

        } else {
          TextFormatUtils.tintSwitch(binding.visibilitySelector, color);
        }
      });

    } else {
      // When disabled, the switch is hidden, the privacy text is shown and the listener is
      // cleared, so an earlier listener cannot fire.
      binding.visibilitySelector.setVisibility(View.GONE);
      binding.visibilityTitle.setVisibility(View.VISIBLE);
      binding.visibilityTitle.setText(privacyDescription);

      binding.visibilitySelector.setOnCheckedChangeListener(null);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a result with request code 426 and result code 144 is read, and its string extra goes
    // to the presenter as the image path.
    if (requestCode == 426 && resultCode == 144) {
      String uri = data.getStringExtra(StringDecoder.decode(-236402654767132L));
      presenter.onImagePicked(uri);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The presenter is told before the result is set and the screen finishes.
    presenter.onBack();
    setResult(1701);
    finish();
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}

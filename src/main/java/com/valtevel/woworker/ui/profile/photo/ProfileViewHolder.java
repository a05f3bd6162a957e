package com.valtevel.woworker.ui.profile.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.ContentCallback;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.binding.ProfileHeaderBinding;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.popup.ActivityPopupViewImpl;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.customviews.dashboard.profile.DashboardGridView;
import com.valtevel.woworker.customviews.profile.summary.SummaryPanel;
import com.valtevel.woworker.customviews.share.SharePopupView;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.ProfileFragment;
import com.valtevel.woworker.ui.profile.ProfileItemListener;
import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.ProfileCardActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.ProfileOptionInfoActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.reports.list_categories.ListCategoriesActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.wall.content.adapters.StoryCardListener;
import com.valtevel.woworker.ui.wall.process.ProcessListActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.animation.AttentionAnimations;

import security.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Header item of the profile list. It binds the profile's images, name, availability, share and
 * follow controls, and the dashboard panels. It acts as the view for ProfileHeaderPresenterImpl,
 * which pushes data through the ProfileView methods and receives clicks back. init must run before
 * any of these methods, because it sets the context, activity, fragment, adapter and presenter
 * they use. Most open methods start another activity with a shared-element transition built from
 * the tapped layout. awaitingAvatar and avatarReady control a one-time pulse of the availability
 * icon.
 */
public class ProfileViewHolder extends RecyclerView.ViewHolder implements ProfileView, ProfileItemListener {

    /**
     * Generated bindings for the header layout; its root becomes this holder's item view.
     */
    private final ProfileHeaderBinding binding;
    /**
     * The fields from here to presenter are assigned only in init, so they stay null until it has
     * been called.
     */
    private ProfileFragment fragment;
    private Context context;
    private Activity activity;
    private StoryCardListener adapter;
    private ProfileHeaderPresenter presenter;
    /**
     * Panel created by showUserInfo and reused on later calls instead of being added again.
     */
    private SummaryPanel quarantineView;
    /**
     * Grid created by showSecondaryInfo and updated in place afterwards.
     */
    private DashboardGridView summaryView;
    /**
     * Set by each init and cleared only after the availability pulse has actually played.
     */
    private boolean awaitingAvatar;
    private boolean avatarReady = false;

    public ProfileViewHolder(ProfileHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Pairs the tapped layout and its first child with two transition names, which the target
     * activity's shared elements must match.
     */
    private ActivityOptionsCompat makeSceneOptions(RelativeLayout transition) {
        Pair<View, String> rootWithName
                = Pair.create(transition, StringDecoder.decode(-240873715722268L));
        Pair<View, String> userImageWithName
                = Pair.create(transition.getChildAt(0), StringDecoder.decode(-240968205002780L));
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, rootWithName, userImageWithName);
    }

    private void openExternalContent(ExternalContent section) {
        Intent intent = new Intent(getContext(), ExternalContentActivity.class);
        Bundle extras = new Bundle();
        // The section travels as a Serializable extra in the bundle.
        extras.putSerializable(StringDecoder.decode(-241981817284636L), section);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    @Override
    public void setEditEnabled(boolean enabled) {
        if (enabled) {
            binding.dashboardContainer.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden dashboard takes no space in the layout.
            binding.dashboardContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNameText(String imageUrl, boolean editEnabled) {
        // Glide is given the application context, so the load is tied to the application lifecycle
        // rather than to the activity.
        Glide.with(context.getApplicationContext()).load(imageUrl).into(binding.profileHeader);
        // Returning true consumes the long press, so no click event follows it.
        binding.profileHeader.setOnLongClickListener(v -> {
            presenter.showCurrentPicture();
            return true;
        });
        // The add-image button appears only in edit mode, and its tap asks the presenter to select
        // a cover photo.
        if (editEnabled) {
            binding.addImageProfile.setOnClickListener(v -> presenter.selectCoverPhoto());
            binding.addImageProfile.setVisibility(View.VISIBLE);
        } else {
            binding.addImageProfile.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeaderText(String text) {
        binding.area.setText(text);
    }

    @Override
    public void setDisplayName(String photoUrl, boolean viewGalleryEnabled, boolean editProfile) {
        // Listeners are attached only when their flag is true; a false flag leaves the view
        // without a new listener.
        Glide.with(context.getApplicationContext()).load(photoUrl).into(binding.imageUser);
        if (viewGalleryEnabled) {
            binding.imageUser.setOnClickListener(v -> presenter.showCoverPhoto());
        }
        if (editProfile) {
            binding.imageUser.setOnLongClickListener(v -> {
                presenter.selectProfilePhoto();
                return true;
            });
        }
    }

    @Override
    public void setWallVisibility(boolean enabled, boolean checked) {
        if (enabled) {
            binding.following.setVisibility(View.VISIBLE);
            // The following state is applied before the click listener is set, and each tap asks
            // the presenter to toggle it.
            binding.following.setFollowing(checked);
            binding.following.setOnClickListener(v -> presenter.toggleVisibility());
        } else {
            binding.following.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSecondaryVisibility(boolean enabled) {
        if (enabled) {
            binding.followsMe.setVisibility(View.VISIBLE);
            // SRC_ATOP tints the existing background shape with the primary colour while keeping
            // its outline.
            binding.followsMe.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.followsMe.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAvailability(boolean enabled, int type) {
        if (enabled) {
            // The profile is fetched once here; the icon, the tap pulse and the layout pulse all
            // use this same snapshot.
            ProfileResponse data = presenter.getUserProfile();
            final Drawable availabilityIcon = DimenUtils.getAvailabilityIcon(context, data.getUserAvailability());
            binding.userAvailability.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(availabilityIcon).into(binding.userAvailability);
            binding.userAvailability.setOnClickListener(v -> AttentionAnimations.pulse(v, DimenUtils.getAvailabilityColor(context, data.getUserAvailability())));
            // The pulse waits for a layout pass, so it plays once the icon has been measured and
            // drawn in place.
            if (awaitingAvatar) {
                binding.userAvailability.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The pulse plays only if setAvatarReady(true) came first; otherwise this
                        // pass is skipped and awaitingAvatar stays true for the next
                        // setAvailability call.
                        if (avatarReady) {
                            AttentionAnimations.pulse(binding.userAvailability, DimenUtils.getAvailabilityColor(context, data.getUserAvailability()));
                            awaitingAvatar = false;
                        }
                        // Removed in both cases, so each registration handles only one layout
                        // pass.
                        binding.userAvailability.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            binding.userAvailability.setVisibility(View.GONE);
        }
    }

    public void init(Context context, ProfileFragment fragment, ProfileResponse user, boolean showCover, Activity activity, StoryCardListener adapter) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.adapter = adapter;
        // Re-arms the one-time availability pulse whenever the holder is bound again.
        this.awaitingAvatar = true;
        this.presenter = new ProfileHeaderPresenterImpl(this);
        // Assigned last, after every field, so any view method the presenter triggers finds
        // context, activity and fragment already set.
        this.presenter.setProfileData(user, showCover);
    }

    /**
     * Read by the layout listener in setAvailability; it has an effect only while awaitingAvatar
     * is true.
     */
    public void setAvatarReady(boolean available) {
        this.avatarReady = available;
    }

    @Override
    public void showCoverName(String name, boolean enabled) {
        // Configurar sombra de portada
        binding.shadow.setAlpha(0.3f);

        // Configurar nombre en la portada
        binding.userName.setText(name);

        // Ocultar lápiz de edición
        binding.pencil.setVisibility(View.GONE);

        // Si se permite la edición
        if (enabled) {
            // Al hacer clic en el nombre en portada abrir edición
            binding.nameLayout.setOnClickListener(view -> {
                // The dialog is prefilled with the current name; the confirmed value goes to
                // presenter.uploadPhotoUrl, and the second lambda argument is ignored.
                DialogUtils.showConfirmDialog((BaseActivity) activity,
                        StringResources.getString(StringDecoder.decode(-242089191467036L)),
                        StringResources.getString(StringDecoder.decode(-242162205911068L)),
                        name, 1, (value, extra) -> presenter.uploadPhotoUrl(value));
            });
            binding.pencil.setVisibility(View.VISIBLE);
        } else {
            binding.pencil.setVisibility(View.GONE);
        }

    }

    /**
     * Despite its name, this shows the fragment's progress dialog with the message and makes it
     * non-cancelable.
     */
    @Override
    public void showError(String message) {
        if (fragment != null) {
            if (fragment != null) {
                // When the dialog is already showing, the call returns without changing its text,
                // so the first message stays until finishLoading dismisses it.
                if (fragment.progressDialog.isShowing()) {
                    return;
                }
                fragment.progressDialog.setMessage(message);
                fragment.progressDialog.show();
                fragment.progressDialog.setCancelable(false);
            }
        }
    }

    @Override
    public void showUserInfo(ProfileResponse profileDashboard, SessionResponse userData) {
        // The panel is created when the container is empty or this panel does not exist yet;
        // otherwise it is updated in place.
        if (binding.dashboardContainer.getChildCount() == 0 || quarantineView == null) {
            // With a quarantined value other than zero, the panel is neither created nor updated.
            if (userData.getConfig().getQuarantined() == 0) {
                quarantineView = new SummaryPanel(context, profileDashboard, userData, this);
                binding.dashboardContainer.addView(quarantineView);
            }
        } else if (userData.getConfig().getQuarantined() == 0) {
            quarantineView.update(profileDashboard, userData);
        }
    }

    public void reloadProfile() {
        presenter.refreshProfile();
    }

    public void updateUser(ProfileResponse data) {
        presenter.setUser(data);
    }

    @Override
    public void showSecondaryInfo(ProfileResponse profileDashboard, SessionResponse userData) {
        // Shares the container with the summary panel, so the null check on summaryView is what
        // stops a second grid being added.
        if (binding.dashboardContainer.getChildCount() == 0 || summaryView == null) {
            summaryView = new DashboardGridView(context, activity, profileDashboard, userData, this);
            binding.dashboardContainer.addView(summaryView);
        } else {
            summaryView.updateData(profileDashboard, userData);
        }

    }

    @Override
    public void setDescriptionText(String rssLink, boolean enabled) {
        if (enabled) {
            binding.shareProfile.setVisibility(View.VISIBLE);
            binding.shareProfile.setOnClickListener(v -> {
                // The profile is read at tap time, so the share uses the latest data rather than
                // the data present at bind time.
                ProfileResponse userData = presenter.getUserProfile();
                new SharePopupView(context, v, StringDecoder.decode(-242054831728668L), rssLink, null, userData.getId(), false);
            });
        } else {
            binding.shareProfile.setVisibility(View.GONE);
        }
    }

    @Override
    public void openRequestDetail(RelativeLayout transition) {
        Intent intent = new Intent(activity, ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-241371931928604L), presenter.getUserProfile());
        // The integer and boolean extras are read by ProfileOptionDetailActivity; 203 marks this
        // entry point, and openOptionDetailWithUser sends 202.
        intent.putExtra(StringDecoder.decode(-241427766503452L), 203);
        intent.putExtra(StringDecoder.decode(-241479306111004L), true);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void openAwards(RelativeLayout transition) {
        ProfileResponse data = presenter.getUserProfile();
        Intent intent = new Intent(activity, AwardsActivity.class);
        // Only the profile id is passed here, not the whole profile object.
        intent.putExtra(StringDecoder.decode(-241865853167644L), data.getId());
        intent.putExtra(StringDecoder.decode(-241913097807900L), true);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void openProcessList(RelativeLayout transition) {
        Intent intent = new Intent(activity, ProcessListActivity.class);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void openListCategories(RelativeLayout transition) {
        Intent intent = new Intent(activity, ListCategoriesActivity.class);
        intent.putExtra(StringDecoder.decode(-241058399315996L), true);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void openEvaluationsList(RelativeLayout transition) {
        Intent i = new Intent(activity, EvaluationsListActivity.class);
        i.putExtra(StringDecoder.decode(-241672579639324L), true);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        activity.startActivity(i, options.toBundle());
    }

    @Override
    public void openEvaluationsGroup(RelativeLayout transition) {
        Intent i = new Intent(activity, EvaluationsGroupActivity.class);
        i.putExtra(StringDecoder.decode(-241737004148764L), true);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        activity.startActivity(i, options.toBundle());
    }

    @Override
    public void openEvaluationsReview(RelativeLayout transition) {
        Intent i = new Intent(activity, EvaluationsReviewActivity.class);
        i.putExtra(StringDecoder.decode(-241801428658204L), true);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        activity.startActivity(i, options.toBundle());
    }

    @Override
    public void openVacations(RelativeLayout transition) {
        Intent i = new Intent(activity, VacationsActivity.class);
        i.putExtra(StringDecoder.decode(-241608155129884L), true);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        activity.startActivity(i, options.toBundle());
    }

    @Override
    public void openSettings(RelativeLayout transition) {
        Intent i = new Intent(activity, SettingsActivity.class);
        i.putExtra(StringDecoder.decode(-241543730620444L), true);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        // Started through the fragment with request code 4000, so the result goes to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(i, 4000, options.toBundle());
    }

    @Override
    public void openProfileCard(RelativeLayout transition) {
        // Unlike the other open methods, this one uses no shared element; the card fades in
        // through overridePendingTransition right after startActivity.
        DimenUtils.showToast(activity, StringDecoder.decode(-240598837815324L));
        Intent forward = new Intent(activity, ProfileCardActivity.class);
        forward.putExtra(StringDecoder.decode(-240646082455580L), presenter.getUserProfile());
        activity.startActivity(forward);
        activity.overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
    }

    @Override
    public void openProfileInfo(RelativeLayout transition) {
        Intent intent = new Intent(activity, ProfileOptionInfoActivity.class);
        intent.putExtra(StringDecoder.decode(-240701917030428L), presenter.getUserProfile());
        intent.putExtra(StringDecoder.decode(-240757751605276L), 200);
        intent.putExtra(StringDecoder.decode(-240809291212828L), true);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        // Request code 106, the same code used by both openDetailForResult methods, so the
        // fragment tells these results apart by other means.
        fragment.startActivityForResult(intent, 106, options.toBundle());
    }

    @Override
    public void openOptionDetailWithUser(RelativeLayout transition) {
        ProfileResponse data = presenter.getUserProfile();
        Intent intent = new Intent(activity, ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-241122823825436L), data);
        // The profile's documents are sent as a separate extra next to the profile itself.
        intent.putExtra(StringDecoder.decode(-241178658400284L), data.getDocuments());
        intent.putExtra(StringDecoder.decode(-241255967811612L), 202);
        intent.putExtra(StringDecoder.decode(-241307507419164L), true);
        ActivityOptionsCompat options = makeSceneOptions(transition);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void openSharedIntent(RelativeLayout transition) {
        ActivityOptionsCompat options = makeSceneOptions(transition);
        activity.startActivity(presenter.createPhotoIntent(), options.toBundle());
    }

    @Override
    public void openContentSections(RelativeLayout transition, ExternalContent content) {
        // The popup appears only for two or more sections; a null list, zero sections or one
        // section opens the content directly.
        if ((content.getSections() != null)
                && (content.getSections() != null)
                && (content.getSections().size() > 1)) {
            ArrayList<PopupItem> options = new ArrayList<>();
            // Option ids start at 200 and increase by one per section, so three sections get 200,
            // 201 and 202.
            int optionId = 200;
            for (ExternalContent section : content.getSections()) {
                options.add(new PopupItem(new PopupOption(optionId, section.getName(), StringDecoder.decode(-241977522317340L), section.getIcon(),
                        getContext().getResources().getColor(R.color.colorBlack)), optionId, null, anotherBundle -> openExternalContent(section)));
                optionId++;
            }

            ActivityPopupViewImpl popupActivity = new ActivityPopupViewImpl(getActivity(), transition);
            popupActivity.presentOptionsMode(options, true);
        } else {
            openExternalContent(content);
        }
    }

    @Override
    public void finishLoading() {
        if (fragment != null) {
            if (fragment != null) {
                // Closes the progress dialog that showError opened.
                fragment.progressDialog.dismiss();
            }
        }

    }

    public void onImagePicked(Uri croppedImageUri) {
        presenter.processImageUri(croppedImageUri);
    }

    @Override
    public void cropImage(Uri imageUri, int x, int y, boolean isSquare) {
        // The fragment is passed along with the crop bounds and shape flag so CropperActivity can
        // report back to it.
        CropperActivity.startFrom(context, fragment, imageUri, x, y, isSquare);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void openDetailForResultOne() {
        Intent intent = new Intent(activity, ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-240268125333532L), presenter.getUserProfile());
        // The only difference from openDetailForResultTwo is this mode extra, 1 instead of 2; both
        // use request code 106.
        intent.putExtra(StringDecoder.decode(-240323959908380L), 1);
        fragment.startActivityForResult(intent, 106);
    }

    @Override
    public void openDetailForResultTwo() {
        Intent intent = new Intent(activity, ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-240375499515932L), presenter.getUserProfile());
        intent.putExtra(StringDecoder.decode(-240431334090780L), 2);
        fragment.startActivityForResult(intent, 106);
    }

    @Override
    public void openUserDataDialog() {
        SessionResponse userData = presenter.getUserData();
        ProfileResponse dataSet = presenter.getUserProfile();
        // Only the session is null-checked; getUserProfile must return a profile whenever a
        // session exists, since its id is read here.
        if (userData != null) {
            // Mode 0 here, while openUserDataGallery uses mode 1 with a different title.
            DialogUtils.showEditDialog((BaseActivity) activity, userData, dataSet.getId(), 0,
                    StringResources.getString(StringDecoder.decode(-240525823371292L)));
        }
    }

    @Override
    public void openUserDataGallery() {
        SessionResponse userData = presenter.getUserData();
        ProfileResponse dataSet = presenter.getUserProfile();
        if (userData != null) {
            DialogUtils.showEditDialog((BaseActivity) activity, userData, dataSet.getId(), 1,
                    StringResources.getString(StringDecoder.decode(-240482873698332L)));
        }
    }

    @Override
    public void showProfilePhotos(ArrayList<MultimediaFile> photos) {
        // imageUser is the origin view for the gallery, while showCurrentPhotos opens from
        // profileHeader.
        FullScreenImageGalleryActivity.openGallery(activity, photos, binding.imageUser, false, 0, 0);
    }

    @Override
    public void showCurrentPhotos(ArrayList<MultimediaFile> currentPhotos) {
        FullScreenImageGalleryActivity.openGallery(activity, currentPhotos, binding.profileHeader, false, 0, 0);
    }

    @Override
    public void openPhotoPicker() {
        // These source codes and the numbers in the args below are passed to AttachPicker as they
        // stand.
        ArrayList<Integer> sources = new ArrayList<>(Arrays.asList(101, 103, 107));

        AttachPicker.AttachPickerArgs args =
                new AttachPicker.AttachPickerArgs(activity, sources, 3, 1, 1, 1, true, false);
        args.withCallback(new AttachPicker.AttachCallback() {
            @Override
            public void onPhotoCaptured(Uri uri) {
                // Single captured photos and picked images both go to presenter.onImageCropped.
                presenter.onImageCropped(uri);
            }

            @Override
            public void onError(String message) {
                DialogUtils.showErrorDialog((BaseActivity) activity, StringResources.getString(StringDecoder.decode(-239946002786332L)), message);
            }

            @Override
            public void onVideoCaptured(Uri uri) {

            }

            @Override
            public void onContactPicked(Uri croppedImageUri) {

            }

            @Override
            public void onVideosPicked(ArrayList<Uri> collect) {
            }

            @Override
            public void onLocationPicked(LocationEvent event) {
            }

            @Override
            public void onDocumentPicked(Uri uri) {

            }

            @Override
            public void onImagesPicked(ArrayList<Uri> collect) {
                // Only the first picked image is used, so the list must not be empty.
                presenter.onImageCropped(collect.get(0));
            }
        });
        args.launch();
    }

    @Override
    public void closePhotoPicker() {
        // Skipped while the activity is finishing or destroyed, so the adapter is not told to move
        // once the screen is going away.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            adapter.onPositionChanged(20);
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void showImage(String imageUrl) {
        // The imageUrl argument is not used; the profile is reloaded, and the host, if it
        // implements ContentCallback, gets the current profile's image.
        reloadProfile();
        if (activity instanceof ContentCallback) {
            ProfileResponse userProfile = presenter.getUserProfile();
            ((ContentCallback) activity).showErrorMessage(userProfile.getImage());
        }
    }
}

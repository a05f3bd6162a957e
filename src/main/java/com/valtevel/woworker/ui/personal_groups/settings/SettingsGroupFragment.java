/*
 * Renders the group settings screen and turns user actions into calls on a presenter created in
 * onCreateView from the fragment arguments. The presenter drives the screen back through the
 * SettingsGroupFragmentView methods. Each of those methods shows or hides a row, fills in values
 * and installs the click or switch handlers that report back to the presenter. Changing a picture
 * takes several steps that share the pendingRequest field: an edit button sets it, the attach
 * picker and cropper run, onActivityResult uploads the cropped file, and onImageUploaded hands the
 * URL to the presenter, each step branching on that value.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.binding.SettingsGroupBinding;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.popup.ActivityPopupViewImpl;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.storage.FileCache;
import com.valtevel.woworker.utils.storage.FileUploadTask;
import com.valtevel.woworker.utils.upload.ImageResult;

import decoder.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SettingsGroupFragment extends BaseFragment implements SettingsGroupFragmentView, FileUploadTask.UploadListener {

    /**
     * Typed as GroupView: the fragment calls event and query methods on it, such as onTitleEntered
     * and getCompanyArea.
     */
    private GroupView presenter;
    private SettingsGroupBinding binding;
    /**
     * False until the spinner's first selection callback and never reset, so only that one
     * callback per fragment instance is ignored.
     */
    private boolean spinnerReady = false;
    /**
     * Set only through newInstance and kept outside the arguments Bundle, so it is not restored
     * when the system recreates the fragment.
     */
    private WallListener wallListener;

    /**
     * Holds 1450 after the cover button and 1451 after the avatar button, and 0 until either is
     * pressed. It selects the crop ratio, the upload arguments and the presenter method that gets
     * the uploaded URL, so it must not change between picking an image and the end of the upload.
     */
    private int pendingRequest;

    /**
     * Only the CompanyArea goes into the arguments, and that Bundle is handed to the presenter in
     * onCreateView.
     */
    public static SettingsGroupFragment newInstance(CompanyArea companyArea, WallListener listener) {
        SettingsGroupFragment fragment = new SettingsGroupFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-233370407856156L), companyArea);
        fragment.setArguments(args);
        fragment.setWallListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // adjustLayoutSizes and setupClickListeners read binding views, and setupClickListeners
        // also queries the presenter, so both must run after these two assignments.
        binding = SettingsGroupBinding.inflate(inflater, container, false);
        presenter = new GroupSettingsPresenter(this, getArguments());
        adjustLayoutSizes();

        setupClickListeners();

        return binding.getRoot();
    }

    private void setWallListener(WallListener listener) {
        wallListener = listener;
    }

    private void setupClickListeners() {

        // Each row asks the presenter for the current CompanyArea when it is clicked, not when the
        // listener is installed.
        binding.notificationsRow.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SettingsNotificationsActivity.class);
            intent.putExtra(StringDecoder.decode(-234499984255004L), presenter.getCompanyArea().getId());
            startActivity(intent);
        });

        // The visibility of the home content row is decided once, here; later changes on the
        // presenter side do not update it.
        if (presenter.isHomeContentEnabled()) {
            binding.contentHomeRow.setVisibility(View.VISIBLE);
            binding.contentHomeRow.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), ContentHomeActivity.class);
                startActivity(intent);
            });
        } else {
            binding.contentHomeRow.setVisibility(View.GONE);
        }

        binding.multimediaRow.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MultimediaActivity.class);
            intent.putExtra(StringDecoder.decode(-234478509418524L), presenter.getCompanyArea());
            startActivity(intent);
        });

        // Opens the same multimedia screen as the row above, with an extra integer value of 2
        // alongside the area.
        binding.documentsRow.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MultimediaActivity.class);
            intent.putExtra(StringDecoder.decode(-234435559745564L), presenter.getCompanyArea());
            intent.putExtra(StringDecoder.decode(-234457034582044L), 2);
            startActivity(intent);
        });

    }

    private void openImageGallery(String imageUrl) {
        //Opens the image in the full screen gallery
        ArrayList<MultimediaFile> files = new ArrayList<>();
        MultimediaFile file = new MultimediaFile(imageUrl, CommonUtils.getFileName(imageUrl), true);
        files.add(file);
        FullScreenImageGalleryActivity.openGallery(getActivity(), files, binding.headerImage, false, 0, 0);
    }

    private void openAttachPicker() {
        // Three attach types are offered, but the callback below acts only on photos.
        ArrayList<Integer> attachTypes = new ArrayList<>(Arrays.asList(101, 103, 107));
        AttachPicker.AttachPickerArgs args = new AttachPicker.AttachPickerArgs(getActivity(), attachTypes, 3, 1, 1, 1, true, false);
        // Only the photo-capture and image-pick callbacks lead anywhere, and both go into
        // startCropper; video, document, contact and location results are ignored.
        AttachPicker.AttachCallback callback = new AttachPicker.AttachCallback() {
            @Override
            public void onVideosPicked(ArrayList<Uri> uriList) {

            }

            @Override
            public void onError(String error) {
                // The picker can report after the fragment is detached, when getActivity would be
                // null, so the alert is shown only while the fragment is added.
                if (isAdded()) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    String title = StringUtils.translate(StringDecoder.decode(-233340343085084L));
                    DialogUtils.showAlert(activity, title, error);
                }
            }

            @Override
            public void onPhotoCaptured(Uri uri) {
                startCropper(uri);
            }

            @Override
            public void onImagesPicked(ArrayList<Uri> uris) {
                // Only the first picked image is cropped; an empty list would throw
                // IndexOutOfBoundsException here.
                startCropper(uris.get(0));

            }

            @Override
            public void onDocumentPicked(Uri fileUri) {

            }

            @Override
            public void onContactPicked(Uri imageUri) {

            }

            @Override
            public void onLocationPicked(LocationEvent coordinates) {

            }

            @Override
            public void onVideoCaptured(Uri uri) {

            }
        };
        args.withCallback(callback);
        args.launch();
    }

    /**
     * Chooses the crop shape from pendingRequest: 1451 (avatar button) crops 1 by 1 and 1450
     * (cover button) crops 480 by 163. Any other value, including the initial 0, starts no
     * cropper, so the picked image is dropped.
     */
    private void startCropper(Uri uri) {

        if (pendingRequest == 1451) {
            CropperActivity.startFrom(getContext(), this, uri, 1, 1, false);
        }

        if (pendingRequest == 1450) {
            CropperActivity.startFrom(getContext(), this, uri, 480, 163, false);
        }
    }

    /**
     * Asks for confirmation before turning notifications off, with the group id embedded in the
     * message. Accepting applies the choice. Cancelling sets the switch back to on and restores
     * the main-color tint.
     */
    private void showConfirmDialog(boolean isChecked) {
        BaseActivity activity = (BaseActivity) getActivity();
        String title = StringUtils.translate(StringDecoder.decode(-233902983800860L));
        String message = CommonUtils.formatText(StringUtils.translate(StringDecoder.decode(-233963113343004L)), String.valueOf(presenter.getGroupId()));
        String accept = StringUtils.translate(StringDecoder.decode(-234044717721628L));
        String cancel = StringUtils.translate(StringDecoder.decode(-234083372427292L));

        DialogInterface.OnClickListener onAccept = (dialog, which) -> {
            applyNotificationChoice(isChecked);
        };
        DialogInterface.OnClickListener onCancel = (dialog, which) -> {
            binding.notificationSwitch.setCheckedState(true, false);
            CommonUtils.tintSwitch(binding.notificationSwitch, CommonUtils.mainColor);
        };

        DialogUtils.showChoiceDialog(activity, title, message, accept, cancel, onAccept, onCancel, false);
    }

    /**
     * Sizes the header from the screen width and places the group image so that it overlaps the
     * lower edge of the header.
     */
    private void adjustLayoutSizes() {

        int headerHeight = (int) (CommonUtils.getHeaderHeight(DimenUtils.getScreenWidth(getContext())));

        //Header container
        ViewGroup.LayoutParams headerParams = binding.headerContainer.getLayoutParams();
        headerParams.height = headerHeight;
        binding.headerContainer.setLayoutParams(headerParams);

        ViewGroup.LayoutParams photoParams = binding.headerImage.getLayoutParams();
        photoParams.height = headerHeight;

        //Places the group image over the bottom of the header
        ViewGroup.MarginLayoutParams imageMargins = new ViewGroup.MarginLayoutParams(binding.groupImage.getLayoutParams());
        // The top margin is the header height minus 50 dp, so the image starts 50 dp above the
        // header bottom. For example, a 600 px header at density 2 gives 600 - 100 = 500 px.
        imageMargins.setMargins(DimenUtils.dpToPx(12), headerHeight - DimenUtils.dpToPx(50), 0, 0);

        // New RelativeLayout params built from the margins keep the width, height and margins, but
        // none of the RelativeLayout rules the view had before.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageMargins);
        binding.groupImage.setLayoutParams(imageParams);
    }

    /**
     * Shared by the confirm dialog's accept button and the direct switch-off path. It greys the
     * switch, calls onLeaveConfirmed, hides the loading view and then reports the new state to the
     * presenter.
     */
    private void applyNotificationChoice(boolean isChecked) {
        CommonUtils.tintSwitch(binding.notificationSwitch, Color.GRAY);
        presenter.onLeaveConfirmed();
        binding.loadingView.setVisibility(View.GONE);
        presenter.setNotificationEnabled(isChecked);
    }

    /**
     * Finishes the host activity unless it is a MainLeftActivity, which stays open.
     */
    private void closeScreen() {
        Activity activity = getActivity();
        if (activity != null && !(activity instanceof MainLeftActivity)) {
            activity.finish();
        }
    }

    /**
     * An empty title hides the whole row, and nothing in this method makes it visible again. With
     * canEdit, the row opens an input dialog prefilled with the current text and passes the
     * entered value to onTitleEntered. A listener set by an earlier editable call is not removed
     * when canEdit is false.
     */
    @Override
    public void showTitle(String title, boolean canEdit) {

        if (TextUtils.isEmpty(title)) {
            binding.titleRow.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(title);
            if (canEdit) {
                binding.titleEditIcon.setVisibility(View.VISIBLE);
                binding.titleRow.setOnClickListener(v -> {
                    BaseActivity activity = (BaseActivity) getActivity();
                    String title1 = StringUtils.translate(StringDecoder.decode(-234233696282652L));
                    String message = StringDecoder.decode(-234341070465052L);
                    String initialValue = binding.titleText.getText().toString();

                    DialogUtils.showInputDialog(activity, title1, message, initialValue, 1,
                            (value, extra) -> presenter.onTitleEntered(value));
                });
            } else {
                binding.titleEditIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Storing 1450 before launching the picker is what later routes the result to the cover crop
     * ratio and to onCoverUploaded.
     */
    @Override
    public void setCoverButtonVisible(boolean isVisible) {
        if (isVisible) {
            binding.editHeaderButton.setVisibility(View.VISIBLE);
            binding.editHeaderButton.setOnClickListener(v -> {
                pendingRequest = 1450;
                openAttachPicker();
            });
        } else {
            binding.editHeaderButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHint(String hint) {
        if (TextUtils.isEmpty(hint)) {
            binding.hintText.setVisibility(View.GONE);
        } else {
            binding.hintText.setVisibility(View.VISIBLE);
            binding.hintText.setText(hint);
        }
    }

    @Override
    public void setSpinnerItems(ArrayList<SpinnerOption> options) {
        ArrayAdapter<SpinnerOption> adapter = new GroupSettingsAdapter(getContext(), R.layout.spinner_item, options);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spinner.setAdapter(adapter);
        binding.spinnerArrow.setColorFilter(CommonUtils.mainColor, PorterDuff.Mode.SRC_ATOP);
        binding.spinnerArrow.setOnClickListener(v -> binding.spinner.performClick());
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
                // The first selection comes from setting up the spinner, not from the user
                if (spinnerReady) {
                    SpinnerOption area = (SpinnerOption) binding.spinner.getSelectedItem();
                    // Forwards the option's id, not its adapter position.
                    presenter.onAreaPositionSelected(area.getId());
                }
                spinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }


    @Override
    public void setLoadingVisible(boolean shown) {
        if (shown) {
            binding.loadingView.setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadAvatar(String url) {
        // Draws into headerImage. setTarget is called before each load because loadAvatar and
        // loadCover share the same imageCache with different target views.
        imageCache.setTarget(binding.headerImage);

        String key = StringDecoder.decode(-233572271319068L);
        // The image is fetched from a URL built from url and a fixed string, while a tap opens the
        // unmodified url in the gallery.
        key = UrlUtils.buildUrl(url, key);
        imageCache.load(key);
        binding.headerImage.setOnClickListener(v -> openImageGallery(url));
    }

    @Override
    public void showMessage(String title, String message) {
        BaseActivity activity = (BaseActivity) getActivity();
        DialogUtils.showAlert(activity, title, message);
    }

    /**
     * Unlike the two-argument overload, this shows a progress dialog with the text, which
     * finishLoading dismisses.
     */
    @Override
    public void showTitle(String title) {
        setProgressText(title);
        showProgress();
    }

    @Override
    public void showHelpButton() {
        binding.helpButton.setVisibility(View.VISIBLE);
        binding.helpButton.setOnClickListener(v -> {
            presenter.onHelpClicked(v);
        });
    }

    @Override
    public void loadCover(String url) {
        // Draws into groupImage, the view that adjustLayoutSizes places over the header edge.
        imageCache.setTarget(binding.groupImage);

        String key = StringDecoder.decode(-233610926024732L);
        key = UrlUtils.buildUrl(url, key);
        imageCache.load(key);
        binding.groupImage.setOnClickListener(v -> openImageGallery(url));
    }

    @Override
    public WallListener getWallListener() {
        return wallListener;
    }

    @Override
    public void errorService(HappyException happyException) {
        // When getActivity() returns null, the error is dropped without any message.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(happyException);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    /**
     * Only whether the text is empty matters; the text itself is never put into noticeView.
     */
    @Override
    public void setNoticeVisibility(String text) {
        if (TextUtils.isEmpty(text)) {
            binding.noticeView.setVisibility(View.GONE);
        } else {
            binding.noticeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only on request code 426 with result code 144 and non-null data. The cropped file path
     * from the extras is resolved through FileCache. The upload runs in the background with the
     * session id and language, and its outcome arrives in onImageUploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 426 && resultCode == 144 && data != null) {
            String filePath = data.getStringExtra(StringDecoder.decode(-233396177659932L));
            FileCache fileCache = new FileCache(getActivity());
            File croppedFile = fileCache.getFile(filePath);
            Uri croppedUri = Uri.fromFile(croppedFile);
            AsyncTask uploadTask = new FileUploadTask(getActivity(), this, userData.getSessionId(), DimenUtils.getLanguage(getContext()));

            // 1451 uploads with the first pair of arguments; every other value, including 1450,
            // uses the second pair.
            if (pendingRequest == 1451) {
                uploadTask.execute(croppedUri, StringDecoder.decode(-233447717267484L), StringDecoder.decode(-233473487071260L));
            } else {
                uploadTask.execute(croppedUri, StringDecoder.decode(-233512141776924L), StringDecoder.decode(-233537911580700L));
            }
        }
    }

    /**
     * Ignores results without data or URL. Unlike onActivityResult, it acts only on 1451 or 1450,
     * and it reads pendingRequest at completion time, so the URL goes to whichever edit button was
     * pressed last.
     */
    @Override
    public void onImageUploaded(ImageResult result) {
        if (result.getData() != null && result.getData().getUrl() != null) {
            if (pendingRequest == 1451) {
                presenter.onAvatarUploaded(result.getData().getUrl());
            } else if (pendingRequest == 1450) {
                presenter.onCoverUploaded(result.getData().getUrl());
            }
        }
    }

    @Override
    public void setNotificationSettings(boolean visible, boolean checked, int position, boolean enabled) {
        if (visible) {
            binding.notificationContainer.setVisibility(View.VISIBLE);

            if (checked) {
                binding.notificationSwitch.setChecked(true);
                CommonUtils.tintSwitch(binding.notificationSwitch, CommonUtils.mainColor);
                binding.spinner.setSelection(position);
            } else {
                binding.notificationSwitch.setChecked(false);
                CommonUtils.tintSwitch(binding.notificationSwitch, Color.GRAY);
            }

            binding.notificationSwitch.setOnCheckedChangeListener((view, isChecked) -> {
                // Turning the switch on reports at once, with the loading view shown. Turning it
                // off asks for confirmation unless the presenter says auto-join is allowed, in
                // which case applyNotificationChoice runs directly.
                if (isChecked) {
                    CommonUtils.tintSwitch(binding.notificationSwitch, CommonUtils.mainColor);
                    binding.loadingView.setVisibility(View.VISIBLE);
                    presenter.setNotificationEnabled(isChecked);
                } else {
                    boolean isAllowed = presenter.isAutoJoinAllowed();
                    if (!isAllowed) {
                        showConfirmDialog(isChecked);
                    } else {
                        applyNotificationChoice(isChecked);
                    }
                }
            });
        } else {
            binding.notificationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAvatarButtonVisible(boolean isVisible) {
        if (isVisible) {
            binding.editImageButton.setVisibility(View.VISIBLE);
            // 1451 marks the avatar flow for the cropper, upload and presenter callback that
            // follow.
            binding.editImageButton.setOnClickListener(v -> {
                pendingRequest = 1451;
                openAttachPicker();
            });
        } else {
            binding.editImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds menu items that all share one Bundle holding the title and group id. Types 2, 3 and 4
     * are added only when their flag is set, and their callback calls closeScreen. Type 5 is
     * always added last, with no callback.
     */
    @Override
    public void showPopupMenu(View anchor, String groupId, String title, boolean showEdit, boolean showMakeAdmin, boolean showExpel) {

        ArrayList<PopupItem> items = new ArrayList<>();
        Bundle opt2 = new Bundle();
        opt2.putString(StringDecoder.decode(-233774134781980L), title);
        opt2.putString(StringDecoder.decode(-233842854258716L), groupId);

        if (showEdit) {
            PopupItem setAdmin = new PopupItem(2, opt2, args -> closeScreen());
            items.add(setAdmin);
        }

        if (showMakeAdmin) {
            PopupItem unsetAdmin = new PopupItem(3, opt2, args -> closeScreen());
            items.add(unsetAdmin);
        }

        if (showExpel) {
            PopupItem expelMember = new PopupItem(4, opt2, args -> closeScreen());
            items.add(expelMember);
        }

        PopupItem viewProfile = new PopupItem(5, opt2, null);
        items.add(viewProfile);
        ActivityPopupViewImpl popupView = new ActivityPopupViewImpl(getActivity(), anchor);
        popupView.presentOptions(items);
    }

    /**
     * The click listener captures url and text and is installed whether or not the button is
     * shown.
     */
    @Override
    public void setContentLink(boolean shown, String url, String text) {
        if (shown) {
            binding.menuButton.setVisibility(View.VISIBLE);
        } else {
            binding.menuButton.setVisibility(View.GONE);
        }
        binding.menuButton.setOnClickListener(v -> {
            presenter.onLinkClicked(v, url, text);
        });
    }

    @Override
    public void setMultimediaButtonsVisible(boolean isVisible) {
        if (isVisible) {
            binding.multimediaRow.setVisibility(View.VISIBLE);
            binding.documentsRow.setVisibility(View.VISIBLE);
        } else {
            binding.multimediaRow.setVisibility(View.GONE);
            binding.documentsRow.setVisibility(View.GONE);
        }
    }

    /**
     * The hint flag decides whether the address can be edited. When it is true, the row opens an
     * input dialog prefilled with the shown address and passes the value to onDescriptionEntered.
     */
    @Override
    public void setWebAddress(String address, boolean hint) {
        binding.addressText.setText(address);
        if (hint) {
            binding.addressEditIcon.setVisibility(View.VISIBLE);
            binding.addressRow.setOnClickListener(v -> {
                BaseActivity activity = (BaseActivity) getActivity();
                String title1 = StringUtils.translate(StringDecoder.decode(-234349660399644L));
                String message = StringDecoder.decode(-234426969810972L);
                String initialValue = binding.addressText.getText().toString();

                DialogUtils.showInputDialog(activity, title1, message, initialValue, 1,
                        (value, extra) -> presenter.onDescriptionEntered(value));
            });
        } else {
            binding.addressEditIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a single-button dialog whose title, unlike the message and button label, is not
     * translated. Accepting returns the CompanyArea with result code 130 and finishes the host
     * activity of any type, unlike closeScreen.
     */
    @Override
    public void onGroupRemoved(CompanyArea companyArea) {

        BaseActivity activity = (BaseActivity) getActivity();
        String title = StringDecoder.decode(-233645285763100L);
        String message = StringUtils.translate(StringDecoder.decode(-233649580730396L));
        String accept = StringUtils.translate(StringDecoder.decode(-233744070010908L));

        DialogInterface.OnClickListener onAccept = (dialog, which) -> {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(-234113437198364L), companyArea);
            getActivity().setResult(130, intent);
            getActivity().finish();
        };

        DialogUtils.showAcceptDialog(activity, title, message, accept, onAccept);
    }

    /**
     * Shows the invite block with the given texts and a button tinted in the main color. Each tap
     * asks the presenter for getInviteCode, uses it as the question dialog's message, and the
     * dialog listener calls onLeaveAccepted.
     */
    @Override
    public void setInviteCodeVisible(boolean visible, String value, String title) {
        if (visible) {
            binding.inviteContainer.setVisibility(View.VISIBLE);
            binding.inviteValueText.setText(value);
            binding.inviteTitleText.setText(title);
            Drawable buttonDrawable = binding.inviteButton.getBackground();
            buttonDrawable.setColorFilter(CommonUtils.mainColor, PorterDuff.Mode.SRC_ATOP);
            binding.inviteButton.setOnClickListener(v -> {
                String message = presenter.getInviteCode();
                DialogUtils.showQuestionDialog((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-234139207002140L)),
                        message,
                        StringUtils.translate(StringDecoder.decode(-234173566740508L)),
                        StringUtils.translate(StringDecoder.decode(-234203631511580L)),
                        (dialog, which) ->
                                presenter.onLeaveAccepted());
            });
        } else {
            binding.inviteContainer.setVisibility(View.GONE);
        }
    }

    /**
     * setChecked runs before the listener is attached, so the initial state is not reported on the
     * first call. After that, every toggle repaints the switch and goes to onAutoJoinChanged.
     */
    @Override
    public void setAutoJoinEnabled(boolean visible, boolean checked) {
        if (visible) {
            binding.autoJoinSwitch.setVisibility(View.VISIBLE);
            binding.autoJoinSwitch.setChecked(checked);
            if (checked) {
                CommonUtils.tintSwitch(binding.autoJoinSwitch, CommonUtils.mainColor);
            } else {
                CommonUtils.tintSwitch(binding.autoJoinSwitch, Color.GRAY);
            }

            binding.autoJoinSwitch.setOnCheckedChangeListener((view, isChecked) -> {
                if (isChecked) {
                    CommonUtils.tintSwitch(binding.autoJoinSwitch, CommonUtils.mainColor);
                } else {
                    CommonUtils.tintSwitch(binding.autoJoinSwitch, Color.GRAY);
                }

                presenter.onAutoJoinChanged(isChecked);
            });
        } else {
            binding.autoJoinSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSyncTick(long timeLeft) {

    }
}

/*
 * Runs a chat screen whose logic sits in a ChatView presenter. onCreateView inflates the binding
 * and hands the presenter this view and the fragment arguments. From then on the presenter calls
 * back into the view methods here, and UI events, connectivity events and broadcasts are forwarded
 * to the presenter. Lifecycle callbacks come in pairs: onStart/onStop bind and unbind the Merlin
 * monitor and AnalyticsTracker, and onResume/onPause register and unregister the local
 * chatReceiver. Child activities are started with request codes 420, 421, 400 and 1000, and their
 * results arrive in onActivityResult. That method clears skipNextResume, so the onResume that
 * follows keeps the presenter's attachments.
 */
package com.valtevel.woworker.ui.wall.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cristianlay.celeste.R;
import com.gun0912.tedpermission.PermissionListener;
import com.novoda.merlin.NetworkStatus;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.MerlinBuilder;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.Reloadable;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.FragmentChatBinding;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.MediaPlayerView;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.chat.bubble.ChatBubbleView;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.customviews.actionbar.ListItemView;
import com.valtevel.woworker.events.AnalyticsTracker;
import com.valtevel.woworker.events.EventListener;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.record_sound.RecordSoundActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.ui.share.ShareDataConsumer;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.fragment.StoryListener;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.ContactType;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import tcking.github.com.giraffeplayer2.VideoView;

public class ChatFragment extends BaseFragment implements ChatFragmentView, Connectable, com.novoda.merlin.Disconnectable,
        Bindable, Reloadable, CommentView.CommentListener, ShareDataConsumer, StoryListener, EventListener {

    static {
        f.b.a.a_2.a(-413591530563612L);
    }

    /**
     * Assigned in onCreateView. Every method that touches a view reads it, so those methods need
     * onCreateView to have run first.
     */
    protected FragmentChatBinding binding;

    /**
     * Created together with the fragment. It gets this view and the arguments in onCreateView, and
     * nearly every UI, network and result event is forwarded to it.
     */
    protected ChatView presenter = new ChatFragmentPresenter();

    /**
     * Created only in dismissDialog. The scroll listeners, the auto-scroll button and
     * onItemSelected read it, so they depend on dismissDialog having run.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Built and shown by clearAdapter. Dismissed and set back to null by onSendFinished.
     */
    private AlertDialog sendProgressDialog;

    /**
     * Built in onCreateView with connect, disconnect and bind callbacks. It is bound in onStart,
     * unbound in onStop, and this fragment is registered as the callback target on each onResume.
     */
    private com.novoda.merlin.Merlin connectivityMonitor;

    /**
     * Non-null only between clearAdapter and onSendFinished, so setProgressValue drops updates
     * outside that window.
     */
    private DonutProgress progressView;

    /**
     * Starts true. The scroll listeners set it to true when the last adapter item is fully
     * visible, and only onScrollStateChanged sets it back to false. isDraftEmpty returns it.
     */
    private boolean atBottom = true;

    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted record tap.
     * onRecordSoundClick uses it to drop a second tap that comes within 1000 ms.
     */
    private long lastRecordClickTime;

    /**
     * Starts true and is reset to true at the end of every onResume. onActivityResult sets it to
     * false, so only the resume right after an activity result skips presenter.clearAttachments.
     */
    private boolean skipNextResume = true;

    /**
     * Instance method, not static: it builds and returns a separate fragment and leaves this one
     * untouched. The two values stored in the Bundle are what onCreateView later passes to
     * presenter.showFragment through getArguments.
     */
    public ChatFragment newInstance(CompanyArea companyArea, boolean viewGroup) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable(f.b.a.a_2.a(-410185621497884L), companyArea);
        args.putBoolean(f.b.a.a_2.a(-410211391301660L), viewGroup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before any branch so that every returning activity, whatever its result, stops
        // the next onResume from clearing attachments.
        skipNextResume = false;
        if (data != null && data.getExtras() != null) {
            // 420 is the request code used by showFilePreview and openImage. Result 137 only shows
            // a message; result 138 also hands the returned paths to the presenter.
            if (requestCode == 420) {
                if (resultCode == 137) {
                    showSnackbar(data.getExtras().getString(f.b.a.a_2
                            .a(-410271520843804L)));
                } else if (resultCode == 138) {
                    ArrayList<String> pathList = data.getExtras().getStringArrayList(f.b.a
                            .a_2.a(-410305880582172L));
                    // A missing path list becomes an empty one, so presenter.addFiles always
                    // receives a list object.
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    showSnackbar(data.getExtras().getString(f.b.a.a_2
                            .a(-410323060451356L)));
                    presenter.addFiles(pathList);
                }
            } else if (requestCode == 421) {
                if (resultCode == 137) {
                    showSnackbar(data.getExtras().getString(f.b.a.a_2
                            .a(-410357420189724L)));
                } else if (resultCode == 138) {

                    showSnackbar(data.getExtras().getString(f.b.a.a_2
                            .a(-410391779928092L)));
                    ArrayList<String> pathList = data.getExtras().getStringArrayList(f.b
                            .a.a_2.a(-410426139666460L));
                    // Only the first returned path is shown. Any later entries are ignored, and
                    // nothing is shown when the list is missing.
                    if (pathList != null) {
                        Uri file = Uri.parse(pathList.get(0));
                        presenter.showImage(file);
                    }
                }
            } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra(f.b.a.a_2
                        .a(-410443319535644L));
                int msd = data.getIntExtra(f.b.a.a_2
                        .a(-410486269208604L), 0);
                // A null or zero-length path shows a translated alert instead of calling
                // presenter.showUserStatus.
                if (path != null && path.length() != 0) {
                    presenter.showUserStatus(path, msd);
                } else {
                    DialogUtils.showAlert(
                            (BaseActivity) getActivity(),
                            StringUtils.translate(f.b.a.a_2
                                    .a(-410550693718044L)),
                            StringUtils.translate(f.b.a.a_2
                                    .a(-410576463521820L)));
                }
            }
        } else {
            // Reached when the Intent or its extras is null. Only request 1000 (ShareActivity from
            // showMessageOptions) with result 145 acts here: it finishes the host activity unless
            // that activity is a MainLeftActivity.
            if (requestCode == 1000 && resultCode == 145 &&
                    (getActivity() != null && !(getActivity() instanceof MainLeftActivity))) {
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before refresh runs, because refresh goes through
        // hideKeyboardView and configures binding.commentText. The presenter is given the view and
        // arguments before refresh queries its state.
        binding = FragmentChatBinding.inflate(inflater, container, false);
        // The observer added here is removed in releaseResources.
        AppLifecycleListener.addObserver(this);
        // Requests all three callback kinds. The actual targets are registered later, in onResume.
        MerlinBuilder builder = new com.novoda.merlin.Merlin.Builder();
        builder.withConnectableCallbacks();
        builder.withDisconnectableCallbacks();
        builder.withBindableCallbacks();
        connectivityMonitor = builder.build(getActivity());
        presenter.showFragment(this, getArguments());
        refresh();
        return binding.getRootView();
    }

    @Override
    public void onPause() {
        // Hands attachment state to the presenter, hides the soft keyboard when an activity is
        // attached, then removes the broadcast receiver registered in onResume.
        super.onPause();
        presenter.showAttachments();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideKeyboard();
        }
        if (getContext() != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(chatReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        connectivityMonitor.registerConnectable(this);
        connectivityMonitor.registerDisconnectable(this);
        connectivityMonitor.registerBindable(this);
        // Attachments survive a resume only when onActivityResult ran just before it. Any other
        // resume clears them, and the flag is then re-armed for the next cycle.
        if (skipNextResume) {
            presenter.clearAttachments();
        }
        skipNextResume = true;
        // Called on every resume, after the attachment decision.
        presenter.showEmptyView();
        if (getContext() != null) {
            // chatReceiver is registered on each resume and unregistered in onPause and
            // releaseResources.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(chatReceiver,
                    new IntentFilter(f.b.a.a_2
                            .a(-410670952802332L)));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding in onStart and unbinding in onStop keeps the monitor active only while the
        // fragment is visible.
        connectivityMonitor.bind();
        AnalyticsTracker.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        connectivityMonitor.unbind();
        AnalyticsTracker.unregister(this);
        // On stop, the presenter also clears the input.
        presenter.clearInput();
    }

    @Override
    public void refresh() {
        // Asks the presenter to hide the send button, then re-applies the composer state through
        // hideKeyboardView.
        presenter.hideSendButton();
        hideKeyboardView();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Besides the cleanup noted in onResume and onCreateView, asks the presenter to show the
        // send button.
        presenter.showSendButton();
        if (getContext() != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(chatReceiver);
        }
        AppLifecycleListener.removeObserver(this);
    }

    @Override
    public void showKeyboard() {
        binding.commentText.showKeyboard();
    }

    @Override
    public void errorService(HappyException error) {
        // Errors go to the host BaseActivity only while that activity is neither finishing nor
        // destroyed, so a late service reply after teardown is dropped.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    @Override
    public void finishLoading() {
        // Dismisses the progress dialog and stops the swipe-refresh spinner if it is still
        // running.
        dismissProgressDialog();
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showTitle(String title) {
        // Does nothing once the activity is gone. Otherwise it puts the given text into the
        // progress display, shows it, and stops any swipe-refresh spinner.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        setProgressText(title);
        showProgress();
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void clearAdapter() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_progress, null);
            TextView textView = dialogLayout.findViewById(butterknife.R.id.text);
            progressView = dialogLayout.findViewById(R.id.progress);
            progressView.setTextColor(CommonUtils.primaryColor);
            progressView.setFinishedStrokeColor(CommonUtils.primaryColor);
            String processing = StringUtils.translate(f.b.a.a_2
                    .a(-412212846061596L));
            // The label is the translated first part, a separator and a translated second part.
            // Only the first part is enlarged: if it has 10 characters, the 1.2x span covers
            // characters 0 to 10.
            String progress = processing + f.b.a.a_2
                    .a(-412285860505628L) + StringUtils.translate(f.b.a.a_2
                    .a(-412298745407516L));
            progressView.setTextSize(25);
            SpannableString spanString = new SpannableString(progress);
            spanString.setSpan(new RelativeSizeSpan(1.2f), 0, processing.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanString);
            builder.setView(dialogLayout);
            // Not cancelable, so the user cannot close it. In this fragment it is dismissed and
            // released in onSendFinished.
            builder.setCancelable(false);
            this.sendProgressDialog = builder.create();
            this.sendProgressDialog.show();
        }
    }

    @Override
    public void refreshChat() {
        // Rebinds the comment input to the current activity.
        binding.commentText.bindActivity(getActivity());
    }

    @Override
    public boolean isDraftEmpty() {
        // Returns the atBottom scroll flag kept by the list scroll listeners.
        return atBottom;
    }

    @Override
    public String getChatId() {
        // Returns the current text of the comment input.
        return binding.commentText.getText();
    }

    @Override
    public ClipboardManager getClipboard() {
        if (getContext() != null) {
            // Looks up a system service by name; returns null when the fragment has no context.
            return (ClipboardManager) getContext().getSystemService(f.b.a.a_2
                    .a(-411959442991132L));
        } else {
            return null;
        }
    }

    @Override
    public void setAdapter(ChatAdapterRecycler adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMessage(String title, String message) {
        if (getActivity() != null) {
            DialogUtils.showAlert(((BaseActivity) getActivity()),
                    title, message);
        }
    }

    @Override
    public void showDraft(Draft draft) {
        // Restores the draft text, puts the cursor at its end, rebinds the input and restores the
        // draft's mentions. For a comment "hello", the selection is set to 5.
        binding.commentText.setText(draft.getComment());
        binding.commentText.setSelection(draft.getComment().length());
        binding.commentText.bindActivity(getActivity());
        binding.commentText.getHashMentions().setMentions(draft.getMentions());
    }

    @Override
    public void closeScreen() {
        for (int i = 0; i < binding.layoutCommentView.getChildCount(); i++) {
            View v = binding.layoutCommentView.getChildAt(i);
            if (v.getId() == 9440568) {
                binding.layoutCommentView.removeView(v);
                break;
            }
        }
    }

    @Override
    public void showMessageDetail(MsgChat msg) {
        closeScreen();
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setId(9440568);
        ChatBubbleView bubble = new ChatBubbleView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Gives the bubble 50 dp of space on the left and right so the close icon at the top end
        // does not overlap it.
        int margin = DimenUtils.dpToPx(50);
        lp.setMargins(margin, 0, margin, 0);
        bubble.setLayoutParams(lp);
        String name = msg.getUser().getName();
        // When the sender id equals the logged-in user's id, a translated label replaces the
        // sender's name.
        bubble.bindMessage(msg, userData.getId().equals
                (msg.getUser().getId()) ? StringUtils.translate(f.b.a.a_2
                .a(-412195666192412L)) : name);
        ImageView close = new ImageView(getContext());
        Drawable drawable = getResources().getDrawable(R.drawable.wow_icon_close_white);
        int color = getResources().getColor(R.color.text_hint);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        close.setImageDrawable(drawable);
        RelativeLayout.LayoutParams lpD = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpD.addRule(RelativeLayout.ALIGN_PARENT_END);
        lpD.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        close.setLayoutParams(lpD);
        layout.addView(bubble);
        layout.addView(close);
        // The top padding of 8 is in raw pixels, not dp.
        layout.setPadding(0, 8, 0, 0);
        binding.layoutCommentView.addView(layout, 0);
        // Tapping close tells the presenter first, then removes the panel through closeScreen.
        close.setOnClickListener(v -> {
            presenter.showRecording();
            closeScreen();
        });
    }

    @Override
    public void showMessageMenu(MsgChat msg) {
        // Passes the message to the writing view in the binding.
        binding.writing.setMessage(msg);
    }

    @Override
    public void onConnect() {
        LogUtils.log(f.b.a.a_2.a(-410816981690396L), f.b
                .a.a_2.a(-410847046461468L));
        presenter.hideAttachments();
        presenter.showOptions();
    }

    @Override
    public void showSnackbar(String message) {
        binding.commentText.setText(message);
    }

    @Override
    public void showMention(String mention) {
        try {
            Intent intent = new Intent(f.b.a.a_2.a(-412633752856604L));
            intent.setData(Uri.parse(mention));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
    }

    @Override
    public void hideKeyboardView() {
        if (isAdded()) {
            if (presenter.isRecording()) {
                binding.commentText.setAttachEnabled(true);
                binding.commentText.setAudioEnabled(false);
                binding.commentText.setHint(StringUtils.translate(f.b.a.a_2
                        .a(-410975895480348L)));
                binding.commentText.setICommentView(this);
                binding.commentText.getTextView().setCommentListener(this, 0);
                binding.commentText.bindActivity(getActivity());
                binding.commentText.setBlockedMessage(StringUtils.translate(f.b.a.a_2
                        .a(-411048909924380L)), false);
                // Sending stays disabled while the presenter reports pending files. It is
                // re-enabled the next time this runs with none pending.
                if (presenter.hasPendingFiles()) {
                    binding.commentText.setSendEnabled(false);
                } else {
                    binding.commentText.setSendEnabled(true);
                }
                binding.commentText.setGroup(presenter.getGroupId());
            } else {
                String message = presenter.getMessageText();
                binding.commentText.setBlockedMessage(message, true);
            }
        }
    }

    @Override
    public void setScrollPosition(int position) {
        if (getActivity() != null) {
            androidx.appcompat.app.ActionBar ab = ((BaseActivity) getActivity()
            ).getSupportActionBar();
            if (ab != null) {
                ListItemView view = (ListItemView) ab.getCustomView();
                ImageView avatarUserWorker = view.getUserAvailabilityView();
                Drawable marker = DimenUtils.getAvailabilityDrawable(getActivity(), position);
                avatarUserWorker.setVisibility(View.VISIBLE);
                imageCache.setImageView(avatarUserWorker);
                ((image.loading.AvatarImageLoader) imageCache).loadDrawable(marker);
            }
        }
    }

    @Override
    public void onSendFinished() {
        if (sendProgressDialog != null) {
            sendProgressDialog.dismiss();
        }
        progressView = null;
        sendProgressDialog = null;
    }

    @Override
    public void attachFiles(ArrayList<Uri> validFilesList) {
        ArrayList<MultimediaFile> itemList = new ArrayList<>();
        itemList.add(new MultimediaFile(validFilesList.get(0).toString(),
                CommonUtils.getMimeType(validFilesList.get(0).getPath()), true));
        Intent gallery = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        gallery.putExtra(f.b.a.a_2
                .a(-411426867046428L), itemList);
        gallery.putExtra(f.b.a.a_2
                .a(-411474111686684L), 0);
        gallery.putExtra(f.b.a.a_2
                .a(-411529946261532L), binding.commentText.getText());
        gallery.putExtra(f.b.a.a_2
                .a(-411564305999900L), true);
        startActivityForResult(gallery, 421);
    }

    @Override
    public void showAttachPicker() {
        AttachPicker.AttachPickerArgs args = new AttachPicker.AttachPickerArgs(getActivity(),
                DimenUtils.getUserFolder(getContext(), userData.getId()), 3,
                2, presenter.getUnreadCount(), 1, true, true);
        AttachPicker.AttachCallback callback = new AttachPicker.AttachCallback() {
            @Override
            public void onVideosPicked(ArrayList<Uri> validFilesList) {
                attachFiles(validFilesList);
            }

            @Override
            public void onImagesPicked(ArrayList<Uri> validFilesList) {
                showFilePreview(validFilesList);
            }

            @Override
            public void onContactPicked(final Uri contactSelected) {
                presenter.addContact(contactSelected);
            }

            @Override
            public void onPhotoCaptured(final Uri imageSelected) {
                ArrayList<Uri> validFilesList = new ArrayList<>();
                validFilesList.add(imageSelected);
                showFilePreview(validFilesList);
            }

            @Override
            public void onVideoCaptured(final Uri imageSelected) {
                ArrayList<Uri> validFilesList = new ArrayList<>();
                validFilesList.add(imageSelected);
                attachFiles(validFilesList);
            }

            @Override
            public void onDocumentPicked(final Uri fileSelected) {
                if (getActivity() != null) {
                    // A DocumentFile that cannot be resolved produces no dialog. Otherwise the
                    // user must confirm, with the file name and the presenter's maximum size
                    // filled into the text, before presenter.openFile runs.
                    androidx.documentfile.provider.DocumentFile file = androidx.documentfile.provider.DocumentFile.fromSingleUri(getActivity(), fileSelected);
                    if (file != null) {
                        DialogUtils.showConfirm((BaseActivity) getActivity(), StringUtils.translate(f.b.a
                                        .a_2.a(-409605800912924L)),
                                CommonUtils.replaceParams(StringUtils.translate(f.b.a.a_2
                                        .a(-409670225422364L)), file.getName(),
                                        presenter.getMaxFileSize()), StringUtils.translate(f.b.a
                                        .a_2.a(-409747534833692L)), StringUtils
                                        .translate(f.b.a.a_2.a(-409769009670172L)),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        presenter.openFile(fileSelected);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Picker errors appear as an alert with a translated title and the error text as
                // the body.
                DialogUtils.showAlert((BaseActivity) getActivity(), StringUtils.translate(f.b
                        .a.a_2.a(-409799074441244L)), error);
            }

            @Override
            public void onLocationPicked(LocationEvent _address) {
                presenter.showLocation(_address);
            }
        };
        args.withCallback(callback);
        args.launch();
    }

    @Override
    public void dismissDialog() {
        binding.autoScroll.getBackground().setColorFilter(CommonUtils.primaryColor,
                PorterDuff.Mode.SRC_ATOP);
        layoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end makes a short chat fill from the bottom of the list.
        layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.swipeRefresh.setColorSchemeColors(CommonUtils.primaryColor,
                CommonUtils.secondaryColor, CommonUtils.tertiaryColor);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe-to-refresh gesture is forwarded to presenter.showSendingState.
                presenter.showSendingState();
            }
        });
        binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(final View view) {
                VideoView videoView = view.findViewById(ContactType.videoViewId);
                if (videoView != null) {
                    videoView.getPlayer().stop();
                }
                MediaPlayerView media = view.findViewById(ContactType.mediaPlayerViewId);
                if (media != null) {
                    media.stop();
                }
            }

            @Override
            public void onChildViewAttachedToWindow(final View view) {
                VideoView videoView = view.findViewById(ContactType.videoViewId);
                if (videoView != null) {
                    videoView.getPlayer().start();
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ChatAdapterRecycler adapter = presenter.getAdapter();
                if (adapter != null) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        atBottom = true;
                        binding.countNewMsg.setVisibility(View.GONE);
                        presenter.setUnreadCount(0);
                    } else {
                        atBottom = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ChatAdapterRecycler adapter = presenter.getAdapter();
                if (adapter != null) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        atBottom = true;
                        binding.autoScroll.setVisibility(View.GONE);
                    } else {
                        binding.autoScroll.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Jumps straight to the last adapter position without animation, then hides the button.
        binding.autoScroll.setOnClickListener(view -> {
            ChatAdapterRecycler adapter = presenter.getAdapter();
            if (adapter != null) {
                layoutManager.scrollToPosition(adapter.getItemCount() - 1);
            }
            binding.autoScroll.setVisibility(View.GONE);
        });
    }

    @Override
    public void onReaction(Reaction reaction, String reactionType) {
        presenter.showTitle(reactionType);
    }

    @Override
    public void showMessageOptions(MsgChat msg) {
        Intent iShare = new Intent(getActivity(), ShareActivity.class);
        iShare.putExtra(f.b.a.a_2
                .a(-412062522206236L), msg);
        iShare.putExtra(f.b.a.a_2
                        .a(-412096881944604L),
                true);
        startActivityForResult(iShare, 1000);
    }

    @Override
    public void addReaction(String name, String phone) {
        // The confirm text is a translated template in which one placeholder is replaced by the
        // name, a separator and the phone. Only on confirm is a Contact built and passed to
        // presenter.showContact.
        DialogUtils.showConfirm((BaseActivity) getActivity(), StringUtils.translate(f
                        .b.a.a_2.a(-411633025476636L)),
                StringUtils.translate(f.b.a.a_2
                        .a(-411693155018780L)).replace(f.b.a
                        .a_2.a(-411787644299292L), name + f.b
                        .a.a_2
                        .a(-411804824168476L) + phone),
                StringUtils.translate(f.b.a.a_2
                        .a(-411822004037660L)),
                StringUtils.translate(f.b.a.a_2
                        .a(-411925083252764L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Contact c = new Contact();
                        c.setName(name);
                        c.setPhone(phone);
                        presenter.showContact(c);
                    }
                });
    }

    @Override
    public void onDisconnect() {
        LogUtils.log(f.b.a.a_2
                .a(-410889996134428L), f.b.a.a_2
                .a(-410920060905500L));
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLoading(false);
                }
            });
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        if (loading) {
            binding.connecting.setVisibility(View.GONE);
        } else {
            binding.connecting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBind(NetworkStatus connectivityState) {
        LogUtils.log(f.b.a.a_2
                .a(-410748262213660L), f.b
                .a.a_2.a(-410778326984732L));
        // onDisconnect() runs only when connectivityState.isAvailable() returns false.
        if (!connectivityState.isAvailable()) {
            onDisconnect();
        }
    }

    @Override
    public void onNetworkConnected() {
        // Reached from chatReceiver when the broadcast type is 1.
        presenter.hideEmptyView();
    }

    @Override
    public void onNetworkDisconnected() {
        // Reached from chatReceiver for any type other than 1, including a missing extra, which
        // defaults to 0.
        presenter.refreshMessages();
    }

    @Override
    public void bindAdapter(ChatAdapterRecycler adapter) {
        // Each call adds one more StickyHeaderDecoration to the RecyclerView; earlier ones are not
        // removed.
        RecyclerView recyclerView = binding.recyclerView;
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(recyclerView, adapter);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void setProgressValue(float value) {
        if (progressView != null) {
            progressView.setProgress(value);
        }
    }

    @Override
    public void onItemSelected(int position) {
        layoutManager.scrollToPosition(position);
    }

    @Override
    public void setMentionCount(int _allMentions) {
        if (_allMentions == 0) {
            binding.countNewMsg.setVisibility(View.GONE);
        } else {
            binding.countNewMsg.setVisibility(View.VISIBLE);
        }
        binding.countNewMsg.setText(String.valueOf(_allMentions));
    }

    @Override
    public void setWallListener(WallListener wallListener) {
    }

    @Override
    public void onStoryOpened(Story story) {
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void showReply(final String message, final MsgChat chat, final boolean fromDetail) {
        DialogUtils.showAcceptDialog(((BaseActivity) getActivity()),
                StringUtils.translate(f.b.a.a_2
                        .a(-412002392664092L)), message,
                StringUtils.translate(f.b.a.a_2
                        .a(-412032457435164L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.updateStatus(chat, fromDetail);
                    }
                });
    }

    @Override
    public void showPopupMenu(ArrayList<Object> options, View view, final MsgChat msgChat,
                              final boolean fromChat) {
        DialogUtils.showPopup(((BaseActivity) getActivity()),
                fromChat, view, options, f
                        .b.a.a_2.a(-411955148023836L), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        Object option = options.get(position);
                        if (option instanceof PopupOption) {
                            PopupOption popupOption = (PopupOption) option;
                            presenter.updateMessage(popupOption.getType(), msgChat, fromChat);
                        }
                    }
                });
    }

    @Override
    public void showLinkPreview(String data) {
        Intent intent = new Intent(getContext(), GeneralSearchActivity.class);
        intent.putExtra(f.b.a.a_2
                .a(-411139104237596L), data);
        intent.putExtra(f.b.a.a_2
                .a(-411160579074076L), String.valueOf(-7));
        startActivity(intent);
    }

    @Override
    public void copyText(String text) {
        DialogUtils.showConfirm((BaseActivity) getActivity(), StringUtils.translate
                        (f.b.a.a_2.a(-412384644753436L)),
                CommonUtils.replaceParam(StringUtils.translate(f.b.a.a_2
                        .a(-412470544099356L)), text), StringUtils.translate(f.b.a
                        .a_2.a(-412573623314460L)),
                StringUtils.translate(f.b.a.a_2.a(-412603688085532L)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.refreshList();
                    }
                });
    }

    @Override
    public void openCoworker(Coworker coworker) {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        intent.putExtra(f.b.a.a_2
                .a(-411182053910556L), coworker);
        startActivity(intent);
    }

    @Override
    public void showFilePreview(ArrayList<Uri> validFilesList) {
        ArrayList<MultimediaFile> itemList = new ArrayList<>();
        for (int i = 0; validFilesList.size() > i; i++) {
            Uri file = validFilesList.get(i);
            itemList.add(new MultimediaFile(file.toString(), CommonUtils.getMimeType(file.getPath()), true));
        }
        Intent gallery = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        gallery.putExtra(f.b.a
                .a_2.a(-411220708616220L), itemList);
        gallery.putExtra(f.b.a
                .a_2.a(-411267953256476L), 0);
        gallery.putExtra(f.b.a
                .a_2.a(-411323787831324L), binding.commentText.getText());
        gallery.putExtra(f.b.a
                .a_2.a(-411358147569692L), true);
        startActivityForResult(gallery, 420);
    }

    @Override
    public void onRecordSoundClick() {
        if (getContext() != null) {
            boolean firstPermissionGranted = androidx.core.content.ContextCompat
                    .checkSelfPermission(getContext(), f.b.a.a_2
                            .a(-412749716973596L)) == PackageManager.PERMISSION_GRANTED;
            boolean secondPermissionGranted = androidx.core.content.ContextCompat
                    .checkSelfPermission(getContext(), f.b.a.a_2
                            .a(-412930105600028L)) == PackageManager.PERMISSION_GRANTED;
            if (secondPermissionGranted && firstPermissionGranted) {
                if (SystemClock.elapsedRealtime() - lastRecordClickTime < 1000) {
                    return;
                }
                lastRecordClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(getActivity(), RecordSoundActivity.class);
                startActivityForResult(intent, 400);
            } else {
                // When either permission is missing, TedPermission asks for both. On grant,
                // recording starts without the debounce check and without updating
                // lastRecordClickTime; on denial nothing happens.
                com.gun0912.tedpermission.TedPermission requestBuilder =
                        new com.gun0912.tedpermission.TedPermission(getContext());
                requestBuilder.setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(final ArrayList<String> deniedPermissions) {
                    }

                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(getActivity(), RecordSoundActivity.class);
                        startActivityForResult(intent, 400);
                    }
                });
                requestBuilder.setPermissions(f.b.a.a_2.a(-413067544553500L),
                        f.b.a.a_2.a(-413247933179932L));
                requestBuilder.check();
            }
        }
    }

    @Override
    public void showCompanyArea(CompanyArea area) {
        Intent iWall = new Intent(getActivity(), WallActivity.class);
        iWall.putExtra(f.b.a.a_2
                .a(-412358874949660L), area);
        startActivity(iWall);
    }

    @Override
    public void onShareDataReady(ShareData data) {
        presenter.showShareDialog(data);
    }

    @Override
    public ArrayList<Mention> getMentions() {
        return binding.commentText.getMentions();
    }

    @Override
    public void openImage(Uri image) {
        AndroidApplication.galleryMode = 1;
        ArrayList<MultimediaFile> itemList = new ArrayList<>();
        itemList.add(new MultimediaFile(image.toString(), CommonUtils.getMimeType(image.getPath()), true));
        Intent gallery = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        gallery.putExtra(f.b.a.a_2
                .a(-413385372133404L), itemList);
        gallery.putExtra(f.b.a.a_2
                .a(-413432616773660L), 0);
        gallery.putExtra(f.b.a.a_2
                .a(-413488451348508L), binding.commentText.getText());
        gallery.putExtra(f.b.a.a_2
                .a(-413522811086876L), true);
        startActivityForResult(gallery, 420);
    }

    @Override
    public boolean onPushReceived(String prev, String user, int size) {
        // Returns true only when the presenter reports that the user and prev values differ.
        return !presenter.isSameUser(user, prev);
    }

    @Override
    public void reset() {
        // Delegates to presenter.scrollToBottom.
        presenter.scrollToBottom();
    }

    /**
     * Created once per fragment instance, so onResume, onPause and releaseResources all register
     * and unregister the same object. The int type extra chooses between the two network handlers.
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra(f.b.a.a_2
                    .a(-409824844245020L), 0);
            if (type == 1) {
                onNetworkConnected();
            } else {
                onNetworkDisconnected();
            }
        }
    };
}

/*
 * Composes a new story or edits an existing one. Clicks, menu choices and lifecycle events go to a
 * StoryPresenterImpl, which calls back through the StoryView methods to update the widgets.
 * onCreate hands the launching intent to the presenter before start(), then picks the color scheme
 * and fills in any story being edited. Text, status and mentions are written as a Draft on pause
 * and read back on resume. saveDraftOnPause, isShared and whether a story is being edited decide
 * when that happens. Poll editing runs in AddPollActivity and returns through handlePollResult.
 * Both back paths go through showExitDialog when the presenter reports changes.
 */
package com.valtevel.woworker.ui.wall.add_story;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.AddStoryBinding;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.multi_auto_complete.TextChangeListener;
import com.valtevel.woworker.customviews.share.ShareListener;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.ui.wall.add_story.add_pool.AddPollActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import de.hdodenhof.circleimageview.CircleImageView;

import image.loading.AvatarImageLoader;

import strings.decoder.runtime.StringDecoder;

import java.util.ArrayList;

/**
 * Besides StoryView, it receives onShareResult as a ShareListener and forwards it unchanged to the
 * presenter. It also receives onTextChanged as a TextChangeListener, registered on the story
 * editor in onCreate so that edits can hide a stale link preview.
 */
public class AddStoryActivity extends BaseActivity implements StoryView, ShareListener, TextChangeListener {

    /**
     * Set only by setShareItem, when shared text or a URL is put into the editor. applyDefaultTint
     * reads it to tint the publish icon with the primary color instead of the inactive grey.
     */
    private boolean hasSharedText = false;

    // UI Elements

    private AddStoryBinding binding;

    /**
     * Created in onCreate before anything else uses it; every listener, menu callback and
     * lifecycle method here relies on it being set.
     */
    private StoryPresenter presenter;

    /**
     * Becomes true as soon as setShareItem receives non-null data, even when none of its branches
     * apply. restoreDraft then refuses to apply a saved draft, so shared content is not replaced
     * by old text on the next resume.
     */
    private boolean isShared = false;

    /**
     * The toast last shown by setStatusMessage, kept so the next message can cancel it first
     * instead of waiting behind it.
     */
    private Toast toast;

    /**
     * Both items are created in onCreateOptionsMenu. onOptionsItemSelected, setAllSelected,
     * showTargetIcon and the target picker all read them, so those paths expect the menu to exist
     * already.
     */
    private MenuItem profileMenuItem;
    private MenuItem groupMenuItem;

    /**
     * When false, onPause skips writing a draft. showPublishedStory and the discard button of the
     * exit dialog clear it, so published or abandoned text is not kept. The keep and stay buttons
     * set it back to true.
     */
    private boolean saveDraftOnPause = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AddStoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar has to be the action bar before applyColorScheme reads getSupportActionBar()
        // to recolor the title.
        setSupportActionBar(binding.toolbar);

        presenter = new StoryPresenterImpl(this);

        // Order matters: handleIntent, then start(), and only after that are getTarget() and
        // getStory() read to choose the initial look and content.
        if (getIntent() != null) {
            presenter.handleIntent(getIntent());
        }
        presenter.start();

        // Groups with anonymity type 1 start with the anonymous color scheme
        if (presenter.getTarget().getGroup().getAnonymityType() == 1) {
            // Anonymous groups get the grey anonymity button and the dark scheme from
            // applyColorScheme(0). All other groups get applyDefaultTint, which also tints publish
            // according to hasSharedText.
            binding.anonymityButton.setColorFilter(getResources().getColor(R.color.background_profile_data), PorterDuff.Mode.SRC_ATOP);
            applyColorScheme(0);
        } else {
            applyDefaultTint();
        }

        // Populate story data
        populateStory(presenter.getStory());

        binding.storyEditText.setHint(StringUtils.translate(StringDecoder.decode(-385339235690524L)));
        // Registers this activity's onTextChanged for every edit in the story field.
        binding.storyEditText.setTextChange(this);

        binding.interactiveReactionButton.setOnClickListener(v -> presenter.onInteractiveReactionClicked());

        // The button is disabled first through setLoadingState(false). When a story is being
        // edited, a confirmation dialog is shown and publish() runs only from its positive button;
        // the button is enabled again right after showConfirmDialog returns, not when the dialog
        // is answered. For a new story, publish() runs at once and the button stays disabled until
        // true is passed to setLoadingState.
        binding.publishButton.setOnClickListener(v -> {
            setLoadingState(false);
            if (presenter.getStory() != null) {
                String publishingMessage = StringDecoder.decode(-386773754767388L);
                // The confirmation text gets an extra translated part when the story carries a
                // poll or the group type is 6 or 7. Otherwise only the first decoded text follows
                // the translated prefix.
                if (presenter.getStory().getPoll() != null || presenter.getTarget().getGroup().getType() == 7 || presenter.getTarget().getGroup().getType() == 6) {
                    publishingMessage = StringDecoder.decode(-386778049734684L) + StringUtils.translate(StringDecoder.decode(-386790934636572L));
                }

                DialogUtils.showConfirmDialog(AddStoryActivity.this, StringDecoder.decode(-386863949080604L),
                        StringUtils.translate(StringDecoder.decode(-386868244047900L)) + publishingMessage,
                        StringUtils.translate(StringDecoder.decode(-386945553459228L)),
                        StringUtils.translate(StringDecoder.decode(-386975618230300L)), (dialog, which) -> presenter.publish());

                setLoadingState(true);
            } else {
                presenter.publish();
            }
        });

        binding.attachmentButton.setOnClickListener(v -> presenter.onAttachmentClicked());
        // Opens AddPollActivity, adding the current poll as an extra when one exists so it can be
        // edited. The result arrives in handlePollResult through the activity launcher.
        binding.pollButton.setOnClickListener(v -> {

            Intent intent = new Intent(AddStoryActivity.this, AddPollActivity.class);
            Poll poll = presenter.getPoll();
            if (poll != null) {
                intent.putExtra(StringDecoder.decode(-386752279930908L), poll);
            }
            activityLauncher.launch(intent, this::handlePollResult);
        });

        // Passing null to the presenter clears the chosen status.
        binding.removeStatusButton.setOnClickListener(v -> presenter.setStatus(null));

        // Wires the anonymity button once at creation; showMentionDraftTargets calls this again
        // after a target change.
        updateAddPhotoListener();
    }

    /**
     * Builds two always-visible items: profile (id 0) and group (id 1). The profile item shows a
     * CircleImageView as its action view. Action views handle their own clicks, so its listener
     * forwards to onOptionsItemSelected by hand. loadTargetIcon is requested only after
     * profileMenuItem exists, because showTargetIcon reads its action view. The group icon takes
     * its color and visibility from the presenter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Crear el menú del perfil
        profileMenuItem = menu.add(0, 0, 0, StringDecoder.decode(-385493854513180L));
        profileMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        CircleImageView imageViewProfile = new CircleImageView(getContext());
        imageViewProfile.setOnClickListener(v -> onOptionsItemSelected(profileMenuItem));

        profileMenuItem.setActionView(imageViewProfile);

        presenter.loadTargetIcon();

        groupMenuItem = menu.add(0, 1, 1, StringDecoder.decode(-385519624316956L));
        groupMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        groupMenuItem.setIcon(getResources().getDrawable(R.drawable.grouppickercell_icon_network));
        groupMenuItem.getIcon().setColorFilter(presenter.getGroupIconColor(), PorterDuff.Mode.SRC_ATOP);

        groupMenuItem.setVisible(presenter.isGroupSelectorVisible());

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home and back share one rule: with unsaved changes the exit dialog decides; otherwise the
     * keyboard is hidden and the screen closes. The profile item opens the target picker, the
     * group item is delegated to the presenter, and other ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (presenter.hasChanges()) {
                showExitDialog();
            } else {
                hideSharedStory();
                finish();
            }

            return true;
        } else if (item.getItemId() == profileMenuItem.getItemId()) {
            showMentionDraftTargets();
            return true;
        } else if (item.getItemId() == groupMenuItem.getItemId()) {
            presenter.onGroupMenuClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Every pause writes a draft unless saveDraftOnPause has been cleared. This includes the
        // pause caused by opening AddPollActivity on top.
        super.onPause();
        saveDraft();
    }

    @Override
    public void onResume() {
        // Every resume reapplies a saved draft when allowed and re-tints the back arrow. This runs
        // both after onCreate and after returning from another screen.
        super.onResume();
        restoreDraft();
        applyBackIcon();
    }

    // region Getters

    @Override
    public AddPhotoView getAddPhotoView() {
        return binding.addPhotoView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public MultiAutoCompleteTextView getMentionField() {
        // The story editor doubles as the mention field, so the presenter's mention handling works
        // on the same text the user types.
        return binding.storyEditText;
    }

    // endregion

    // region Public Methods

    @Override
    public void setPublishEnabled(boolean enabled, boolean mentionInDraft) {
        // Only the icon tint changes; the button's enabled state is left alone. Enabled with
        // mentionInDraft uses white, enabled otherwise uses the primary color, and disabled uses
        // the grey profile-data color.
        if (enabled) {
            if (mentionInDraft) {
                binding.publishIcon.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            } else {
                binding.publishIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            binding.publishIcon.setColorFilter(getResources().getColor(R.color.background_profile_data), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Stores the attachment files and turns off draft saving, so the pause caused by finish() does
     * not write the published text back as a draft. The story is returned with result code
     * RESULT_FIRST_USER + 128, which is 1 + 128 = 129.
     */
    @Override
    public void showPublishedStory(Story story) {
        binding.addPhotoView.saveFiles();
        saveDraftOnPause = false;
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(-386331373135900L), story);
        setResult(Activity.RESULT_FIRST_USER + 128, intent);
        finish();
    }

    /**
     * Only the first matching case is used: a URL wins over text, text over images, and images
     * over video. Any shared text is appended to the URL after a decoded separator. For a URL
     * share, the preview loads that URL; for plain text, the first URL found in the text is
     * previewed, if there is one. All shared images are added, while a video share uses only the
     * first URI.
     */
    @Override
    public void setShareItem(ShareData shareData) {
        if (shareData != null) {
            isShared = true;
            if (!TextUtils.isEmpty(shareData.getUrl())) {
                StringBuilder sb = new StringBuilder();
                sb.append(shareData.getUrl());
                if (!TextUtils.isEmpty(shareData.getText())) {
                    sb.append(StringDecoder.decode(-386619135944732L)).append(shareData.getText());
                }
                binding.storyEditText.setText(sb);
                hasSharedText = true;
                setPublishEnabled(true, false);

                presenter.loadUrlPreview(shareData.getUrl());
            } else if (!TextUtils.isEmpty(shareData.getText())) {
                binding.storyEditText.setText(shareData.getText());
                hasSharedText = true;
                setPublishEnabled(true, false);

                ArrayList<String> urls = CommonUtils.extractUrls(shareData.getText());
                if (urls.size() > 0) {
                    presenter.loadUrlPreview(urls.get(0));
                }
            } else if (shareData.getUris().size() > 0 && shareData.isImages()) {
                binding.addPhotoView.addImages(shareData.getUris());
            } else if (shareData.getUris().size() > 0 && shareData.isVideo()) {
                binding.addPhotoView.setVideoUri(shareData.getUris().get(0));
            }
        }
    }

    /**
     * Only hides the keyboard; every exit path calls it before the activity closes.
     */
    @Override
    public void hideSharedStory() {
        hideKeyboard();
    }

    /**
     * Passes straight to the inherited implementation so the presenter can reach it through
     * StoryView.
     */
    @Override
    public void reauthenticate(String phone) {
        super.reauthenticate(phone);
    }

    /**
     * Tints the group menu icon primary when all are selected and grey otherwise; groupMenuItem
     * must already exist.
     */
    @Override
    public void setAllSelected(boolean isAllSelected) {
        if (isAllSelected) {
            groupMenuItem.getIcon().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        } else {
            groupMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.background_profile_data), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void openStore() {
        super.openStore();
    }

    // endregion

    @Override
    public void onTextChanged() {
        // Only ever hides the link preview, and only when it is visible and the presenter says the
        // preview is no longer valid. Showing it again is left to showSharedStory and
        // showMentionDraft.
        if (binding.linkPreview.getVisibility() == View.VISIBLE && !presenter.isPreviewValid()) {
            binding.linkPreview.setVisibility(View.GONE);
        }
    }

    // region Private Methods

    // region Applying colors and text presets

    private void applyBackIcon() {

        // A fresh back drawable is tinted primary and set as the up indicator on every resume.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * Default look for non-anonymous groups: action icons in the primary color and the
     * remove-status button hidden. The publish icon is primary only when shared text is already in
     * the editor, and grey otherwise.
     */
    private void applyDefaultTint() {
        binding.anonymityButton.setColorFilter(getResources().getColor(R.color.background_profile_data), PorterDuff.Mode.SRC_ATOP);

        binding.attachmentButton.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.pollButton.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.statusIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.removeStatusButton.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.removeStatusButton.setVisibility(View.GONE);
        binding.statusText.setTextColor(CommonUtils.colorPrimary);

        if (hasSharedText) {
            binding.publishIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.publishIcon.setColorFilter(getResources().getColor(R.color.background_profile_data), PorterDuff.Mode.SRC_ATOP);
        }

        CommonUtils.applyPrimaryTint(binding.storyEditText);
    }

    /**
     * Applies color scheme. If style is 0, then anonymous tones will be applied.
     *
     * @param style Anonymous or not.
     */
    public void applyColorScheme(int style) {
        if (style == 0) {
            // Story edit text
            binding.storyEditText.setTextColor(getResources().getColor(android.R.color.background_light));
            binding.storyEditText.setHintTextColor(getResources().getColor(android.R.color.background_light));
            CommonUtils.setTint(binding.storyEditText, getResources().getColor(android.R.color.background_light));

            // Attachment icon
            binding.attachmentButton.setColorFilter(getResources().getColor(android.R.color.background_light), PorterDuff.Mode.SRC_ATOP);
            // The publish icon reflects whether the editor holds text at the moment the scheme is
            // applied: light with text, grey when empty.
            if (binding.storyEditText.getText().length() > 0) {
                binding.publishIcon.setColorFilter(getResources().getColor(android.R.color.background_light), PorterDuff.Mode.SRC_ATOP);
            } else {
                binding.publishIcon.setColorFilter(getResources().getColor(R.color.background_profile_data), PorterDuff.Mode.SRC_ATOP);
            }
            binding.publishBackground.setColorFilter(getResources().getColor(android.R.color.black), PorterDuff.Mode.SRC_ATOP);

            // Title text
            Spannable text = new SpannableString(getSupportActionBar().getTitle());
            text.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.background_light)),
                    0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(text);

            binding.contentLayout.setBackgroundColor(getResources().getColor(android.R.color.black));

            setStatusBarColor(getResources().getColor(android.R.color.black));

            binding.toolbar.getNavigationIcon().setColorFilter(getResources().getColor(android.R.color.background_light), PorterDuff.Mode.SRC_ATOP);

        } else {
            // Story edit text
            binding.storyEditText.setTextColor(getResources().getColor(android.R.color.black));
            binding.storyEditText.setHintTextColor(getResources().getColor(R.color.text_hint));
            CommonUtils.setTint(binding.storyEditText, CommonUtils.colorPrimary);

            // Attachment icon
            binding.attachmentButton.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            // Same text check as in the dark branch, but an editor holding text gets the primary
            // color.
            if (binding.storyEditText.getText().length() > 0) {
                binding.publishIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            } else {
                binding.publishIcon.setColorFilter(getResources().getColor(R.color.background_profile_data), PorterDuff.Mode.SRC_ATOP);
            }
            binding.publishBackground.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);

            // Title text
            Spannable text = new SpannableString(getSupportActionBar().getTitle());
            text.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.black)),
                    0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(text);

            binding.contentLayout.setBackgroundColor(getResources().getColor(android.R.color.background_light));

            setStatusBarColor(CommonUtils.colorPrimary);

            binding.toolbar.getNavigationIcon().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Plays a reveal over the screen. The overlay is colored for the target scheme (black for
     * style 0, light otherwise), made visible and animated. A 300 ms scale from 1x to 25x runs
     * around the absolute pixel point (22dp, 22dp). A 500 ms fade from full to zero starts at 300
     * ms, so the set lasts 800 ms. The scale's listener calls applyColorScheme(style) at its end.
     */
    @Override
    public void setAnonymityIndicator(int style) {
        if (style == 0) {
            binding.anonymityOverlay.getBackground().setColorFilter(getResources().getColor(android.R.color.black), PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.anonymityOverlay.getBackground().setColorFilter(getResources().getColor(android.R.color.background_light), PorterDuff.Mode.SRC_ATOP);
        }

        Animation scaleAnimation = new ScaleAnimation(1f, 25f, 1f, 25f, DimenUtils.dpToPx(22), DimenUtils.dpToPx(22));
        // Fill-after is off throughout, so the overlay returns to normal size and opacity when the
        // set ends.
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setDuration(300);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // NO-OP
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                applyColorScheme(style);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // NO-OP
            }
        });

        AlphaAnimation fadeAnim = new AlphaAnimation(1f, 0f);
        fadeAnim.setDuration(500);
        fadeAnim.setStartOffset(300);
        fadeAnim.setFillAfter(false);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(fadeAnim);
        animationSet.setFillAfter(false);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // NO-OP
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The set's end listener hides the overlay, leaving only the new scheme visible.
                binding.anonymityOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // NO-OP
            }
        });

        binding.anonymityOverlay.setVisibility(View.VISIBLE);
        binding.anonymityOverlay.startAnimation(animationSet);
    }

    // endregion

    /**
     * Handles poll creation operation.
     */
    private void handlePollResult(ActivityResult result) {
        // Only RESULT_OK with a data intent is handled, so cancelling leaves the current poll
        // untouched. A missing extra yields a null poll, which clears the presenter's poll and
        // switches the button to the disabled image.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Poll poll;
                poll = (Poll) intent.getSerializableExtra(StringDecoder.decode(-385472379676700L));
                presenter.setPoll(poll);

                updatePollIcon(poll);
            }
        }
    }

    /**
     * Restores the draft.
     */
    private void restoreDraft() {

        // Reads the JSON stored under a key built from the account, area and group ids; Gson
        // returns null for a null or empty string. A draft is applied only when nothing was shared
        // and no story is being edited, and its key is then removed so it is used once.
        // refreshState runs in both branches when no story is being edited; for edited stories,
        // populateStory calls it instead.
        String storyDraft = session.loadValue(CacheKeys.draftKey(account.getId(), presenter.getTarget().getArea().getId(), presenter.getTarget().getGroup().getId()));

        Gson gson = new Gson();
        Draft draft = gson.fromJson(storyDraft, Draft.class);

        if (draft != null && !isShared && presenter.getStory() == null) {
            binding.storyEditText.setText(draft.getComment());
            binding.storyEditText.setSelection(draft.getComment().length());
            if (draft.getStatus() != null) {
                presenter.setStatus(draft.getStatus());
                binding.statusIcon.setColorFilter(null);
            }

            presenter.refreshState();

            if (draft.getMentions().size() > 0) {
                presenter.setMentions(draft.getMentions());
            }

            session.removeValue(CacheKeys.draftKey(account.getId(), presenter.getTarget().getArea().getId(), presenter.getTarget().getGroup().getId()));
        } else if (presenter.getStory() == null) {
            presenter.refreshState();
        }
    }

    /**
     * Saves the story as a draft.
     */
    private void saveDraft() {
        // The Draft holds the editor text, the presenter's status and the mention helper's
        // mentions. Storing it is left to presenter.saveDraft.
        if (saveDraftOnPause) {
            Draft draft = new Draft();
            draft.setComment(binding.storyEditText.getText().toString());
            draft.setStatus(presenter.getStatus());
            draft.setMentions(presenter.getMentionHelper().getMentions());

            presenter.saveDraft(draft);
        }
    }

    /**
     * Checks the poll object and updates poll icon.
     *
     * @param poll Poll to evaluate.
     */
    private void updatePollIcon(Poll poll) {
        // A null poll shows the disabled image; any poll shows the enabled one.
        if (poll != null) {
            binding.pollButton.setImageResource(R.drawable.poll_enabled);
        } else {
            binding.pollButton.setImageResource(R.drawable.poll_disabled);
        }
    }

    /**
     * Shows the exit dialog box.
     */
    private void showExitDialog(){

        // Builds one of two layouts. A new story with text gets three buttons. Keep sets
        // saveDraftOnPause to true, so the pause from leaving writes the draft. Discard sets it to
        // false, so nothing is written. The third button stays on the screen. Every other case,
        // including an edited story, gets leave and stay. Leaving an edited story first restores
        // the attachment view to the story's own images, videos and document. Both leaving paths
        // call super.onBackPressed, so this class's onBackPressed does not show the dialog again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(StringUtils.translate(StringDecoder.decode(-385712897845276L)));

        String saveDraft;
        if (presenter.getStory() != null) {
            saveDraft = StringUtils.translate(StringDecoder.decode(-385833156929564L));
        } else {
            saveDraft = StringUtils.translate(StringDecoder.decode(-385927646210076L));
        }

        builder.setMessage(saveDraft);

        if (presenter.getStory() == null && !TextUtils.isEmpty(binding.storyEditText.getText().toString())){
            builder.setPositiveButton(StringUtils.translate(StringDecoder.decode(-386090854967324L)), (dialog, which) -> {
                // Both leaving buttons release the attachment files before closing; only the draft
                // flag differs.
                binding.addPhotoView.releaseFiles();
                saveDraftOnPause = true;
                hideSharedStory();
                AddStoryActivity.super.onBackPressed();
            });

            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-386138099607580L)), (dialog, which) -> {
                binding.addPhotoView.releaseFiles();
                saveDraftOnPause = false;
                hideSharedStory();
                AddStoryActivity.super.onBackPressed();
            });

            builder.setNeutralButton(StringUtils.translate(StringDecoder.decode(-386215409018908L)), (dialog, which) -> {
                saveDraftOnPause = true;
                dialog.cancel();
            });

            final AlertDialog alert = builder.create();
            alert.show();
            alert.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(CommonUtils.colorPrimary);
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(CommonUtils.colorPrimary);
            // The discard button is red; the keep and stay buttons use the primary color.
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);

        } else {
            builder.setPositiveButton(StringUtils.translate(StringDecoder.decode(-386039315359772L)), (dialog, which) -> {
                if (presenter.getStory() != null) {
                    binding.addPhotoView.restoreFiles(presenter.getStory().getImages(), presenter.getStory().getVideos(), presenter.getStory().getDocumentUrl());
                }

                hideSharedStory();
                AddStoryActivity.super.onBackPressed();
            });

            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-386060790196252L)), (dialog, which) -> dialog.cancel());

            final AlertDialog alert = builder.create();
            alert.show();
            // Here leaving is the destructive choice, so it is shown in red.
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(CommonUtils.colorPrimary);
        }
    }

    /**
     * Shows the dialog with the available targets.
     */
    private void showMentionDraftTargets() {
        // Opened from the profile item. When the presenter allows a target change and offers at
        // least one target, a picker is shown. Choosing a target sets it, rewires the anonymity
        // button and recomputes the group item's visibility. An empty list shows nothing, and a
        // locked target shows a toast instead.
        if (presenter.canChangeTarget()) {
            ArrayList<AreaTarget> targets = presenter.getTargets();

            if (targets.size() > 0) {

                DialogUtils.showTargetsDialog(this, StringUtils.translate(StringDecoder.decode(-385553984055324L)), targets, (item, dialog) -> {
                    AreaTarget target = (AreaTarget) item;
                    presenter.setTarget(target);

                    updateAddPhotoListener();

                    groupMenuItem.setVisible(presenter.isGroupSelectorVisible());
                });
            }
        } else {
            setStatusMessage(StringUtils.translate(StringDecoder.decode(-385605523662876L)));
        }
    }

    // endregion

    // region Public Methods

    // region Interface StoryView implementation

    @Override
    public void showTitle(String subtitle) {
        // Shows a progress dialog with the given text as its message, using the inherited progress
        // helpers.
        setProgressMessage(subtitle);
        showProgressDialog();
    }

    @Override
    public void showDraftText(String title) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {

            ab.setTitle(title);

            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(upArrow);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setStoryText(String text) {
        binding.storyEditText.setText(text);
    }

    @Override
    public void setUserNameAndColor(String name, int maxImages) {
        binding.addPhotoView.setup(this, account.getSessionId());
        binding.addPhotoView.initialize();
        binding.addPhotoView.setMaxImages(maxImages);
        binding.addPhotoView.setActiveDocuments(true);
    }

    @Override
    public void setTargetName(String name, boolean isAnonymous) {
        // Recolors the title already in the action bar: light for anonymous, black otherwise,
        // matching the title step in applyColorScheme.
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            Spannable text = new SpannableString(getSupportActionBar().getTitle());
            if (isAnonymous) {
                text.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.background_light)),
                        0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                text.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.black)),
                        0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            ab.setTitle(text);
        }
    }

    @Override
    public void showTargetIcon(String url) {
        // The value is either a drawable resource id written as a decimal string or an image path.
        // A string such as "42" parses and is passed to getDrawable, then tinted primary. A path
        // fails parseInt and falls into the catch. Because the catch takes any Exception, a number
        // that getDrawable cannot resolve is also treated as a path.
        int res;

        CircleImageView imageViewProfile = (CircleImageView) profileMenuItem.getActionView();
        // A 48dp square with 5dp of padding at the top and bottom leaves 38dp of height for the
        // image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(48), DimenUtils.dpToPx(48));
        imageViewProfile.setPadding(0, DimenUtils.dpToPx(5), 0, DimenUtils.dpToPx(5));
        imageViewProfile.setLayoutParams(params);

        try {
            res = Integer.parseInt(url);

            profileMenuItem.setIcon(getResources().getDrawable(res));
            profileMenuItem.getIcon().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            // Not a drawable resource id, so load it as a remote image
            profileMenuItem.setActionView(imageViewProfile);

            // The shared image loader is pointed at the profile view, then asked to load the URL
            // that UrlUtils.buildUrl builds from the path and a second decoded argument.
            dataCache.setTarget(imageViewProfile);
            ((AvatarImageLoader) dataCache).load(UrlUtils.buildUrl(url, StringDecoder.decode(-386245473789980L)), true, true);
        }
    }

    public void updateAddPhotoListener() {
        // The anonymity button does something only when the presenter allows toggling; otherwise
        // its listener is removed and taps do nothing.
        if (presenter.canToggleAnonymity()) {
            binding.anonymityButton.setOnClickListener(v -> presenter.changeAnonymity(true));
        } else {
            binding.anonymityButton.setOnClickListener(null);
        }
    }

    @Override
    public void setAnonymityEnabled(boolean enabled) {
        if (enabled) {
            binding.anonymityButton.setVisibility(View.VISIBLE);
        } else {
            binding.anonymityButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAnonymityOptions() {
        binding.pollButton.setVisibility(View.GONE);
    }

    @Override
    public void setInteractiveReactionEnabled(boolean enabled) {
        if (enabled) {
            binding.interactiveReactionButton.setVisibility(View.VISIBLE);
        } else {
            binding.interactiveReactionButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The argument goes straight to setEnabled: true enables the publish button and false disables
     * it, which is how the publish click uses it.
     */
    @Override
    public void setLoadingState(boolean isLoading) {
        binding.publishButton.setEnabled(isLoading);
    }

    @Override
    public void showMessage(String title, String message) {
        // Dialogs need a live window, so nothing is shown while the activity is finishing or
        // already destroyed.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(AddStoryActivity.this, title, message);
        }
    }

    /**
     * Closes the progress dialog opened by showTitle.
     */
    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void showAnonymityHint() {
        AddStoryActivity.this.finish();
    }

    /**
     * Confirming passes the typed text to presenter.setAnonymousName, even when it is empty. With
     * validate set, it also shows a toast and plays the dark reveal through
     * setAnonymityIndicator(0). Cancelling calls cancelAnonymousName and dismisses the dialog. The
     * confirm callback casts its view to EditTextCF, so the dialog must pass its input field.
     */
    @Override
    public void showAnonymousPrompt(boolean validate) {
        DialogUtils.showInputDialog(AddStoryActivity.this, StringUtils.translate(StringDecoder.decode(-386357142939676L)),
                StringUtils.translate(StringDecoder.decode(-386400092612636L)),
                StringUtils.translate(StringDecoder.decode(-386490286925852L)),
                StringUtils.translate(StringDecoder.decode(-386528941631516L)),
                view -> {
                    EditTextCF tempEditText = (EditTextCF) view;

                    String temporalAnonymousName = tempEditText.getText().toString();
                    presenter.setAnonymousName(temporalAnonymousName);

                    if (validate) {
                        setStatusMessage(StringUtils.translate(StringDecoder.decode(-386627725879324L)));
                        setAnonymityIndicator(0);
                    }
                },
                (dialog, which) -> {
                    presenter.cancelAnonymousName();
                    dialog.dismiss();
                });
    }

    @Override
    public void showStatuses(ArrayList<Status> statuses) {
        // Each picked item is cast to Status and handed to the presenter, so the dialog's entries
        // must be Status objects.
        DialogUtils.showStatusesDialog(this, StringUtils.translate(StringDecoder.decode(-386559006402588L)), statuses, (item, dialog) -> {
            Status status = (Status) item;
            presenter.setStatus(status);
        });
    }

    @Override
    public void showSelectedStatus(Status status) {
        // A null status restores the placeholder text, tints the built-in status icon primary and
        // hides the remove button. A real status shows its name and clears the tint so the loaded
        // image keeps its own colors. Its image is loaded through the shared loader and the remove
        // button is shown.
        if (status == null) {
            binding.statusText.setText(StringUtils.translate(StringDecoder.decode(-386271243593756L)));
            binding.statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.createmessage_icon_status));
            binding.statusIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.removeStatusButton.setVisibility(View.GONE);
        } else {
            binding.statusText.setText(status.getName());
            binding.statusIcon.setColorFilter(null);
            dataCache.setTarget(binding.statusIcon);
            ((AvatarImageLoader) dataCache).load(status.getImage(), true, true);
            binding.removeStatusButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setStatusMessage(String status) {
        // Cancelling the previous toast means a burst of messages shows only the latest, each for
        // LENGTH_LONG.
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(getContext(), status, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showSharedStory(Story story) {
        // The preview card replaces attachments: while it shows, the attachment view and
        // attachment button are hidden, and nothing here shows them again.
        binding.linkPreview.setVisibility(View.VISIBLE);
        binding.linkPreview.setPost(story);
        binding.addPhotoView.setVisibility(View.GONE);
        binding.attachmentButton.setVisibility(View.GONE);
    }

    @Override
    public void showMentionDraft(String url, ArticleData mentionData, String hiText) {
        // Same layout switch as showSharedStory, but the card is filled with a URL preview built
        // from the article data and the given text.
        binding.linkPreview.setVisibility(View.VISIBLE);
        binding.linkPreview.setPreview(hiText, mentionData, url, this);
        binding.addPhotoView.setVisibility(View.GONE);
        binding.attachmentButton.setVisibility(View.GONE);
    }

    // endregion

    @Override
    public void onShareResult(String apiKey, String albumId) {
        // Forwarded unchanged to the presenter.
        presenter.onShareResult(apiKey, albumId);
    }

    @Override
    public void onBackPressed() {

        if (presenter.hasChanges()) {
            showExitDialog();
        } else {
            hideSharedStory();
            finish();
        }
    }

    // endregion

    /**
     * Populates the layout with the given story.
     */
    public void populateStory(Story story) {

        // A null story leaves the screen untouched. Otherwise it fills the text, the group for the
        // mention field and the status, clearing the tint so the status image shows as is. It adds
        // existing images, the first video's thumbnail and any document, which is both set and
        // displayed. refreshState runs before mentions are set, and the poll icon reflects the
        // story's poll.
        if (story != null) {
            binding.storyEditText.setText(story.getText());
            binding.storyEditText.setGroup(presenter.getGroupId());

            if (story.getStatus() != null) {
                presenter.setStatus(story.getStatus());
                binding.statusIcon.setColorFilter(null);
            }

            if (story.getImages().size() > 0) {
                binding.addPhotoView.setImagePaths(story.getImages());
            }

            if (story.getVideos().size() > 0) {
                binding.addPhotoView.setOnlineThumbnail(story.getVideos().get(0));
            }

            if (!TextUtils.isEmpty(story.getDocumentUrl())) {
                binding.addPhotoView.setDocument(story.getDocumentUrl(), story.getDocumentTitle());
                binding.addPhotoView.showDocument(story.getDocumentUrl(), story.getDocumentTitle());
            }

            presenter.refreshState();

            if (story.getMentions().size() > 0) {
                presenter.setMentions(story.getMentions());
            }

            updatePollIcon(story.getPoll());

        }
    }

    /**
     * Returns the application context, not the activity; the toast and the profile CircleImageView
     * are built with it.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}

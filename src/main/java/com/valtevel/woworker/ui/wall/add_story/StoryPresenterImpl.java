/*
 * Drives the add-story screen. readIntentExtras takes the target area and category from the
 * launching Intent, together with an optional edited story, shared story, birthday profile and
 * preloaded text. initialize then builds the area targets, sets up anonymity, interactive
 * reactions and the publish-enabling text watcher, and requests wall data. readIntentExtras must
 * run first, because initialize and many other methods dereference target. publish gathers text,
 * attachments, status, mentions and poll and hands them to the model, whose callbacks return
 * through onStoryPublished, onStoryLoadFailed, errorService and finishLoading.
 */
package com.valtevel.woworker.ui.wall.add_story;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.StoryCallbacks;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.MentionHelper;
import com.valtevel.woworker.utils.MentionSuggestions;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.filters.AreaFilter;

import security.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;

public class StoryPresenterImpl implements StoryPresenter, StoryCallbacks {
    private final StoryView view;
    private final StoryModel model;
    /**
     * Session loaded in initialize; when it is null, initialize skips all view setup.
     */
    private SessionResponse userData;
    /**
     * allSelected makes the story public; anonymous makes publish send the cached anonymous name
     * as author.
     */
    private boolean allSelected = false, anonymous = false;
    private Status selectedStatus;
    private ShareData shareItem;
    private Poll poll;
    /**
     * Non-null only when an existing story is being edited; its id then replaces the default
     * storyId.
     */
    private Story editingStory;
    /**
     * Created lazily by setupMentionHelper; publish and setMentions use it directly, so
     * setupMentionHelper must have run first.
     */
    private MentionHelper mentionHelper;
    /**
     * Built by loadAreaTargets; stays null if initialize found no session.
     */
    private ArrayList<AreaTarget> areaTargets;
    private Story sharedStory;
    private AreaTarget target;
    /**
     * Read from the Intent; when true, sharedStory is shown and its id is sent with the publish
     * request.
     */
    private boolean isSharing;
    /**
     * targetProfile is the person a birthday message is written for; userProfile is the signed-in
     * user's profile, whose image is the icon for area -2.
     */
    private ProfileResponse targetProfile, userProfile;
    /**
     * lastMentionQuery holds the last query passed to onMentionQuery; hasMentionInText checks
     * whether the field still contains it.
     */
    private String preloadedText, storyId = StringDecoder.decode(-382981298645020L), lastMentionQuery = StringDecoder.decode(-382985593612316L),
            draftText;

    static {
        StringDecoder.decode(-385253336344604L);
    }

    /**
     * Creates its own model from the view's context and registers itself as the model's callback
     * target.
     */
    public StoryPresenterImpl(StoryView view) {
        this.view = view;
        model = new StoryModelImpl(view.getContext());
        model.setPresenter(this);
    }

    /**
     * Keeps the flag and the view's selection indicator in step.
     */
    private void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        view.setAllSelected(allSelected);
    }

    /**
     * Builds a birthday greeting for targetProfile. The full name is inserted into a template and
     * recorded as a mention spanning its length, starting at the first occurrence of a fixed
     * substring in the message. When the profile's main info parses as a date, the day and month
     * are appended. The mention helper is created here, because initialize has not set it up yet.
     */
    private void showBirthdayMessage() {
        String value = StringDecoder.decode(-383410795374620L) + targetProfile.getName() + StringDecoder.decode(-383419385309212L) + targetProfile.getLastname();
        String message = TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-383427975243804L)), value);

        ArrayList<Mention> mentions = new ArrayList<>();

        // The profile id must parse as an int, otherwise NumberFormatException propagates out of
        // initialize.
        mentions.add(new Mention(Integer.parseInt(targetProfile.getId()),
                message.indexOf(StringDecoder.decode(-383513874589724L)), value.length(), value));

        setupMentionHelper();
        setMentions(mentions);

        String name = targetProfile.getName()
                .replace(StringDecoder.decode(-383522464524316L),
                        StringDecoder.decode(-383531054458908L));

        String prefix = StringDecoder.decode(-383535349426204L);

        String format = StringDecoder.decode(-383595478968348L);

        // Main info type 11 selects a different date format for parsing the stored value.
        if (targetProfile.getMainUserInfo().getType() == 11) {
            format = StringDecoder.decode(-383642723608604L);
        }

        Calendar calendar = DateUtils.parse(targetProfile.getMainUserInfo().getValue(),
                format);

        // A value that does not parse leaves the message without day and month. MONTH is
        // zero-based, hence the +1, so 5 March appends 5 and 3.
        if (calendar != null) {
            message = message + StringDecoder.decode(-383668493412380L) + prefix + name +
                    StringDecoder.decode(-383681378314268L) + calendar.get(Calendar.DAY_OF_MONTH)
                    + StringDecoder.decode(-383689968248860L) + (calendar.get(Calendar.MONTH) + 1);
        }

        view.setStoryText(message);
    }

    /**
     * Sets up the view for the current target: anonymity controls for category types 6 and 7, the
     * interactive-reaction button, overrides for a share, the publish-enabling text watcher and
     * any preloaded text.
     */
    private void configureViewForTarget() {
        if (target.getCategory().getType() == 7
                || target.getCategory().getType() == 6) {

            view.showAnonymityOptions();
            view.setAnonymityEnabled(true);

            // Anonymity type 1 flips anonymous from its initial false to true and opens the name
            // prompt if no name is cached; type 0 disables the control.
            if (target.getCategory().getAnonymityType() == 1) {
                anonymous = !anonymous;

                String name = model.getAnonymousName();

                view.setStatusMessage(StringResources.get(StringDecoder.decode(-383698558183452L)));

                if (name == null) {
                    view.showAnonymousPrompt(false);
                }
            } else if (target.getCategory().getAnonymityType() == 0) {
                view.setAnonymityEnabled(false);
            }
        } else {
            view.setAnonymityEnabled(false);
        }

        // Interactive reactions need both category type 5 and an area that allows them; type 5
        // with isInteractiveReaction false stays disabled.
        boolean enableInteractive = true;

        if (target.getCategory().getType() != 5
                || !target.getArea().isInteractiveReaction()) {
            enableInteractive = false;
        }
        view.setInteractiveReactionEnabled(enableInteractive);

        // A share always disables interactive reactions, overriding the decision above.
        if (shareItem != null) {
            view.showAnonymityOptions();
            view.setInteractiveReactionEnabled(false);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Publishing stays enabled while either text or attached items exist, so an empty
                // field with a photo still counts as content.
                boolean noText = TextUtils.isEmpty(s.toString()) && !view.getAddPhotoView().hasItems();

                view.setPublishEnabled(!noText, anonymous);
            }
        };

        view.getMentionField().addTextChangedListener(watcher);

        // Preloaded text is set after the watcher is attached, so it enables publishing; the
        // cursor is then moved to its end.
        if (!TextUtils.isEmpty(preloadedText)) {
            view.getMentionField().setText(preloadedText + StringDecoder.decode(-383823112235036L));
            view.getMentionField().setSelection(view.getMentionField().length());
        }
    }

    /**
     * Collects candidate targets of the current category type from the company's areas and from
     * the cached company-areas JSON. It adds a network target when the personal wall is enabled
     * and the type is 5. It keeps a target only if its category is interactive and allows
     * creation, and only while interactivity is enabled in the config.
     */
    private void loadAreaTargets() {
        if (userData != null) {
            AreaFilter areaFilter = new AreaFilter();

            ArrayList<AreaTarget> targets = areaFilter.filter(userData.getCompany().getAreas(),
                    target.getCategory().getType());

            String storyData = model.loadCachedStoryJson();

            if (storyData != null) {
                CompanyAreasResponse dataStories = new CompanyAreasResponse();

                // On a parse error, dataStories keeps the empty response created above, and the
                // filter runs on its areas instead.
                try {
                    dataStories = ResponseParser.parseCompanyAreas(storyData);
                } catch (HappyException e) {
                    LogUtils.error(StringDecoder.decode(-383831702169628L),
                            StringDecoder.decode(-383909011580956L), e);
                }

                if (dataStories != null) {
                    ArrayList<AreaTarget> targetsFromStory = areaFilter.filter(dataStories.getAreas(), target.getCategory().getType());

                    if (targetsFromStory.size() > 0) {
                        targets.addAll(targetsFromStory);
                    }
                }
            }

            if (userData.getConfig().isPersonalWallEnabled()
                    && target.getCategory().getType() == 5) {
                CompanyArea area = TextFormatUtils.createNetworkArea();
                Category category = TextFormatUtils.createNetworkCategory();

                targets.add(new AreaTarget(area, category));
            }

            areaTargets = new ArrayList<>();

            // If the config disables interactivity, the list ends up empty even when candidates
            // were found.
            for (AreaTarget currentTarget : targets) {
                if (currentTarget.getCategory().isInteractiveEnabled()
                        && userData.getConfig().isInteractiveEnabled()) {
                    if (currentTarget.getCategory().isCreateEnabled()) {
                        areaTargets.add(currentTarget);
                    }
                }
            }
        }
    }

    private void showSharedStory() {
        if (isSharing) {
            view.showSharedStory(sharedStory);
        }
    }

    /**
     * After the name prompt is cancelled, a category of anonymity type 1 only shows a hint; any
     * other type turns anonymity off.
     */
    @Override
    public void resetAnonymity() {
        if (target.getCategory().getAnonymityType() == 1) {
            view.showAnonymityHint();
        } else {
            anonymous = false;
        }
    }

    @Override
    public void setSelectedStatus(Status status) {
        selectedStatus = status;
        view.showSelectedStatus(status);
    }

    /**
     * Story-view callback: ends loading, then publishes.
     */
    @Override
    public void onStoryHidden() {
        view.finishLoading();
        publish();
    }

    @Override
    public boolean isNewStory() {
        return editingStory == null;
    }

    @Override
    public void onStoryClosed() {
        view.setPublishEnabled(true, anonymous);
    }

    @Override
    public boolean hasMentionInText() {
        return view.getMentionField().getText().toString().contains(lastMentionQuery);
    }

    /**
     * Only categories whose anonymity type is neither 0 nor 1, such as 2, let the user switch
     * anonymity.
     */
    @Override
    public boolean isAnonymityAvailable() {
        return target.getCategory().getAnonymityType() != 0
                && target.getCategory().getAnonymityType() != 1;
    }

    /**
     * True when the area is personal or includes everyone, unless it is both personal and private,
     * and never for category types 6 or 7. A personal private area, for example, returns false.
     */
    @Override
    public boolean isSharableWithAll() {
        return ((target.getArea().isPersonal() || target.getArea().isIncludeAll())
                && !(target.getArea().isPersonal() && target.getArea().isPrivate())
                && target.getCategory().getType() != 7
                && target.getCategory().getType() != 6);
    }

    /**
     * Disables publishing when the field is empty, even if media is attached.
     */
    @Override
    public void onStoryNext() {
        if (TextUtils.isEmpty(view.getMentionField().getText().toString())) {
            view.setPublishEnabled(false, anonymous);
        }
    }

    /**
     * The order matters. The session must load first, the birthday text creates the mention helper
     * it needs, area targets read the category type of target, and configureViewForTarget attaches
     * the text watcher before inserting preloaded text. Without a session none of this runs.
     */
    @Override
    public void initialize() {
        ColorGenerator colorGenerator = new ColorGenerator();

        view.getAddPhotoView().setIAddPhoto(this);

        userData = model.getUserData();

        if (userData != null) {
            userProfile = model.getCompanyData();

            view.setUserNameAndColor(userData.getSessionId(), colorGenerator.nextColor());

            if (shareItem != null) {
                view.setShareItem(shareItem);
                model.markIntroShown();
            }

            if (targetProfile != null) {
                showBirthdayMessage();
            }

            view.showDraftText(draftText);

            loadAreaTargets();

            model.requestWallData();

            configureViewForTarget();
            showSharedStory();
        }
    }

    @Override
    public void saveAnonymousId(String value) {
        model.saveAnonymousId(value);
    }

    /**
     * True when there is text, a video path, at least one image, a document, or a story being
     * shared.
     */
    @Override
    public boolean hasContent() {
        return !TextUtils.isEmpty(view.getMentionField().getText().toString()) ||
                !TextUtils.isEmpty(view.getAddPhotoView().getVideo()) ||
                view.getAddPhotoView().getImages().size() > 0 ||
                view.getAddPhotoView().getDocument() != null ||
                isSharing;
    }

    @Override
    public Status getSelectedStatus() {
        return selectedStatus;
    }

    /**
     * The presence of one extra chooses the path. Editing an existing story reads its category and
     * area. A new story may also carry a share item, a shared story, a birthday profile and
     * preloaded text. Both paths read the draft text.
     */
    @Override
    public void readIntentExtras(Intent data) {
        if (data.hasExtra(StringDecoder.decode(-382989888579612L))) {
            editingStory = (Story) data.getSerializableExtra(
                    StringDecoder.decode(-383015658383388L));

            Category category = (Category) data.getSerializableExtra(
                    StringDecoder.decode(-383041428187164L));

            CompanyArea area = (CompanyArea) data.getSerializableExtra(
                    StringDecoder.decode(-383080082892828L));

            target = new AreaTarget(area, category);

            storyId = editingStory.getId();
        } else {
            shareItem = (ShareData) data.getSerializableExtra(
                    StringDecoder.decode(-383101557729308L));
            isSharing = data.getBooleanExtra(StringDecoder.decode(-383157392304156L), false);

            sharedStory = (Story) data.getSerializableExtra(
                    StringDecoder.decode(-383183162107932L));

            Category category = (Category) data.getSerializableExtra(
                    StringDecoder.decode(-383204636944412L));

            CompanyArea area = (CompanyArea) data.getSerializableExtra(
                    StringDecoder.decode(-383243291650076L));

            // An area with id -7 is replaced by the network area from TextFormatUtils.
            if (area != null && area.getId().equals(String.valueOf(-7))) {
                area = TextFormatUtils.createNetworkArea();
            }

            targetProfile = (ProfileResponse) data.getSerializableExtra(
                    StringDecoder.decode(-383264766486556L));

            target = new AreaTarget(area, category);

            preloadedText = data.getStringExtra(StringDecoder.decode(-383350665832476L));
        }

        draftText = data.getStringExtra(StringDecoder.decode(-383385025570844L));
    }

    /**
     * Shows the error and marks the view's loading state as done.
     */
    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
        view.setLoadingState(true);
    }

    /**
     * A poll set on this screen wins over the edited story's poll; the result is null when neither
     * exists.
     */
    @Override
    public Poll getPoll() {
        if (poll != null) {
            return poll;
        }

        if (editingStory != null && editingStory.getPoll() != null) {
            return editingStory.getPoll();
        }

        return null;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Marks the view busy, then takes one of three paths. With nothing to send it restores the
     * view; while an upload runs it shows a waiting title; otherwise it collects every input and
     * sends it to the model.
     */
    @Override
    public void publish() {
        view.setLoadingState(false);

        String message = view.getMentionField().getText().toString();
        boolean noText = TextUtils.isEmpty(message) && !view.getAddPhotoView().hasItems();

        if (noText) {
            view.setLoadingState(true);
        } else if (view.getAddPhotoView().isUploading()) {
            // Data type 0 picks one waiting title and any other type another.
            if (view.getAddPhotoView().getDataType() == 0) {
                view.showTitle(StringResources.get(StringDecoder.decode(-384304148572188L)));
            } else {
                view.showTitle(StringResources.get(StringDecoder.decode(-384377163016220L)));
            }
        } else {
            String statusId = null;

            if (selectedStatus != null) {
                statusId = selectedStatus.getId();
            }

            ArrayList<String> imagesPath = view.getAddPhotoView().getImages();
            String moviePath = view.getAddPhotoView().getVideo();
            DocumentItem documentItem = view.getAddPhotoView().getDocument();

            String author = null;

            // The author argument carries the cached anonymous name only when posting anonymously;
            // otherwise it is null.
            if (anonymous) {
                author = model.getAnonymousName();
            }

            int isPublic = 0;

            // Area id -2 publishes as public (1), just as allSelected does.
            if (allSelected || target.getArea().getId().equals(String.valueOf(-2))) {
                isPublic = 1;
            }

            String groupId = null, categoryId = null, sharedStoryId = null;

            if (isSharing) {
                sharedStoryId = sharedStory.getId();
            }

            // For any other area, the area id goes as group and the category id goes as area, so
            // area -2 sends both as null.
            if (!target.getArea().getId().equals(String.valueOf(-2))) {
                groupId = target.getArea().getId();
                categoryId = target.getCategory().getId();
            }

            int type = target.getCategory().getType();

            // storyId is the edited story's id, or the initial default for a new story.
            model.publishStory(author, storyId, categoryId, type, statusId, message,
                    imagesPath, moviePath, documentItem, groupId, isPublic,
                    mentionHelper.getMentions(), getPoll(), sharedStoryId);
        }
    }

    @Override
    public String getGroupId() {
        return target.getArea().getId();
    }

    @Override
    public AreaTarget getTarget() {
        return target;
    }

    /**
     * Only new stories with a session are saved, keyed by user, area and category ids.
     */
    @Override
    public void saveDraft(Draft draft) {
        if (editingStory == null && userData != null) {
            model.saveDraft(draft, userData.getId(), getTarget().getArea().getId(),
                    getTarget().getCategory().getId());
        }
    }

    /**
     * Creates the helper only once; later calls keep the first helper and its mentions.
     */
    @Override
    public void setupMentionHelper() {
        if (mentionHelper == null) {
            mentionHelper = DimenUtils.createMentionHelper(view.getActivity(), view.getMentionField(),
                    new MentionSuggestions.MentionListener() {
                        @Override
                        public void onItemSelected(int index) {
                        }

                        @Override
                        public void onQueryChanged(String query) {
                        }
                    });
        }
    }

    /**
     * Area -2 shows the user's own profile image and other areas show their icon; userProfile must
     * have been loaded by initialize.
     */
    @Override
    public void loadTargetIcon() {
        if (target.getArea().getId().equals(String.valueOf(-2))) {
            view.showTargetIcon(userProfile.getImage());
        } else {
            view.showTargetIcon(target.getArea().getIcon());
        }
    }

    @Override
    public void saveStoredValue(String json, String key) {
        model.saveStoredValue(json, key);
    }

    @Override
    public void setMentions(ArrayList<Mention> mentions) {
        mentionHelper.setMentions(mentions);
    }

    @Override
    public Story getEditingStory() {
        return editingStory;
    }

    /**
     * Remembers the query for hasMentionInText, then shows any article cached under it; needs the
     * userData loaded by initialize.
     */
    @Override
    public void onMentionQuery(String query) {
        lastMentionQuery = query;

        ArticleData data = model.loadDraft(query);
        view.showMentionDraft(query, data, userData.getSessionId());
    }

    @Override
    public ArrayList<AreaTarget> getAreaTargets() {
        return areaTargets;
    }

    /**
     * Only a new story can switch; area -2 ignores the toggle. Switching off shows a message
     * naming the area, and an edited story only gets a fixed message.
     */
    @Override
    public void toggleAllSelection() {
        if (editingStory == null) {
            if (!target.getArea().getId().equals(String.valueOf(-2))) {
                setAllSelected(!allSelected);

                if (allSelected) {
                    view.setStatusMessage(StringResources.get(StringDecoder.decode(-383956256221212L)));
                } else {
                    view.setStatusMessage(TextFormatUtils.replaceOrDefault(
                            StringResources.get(StringDecoder.decode(-384067925370908L)),
                            target.getArea().getName()));
                }
            }
        } else {
            view.setStatusMessage(StringResources.get(
                    StringDecoder.decode(-384192479422492L)));
        }
    }

    @Override
    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    @Override
    public void clearMedia() {
        view.getAddPhotoView().openDefaultPicker();
    }

    /**
     * With intentional true the flag flips; otherwise the current value is re-applied. Turning on
     * without a cached name tries the name DimenUtils finds for this user, storing it through the
     * model, or else prompts for one. The indicator is 0 when anonymous and 1 when not. An edited
     * story only gets a message.
     */
    @Override
    public void toggleAnonymous(boolean intentional) {
        if (editingStory == null) {
            if (intentional) {
                anonymous = !anonymous;
            }

            if (anonymous) {
                if (TextUtils.isEmpty(model.getAnonymousName())) {
                    String name = DimenUtils.getSavedAnonymousName(view.getActivity(), userData.getId());

                    if (TextUtils.isEmpty(name)) {
                        view.showAnonymousPrompt(true);
                    } else {
                        model.saveAnonymousId(name);
                        view.setStatusMessage(StringResources.get(
                                StringDecoder.decode(-384445882492956L)));
                        view.setAnonymityIndicator(0);
                    }
                } else {
                    view.setStatusMessage(StringResources.get(
                            StringDecoder.decode(-384570436544540L)));
                    view.setAnonymityIndicator(0);
                }
            } else {
                view.setStatusMessage(StringResources.get(
                        StringDecoder.decode(-384694990596124L)));
                view.setAnonymityIndicator(1);
            }
        } else {
            view.setStatusMessage(StringResources.get(
                    StringDecoder.decode(-384832429549596L)));
        }
    }

    /**
     * Area -2 keeps the primary colour; every other area uses the profile-data background colour.
     */
    @Override
    public int getTargetColor() {
        int color = TextFormatUtils.colorPrimary;

        if (!target.getArea().getId().equals(String.valueOf(-2))) {
            color = view.getContext().getResources().getColor(R.color.background_profile_data);
        }

        return color;
    }

    /**
     * Publish succeeded: hides the shared story, ends loading and shows the published story.
     */
    @Override
    public void onStoryPublished(Story story) {
        view.hideSharedStory();
        view.finishLoading();
        view.setLoadingState(true);
        view.showPublishedStory(story);
    }

    @Override
    public MentionHelper getMentionHelper() {
        return mentionHelper;
    }

    /**
     * When the model returns null, nothing is shown.
     */
    @Override
    public void loadStatuses() {
        ArrayList<Status> companyItems = model.loadStatuses();

        if (companyItems != null) {
            view.showStatuses(companyItems);
        }
    }

    /**
     * Switches the target and reconfigures the view. An area whose name equals a fixed resource
     * string selects everyone and shows the user's image. Otherwise share-with-all is cleared, the
     * area icon is shown and anonymity is set by type: 0 and 1 disable the switch, and 2 enables
     * it and explains the options.
     */
    @Override
    public void onTargetChanged(AreaTarget newTarget) {
        target = newTarget;

        if (newTarget.getArea().getName().equals(StringResources.get(
                StringDecoder.decode(-384961278568476L)))) {
            setAllSelected(true);
            view.showTargetIcon(userProfile.getImage());
        } else {
            setAllSelected(false);
            view.showTargetIcon(target.getArea().getIcon());

            if (newTarget.getCategory().getAnonymityType() == 0) {
                view.setAnonymityEnabled(false);
                // Passing anonymous flips it only when it was true, so for a new story type 0
                // always ends with anonymous false.
                toggleAnonymous(anonymous);
            } else if (newTarget.getCategory().getAnonymityType() == 1) {
                view.setAnonymityEnabled(false);
                // Passing the negation flips only when anonymous was false, so for a new story
                // type 1 always ends with anonymous true.
                toggleAnonymous(!anonymous);
            } else if (newTarget.getCategory().getAnonymityType() == 2) {
                view.setAnonymityEnabled(true);
                view.setStatusMessage(TextFormatUtils.replaceOrDefault(
                        StringResources.get(
                                StringDecoder.decode(-385008523208732L)),
                        StringResources.get(
                                StringDecoder.decode(-385103012489244L)) +
                                StringDecoder.decode(-385167436998684L)
                                + StringResources.get(
                                StringDecoder.decode(-385176026933276L)) +
                                StringDecoder.decode(-385193206802460L)
                                + StringResources.get(
                                StringDecoder.decode(-385201796737052L))));
            }
        }

        view.setTargetName(target.getCategory().getName(), anonymous);
    }

    @Override
    public void onStoryLoadFailed() {
        view.finishLoading();
        view.setLoadingState(true);
    }

    /**
     * Shows the caption as the view's title.
     */
    @Override
    public void startLoading(String caption, boolean isHidden) {
        view.showTitle(caption);
    }
}

/*
 * Drives the event create-or-edit screen. The constructor reads the company area, category and an
 * optional story from the launching Intent, then sets the view's title and company name and wires
 * mention input. validateForm and validateDate build error text and either update the view or show
 * dialogs. submitEvent and updateEvent pack the form into PostData for the interactor, which
 * reports progress, errors and completion back through the EventCreateCallback methods; these
 * forward to the view. Story callbacks from the photo view also end the loading state.
 */
package com.valtevel.woworker.ui.events.event_create;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.customviews.story.StoryCallbacks;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.model.post.PostData;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.MentionSuggestions;
import com.valtevel.woworker.utils.MentionHelper;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import strings.hidden.runtime.StringDecoder;

public class EventCreatePresenter implements EventCreateCallback, StoryCallbacks {

    private final EventCreateView view;
    private final EventCreateInteractor interactor;

    private CompanyArea companyArea;
    private Category category;
    private Story story;
    /**
     * Story identifier sent by updateEvent; it is replaced by the story's own id when the Intent
     * carries a story.
     */
    private String storyId = StringDecoder.decode(-457550520838172L);
    private final SessionResponse userData;
    /**
     * Created in initMentions; getMentions and saveMentions both read from it.
     */
    private MentionHelper mentionsManager;
    /**
     * Computed once at construction from companyArea.
     */
    private boolean categoryExists;


    public EventCreatePresenter(EventCreateView view, Intent intent) {
        this.view = view;
        // The interactor is created here and receives this presenter as its callback before any
        // request can be sent.
        interactor = new AddEventModel(view.getContext());
        interactor.setPresenter(this);

        // Registers this presenter to receive story callbacks from the photo view.
        this.view.getAddPhotoView().setIAddPhoto(this);
        userData = interactor.getUserData();
        // With no session data the constructor stops here, so the Intent is not read, the title
        // and company name are not set, the category check is not run and mentions are not set up.
        if (userData == null) return;

        // readIntent must run before buildTitle and checkCategoryExists, because both read the
        // story, category and company area it sets.
        readIntent(intent);
        this.view.setTitle(buildTitle());

        this.view.setCompanyName(userData.getSessionId());
        categoryExists = checkCategoryExists();
        initMentions();

    }

    /**
     * True when the company area holds a category of type 11. It needs companyArea from the
     * Intent.
     */
    private boolean checkCategoryExists() {
        return companyArea.findCategoryByType(11) != null;

    }

    /**
     * Appends one message per failed rule into a single string, and an empty result means the
     * dates pass. A null date skips every check that needs it.
     */
    private String validateDates(Date startDateTmp, Date endDateTmp) {
        StringBuffer errorBuffer = new StringBuffer();
        // The reference point is one hour before now, so a start up to an hour in the past is
        // accepted. For example, at 10:00 a start of 09:30 passes and a start of 08:59 adds an
        // error.
        Date now = new Date(System.currentTimeMillis() - 3600000L);

        if (startDateTmp != null) {
            // validar fecha de inicio - no puede ser anterior a una hora antes de ahora
            if (startDateTmp.before(now)) {
                errorBuffer.append(StringUtils.getString(StringDecoder.decode(-458688687171612L)));
            }
        }


        if (startDateTmp != null && endDateTmp != null) {

            // si la fecha de inicio va despues de la de fin
            if (startDateTmp.after(endDateTmp)) {
                errorBuffer.append(StringUtils.getString(StringDecoder.decode(-458757406648348L)));
            }

            // validar que la fecha de fin sea al menos 30 minutos despues de la de inicio
            if (endDateTmp.after(startDateTmp)) {
                long difference = endDateTmp.getTime() - startDateTmp.getTime();
                long mins30 = TimeUnit.MINUTES.toMillis(30);


                if (difference < mins30) {
                    errorBuffer.append(StringUtils.getString(StringDecoder.decode(-458847600961564L)));
                }
            }

        }

        return errorBuffer.toString();

    }

    /**
     * Returns the messages for every missing required field joined together, each followed by a
     * fixed suffix except the content message. An empty string means the form is valid. title and
     * content must be non-null.
     */
    private String validateFields(String title, Date startDate, EventType eventType, LocationEvent location, String content) {
        StringBuffer errorBuffer = new StringBuffer();

        if (title.length() == 0) {
            errorBuffer.append(StringUtils.getString(StringDecoder.decode(-458010082338844L)));
            errorBuffer.append(StringDecoder.decode(-458117456521244L));
        }
        if (startDate == null) {
            errorBuffer.append(StringUtils.getString(StringDecoder.decode(-458126046455836L)));
            errorBuffer.append(StringDecoder.decode(-458259190442012L));
        }
        if (eventType == null) {
            errorBuffer.append(StringUtils.getString(StringDecoder.decode(-458267780376604L)));
            errorBuffer.append(StringDecoder.decode(-458400924362780L));
        }
        if (location == null) {
            errorBuffer.append(StringUtils.getString(StringDecoder.decode(-458409514297372L)));
            errorBuffer.append(StringDecoder.decode(-458559838152732L));
        }
        if (content.length() == 0) {
            errorBuffer.append(StringUtils.getString(StringDecoder.decode(-458568428087324L)));
        }

        return errorBuffer.toString();
    }

    /**
     * Picks one title when a story was passed and another when none was. In both branches, a
     * category whose getCategoryInformative is 1 replaces that title with a different message.
     */
    private String buildTitle() {
        String title;
        if (story != null) {
            title = StringUtils.getString(StringDecoder.decode(-457666484955164L))
                    + StringDecoder.decode(-457687959791644L)
                    + StringUtils.getString(StringDecoder.decode(-457696549726236L)).toLowerCase();
            if (category.getCategoryInformative() == 1)
                title = StringUtils.getString(StringDecoder.decode(-457722319530012L));

        } else {
            title = StringUtils.getString(StringDecoder.decode(-457821103777820L));
            if (category.getCategoryInformative() == 1)
                title = StringUtils.getString(StringDecoder.decode(-457876938352668L));

        }
        return title;
    }

    private void initMentions() {
        // Binds mention suggestions to the view's mention input. The listener ignores selection
        // and count events, so the chosen mentions are read later from the helper through
        // getMentions.
        mentionsManager = DimenUtils.setupMentions(view.getActivity(), view.getMentionsInput(), new MentionSuggestions.Listener() {
            @Override
            public void onSuggestionSelected(String text) {
            }

            @Override
            public void onResultsCount(int count) {
            }
        });
    }

    /**
     * companyArea and category are always read. The story extra is optional, and when present its
     * id overrides the default storyId.
     */
    private void readIntent(Intent intent) {
        companyArea = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-457554815805468L));
        category = (Category) intent.getSerializableExtra(StringDecoder.decode(-457576290641948L));

        if (intent.hasExtra(StringDecoder.decode(-457614945347612L))) {
            story = (Story) intent.getSerializableExtra(StringDecoder.decode(-457640715151388L));
            storyId = story.getId();

        }
    }

    /**
     * Completion from the interactor first stops the loading indicator, then tells the view the
     * flow is finished.
     */
    @Override
    public void onFinished() {
        view.finishLoading();
        view.onFinished();
    }

    @Override
    public void startLoading(String title, boolean isUploadingVideo) {
        // Shows the interactor's progress title on the view.
        view.showTitle(title);
    }

    @Override
    public void onStoryHidden() {
        view.finishLoading();
        view.showCreated();
    }

    /**
     * Builds a new-event PostData from the form, the mentions currently selected and the company
     * area id, with both comment flags off. It sends this with a fixed story id, the moderator
     * flag off and an empty coworker list.
     */
    public void submitEvent(String title, String start, String end, String video, LocationEvent location,
                            String content, ArrayList<String> hashtags, String image, boolean isConfidential) {

        PostData data = new PostData(
                title,                                //title
                start,                                //start
                end,                                    //end
                video,                                    //video
                location, //gps_location
                content,
                getMentions(),
                hashtags,                                    //hastag
                image,                                    //image
                isConfidential,
                false, // activate comments
                false, // listing comments
                companyArea.getId()
        );

        interactor.sendRequest(StringDecoder.decode(-459539090696220L), data, false, new ArrayList<Coworker>());
    }

    @Override
    public void onStoryNext() {

    }

    @Override
    public void onStoryClosed() {
        //NOT IMPLEMENTED YET
    }

    @Override
    public void errorService(HappyException exception) {
        // Passes interactor errors through to the view.
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    public CompanyArea getCompanyArea() {
        return companyArea;
    }

    public Category getCategory() {
        return category;
    }

    public Story getStory() {
        return story;
    }

    /**
     * Reads the mentions currently held by the helper created in initMentions.
     */
    public ArrayList<Mention> getMentions() {
        return mentionsManager.getSelectedMentions();
    }

    public boolean isCategoryExists() {
        return categoryExists;
    }

    public void saveMentions() {
        // Preloads the helper with the story's existing mentions; this needs a story from the
        // Intent.
        mentionsManager.setSelectedMentions(story.getMentions());
    }

    public void updateEvent(String title, String start, String end, String text, String locationId, String video, LocationEvent location, boolean isConfidential, ArrayList<Mention> mentions_users, boolean isModerator, boolean activate_comments, boolean listing_comments) {
        // Packs the edited fields, the photo view's images and video, and the given mentions, then
        // sends them under the current storyId together with the story's invited coworkers.
        PostData addNewPostData = new PostData(
                text,
                start,
                end,
                video,
                location,
                locationId,
                mentions_users,
                view.getAddPhotoView().getImages(),
                view.getAddPhotoView().getVideo(),
                isModerator,
                activate_comments,
                listing_comments,
                title
        );
        interactor.sendRequest(storyId, addNewPostData, isConfidential, story.getCoworkersInvited());
    }

    public boolean hasContent(String note, LocationEvent location, String video, AddPhotoView addPhotoView) {
        // True as soon as any one of the note, location, video link, photo-view video or images is
        // present. For example, a location alone gives true.
        return !TextUtils.isEmpty(note) ||
                location != null ||
                !TextUtils.isEmpty(video) ||
                !TextUtils.isEmpty(addPhotoView.getVideo()) ||
                view.getAddPhotoView().getImages().size() > 0;
    }

    public void validateDate(final Date startDate, final Date endDate, final int dateValidate) {
        // dateValidate 0 means the start date was picked; any other value means the end date.
        String errorMessage = validateDates(startDate, endDate);

        if (errorMessage.length() == 0) {
            if (dateValidate == 0) {
                view.showStartDate(startDate);
            } else {
                view.showEndDate(endDate);
            }


        } else {
            // Only an error text made of exactly this one message gets the confirm dialog, and its
            // listener shows the start date and clears the invalid dates. Any combination of
            // errors fails this equality and falls through to the plain alert.
            if (errorMessage.equals(StringUtils.getString(StringDecoder.decode(-458907730503708L)))) {
                DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(),
                        StringUtils.getString(StringDecoder.decode(-458997924816924L)),
                        StringUtils.getString(StringDecoder.decode(-459023694620700L)),
                        StringUtils.getString(StringDecoder.decode(-459131068803100L)),
                        StringUtils.getString(StringDecoder.decode(-459161133574172L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.showStartDate(startDate);
                                view.clearInvalidDates();
                            }
                        });
            } else {
                DialogUtils.showAlertDialog((BaseActivity) view.getActivity(),
                        StringUtils.getString(StringDecoder.decode(-459191198345244L)) + StringDecoder.decode(-459255622854684L) +
                                StringUtils.getString(StringDecoder.decode(-459268507756572L)),
                        errorMessage);
            }

        }
    }

    /**
     * Every missing field is listed together in one alert. When all fields pass and the photo view
     * is uploading, only the loading title changes, with one message for data type 0 and another
     * for any other type. Otherwise the created state is shown at once.
     */
    public void validateForm(String title, Date startDate, EventType eventType, LocationEvent location, String content) {
        String errorMessage = validateFields(title, startDate, eventType, location, content);
        if (errorMessage.length() == 0) {

            if (view.getAddPhotoView().isUploading()) {
                if (view.getAddPhotoView().getDataType() == 0) {
                    view.showTitle(StringUtils.getString(StringDecoder.decode(-459294277560348L)));
                } else {
                    view.showTitle(StringUtils.getString(StringDecoder.decode(-459367292004380L)));
                }
            } else {
                view.showCreated();
            }

        } else {
            DialogUtils.showAlertDialog((BaseActivity) view.getActivity(),
                    StringUtils.getString(StringDecoder.decode(-459436011481116L)) + StringDecoder.decode(-459500435990556L) +
                            StringUtils.getString(StringDecoder.decode(-459513320892444L)),
                    errorMessage);
        }
    }
}

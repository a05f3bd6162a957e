/*
 * Shows one wall post with its comments and reactions in a RecyclerView, and lets the user
 * comment, react, vote, share and manage events from the same screen. Content first comes from the
 * session cache or from the story passed in the arguments. reloadPost then fetches it from the
 * server, and every successful load goes through refreshView, which rebuilds area, permissions,
 * dialogs and adapter from the shared fields postDetails, story and area. Most actions build a URL
 * with UrlBuilder, show the shared progressDialog and fire a request with this fragment as
 * listener. Those callbacks hide progress and usually call reloadPost again.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.CustomPopupItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.PostError;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.empty_view.EmptyViewListener;
import com.valtevel.woworker.customviews.popup.ActivityPopupViewImpl;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.customviews.share.SharePopupView;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.customviews.story.StoryCallbacks;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.CommentsPageResponse;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.GuestSession;
import com.valtevel.woworker.data.model.PostDetailResponse;
import com.valtevel.woworker.events.AnalyticsTracker;
import com.valtevel.woworker.events.EventListener;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.events.event_list_selector.AddEventListSelectorActivity;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerActivity;
import com.valtevel.woworker.ui.events.invitations_list.InvitationsEventsActivity;
import com.valtevel.woworker.ui.events.managers_attendance.ManageAttendaceList;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.wall.AddCommentActivity;
import com.valtevel.woworker.ui.wall.AddReactionActivity;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.areas.AreaCallbacks;
import com.valtevel.woworker.utils.areas.AreaFilter;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.links.LinkHandler;
import com.valtevel.woworker.utils.network.api.events.ConfirmAttendanceRequest;
import com.valtevel.woworker.utils.network.api.events.CoworkerInviteRequest;
import com.valtevel.woworker.utils.network.api.events.SendAttendanceRequest;
import com.valtevel.woworker.utils.network.api.posts.BlockCommentRequest;
import com.valtevel.woworker.utils.network.api.posts.CancelEventRequest;
import com.valtevel.woworker.utils.network.api.posts.CommentRequest;
import com.valtevel.woworker.utils.network.api.posts.DeletePostRequest;
import com.valtevel.woworker.utils.network.api.posts.EventStatusRequest;
import com.valtevel.woworker.utils.network.api.posts.EventsPageRequest;
import com.valtevel.woworker.utils.network.api.posts.ReactionRequest;
import com.valtevel.woworker.utils.network.api.posts.ReportCommentRequest;
import com.valtevel.woworker.utils.network.api.posts.StoryInfoRequest;
import com.valtevel.woworker.utils.network.api.posts.StoryRequest;
import com.valtevel.woworker.utils.network.api.posts.VoteRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the response listener of every request class it fires, so each request reports
 * straight back here. Any callback can arrive after the screen has gone away, which is why most of
 * them first check getActivity(), isFinishing() and isDestroyed() before touching views. The host
 * activity is cast to BaseActivity throughout, and to DetailPostActivity in updateToolbarTitle.
 */
public class DetailPostFragment extends BaseFragment implements DetailPostCallback, CommentView.CommentListener,
        EventListener, AreaCallbacks, EmptyViewListener, StoryCallbacks, StoryRequest.ResponseListener,
        CommentRequest.ResponseListener, VoteRequest.ResponseListener, StoryInfoRequest.ResponseListener,
        ReportCommentRequest.ResponseListener, DeletePostRequest.ResponseListener,
        CancelEventRequest.ResponseListener, ConfirmAttendanceRequest.ResponseListener,
        SendAttendanceRequest.ResponseListener, ReactionRequest.ResponseListener,
        EventsPageRequest.ResponseListener, BlockCommentRequest.ResponseListener,
        EventStatusRequest.ResponseListener, CoworkerInviteRequest.ResponseListener {
    /**
     * postDetails holds the whole server response. story always mirrors postDetails.getStory() and
     * is reassigned with it on every load. Many methods dereference story without a null check, so
     * they may only run once a post has been shown.
     */
    private PostDetailResponse postDetails;
    private Story story;
    private DetailPostAdapter adapter;
    /**
     * Starts from the persisted session flag, is forced on by the showAll argument, and is flipped
     * and persisted again by isReactionsExpanded.
     */
    private boolean showAll;
    private String queryText;
    private String queryTag;
    /**
     * A groupId of 0 selects the plain post cache key and the network area. eventDateId is -1 when
     * the argument was not supplied.
     */
    private int groupId;
    private int eventDateId;
    /**
     * Attendance state kept as a string. An empty value or "0" counts as unset, and refreshView
     * then copies the story's confirmed value into it. showEventConfirmDialog only prompts while
     * it is still "0", and onStoryLikeChanged treats "2" specially.
     */
    private String confirmedFilter;
    /**
     * Resolved once by loadArea or replaced by onAreaSelected. When it is null, isAdmin,
     * isModerator and isCommentEnabled treat the area test as passed.
     */
    private CompanyArea area;
    /**
     * When true, a failed load closes the host activity with result code 1555 instead of leaving
     * the empty view on screen.
     */
    private boolean finishOnResult;
    /**
     * shouldShowTip and showConfirmDialog are one-shot flags per fragment instance. refreshView
     * runs on every load and after every new comment, and these flags keep the tip and the
     * attendance prompt from reappearing each time.
     */
    private boolean shouldShowTip = true;
    private boolean showConfirmDialog = true;
    /**
     * Set just before sendEventAttendance from event menu option 4. sendEventAttendance copies it
     * into the URL and then resets it, so it affects exactly one request.
     */
    private boolean newEventDateFlag = false;
    private boolean isEventCategory = false;
    private String postId;
    /**
     * startDate and endDate are parsed from the story by updateEventFields. The date-picker and
     * cancel-event dialogs overwrite or null them before sendEventAttendance puts them into the
     * URL. A neutral click in showCancelEventDialog reloads them from the story.
     */
    Calendar calendar;
    Date startDate;
    Date endDate;
    private LocationEvent eventLocation;
    /**
     * Paging state for extra reactions. reloadPost resets page to 0. A totalCount of 0 means not
     * yet known, so onShowMoreReactions seeds it from the loaded comment count and
     * onCommentsPageLoaded replaces it with the server total.
     */
    private int page = 0;
    private int totalCount = 0;
    /**
     * Chosen by the positive (false) or negative (true) button of showCancelEventDialog right
     * before sendEventAttendance reads it.
     */
    private boolean allDayFlag = false;
    /**
     * onStoryPositionChanged clears this before opening AddReactionActivity, so the onPause that
     * follows stores no draft. restoreDraft in onResume sets it back to true.
     */
    private boolean draftSavable = true;
    /**
     * Created by initSharing in onCreateView and used by openLink. openLink therefore depends on
     * onCreateView having run.
     */
    private LinkHandler linkHandler;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.addPhotoView)
    AddPhotoView addPhotoView;

    @BindView(R.id.comment_text)
    CommentView commentView;

    @BindView(R.id.layout_comment_view)
    LinearLayout layoutCommentView;

    static {
        f.b.a.a_2.a(-400496175278108L);
    }

    /**
     * Vertical list manager for the comments list that tolerates layout failures and never scrolls
     * to bring a child into view.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException during child layout is logged and dropped rather than
            // crashing the screen. That pass then lays out nothing further.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                LogUtils.logDebug(f.b.a.a_2.a(-387005683001372L), f.b.a.a_2.a(-387087287379996L));
            }
        }

        /**
         * Returning false for both overloads tells RecyclerView the request was not handled.
         * Focusing a child, such as the comment input, therefore never scrolls the list.
         */
        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
            return false;
        }

        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
            return false;
        }

    }

    /**
     * Android recreates fragments through this no-argument constructor, so all inputs travel in
     * the arguments Bundle built by newInstance.
     */
    public DetailPostFragment() {
    }

    /**
     * Packs every screen input into the arguments Bundle that onCreateView reads back under the
     * same keys.
     */
    public static DetailPostFragment newInstance(String postId, boolean finishOnResult, boolean showAll,
                                                 int groupId, int eventDateId, String queryText, Story story,
                                                 String queryTag, String confirmedFilter) {
        DetailPostFragment instance = new DetailPostFragment();
        Bundle args = new Bundle();
        args.putString(f.b.a.a_2.a(-391695787288604L), postId);
        args.putBoolean(f.b.a.a_2.a(-391730147026972L), finishOnResult);
        args.putBoolean(f.b.a.a_2.a(-391785981601820L), showAll);
        args.putInt(f.b.a.a_2.a(-391850406111260L), groupId);
        args.putInt(f.b.a.a_2.a(-391889060816924L), eventDateId);
        args.putString(f.b.a.a_2.a(-391949190359068L), queryText);
        // story, queryTag and confirmedFilter are stored as Serializable. onCreateView reads
        // queryTag and confirmedFilter back with getString, which returns them because the stored
        // objects are Strings.
        args.putSerializable(f.b.a.a_2.a(-392005024933916L), story);
        args.putSerializable(f.b.a.a_2.a(-392060859508764L), queryTag);
        args.putSerializable(f.b.a.a_2.a(-392108104149020L), confirmedFilter);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout_* attributes from the XML are not
        // applied here.
        View view = inflater.inflate(R.layout.detail_post, null, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        ServerExperiments.getInstace(getActivity());

        postId = getArguments().getString(f.b.a.a_2.a(-392889788196892L));
        finishOnResult = getArguments().getBoolean(f.b.a.a_2.a(-392924147935260L), false);
        // The showAll argument is read under the name showMoreReactions. It can only switch
        // showAll on, and a false value leaves the persisted preference in charge.
        boolean showMoreReactions = getArguments().getBoolean(f.b.a.a_2.a(-392979982510108L), false);
        groupId = getArguments().getInt(f.b.a.a_2.a(-393044407019548L), 0);
        eventDateId = getArguments().getInt(f.b.a.a_2.a(-393083061725212L), -1);
        confirmedFilter = getArguments().getString(f.b.a.a_2.a(-393143191267356L), String.valueOf(0));
        queryText = getArguments().getString(f.b.a.a_2.a(-393199025842204L));
        queryTag = getArguments().getString(f.b.a.a_2.a(-393246270482460L));
        // Boolean.parseBoolean gives false for null or any text other than "true", so a missing
        // preference starts with the list collapsed.
        showAll = Boolean.parseBoolean(session.getString(CacheKeys.showAllKey()));
        if (showMoreReactions) {
            showAll = true;
        }
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        initSharing();

        // Shows cached content first. getPostDetail is read with the same key that onStoryLoaded
        // writes the server JSON under.
        postDetails = session.getPostDetail(buildPostUrl());
        if (postDetails != null) {
            story = postDetails.getStory();
            refreshView(false, true);
        } else {
            // Without a cache entry, the story from the arguments is wrapped in an empty response.
            // If that is also null, nothing is drawn and reloadPost shows the progress dialog
            // because story is null.
            postDetails = new PostDetailResponse();
            postDetails.setStory((Story) getArguments().getSerializable(f.b.a.a_2.a(-393276335253532L)));
            story = postDetails.getStory();
            if (story != null) {
                refreshView(false, true);
            }
        }

        // Requests story info with category id 1 and no confirmation or state filter, and not
        // limited to local data.
        loadStoryInfo(1, null, null, false);
        setupPhotoView();
        commentView.setCommentEnabled(true);
        commentView.setReactionEnabled(true);
        commentView.setIPostDetailController(this);
        commentView.setICommentView(this);
        commentView.setAddPhotoView(addPhotoView);
        commentView.getTextView().setCommentListener(this, 1);
        commentView.setExpanded(false);
        commentView.init();

        // Runs after the cached or argument content is already drawn. It also creates
        // progressDialog, which later methods use without a null check.
        reloadPost();
        ((BaseActivity) getActivity()).hideKeyboard();

        return view;
    }

    /**
     * Despite its name, returns the session cache key for this post. Example: groupId 0 gives
     * postKey(postId, user id), while groupId 5 with eventDateId 12 gives postGroupKey("5", "12",
     * user id).
     */
    private String buildPostUrl() {
        return groupId == 0 ? CacheKeys.postKey(postId, userData.getId()) : CacheKeys.postGroupKey(String.valueOf(groupId), String.valueOf(eventDateId), userData.getId());
    }

    public void reloadPost() {
        // Each full reload restarts reaction paging from the first page.
        page = 0;
        String url;
        // Account type 1 uses the guest endpoint. The session id comes from the cached guest
        // session JSON, and defaultSessionId is used when that JSON is missing or cannot be
        // parsed.
        if (userData.getAccountType() == 1) {
            String json = session.getString(CacheKeys.guestSessionKey(userData.getId()));
            GuestSession guestSession = null;
            try {
                guestSession = ResponseParser.parseGuestSession(json);
            } catch (HappyException e) {
                LogUtils.logError(f.b.a.a_2.a(-394474631129116L), f.b.a.a_2.a(-394556235507740L), e);
            }
            String defaultSessionId = f.b.a.a_2.a(-394603480147996L);
            url = UrlBuilder.buildGuestPostUrl(guestSession != null ? String.valueOf(guestSession.getSessionId()) : defaultSessionId,
                    postId, session.getUserKey(userData.getId()), groupId,
                    DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
        } else {
            url = UrlBuilder.buildPostDetailUrl(userData.getSessionId(), postId, session.getUserKey(userData.getId()), groupId,
                    eventDateId, showAll, queryText, queryTag, DimenUtils.getDeviceId(getContext()),
                    DimenUtils.getAppVersion(getContext()));
        }
        // Lazily creates the shared dialog. confirmAttendance, cancelEvent, deletePost,
        // reportComment and the vote handler call setMessage on it directly, relying on this
        // having run first.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(StringUtils.getString(f.b.a.a_2.a(-394612070082588L)));
        // the progress is only shown while nothing is displayed yet
        if (story == null) {
            showProgress();
        }
        // The result comes back asynchronously through this fragment's
        // StoryRequest.ResponseListener methods.
        StoryRequest.request(url, this);
    }

    @Override
    public void onStoryLoaded(PostDetailResponse response, String json) {
        // Skips all work when the host activity is gone or finishing, because the response can
        // arrive after the user has left.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (isAdded()) {
                // A load counts as successful only when the response, its story and a status of
                // exactly 1 are all present.
                if (response != null && response.getStory() != null && response.getStatus() == 1) {
                    postDetails = response;
                    story = response.getStory();
                    // Caches the raw JSON under the same key onCreateView reads, so the next
                    // opening of this post draws immediately.
                    session.putString(buildPostUrl(), json);
                    refreshView(false, true);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    showEmptyView(response);
                    if (finishOnResult) {
                        getActivity().setResult(1555);
                        getActivity().finish();
                    }
                }
            }
            // Progress is hidden whenever the activity is still alive, even if the fragment is no
            // longer added.
            hideProgress();
        }
    }

    @Override
    public boolean onPushReceived(String objectId, String type, int categoryType) {
        // Java binds && tighter than ||, so this reads (type is neither "1" nor "8") || (objectId
        // differs from postId). Example: type "8" for this postId passes on, while type "3" for
        // this postId returns true at once.
        if (!String.valueOf(1).equals(type) && !String.valueOf(8).equals(type) || !objectId.equals(postId)) {
            return true;
        }
        isEventCategory = CommonUtils.isEventType(categoryType);
        // Posted to the main looper so that reloadPost and the view updates it triggers run on the
        // UI thread, whatever thread delivered the push.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reloadPost();
            }
        });
        // Returns false only after a matching push has scheduled a reload.
        return false;
    }

    @Override
    public void failureCall(HappyException ex) {
        // Error handling is delegated to the host activity. Progress is hidden only while the
        // activity is still alive.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(ex);
        }
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
        }
    }

    @Override
    public void onSaveFailed(ApiResponse resultStatus) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            reloadPost();
            getActivity().setResult(122);
            hideProgress();
        }
    }

    @Override
    public void onUrlOpened(String path) {
        // Opens search for the tapped path, passing the user's cached search data along with it.
        Intent i = new Intent(getActivity(), GeneralSearchActivity.class);
        i.putExtra(f.b.a.a_2.a(-396604934907932L), path);
        i.putExtra(f.b.a.a_2.a(-396626409744412L), session.getString(CacheKeys.searchKey(userData.getId())));
        startActivity(i);
    }

    @Override
    public void onOwnCommentMenu(View view, final Comment comment) {
        // Offers nothing unless comments are enabled and the story is not marked as reviewed
        // (isManager).
        if (isCommentEnabled() && isManager()) {
            ArrayList<PopupItem> items = new ArrayList<>();
            if (isAdmin() || isModerator()) {
                // Item 0 edits the existing comment, passing the comment itself plus its parent
                // id. It is offered only when commenting or reacting is allowed.
                items.add(new PopupItem(0, null, bundle -> openAddComment(comment, String.valueOf(comment.getParentId()))));
            }

            // Item 6, a reply, is offered only on top-level comments and is threaded under the
            // comment's own id.
            if (!comment.isCommentChild()) {
                items.add(new PopupItem(6, null, bundle -> openAddComment(null, String.valueOf(comment.getCommentId()))));
            }
            // Item 1 asks for confirmation and then goes through confirmDeleteComment.
            items.add(new PopupItem(1, null, bundle -> confirmDeleteComment(comment.getCommentId(), StringUtils.getString(f.b.a.a_2.a(-400410275932188L)))));
            new ActivityPopupViewImpl(getActivity(), view).presentOptions(items);
        }
    }

    @Override
    public void onPhotoPicked(Uri mUri) {
        // With no reaction and no text, the picked URI alone becomes the comment and is submitted
        // at once. Otherwise the URI is appended after a separator and the user sends it later.
        if (commentView.getReaction() == null && TextUtils.isEmpty(commentView.getText())) {
            commentView.setText(mUri.toString());
            submitComment(commentView.getReaction(), commentView.getText());
        } else {
            commentView.setText(commentView.getText() + f.b.a.a_2.a(-399654361688092L) + mUri.toString());
        }
    }

    @Override
    public void onAddPhoto() {
        addPhotoView.openDefaultPicker();
    }

    @Override
    public boolean isCommentEnabled() {
        // True only when two tests pass. First, the area is null, or both the area and the user's
        // settings allow interaction. Second, no category is resolved, or the resolved category
        // allows interaction. Example: area null with a non-interactive category gives false; an
        // interactive area, interactive user settings and no category give true.
        return !(area != null && (!area.isInteractiveEnabled() || !userData.getSettings().isInteractiveEnabled())) && !((area == null || area.isInteractiveEnabled()) && resolveCategory(story.getCategoryId(), story.getCategoryType()) != null && !resolveCategory(story.getCategoryId(), story.getCategoryType()).isInteractiveEnabled());

    }

    /**
     * Shows a confirm dialog. Confirming runs reportComment with the comment id, which sends
     * ReportCommentRequest.
     */
    private void confirmDeleteComment(final String commentId, String text) {
        DialogUtils.showConfirm((BaseActivity) getActivity(), StringUtils.getString(f.b.a.a_2.a(-395930625042460L)),
                text,
                StringUtils.getString(f.b.a.a_2.a(-395964984780828L)), StringUtils.getString(f.b.a.a_2.a(-395995049551900L)), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                reportComment(commentId);
            }
        });
    }

    /**
     * On confirmation sends a BlockCommentRequest for the comment.
     */
    private void confirmBlockComment(final String commentId) {
        DialogUtils.showConfirm((BaseActivity) getActivity(), StringUtils.getString(f.b.a.a_2.a(-396802503403548L)),
                StringUtils.getString(f.b.a.a_2.a(-396836863141916L)),
                StringUtils.getString(f.b.a.a_2.a(-396935647389724L)), StringUtils.getString(f.b.a.a_2.a(-396974302095388L)), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                blockComment(commentId);
            }
        });
    }

    /**
     * Opens the comment editor for request code 113, which onActivityResult handles together with
     * 104 and 107. A null comment means a new comment, and parentCommentId selects the thread it
     * belongs to.
     */
    private void openAddComment(Comment comment, String parentCommentId) {
        Intent i = new Intent(getActivity(), AddCommentActivity.class);
        if (comment != null) {
            i.putExtra(f.b.a.a_2.a(-395793186088988L), comment);
        }
        i.putExtra(f.b.a.a_2.a(-395827545827356L), story);
        i.putExtra(f.b.a.a_2.a(-395849020663836L), isPublicPost());
        i.putExtra(f.b.a.a_2.a(-395887675369500L), parentCommentId);
        startActivityForResult(i, 113);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The Integer parameters may be null, and UrlBuilder decides how nulls appear in the URL.
     * onlyLocal is not put into the URL. It travels in the extras Bundle handed to
     * StoryInfoRequest.
     */
    private void loadStoryInfo(Integer categoryId, Integer confirmation, Integer state, boolean onlyLocal) {
        String url = UrlBuilder.buildStoryInfoUrl(userData.getSessionId(), postId, categoryId, confirmation, state, queryText, queryTag, DimenUtils.getDeviceId(getActivity()), DimenUtils.getAppVersion(getActivity()));
        Bundle extras = new Bundle();
        extras.putBoolean(f.b.a.a_2.a(-394440271390748L), onlyLocal);
        StoryInfoRequest.request(url, extras, this);
    }

    @Override
    public void onStoryLoadFailed(HappyException ex) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
            if (story == null) {
                showEmptyView(null);
            } else {
                recyclerView.setVisibility(View.GONE);
                PostDetailResponse resp = new PostDetailResponse();
                resp.setMsg(ex.getMessage());
                showEmptyView(resp);
            }
        }
    }

    /**
     * Copies event data from the story into the fields used by the date and attendance dialogs.
     * isEventCategory is only ever set to true here, never reset.
     */
    private void updateEventFields() {
        if (story.getCategoryType() == 10) {
            isEventCategory = true;
        }
        // Dates are parsed only when the story provides them. A null date in the story leaves the
        // previously stored value in place.
        if (story.getEventDateStart() != null) {
            startDate = DateUtils.parseDate(story.getEventDateStart());
        }

        if (story.getEventDateFinish() != null) {
            endDate = DateUtils.parseDate(story.getEventDateFinish());
        }

        eventLocation = story.getEventLocation();
    }

    /**
     * Guarded by isAdded because building the URL needs the context. Uses eventDateId from the
     * arguments, which is -1 when none was supplied.
     */
    private void cancelEvent() {
        if (isAdded()) {
            String url = UrlBuilder.buildCancelEventUrl(userData.getSessionId(), story.getId(), isEventCategory, eventDateId, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
            progressDialog.setMessage(StringUtils.getString(f.b.a.a_2.a(-394685084526620L)));
            showProgress();
            CancelEventRequest.request(url, this);
        }
    }

    /**
     * Stores the unsent comment text, mentions and reaction as Gson JSON under a key built from
     * the user id and post id, unless draftSavable has been cleared.
     */
    private void saveDraft() {
        if (draftSavable) {
            Draft draft = new Draft();
            draft.setComment(commentView.getText());
            draft.setMentions(commentView.getMentions());
            draft.setReaction(commentView.getReaction());
            String json = new Gson().toJson(draft);
            session.putString(CacheKeys.draftKey(userData.getId(), postId, f.b.a.a_2.a(-400199822534684L)), json);
        }
    }

    /**
     * Re-enables draft saving first, so a pause that follows any resume is saved again. A stored
     * draft is applied to the input and then removed, so it is restored once and rewritten by the
     * next onPause.
     */
    private void restoreDraft() {
        draftSavable = true;
        Draft draft = new Gson().fromJson(session
                .getString(CacheKeys.draftKey(userData.getId(), postId, f.b.a.a_2.a(-400204117501980L))), Draft.class);
        if (draft != null) {
            commentView.setText(draft.getComment());
            commentView.setSelection(draft.getComment().length());
            if (draft.getReaction() != null) {
                commentView.setReaction(draft.getReaction());
            } else {
                commentView.clearReaction();
            }
            commentView.setActivity(getActivity());
            commentView.getHashMentions().setMentions(draft.getMentions());
            session.remove(CacheKeys.draftKey(userData.getId(), postId, f.b.a.a_2.a(-400208412469276L)));
        } else {
            commentView.setActivity(getActivity());
        }
    }

    /**
     * Takes the session id from the activity's account rather than from userData. The dialogs in
     * this class pass 1 for their first button and 2 for their second.
     */
    private void confirmAttendance(int eventId, int eventDateId, int confirmed) {
        String url = UrlBuilder.buildConfirmAttendanceUrl(((BaseActivity) getActivity()).account.getSessionId(), eventId, eventDateId, confirmed, DimenUtils.getDeviceId(getActivity()), DimenUtils.getAppVersion(getActivity()));
        progressDialog.setMessage(StringUtils.getString(f.b.a.a_2.a(-395466768574492L)));
        showProgress();
        ConfirmAttendanceRequest.request(url, this);
    }

    /**
     * The first button drops the end date and goes straight to showCancelEventDialog. The second
     * opens the date picker in mode 1, whose minimum date is the current start date.
     */
    private void showEventDateChoice(int confirmed) {
        DialogUtils.showTwoButtonDialog((BaseActivity) getActivity(),
                StringUtils.getString(f.b.a.a_2.a(-398919922280476L)),
                StringUtils.getString(f.b.a.a_2.a(-399005821626396L)),
                StringUtils.getString(f.b.a.a_2.a(-399087426005020L)),
                StringUtils.getString(f.b.a.a_2.a(-399117490776092L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endDate = null;
                        showCancelEventDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDatePicker(1);
                    }
                });
    }

    /**
     * Sends attendance for the story's event date using the fields set by the dialogs: startDate,
     * endDate, newEventDateFlag, eventLocation and allDayFlag.
     */
    private void sendEventAttendance() {
        String url = UrlBuilder.buildAttendanceUrl(userData.getSessionId(), String.valueOf(story.getEventId()), story.getIdEventDate(),
                startDate, endDate, newEventDateFlag, eventLocation, allDayFlag, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
        // Cleared as soon as it has been copied into the URL, so later sends go out without it.
        newEventDateFlag = false;
        progressDialog.setMessage(StringUtils.getString(f.b.a.a_2.a(-395535488051228L)));
        // Avoids calling showProgress again when the dialog is already on screen.
        if (!progressDialog.isShowing()) {
            showProgress();
        }
        SendAttendanceRequest.request(url, this);
    }

    /**
     * Only informative notes change the title, and only when the host activity exists. The cast
     * requires a DetailPostActivity host.
     */
    private void updateToolbarTitle() {
        if (story.isInformativeNote() && getActivity() != null) {
            ((DetailPostActivity) getActivity()).setToolbarTitle(StringUtils.getString(f.b.a.a_2.a(-393418069174300L)));
        }
    }

    @Override
    public void onPageChanged(int postReactionId) {
        // Asks AreaFilter to pick the area for the given id with request code 1550, and opens that
        // area's wall when one is returned.
        CompanyArea area = new AreaFilter(getActivity(), userData, session, this).selectArea(String.valueOf(postReactionId), false, true, true, 1550);
        if (area != null) {
            Intent i = new Intent(getActivity(), WallActivity.class);
            i.putExtra(f.b.a.a_2.a(-396647884580892L), area);
            startActivity(i);
        }
    }

    /**
     * Reads two per-user secure preferences, keyed by fixed prefixes plus the user id, and hands
     * them to the LinkHandler that openLink uses.
     */
    protected void initSharing() {
        String surveyId = SecurePreferences.getStringPref(getContext(), f.b.a.a_2.a(-393332169828380L) + userData.getId());
        String feedback = SecurePreferences.getStringPref(getContext(), f.b.a.a_2.a(-393375119501340L) + userData.getId());
        linkHandler = new LinkHandler(getActivity(), surveyId, feedback, userData);
    }

    @Override
    public void openLink(String link) {
        // LinkHandler decides how to treat the link. Its callback redirects through UniversalLink
        // only while userData is set.
        this.linkHandler.handleLink(p -> {
            if (userData != null) {
                UniversalLink u = new UniversalLink(f.b.a.a_2.a(-400491880310812L), p);
                u.redirection(getActivity(), userData);
            }
        }, link);

    }

    /**
     * Events (type 10) and company-publication categories get their own text; everything else uses
     * the default.
     */
    private void showInfoAlert() {
        String info = StringUtils.getString(f.b.a.a_2.a(-397807525750812L));
        if (story.getCategoryType() == 10) {
            info = StringUtils.getString(f.b.a.a_2.a(-397957849606172L));
        } else if (CommonUtils.isCompanyPublication(story.getCategoryType())) {
            info = StringUtils.getString(f.b.a.a_2.a(-398082403657756L));
        }

        DialogUtils.showAlert((BaseActivity) getActivity(),
                StringUtils.getString(f.b.a.a_2.a(-398202662742044L)), info, String.valueOf(R.drawable.wall_icon_alert_url),
                StringUtils.getString(f.b.a.a_2.a(-398271382218780L)), CommonUtils.colorPrimary, null);
    }

    /**
     * Both ids must be decimal integer strings, or Integer.parseInt throws NumberFormatException.
     * Nothing is sent when userData is null.
     */
    private void approveEvent(String eventId, String dateId) {
        if (userData != null) {
            String url = UrlBuilder.buildApproveEventUrl(userData.getSessionId(), userData.getId(), Integer.parseInt(eventId), Integer.parseInt(dateId), 1, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
            showProgressText(StringUtils.getString(f.b.a.a_2.a(-392842543556636L)));
            showProgress();
            CoworkerInviteRequest.request(url, null, this);
        }
    }

    /**
     * Only posts with a URL or a document trigger the tip. A persisted counter caps it across
     * screens: 0 shows and stores 1, 1 shows and stores 2, and from 2 on nothing is shown.
     * shouldShowTip limits the check to once per fragment.
     */
    private void showTipsOnce() {
        if (shouldShowTip && (!TextUtils.isEmpty(story.getUrl()) || !TextUtils.isEmpty(story.getDocumentUrl()))) {
            shouldShowTip = false;
            int showedCaseNum = SecurePreferences.getIntPref(getActivity(), f.b.a.a_2.a(-393491083618332L));
            if (showedCaseNum < 2) {
                showInfoAlert();
                showedCaseNum++;
                SecurePreferences.putIntPref(getActivity(), f.b.a.a_2.a(-393585572898844L), showedCaseNum);
            }
        }
    }

    /**
     * Removes every EmptyView child, walking backwards since removal shifts the child indices.
     * Each showEmptyView call adds a new one.
     */
    private void removeEmptyView() {
        // Also makes the list visible again, undoing the GONE set on failed loads. The parent must
        // be a RelativeLayout or the cast fails.
        RelativeLayout parent = (RelativeLayout) recyclerView.getParent();
        recyclerView.setVisibility(View.VISIBLE);
        if (parent != null) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View v = parent.getChildAt(i);
                if (v instanceof EmptyView) {
                    parent.removeView(v);
                }
            }
        }
    }

    /**
     * Defaults to a generic title and empty-post icon. The response may be null, in which case
     * those defaults are used.
     */
    private void showEmptyView(PostDetailResponse resp) {
        String title = StringUtils.getString(f.b.a.a_2.a(-400212707436572L));
        int icon = R.drawable.post_icon_empty;
        PostError error = null;

        if (resp != null) {
            // A status below 1 is a server-side failure, so its message and the 404 icon replace
            // the defaults.
            if (resp.getStatus() < 1) {
                title = resp.getMsg();
                icon = R.drawable.wow_icon_404;
            } else if (resp.getStatus() == 1 && resp.getError() != null) {
                error = resp.getError();
            }
        }

        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout parent = (RelativeLayout) recyclerView.getParent();
        // Each call adds another EmptyView. removeEmptyView, called from refreshView, clears all
        // of them on the next successful load.
        if (parent != null) {
            if (error == null) {
                emptyView.showText(title, icon);
            } else {
                emptyView.showError(error);
                emptyView.setListener(this);
            }

            parent.addView(emptyView);
        }
    }

    @Override
    public void onDeleteFailed(HappyException ex) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
        }
    }

    @Override
    public void onFailed(HappyException ex) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
            failureCall(ex);
        }
    }

    @Override
    public void onDismiss() {
        loadStoryInfo(1, null, 1, true);
        session.remove(CacheKeys.storyReadKey(story.getId(), userData.getId()));
    }

    /**
     * Paging of story info only applies to company-publication categories.
     */
    @Override
    public void onLoadMore() {
        if (CommonUtils.isCompanyPublication(story.getCategoryType())) {
            loadStoryInfo(1, 1, null, false);
        }
    }

    @Override
    public void onStoryLikeChanged(boolean isConfirmed, Story story) {
        if (!story.isAfterEventConfirmationLimitDate()) {
            if (!isConfirmed && !String.valueOf(2).equals(confirmedFilter)) {
                DialogUtils.showOptionDialog((BaseActivity) getActivity(),
                        story.getTitle(), StringUtils.getString(f.b.a.a_2.a(-397287834707996L)),
                        StringUtils.getString(f.b.a.a_2.a(-397386618955804L)), StringUtils.getString(f.b.a.a_2.a(-397481108236316L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmAttendance(story.getEventId(), story.getIdEventDate(), 1);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmAttendance(story.getEventId(), story.getIdEventDate(), 2);
                                dialog.dismiss();
                            }
                        });
            } else {
                DialogUtils.showSessionOption((BaseActivity) getActivity(),
                        story.getTitle(), StringUtils.getString(f.b.a.a_2.a(-397004366866460L)),
                        StringUtils.getString(f.b.a.a_2.a(-397103151114268L)), StringUtils.getString(f.b.a.a_2.a(-397197640394780L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmAttendance(story.getEventId(), story.getIdEventDate(), 1);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmAttendance(story.getEventId(), story.getIdEventDate(), 2);
                                dialog.dismiss();
                            }
                        }, confirmedFilter);
            }
        }
    }

    @Override
    public void onCoworkerClick(Coworker coworker) {
        if (coworker != null) {
            if (userData.getSettings().isProfileEnabled() && !coworker.getId().equals(userData.getId())) {
                Intent i = new Intent(getActivity(), ProfileActivity.class);
                i.putExtra(f.b.a.a_2.a(-395088811452444L), coworker);
                startActivity(i);
            } else {
                CompanyArea area = getCompanyArea();
                if (area != null && area.isInteractiveEnabled()) {
                    onStoryLikeChanged(story.getConfirmed() == 1, story);
                }
            }
        } else {
            Intent intent = new Intent(getActivity(), InvitationCoworkerActivity.class);
            intent.putExtra(f.b.a.a_2.a(-395127466158108L), String.valueOf(story.getGroupId()));
            intent.putExtra(f.b.a.a_2.a(-395161825896476L), story.getEventId());
            intent.putExtra(f.b.a.a_2.a(-395200480602140L), story.getIdEventDate());
            startActivityForResult(intent, 121);
        }
    }

    @Override
    public void onStoryPositionChanged(Story story, int positionId) {
        draftSavable = false;
        Intent intent = new Intent(getActivity(), AddReactionActivity.class);
        intent.putExtra(f.b.a.a_2.a(-395574142756892L), story);
        intent.putExtra(f.b.a.a_2.a(-395595617593372L), isPublicPost());
        intent.putExtra(f.b.a.a_2.a(-395634272299036L), positionId);
        if (positionId == 110) {
            intent.putExtra(f.b.a.a_2.a(-395664337070108L), commentView.getReaction());
        }
        startActivityForResult(intent, positionId);
    }

    @Override
    public void onCommentsLoadedFailed(ApiResponse resultStatus) {
        if (getActivity() != null && ((BaseActivity) getActivity()).isActive()) {
            reloadPost();
        }
    }

    @Override
    public void onShowMoreReactions() {
        page = page + 1;
        if (totalCount == 0)
            totalCount = postDetails.getComments().size();
        // When the server reports no next page, showAll is sent as true regardless of the stored
        // preference.
        String url = UrlBuilder.buildEventsPageUrl(userData.getSessionId(), postId, groupId, eventDateId, page, totalCount, postDetails.getNextPage() == null ? true : showAll, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
        EventsPageRequest.request(url, this);
    }

    @Override
    public void onCommentsPageLoaded(CommentsPageResponse data) {
        postDetails.setNextPage(data.getNextPage());
        totalCount = data.getTotal();
        postDetails.addComments(data.getComments(), postDetails.getNextPage() == null);
        // Notifies a range starting at adapter position 1, sized by the page's comment count.
        adapter.notifyItemRangeChanged(1, data.getComments().size());
        LogUtils.logDebug(f.b.a.a_2.a(-392567665649692L), f.b.a.a_2.a(-392649270028316L));
    }

    @Override
    public void onCompleted() {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
            reloadPost();
        }
    }

    @Override
    public void onError(HappyException ex) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(ex);
        }
        hideProgress();
    }

    @Override
    public void onStoryLiked(Story story) {
        if (!story.isReviewed()) {
            focusComment(story);
        }
    }

    @Override
    public boolean isReactionsExpanded() {

        showAll = !showAll;
        session.putString(CacheKeys.showAllKey(), Boolean.toString(showAll));
        if (postDetails.getNextPage() == null) {
            refreshView(true, false);
        } else {
            reloadPost();
        }

        return showAll;
    }

    /**
     * Last step before sending attendance. The positive and negative buttons differ only in
     * allDayFlag.
     */
    private void showCancelEventDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(StringUtils.getString(f.b.a.a_2.a(-399147555547164L)));
        alertDialogBuilder.setMessage(StringUtils.getString(f.b.a.a_2.a(-399194800187420L)));
        alertDialogBuilder.setPositiveButton(StringUtils.getString(f.b.a.a_2.a(-399345124042780L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        allDayFlag = false;
                        sendEventAttendance();
                    }
                });
        alertDialogBuilder.setNegativeButton(StringUtils.getString(f.b.a.a_2.a(-399491152930844L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        allDayFlag = true;
                        sendEventAttendance();
                    }
                });
        alertDialogBuilder.setNeutralButton(StringUtils.getString(f.b.a.a_2.a(-399624296917020L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The neutral button sends nothing. It restores dates and location from
                        // the story, discarding values picked in the dialogs.
                        allDayFlag = false;
                        updateEventFields();
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // getButton returns null before show(), so the colour can only be applied afterwards.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
    }

    /**
     * Mode 1 cannot go before the current start date. Every other mode, and mode 1 without a start
     * date, uses one second before now, so the earliest selectable day is today.
     */
    public void showDatePicker(int num) {
        Calendar myCalendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = new DatePickerListener(this, num, myCalendar);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, listener,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        if (num == 1) {
            if (startDate != null) {
                datePickerDialog.getDatePicker().setMinDate(startDate.getTime());
            } else {
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            }
        } else {
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        }
        datePickerDialog.show();
    }

    /**
     * An empty message means the dates are valid and the flow continues to showCancelEventDialog.
     * The num argument is not read here.
     */
    public void checkEventDates(Date startDate, Date endDate, int num) {
        String errorMessage = validateDates(startDate, endDate);
        if (errorMessage.length() == 0) {
            showCancelEventDialog();
        } else if (errorMessage.equals(StringUtils.getString(f.b.a.a_2.a(-398314331891740L)))) {
            DialogUtils.showConfirm(
                    (BaseActivity) getActivity(),
                    StringUtils.getString(f.b.a.a_2.a(-398404526204956L)),
                    StringUtils.getString(f.b.a.a_2.a(-398430296008732L)),
                    StringUtils.getString(f.b.a.a_2.a(-398537670191132L)),
                    StringUtils.getString(f.b.a.a_2.a(-398567734962204L)),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DetailPostFragment.this.endDate = null;
                            showCancelEventDialog();
                        }
                    });
        } else {
            DialogUtils.showInfoDialog((BaseActivity) getActivity(),
                    StringUtils.getString(f.b.a.a_2.a(-398597799733276L)) + f.b.a.a_2.a(-398662224242716L) +
                            StringUtils.getString(f.b.a.a_2.a(-398675109144604L)),
                    errorMessage);
        }
    }

    /**
     * Collects error messages and returns them concatenated, or an empty string when everything is
     * valid. The start may lie up to one hour in the past. With both dates set, the end must not
     * precede the start and must be at least 30 minutes later.
     */
    private String validateDates(Date startDate, Date endDate) {
        StringBuffer sb = new StringBuffer();
        Date now = new Date(System.currentTimeMillis() - 3600 * 1000);

        if (startDate != null && startDate.before(now)) {
            sb.append(StringUtils.getString(f.b.a.a_2.a(-398700878948380L)));
        }
        if (startDate != null && endDate != null) {
            if (startDate.after(endDate)) {
                sb.append(StringUtils.getString(f.b.a.a_2.a(-398769598425116L)));
            }
            // Example: start 10:00 and end 10:20 gives 20 minutes, under the 30-minute minimum, so
            // a message is added. Equal start and end pass both checks because neither date is
            // after the other.
            if (endDate.after(startDate)) {

                long minimum = TimeUnit.MINUTES.toMillis(30);
                long longitud = endDate.getTime() - startDate.getTime();

                if (longitud < minimum) {
                    sb.append(StringUtils.getString(f.b.a.a_2.a(-398859792738332L)));
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onStoryClosed() {
    }

    @Override
    public void onRetryClick() {
        reloadPost();
    }

    @Override
    public void onStoryUpdated(Story result, int action) {
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra(f.b.a.a_2.a(-396325762033692L), result.getId());
        intent.putExtra(f.b.a.a_2.a(-396355826804764L), CommonUtils.getTypeLabel(false, result.getCategoryType()));
        intent.putExtra(f.b.a.a_2.a(-396390186543132L), result.getEventId());
        intent.putExtra(f.b.a.a_2.a(-396424546281500L), action);
        startActivity(intent);
    }

    @Override
    public void onStoryHidden() {
        hideProgress();
        submitComment(commentView.getReaction(), commentView.getText());
    }

    @Override
    public void onStoryHidden(Story story) {
        if (!story.isReviewed()) {
            if (story.getNumberReactions() <= 0) {
                onStoryPositionChanged(story, 104);
            } else if (story.getReacted() != 1) {
                onStoryPositionChanged(story, 104);
            }
        }
    }

    @Override
    public void onShare(String value, String key) {
        session.putString(key, value);
    }

    /**
     * Passes the event, event date and current invitation count. getInvitations() must be
     * non-null.
     */
    public void onInvitationsClick() {
        Intent intent = new Intent(getContext(), InvitationsEventsActivity.class);
        intent.putExtra(f.b.a.a_2.a(-394951372498972L), story.getEventId());
        intent.putExtra(f.b.a.a_2.a(-394990027204636L), story.getIdEventDate());
        intent.putExtra(f.b.a.a_2.a(-395050156746780L), story.getInvitations().size());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        Intent intent = new Intent(getActivity(), ManageAttendaceList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(f.b.a.a_2.a(-395260610144284L), story);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onInteractiveComment(Story story) {
        DialogUtils.showChoiceDialog((BaseActivity) getActivity(),
                StringUtils.getString(f.b.a.a_2.a(-395702991775772L)),
                new DialogUtils.ItemSelectedListener() {
                    @Override
                    public void onItemSelected(Object object, androidx.appcompat.app.AlertDialog dialog) {
                        Vote v = (Vote) object;
                        String url = UrlBuilder.buildVoteUrl(userData.getSessionId(), story.getId(), v.getValue(), v.isAnnonymous() ? session.getUserKey(userData.getId()) : null, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
                        progressDialog.setMessage(StringUtils.getString(f.b.a.a_2.a(-389496764033052L)));
                        showProgress();
                        VoteRequest.request(url, DetailPostFragment.this);
                    }
                }, userData);
    }

    @Override
    public void onCommentMenuSuccess(ApiResponse response, Bundle data) {
        hideProgress();
    }

    @Override
    public boolean isModerator() {
        return (area == null || area.isInteractiveReaction()) && (resolveCategory(story.getCategoryId(), story.getCategoryType()) == null || resolveCategory(story.getCategoryId(), story.getCategoryType()).isReactionsEnabled());
    }

    @Override
    public void onReactionSent(String redirectUrl, String message) {
        String url = UrlBuilder.buildReactionUrl(userData.getSessionId(), redirectUrl, message, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(StringUtils.getString(f.b.a.a_2.a(-394766688905244L)));
        showProgress();
        ReactionRequest.request(url, this);
    }

    @Override
    public CompanyArea findCompanyArea(String id) {
        return getCompanyArea();
    }

    @Override
    public void onCommentMenu(View view, final Comment comment) {
        ArrayList<PopupItem> items = new ArrayList<>();
        if (isCommentEnabled() && (isAdmin() || isModerator()) && isManager()) {
            // The owner of a public post outside any group can reply and delete. Admins of a group
            // area can reply and block. Anyone else can only reply, with replies to a child
            // comment going to its parent thread.
            if (story.getUserId().equals(userData.getId()) && story.getGroupId() == 0 && story.isPublic()) {
                items.add(new PopupItem(6, null, bundle -> openAddComment(null, comment.isCommentChild() ? String.valueOf(comment.getParentId()) : String.valueOf(comment.getCommentId()))));
                items.add(new PopupItem(7, null, bundle -> confirmDeleteComment(comment.getCommentId(), CommonUtils.replaceOrDefault(StringUtils.getString(f.b.a.a_2.a(-400281426913308L)), comment.completeName()))));
            } else if (story.getGroupId() != 0 && isAdminArea()) {
                items.add(new PopupItem(6, null, bundle -> openAddComment(null, comment.isCommentChild() ? String.valueOf(comment.getParentId()) : String.valueOf(comment.getCommentId()))));
                items.add(new PopupItem(8, null, bundle -> confirmBlockComment(comment.getCommentId())));
            } else if (comment.isCommentChild()) {
                items.add(new PopupItem(0, null, bundle -> openAddComment(null, String.valueOf(comment.getParentId()))));
            } else {
                items.add(new PopupItem(6, null, bundle -> openAddComment(null, String.valueOf(comment.getCommentId()))));
            }
        }
        // Items 3, 4 and 5 are added for every comment. They carry the author's name and id, and 3
        // and 4 reload the post.
        Bundle b = new Bundle();
        b.putString(f.b.a.a_2.a(-396673654384668L), comment.getUserName());
        b.putString(f.b.a.a_2.a(-396742373861404L), comment.getUserId());
        items.add(new PopupItem(3, b, bundle -> reloadPost()));
        items.add(new PopupItem(4, b, bundle -> reloadPost()));
        items.add(new PopupItem(5, b, null));
        new ActivityPopupViewImpl(getActivity(), view).presentOptions(items);
    }

    public void onRefreshed() {
    }

    @Override
    public void onAreaSelected(CompanyArea companyArea, boolean selected, boolean showingSelector, boolean alert) {
        if (companyArea != null) {
            area = companyArea;
            updateCommentVisibility();
            if (showingSelector) {
                Intent i = new Intent(getActivity(), WallActivity.class);
                i.putExtra(f.b.a.a_2.a(-392138168920092L), companyArea);
                startActivity(i);
            }
        } else if (alert) {
            DialogUtils.showInfoDialog((BaseActivity) getActivity(),
                    StringUtils.getString(f.b.a.a_2.a(-392163938723868L)),
                    StringUtils.getString(f.b.a.a_2.a(-392271312906268L)));
        }
    }

    @Override
    public void onHashtagClick(Hashtag hashtag) {
        openSearch(hashtag);
    }

    /**
     * Needs area to be non-null. loadArea sets it on the first refreshView.
     */
    private void openSearch(Hashtag hashtag) {
        Intent i = new Intent(getContext(), GeneralSearchActivity.class);
        i.putExtra(f.b.a.a_2.a(-396282812360732L), hashtag.getHashtag());
        i.putExtra(f.b.a.a_2.a(-396304287197212L), area.getId());
        getContext().startActivity(i);
    }

    @Override
    public void onHashtagLongClick(Hashtag hashtag) {
        openAddStory(hashtag);
    }

    /**
     * Picks an area that has a category of type 5. The current area is kept if it has one and is
     * interactive. Otherwise the first area with type-5 publications is used. Example: current
     * area without type 5 and one matching area elsewhere gives that area. No match opens nothing.
     */
    private void openAddStory(Hashtag hashtag) {
        Category category = null;
        CompanyArea area = null;

        if (this.area != null && this.area.findCategoryByType(5) != null) {
            area = this.area;
            if (!area.isInteractiveEnabled()) {
                ArrayList<CompanyArea> areas = userData.getCompany().getAreasWithPublications(5);
                if (areas.size() > 0) {
                    area = areas.get(0);
                }
            }
        } else {
            ArrayList<CompanyArea> areas = userData.getCompany().getAreasWithPublications(5);
            if (areas.size() > 0) {
                area = areas.get(0);
            }
        }

        if (area != null) {
            category = area.findCategoryByType(5);
            Intent intent = new Intent(getActivity(), AddStoryActivity.class);
            intent.putExtra(f.b.a.a_2.a(-396162553276444L), category.getName());
            intent.putExtra(f.b.a.a_2.a(-396188323080220L), category);
            intent.putExtra(f.b.a.a_2.a(-396226977785884L), area);
            intent.putExtra(f.b.a.a_2.a(-396248452622364L), hashtag.getHashtag());
            startActivityForResult(intent, 128);
        }
    }

    @Override
    public void onAreaCoworker(CompanyArea object, boolean close, Coworker coworker) {
    }

    @Override
    public void onStoryDeleted(Story story) {
    }

    @Override
    public void onStoryDeletedResult() {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
            Intent i = new Intent();
            i.putExtra(f.b.a.a_2.a(-392516126042140L), postDetails.getStory());
            getActivity().setResult(109, i);
            getActivity().finish();
        }
    }

    @Override
    public void onStoryRemovedResult() {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
            Intent i = new Intent();
            i.putExtra(f.b.a.a_2.a(-392541895845916L), postDetails.getStory());
            getActivity().setResult(109, i);
            getActivity().finish();
        }
    }

    /**
     * Requires the adapter to exist, which it does after the first refreshView.
     */
    public void onAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the screen only when hosted by DetailPostActivity.
     */
    public void onBack() {
        Activity activity = getActivity();
        if (activity instanceof DetailPostActivity) {
            activity.finish();
        }
    }

    @Override
    public void onBlockFailed(ApiResponse status) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
            getActivity().setResult(122);
            reloadPost();
        }
    }

    /**
     * Order matters. The area must be loaded before showEventConfirmDialog, which checks it. The
     * comment view is made visible before loadArea, whose updateCommentVisibility may hide it
     * again. fromCache is passed to the adapter. isFirstLoad decides whether comments are prepared
     * again.
     */
    private void refreshView(boolean fromCache, boolean isFirstLoad) {
        updateToolbarTitle();
        removeEmptyView();
        // Seeds an unset filter from the story's own confirmation state.
        if (TextUtils.isEmpty(confirmedFilter) || confirmedFilter.equals(String.valueOf(0))) {
            confirmedFilter = String.valueOf(story.getConfirmed());
        }
        commentView.setVisibility(View.VISIBLE);
        updateEventFields();
        loadArea();
        showTipsOnce();
        showEventConfirmDialog();
        // Rebuilds the options menu so its entries follow the newly loaded story.
        getActivity().invalidateOptionsMenu();
        // Comments are prepared only when the list is new or has grown. In-place edits and local
        // expands skip this step.
        if (isFirstLoad)
            postDetails.prepareComments();
        commentView.setPost(postDetails.getStory());
        // The adapter is created once and afterwards only fed new data.
        if (adapter == null) {
            adapter = new DetailPostAdapter(getActivity(), postDetails, userData, this, showAll, !TextUtils.isEmpty(queryText));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(postDetails, showAll, fromCache);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_edit, menu);
        menu.getItem(0).getIcon().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }

        if (item.getItemId() == R.id.edit_icon && story != null) {

            View menuItemView = getActivity().findViewById(R.id.edit_icon);
            // Category type 10 gets the event menu, whose base options come from the story itself.
            // Every other type gets the generic post menu below.
            if (story.getCategoryType() == 10) {
                PopupMenu popup = new PopupMenu(getActivity(), menuItemView);
                for (CustomPopupItem option : story.getEventMenuOptions(isAdminArea(), userData.getId().equals(story.getUserId()))) {
                    popup.getMenu().add(Menu.NONE, option.getId(), option.getId(), CommonUtils.applyForegroundColor(option.getOption(), option.getColor()));
                }

                // Item 10, a scan launched with the ZXing IntentIntegrator, appears only when the
                // story lists event managers and the user is not one of them.
                if (isNotManager()) {
                    popup.getMenu().add(Menu.NONE, 10, 10, CommonUtils.applyForegroundColor(StringUtils.getString(f.b.a.a_2.a(-399808980510748L)), CommonUtils.colorPrimary));
                }

                if (postDetails.getStory().isSubscribed()) {
                    popup.getMenu().add(Menu.NONE, 4, 4, CommonUtils.applyForegroundColor(StringUtils.getString(f.b.a.a_2.a(-399843340249116L)), CommonUtils.colorPrimary));
                }

                if ((isAdmin() || isModerator()) && !postDetails.getStory().isSubscribed()) {
                    popup.getMenu().add(Menu.NONE, 5, 5, CommonUtils.applyForegroundColor(StringUtils.getString(f.b.a.a_2.a(-399864815085596L)), CommonUtils.colorPrimary));
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Dispatch uses the numeric item ids. Codes 100 and 416 come back through
                        // onActivityResult, where 416 reloads the post.
                        switch (item.getItemId()) {
                            case 0:
                                showDatePicker(0);
                                break;
                            case 1:
                                // With an end date already set, the user first chooses between
                                // dropping it and picking a new one. Without one, the picker opens
                                // directly.
                                if (endDate != null) {
                                    showEventDateChoice(1);
                                } else {
                                    showDatePicker(1);
                                }
                                break;
                            case 2: {
                                Intent intent = new Intent(getActivity(), AddEventListSelectorActivity.class);
                                intent.putExtra(f.b.a.a_2.a(-387302035744796L), 1);
                                intent.putExtra(f.b.a.a_2.a(-387323510581276L), area);
                                startActivityForResult(intent, 100);
                                break;
                            }
                            case 3: {
                                Intent intent = new Intent(getContext(), AddEventActivity.class);
                                intent.putExtra(f.b.a.a_2.a(-388152439269404L), story);
                                intent.putExtra(f.b.a.a_2.a(-388178209073180L), area);
                                intent.putExtra(f.b.a.a_2.a(-388199683909660L), area.findCategoryById(story.getCategoryId()));
                                startActivityForResult(intent, 416);
                                break;
                            }
                            case 4: {
                                String title = StringUtils.getString(f.b.a.a_2.a(-387344985417756L));
                                String message = StringUtils.getString(f.b.a.a_2.a(-387400819992604L));
                                // Posts with concurrent dates get a different title and message.
                                if (story.getConcurrentDates().size() > 0) {
                                    title = StringUtils.getString(f.b.a.a_2.a(-387473834436636L));
                                    message = StringUtils.getString(f.b.a.a_2.a(-387551143847964L));
                                }
                                DialogUtils.showConfirm((BaseActivity) getActivity(), title, message, StringUtils.getString(f.b.a.a_2.a(-387645633128476L)), StringUtils.getString(f.b.a.a_2.a(-387675697899548L)), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Applies to this send only; sendEventAttendance
                                        // clears it once the URL is built.
                                        newEventDateFlag = true;
                                        sendEventAttendance();
                                    }
                                });
                                break;
                            }
                            case 5:
                                DialogUtils.showConfirm((BaseActivity) getActivity(), StringUtils.getString(f.b.a.a_2.a(-387967755675676L)), StringUtils.getString(f.b.a.a_2.a(-388002115414044L)), StringUtils.getString(f.b.a.a_2.a(-388083719792668L)), StringUtils.getString(f.b.a.a_2.a(-388122374498332L)), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelEvent();
                                    }
                                });
                                break;
                            case 6: {
                                String message = StringUtils.getString(f.b.a.a_2.a(-387705762670620L));
                                // The default message is replaced when the post has concurrent
                                // dates.
                                String message2 = story.getConcurrentDates().size() > 0
                                        ? StringUtils.getString(f.b.a.a_2.a(-387778777114652L)) : message;
                                DialogUtils.showConfirm((BaseActivity) getActivity(), StringUtils.getString(f.b.a.a_2.a(-387873266395164L)), message2, StringUtils.getString(f.b.a.a_2.a(-387907626133532L)), StringUtils.getString(f.b.a.a_2.a(-387937690904604L)), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deletePost();
                                    }
                                });
                                break;
                            }
                            case 7:
                                DialogUtils.showConfirm((BaseActivity) getActivity(), StringUtils.getString(f.b.a.a_2.a(-388238338615324L)), StringUtils.getString(f.b.a.a_2.a(-388272698353692L)), StringUtils.getString(f.b.a.a_2.a(-388362892666908L)), StringUtils.getString(f.b.a.a_2.a(-388392957437980L)), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Item 7 sends event status values 1 and 0. Item 8 sends 1
                                        // and 1.
                                        String url = UrlBuilder.buildEventStatusUrl(userData.getSessionId(), story.getId(), 1, 0, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
                                        EventStatusRequest.request(url, DetailPostFragment.this);
                                    }
                                });
                                break;
                            case 8:
                                DialogUtils.showConfirm((BaseActivity) getActivity(), StringUtils.getString(f.b.a.a_2.a(-388423022209052L)), StringUtils.getString(f.b.a.a_2.a(-388457381947420L)), StringUtils.getString(f.b.a.a_2.a(-388569051097116L)), StringUtils.getString(f.b.a.a_2.a(-388599115868188L)), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String url = UrlBuilder.buildEventStatusUrl(userData.getSessionId(), story.getId(), 1, 1, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
                                        EventStatusRequest.request(url, DetailPostFragment.this);
                                    }
                                });
                                break;
                            case 10: {
                                com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(getActivity());
                                integrator.setPrompt(f.b.a.a_2.a(-388629180639260L));
                                integrator.setOrientationLocked(true);
                                integrator.initiateScan();
                                break;
                            }
                            default:
                                break;
                        }

                        return true;
                    }
                });
                popup.show();
            } else {

                PopupMenu popup = new PopupMenu(getActivity(), menuItemView);

                // Editing needs the user to own the post, a category other than type 21, and a
                // story not marked as reviewed that either has no manual validation or is not yet
                // valid.
                if (userData.getId().equals(story.getUserId()) && isEditableCategory()
                        && (!story.isManualValidation() && isManager() || story.isManualValidation() && !story.isValid() && isManager())) {
                    popup.getMenu().add(Menu.NONE, 1, 1, CommonUtils.applyForegroundColor(StringUtils.getString(f.b.a.a_2.a(-399662951622684L)), CommonUtils.colorPrimary));
                }

                if (isAdminArea()) {
                    popup.getMenu().add(Menu.NONE, 2, 2, CommonUtils.applyForegroundColor(StringUtils.getString(f.b.a.a_2.a(-399684426459164L)), Color.RED));
                }

                // Deletion uses the same ownership and validation rule as editing, without the
                // category-type test.
                if (userData.getId().equals(story.getUserId())
                        && (!story.isManualValidation() && isManager() || story.isManualValidation() && !story.isValid() && isManager())) {
                    popup.getMenu().add(Menu.NONE, 3, 3, CommonUtils.applyForegroundColor(StringUtils.getString(f.b.a.a_2.a(-399723081164828L)), Color.RED));
                }

                if (postDetails.getStory().isSubscribed()) {
                    popup.getMenu().add(Menu.NONE, 4, 4, CommonUtils.applyForegroundColor(StringUtils.getString(f.b.a.a_2.a(-399753145935900L)), CommonUtils.colorPrimary));
                }

                if ((isAdmin() || isModerator()) && !postDetails.getStory().isSubscribed()) {
                    popup.getMenu().add(Menu.NONE, 5, 5, CommonUtils.applyForegroundColor(StringUtils.getString(f.b.a.a_2.a(-399774620772380L)), CommonUtils.colorPrimary));
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        if (1 == item.getItemId()) {
                            Category category;
                            CompanyArea area;

                            // Posts outside any group are edited with the network category and
                            // area. Group posts use this screen's area, which must be non-null.
                            if (story.getGroupId() == 0) {
                                category = CommonUtils.createNetworkCategory();
                                area = CommonUtils.createNetworkArea();
                            } else {
                                category = DetailPostFragment.this.area.findCategoryById(story.getCategoryId());
                                area = DetailPostFragment.this.area;
                            }

                            Intent intent = new Intent(getContext(), AddStoryActivity.class);
                            intent.putExtra(f.b.a.a_2.a(-388633475606556L), story);
                            intent.putExtra(f.b.a.a_2.a(-388659245410332L),
                                    StringUtils.getString(f.b.a.a_2.a(-388685015214108L)) + f.b.a.a_2.a(-388706490050588L) +
                                            StringUtils.getString(f.b.a.a_2.a(-388715079985180L)).toLowerCase());
                            intent.putExtra(f.b.a.a_2.a(-388766619592732L), area);
                            intent.putExtra(f.b.a.a_2.a(-388788094429212L), category);
                            startActivityForResult(intent, 416);
                        }

                        if (2 == item.getItemId()) {
                            DialogUtils.showConfirm((BaseActivity) getActivity(),
                                    StringUtils.getString(f.b.a.a_2.a(-388826749134876L)),
                                    StringUtils.getString(f.b.a.a_2.a(-388861108873244L)),
                                    StringUtils.getString(f.b.a.a_2.a(-388942713251868L)), StringUtils.getString(f.b.a.a_2.a(-388981367957532L)),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            cancelEvent();
                                        }
                                    });
                        }

                        if (4 == item.getItemId()) {
                            DialogUtils.showConfirm((BaseActivity) getActivity(),
                                    StringUtils.getString(f.b.a.a_2.a(-389011432728604L)),
                                    StringUtils.getString(f.b.a.a_2.a(-389045792466972L)),
                                    StringUtils.getString(f.b.a.a_2.a(-389135986780188L)), StringUtils.getString(f.b.a.a_2.a(-389166051551260L)), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Items 4 and 5 of this menu send event status values
                                            // 0,0 and 0,1.
                                            String url = UrlBuilder.buildEventStatusUrl(userData.getSessionId(), story.getId(), 0, 0, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
                                            EventStatusRequest.request(url, DetailPostFragment.this);
                                        }
                                    });
                        }

                        if (5 == item.getItemId()) {
                            DialogUtils.showConfirm((BaseActivity) getActivity(),
                                    StringUtils.getString(f.b.a.a_2.a(-389196116322332L)),
                                    StringUtils.getString(f.b.a.a_2.a(-389230476060700L)),
                                    StringUtils.getString(f.b.a.a_2.a(-389342145210396L)), StringUtils.getString(f.b.a.a_2.a(-389372209981468L)), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            String url = UrlBuilder.buildEventStatusUrl(userData.getSessionId(), story.getId(), 0, 1, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
                                            EventStatusRequest.request(url, DetailPostFragment.this);
                                        }
                                    });
                        }

                        // The confirmation message is the category title for the story's type.
                        if (3 == item.getItemId()) {

                            String categoryType = CommonUtils.getCategoryTitle(story.getCategoryType());

                            DialogUtils.showConfirm((BaseActivity) getActivity(),
                                    StringUtils.getString(f.b.a.a_2.a(-389402274752540L)),
                                    categoryType,
                                    StringUtils.getString(f.b.a.a_2.a(-389436634490908L)), StringUtils.getString(f.b.a.a_2.a(-389466699261980L)),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            deletePost();
                                        }
                                    });

                        }

                        return true;
                    }
                });
                popup.show();
            }
        }

        // Reached for every item, including home after finish(), so the superclass still sees the
        // selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReactionSelected(int reactionId, String title) {
        Intent i = new Intent(getActivity(), WallActivity.class);
        i.putExtra(f.b.a.a_2.a(-394801048643612L), String.valueOf(reactionId));
        i.putExtra(f.b.a.a_2.a(-394848293283868L), String.valueOf(7));
        i.putExtra(f.b.a.a_2.a(-394869768120348L), userData.getCompany().getId());
        i.putExtra(f.b.a.a_2.a(-394912717793308L), title);
        startActivity(i);
    }

    /**
     * False whenever no area has been resolved yet.
     */
    private boolean isAdminArea() {
        return area != null && area.isAdmin();
    }

    /**
     * Category type 21 is the only type that cannot be edited.
     */
    private boolean isEditableCategory() {
        return story.getCategoryType() != 21;
    }

    private void updateCommentVisibility() {
        // First test: the story itself forbids comments when it is disabled, marked as reviewed,
        // awaiting validation or an informative note.
        if (story.getDisabled() == 1 || story.isReviewed() || (story.isManualValidation() && !story.isValid()) || story.isInformativeNote()) {
            hideComments();
        } else if (!isCommentEnabled() || (!isAdmin() && !isModerator()) || !TextUtils.isEmpty(queryText)) {
            hideComments();
        } else {
            // When input stays available, text and attachments follow isAdmin and reactions follow
            // isModerator. Visibility itself is set by refreshView.
            commentView.setCommentEnabled(isAdmin());
            commentView.setAttachmentsEnabled(isAdmin());
            commentView.setReactionEnabled(isModerator());
        }
    }

    private void loadArea() {
        // Resolved only the first time, so a later onAreaSelected choice is not overwritten.
        // Permissions are recomputed on every call.
        if (area == null) {
            if (postDetails.getStory().getGroupId() == 0) {
                area = CommonUtils.createNetworkArea();
            } else {
                area = resolveArea(postDetails.getStory().getGroupId(), postDetails.getStory().getCategoryType());
            }
        }
        updateCommentVisibility();
    }

    /**
     * Looks the area up by group id first, then falls back to the company's group for the category
     * type. The result may still be null.
     */
    private CompanyArea resolveArea(int groupId, int categoryType) {
        AreaFilter filter = new AreaFilter(getActivity(), userData, session, this);
        CompanyArea area = filter.findAreaById(groupId);
        if (area == null) {
            area = userData.getCompany().getGroupByCategoryType(categoryType);
        }
        return area;
    }

    /**
     * True only when the story has managers and the user is not among them. An empty list counts
     * as not applicable, so the result is false.
     */
    private boolean isNotManager() {
        if (!story.getEventManagers().isEmpty()) {
            return !story.getEventManagers().contains(userData.getId());
        } else {
            return false;
        }
    }


    /**
     * Only focuses the input. The story argument is not read.
     */
    public void focusComment(Story story) {
        commentView.setFocus(true);
    }

    /**
     * Removes the list's padding once the input that used it disappears.
     */
    private void hideComments() {
        commentView.setVisibility(View.GONE);
        recyclerView.setPadding(0, 0, 0, 0);
    }

    /**
     * Wires the photo picker to this fragment's session and caps a comment at 6 images.
     */
    private void setupPhotoView() {
        addPhotoView.setIAddPhoto(this);
        addPhotoView.setup(getActivity(), userData.getSessionId());
        addPhotoView.prepare();
        addPhotoView.setMaxImages(6);
    }

    private boolean isPublicPost() {
        return story.isPublic();
    }

    @Override
    public void submitComment(Reaction reaction, String comment) {
        if (addPhotoView.isUploading()) {
            if (addPhotoView.getDataType() == 0) {
                showProgressText(StringUtils.getString(f.b.a.a_2.a(-395286379948060L)));
                showProgress();
            } else {
                showProgressText(StringUtils.getString(f.b.a.a_2.a(-395359394392092L)));
                showProgress();
            }
        } else {
            // Sends no reaction id and no text when they are absent, so a comment can consist only
            // of attachments.
            String reactionId = reaction != null ? reaction.getId() : null;

            String url = UrlBuilder.buildNewCommentUrl(userData.getSessionId(), f.b.a.a_2.a(-395428113868828L), story.getId()
                    , reactionId, TextUtils.isEmpty(comment) ? null : comment, commentView.getMentions(), null, story.isEvent(),
                    story.getIdEventDate(), addPhotoView.getImages(), addPhotoView.getVideo(),
                    DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
            }

            progressDialog.setMessage(StringUtils.getString(f.b.a.a_2.a(-395432408836124L)));
            showProgress();
            CommentRequest.request(url, this);
        }
    }

    @Override
    public void onUpdateResult(Bundle data) {
        if (data.getBoolean(f.b.a.a_2.a(-392700809635868L))) {
            reloadPost();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New or edited comments from the editor, the reaction screen (104) or other callers (107)
        // clear the input before the comment is merged into the list.
        if (requestCode == 107 || requestCode == 104 || requestCode == 113) {
            if (data != null) {
                commentView.reset();
                commentView.clearReaction();
                addPhotoView.reset();
                Comment newComment = (Comment) data.getSerializableExtra(f.b.a.a_2.a(-399907764758556L));
                ArrayList<Comment> list = new ArrayList<>();
                list.addAll(postDetails.getComments());
                if (newComment.getReaction() != null) {
                    postDetails.updateReaction(newComment.getReaction());
                }
                // An empty edit date marks a new comment, which is appended and triggers full
                // preparation. Otherwise the existing comment is updated in place.
                if (TextUtils.isEmpty(newComment.getEditDate())) {
                    list.add(newComment);
                    postDetails.setComments(list);
                    refreshView(true, true);
                } else {
                    postDetails.updateComment(newComment, showAll);
                    refreshView(true, false);
                }
                // Sets result 107 so the caller knows a comment changed.
                getActivity().setResult(107);
                if (data.getExtras() != null && data.getExtras().getBoolean(f.b.a.a_2.a(-399942124496924L), false)) {
                    DialogUtils.showMessageWithSession((BaseActivity) getActivity(),
                            session,
                            StringUtils.getString(f.b.a.a_2.a(-399989369137180L)),
                            f.b.a.a_2.a(-400066678548508L), false);
                }
            }
        } else if (requestCode == 416 && resultCode == 129) {
            reloadPost();
        } else if (requestCode == 416 && resultCode == Activity.RESULT_OK) {
            reloadPost();
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            // A chosen reaction is applied to the input. One fixed id means no reaction and clears
            // it instead.
            Reaction reaction = (Reaction) data.getSerializableExtra(f.b.a.a_2.a(-400118218156060L));
            if (reaction.getId().equals(f.b.a.a_2.a(-400148282927132L))) {
                commentView.clearReaction();
            } else {
                commentView.setReaction(reaction);
            }
        } else if (resultCode == 120) {
            eventLocation = (LocationEvent) data.getSerializableExtra(f.b.a.a_2.a(-400161167829020L));
            showCancelEventDialog();
        } else if (requestCode == 128) {
            reloadPost();
        } else if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            reloadPost();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        addPhotoView.release();
        AnalyticsTracker.unregister(this);
        if (story != null && story.isImportant() && !story.isImportantRead()) {
            session.putString(CacheKeys.storyReadKey(story.getId(), userData.getId()), String.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public boolean isManager() {
        return !story.isReviewed();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveDraft();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreDraft();
    }

    @Override
    public CompanyArea getCompanyArea() {
        return area;
    }

    @Override
    public Category findCategory(String path, int categoryType) {
        return resolveCategory(story.getCategoryId(), story.getCategoryType());
    }

    @Override
    public boolean isAdmin() {
        return (area == null || area.isInteractiveComment()) && (resolveCategory(story.getCategoryId(), story.getCategoryType()) == null || resolveCategory(story.getCategoryId(), story.getCategoryType()).isCommentsEnabled());
    }

    /**
     * Reads the story and event-date ids from the push JSON. If parsing fails, the defaults
     * assigned above are kept and the check below decides.
     */
    public void approveFromPush(String data) {
        String storyId = f.b.a.a_2.a(-392735169374236L);
        String eventDateId = f.b.a.a_2.a(-392739464341532L);
        try {
            JSONObject extraPushJSON = new JSONObject(data);
            storyId = extraPushJSON.getString(f.b.a.a_2.a(-392743759308828L));
            eventDateId = extraPushJSON.getString(f.b.a.a_2.a(-392782414014492L));

        } catch (JSONException ex) {
            // keeps the default ids
        }

        // Approves only a push for this story's event that carries a non-empty event-date id.
        if (!TextUtils.isEmpty(eventDateId) && String.valueOf(story.getEventId()).equals(storyId)) {
            approveEvent(storyId, eventDateId);
        }
    }

    @Override
    public void onCommentAdded(String userId, String name, String lastName) {
        if (userData.getSettings().isProfileEnabled()) {
            Intent i = new Intent(getContext(), ProfileActivity.class);
            Coworker coworker = new Coworker();
            coworker.setId(userId);
            coworker.setName(name);
            coworker.setLastName(lastName);
            i.putExtra(f.b.a.a_2.a(-395754531383324L), coworker);
            getActivity().startActivity(i);
        }
    }

    @Override
    public void onStoryMediaClicked(Story story, View view) {
        ArrayList<PopupItem> items = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString(f.b.a.a_2.a(-397678676731932L), story.getUserName());
        bundle.putString(f.b.a.a_2.a(-397747396208668L), story.getUserId());
        items.add(new PopupItem(3, bundle, data -> onBack()));
        items.add(new PopupItem(4, bundle, data -> onBack()));
        items.add(new PopupItem(5, bundle, null));
        new ActivityPopupViewImpl(getActivity(), view).presentOptions(items);
    }

    @Override
    public void onCommentsFailed(ApiResponse resultStatus) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
            reloadPost();
        }
    }

    @Override
    public void onCommentAddedResult(Comment comment, String message) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
            ArrayList<Comment> list = new ArrayList<>();
            list.addAll(postDetails.getComments());
            list.add(comment);
            postDetails.setComments(list);
            refreshView(true, true);
            commentView.reset();
            addPhotoView.reset();
            ((BaseActivity) getActivity()).hideKeyboard();
            // Category type 21 shows an extra message when the session has the matching key.
            if (session.hasKey(f.b.a.a_2.a(-392335737415708L)) && story.getCategoryType() == 21) {
                DialogUtils.showMessageWithSession((BaseActivity) getActivity(), session,
                        StringUtils.getString(f.b.a.a_2.a(-392387277023260L)), f.b.a.a_2.a(-392464586434588L), false);
            }
        }
    }

    @Override
    public void onStoryFetched(ApiResponse resultStatus) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
            if (resultStatus.getStatus() == 1) {
                reloadPost();
            }
        }
    }

    @Override
    public void onStoryApproved(ApiResponse result) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
            if (result != null && result.getStatus() == 1) {
                reloadPost();
            }
        }
    }

    @Override
    public void onStoryNext() {
    }

    @Override
    public void onDataLoadFailed(HappyException e) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            hideProgress();
        }
    }

    @Override
    public ArticleData getMediaItem(String articleId) {
        String json = session.getString(CacheKeys.articleKey(articleId));

        ArticleData article = null;

        try {
            article = ResponseParser.parseArticle(json);
        } catch (HappyException e) {
            LogUtils.logError(f.b.a.a_2.a(-396476085889052L), f.b.a.a_2.a(-396557690267676L), e);
        }

        return article;
    }

    public void onDataLoaded() {
    }

    public void onRetry() {
    }

    /**
     * Uses progressDialog without a null check, relying on reloadPost having created it.
     */
    private void reportComment(String commentId) {
        String url = UrlBuilder.buildReportCommentUrl(userData.getSessionId(), commentId, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
        progressDialog.setMessage(StringUtils.getString(f.b.a.a_2.a(-394728034199580L)));
        showProgress();
        ReportCommentRequest.request(url, this);
    }

    /**
     * One fixed id value means look the category up by type, and any other id is looked up by id.
     * Both miss to the cached area categories, keyed by catId. The null check also covers a null
     * catId.
     */
    private Category resolveCategory(String catId, int catType) {

        Category category = null;

        if (f.b.a.a_2.a(-396025114322972L).equals(catId)) {
            category = userData.getCompany().getCategoryByType(catType);
        } else {
            category = userData.getCompany().getCategoryById(catId);
        }

        if (category == null) {
            CompanyAreasResponse data = loadCachedCategories();
            if (data != null) {
                category = data.getCategories().get(catId);
            }
        }

        return category;
    }

    /**
     * Returns null when nothing is cached or the JSON fails to parse. Each call parses again.
     */
    private CompanyAreasResponse loadCachedCategories() {
        String json = session.getString(CacheKeys.areaCategoriesKey(userData.getId()));
        if (json != null) {
            try {
                return ResponseParser.parseCompanyAreas(json);
            } catch (HappyException e) {
                LogUtils.logError(f.b.a.a_2.a(-396033704257564L), f.b.a.a_2.a(-396115308636188L), e);
            }
        }
        return null;
    }

    /**
     * Fills two placeholders of a localized template, one with the time and one with the date of
     * the confirmation deadline.
     */
    private String formatConfirmationLimit() {
        String formated = StringUtils.getString(f.b.a.a_2.a(-394182573352988L));
        Date dateConfirmation = DateUtils.parseDate(story.getEventConfirmationLimitDate());

        SimpleDateFormat formatHour = new SimpleDateFormat(f.b.a.a_2.a(-394332897208348L));
        formated = formated.replace(f.b.a.a_2.a(-394380141848604L), formatHour.format(dateConfirmation));

        SimpleDateFormat formatDate = new SimpleDateFormat(f.b.a.a_2.a(-394397321717788L));
        formated = formated.replace(f.b.a.a_2.a(-394423091521564L), formatDate.format(dateConfirmation));

        return formated;
    }

    /**
     * Prompts at most once per fragment. The flag is cleared before the remaining checks, so an
     * event that does not qualify on its first load is never prompted later.
     */
    private void showEventConfirmDialog() {
        if (!showConfirmDialog || story == null || !story.isEvent() || story.isEventInformative()) {
            return;
        }

        showConfirmDialog = false;
        // Prompts only for an event that is not cancelled, not yet answered, still before its
        // deadline, and in an interactive area.
        if (story.getCancelled() == 0 && String.valueOf(0).equals(confirmedFilter)
                && !story.isAfterEventConfirmationLimitDate() && area != null && area.isInteractiveEnabled()) {
            // Without a deadline, a generic question is shown. With one, the message spells out
            // the deadline date and time.
            if (TextUtils.isEmpty(story.getEventConfirmationLimitDate())) {
                DialogUtils.showOptionDialog((BaseActivity) getActivity(),
                        f.b.a.a_2.a(-393680062179356L),
                        StringUtils.getString(f.b.a.a_2.a(-393684357146652L)),
                        StringUtils.getString(f.b.a.a_2.a(-393808911198236L)),
                        StringUtils.getString(f.b.a.a_2.a(-393903400478748L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmAttendance(story.getEventId(), story.getIdEventDate(), 1);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmAttendance(story.getEventId(), story.getIdEventDate(), 2);
                                dialog.dismiss();
                            }
                        });
            } else if (!story.isAfterEventConfirmationLimitDate()) {
                DialogUtils.showOptionDialog((BaseActivity) getActivity(),
                        f.b.a.a_2.a(-393993594791964L),
                        formatConfirmationLimit(),
                        StringUtils.getString(f.b.a.a_2.a(-393997889759260L)),
                        StringUtils.getString(f.b.a.a_2.a(-394092379039772L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmAttendance(story.getEventId(), story.getIdEventDate(), 1);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmAttendance(story.getEventId(), story.getIdEventDate(), 2);
                                dialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Guarded by isAdded because the URL needs the context. Event posts also send eventDateId.
     */
    private void deletePost() {
        if (isAdded()) {
            String url = UrlBuilder.buildDeletePostUrl(userData.getSessionId(), story.getId(), isEventCategory, eventDateId, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
            progressDialog.setMessage(StringUtils.getString(f.b.a.a_2.a(-394646429820956L)));
            showProgress();
            DeletePostRequest.request(url, this);
        }
    }

    /**
     * Shows its own progress text before sending the block request.
     */
    private void blockComment(String commentId) {
        String url = UrlBuilder.buildBlockCommentUrl(userData.getSessionId(), commentId, DimenUtils.getDeviceId(getContext()), DimenUtils.getAppVersion(getContext()));
        showProgressText(StringUtils.getString(f.b.a.a_2.a(-395501128312860L)));
        showProgress();
        BlockCommentRequest.request(url, this);
    }


    /**
     * Options 5, 6 and 7 share the story's own URL only for company-publication categories that have
     * one; option 10 adds the event date id to the title.
     */
    @Override
    public void onStoryOptionsClicked(int option, Story story, View view) {
        if (option == 5 || option == 7 || option == 6) {
            if (CommonUtils.isCompanyPublication(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
                // The share popup is created for its effect and not kept. The share URL is passed
                // only when the story has one.
                new SharePopupView(getActivity(), view, f.b.a.a_2.a(-397571302549532L), story.getTitle(), story.getShareUrl(), story.getId(), false);
            } else {
                new SharePopupView(getActivity(), view, f.b.a.a_2.a(-397592777386012L), story.getTitle(), null, story.getId(), false);
            }
        } else if (option == 4) {
            new SharePopupView(getActivity(), view, f.b.a.a_2.a(-397614252222492L), story.getTitle(), null, story.getId(), false);
        } else if (option == 10) {
            new SharePopupView(getActivity(), view, f.b.a.a_2.a(-397644316993564L), story.getTitle() + f.b.a.a_2.a(-397670086797340L) + story.getIdEventDate(), null, story.getId(), false);
        }
    }

}

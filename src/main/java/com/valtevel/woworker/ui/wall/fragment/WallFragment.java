/*
 * Shows the story wall for one company area and category in a RecyclerView, with an optional
 * category filter, a floating post button and an empty state. onCreateView reads the area and
 * parent category from the arguments, builds lookup maps, picks the current category and calls
 * loadContent. Restricted users take reloadFromCache then loadRemotePage; everyone else takes
 * loadCachedWall then onPositionChanged. Both paths first show the cached JSON held in title, then
 * replace it when a network response arrives in onWallLoaded or onRemoteWallLoaded. The stories
 * list is shared with the adapter and the visibility calculator, and currentPage, lastPage,
 * loadEnabled and shouldRefresh coordinate paging and redraws between the scroll listener and
 * those callbacks.
 */
package com.valtevel.woworker.ui.wall.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.volokh.danylo.visibility_utils.calculator.ListItemsVisibilityCalculator;
import com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator;

import com.cristianlay.celeste.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.binding.FragmentWallListBinding;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.customviews.OptionItem;
import com.valtevel.woworker.customviews.OptionsDialog;
import com.valtevel.woworker.customviews.filter.CategoryFilterListener;
import com.valtevel.woworker.customviews.filter.CategoryFilterView;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.gallery.grid.AttachmentGridView;
import com.valtevel.woworker.customviews.popup.ActivityPopupViewImpl;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.customviews.share.SharePopupView;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.HomeResponse;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.AddCommentActivity;
import com.valtevel.woworker.ui.wall.AddReactionActivity;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesAdapterRecycler;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesView;
import com.valtevel.woworker.ui.wall.content.adapters.StoryCardListener;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.ViewIds;
import com.valtevel.woworker.utils.areas.AreaCallbacks;
import com.valtevel.woworker.utils.areas.AreaFilter;
import com.valtevel.woworker.utils.events.EventBus;
import com.valtevel.woworker.utils.events.EventListener;
import com.valtevel.woworker.utils.events.BusEventType;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.events.EventConfirmationRequest;
import com.valtevel.woworker.utils.network.requests.wall.CoworkersRequest;
import com.valtevel.woworker.utils.network.requests.wall.ReactionRequest;
import com.valtevel.woworker.utils.network.requests.wall.RemoteWallRequest;
import com.valtevel.woworker.utils.network.requests.wall.VoteRequest;
import com.valtevel.woworker.utils.network.requests.wall.WallRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * Acts as the listener for story cards, the category filter, area lookups, the event bus and five
 * request types, so most network results and user actions come back into this one class.
 */
public class WallFragment extends BaseFragment implements StoryListener, StoryCardListener, CategoryFilterListener, AreaCallbacks, EventListener, WallRequest.ResponseCallback,
		RemoteWallRequest.ResponseCallback, CoworkersRequest.ResponseCallback,
		ReactionRequest.ResponseCallback, EventConfirmationRequest.ResponseCallback, VoteRequest.ResponseCallback {

	/**
	 * View binding for the screen; its root is the container into which an EmptyView and a
	 * CategoryFilterView are inserted or removed at runtime.
	 */
	private FragmentWallListBinding binding;
	private ArrayList<Category> categories = new ArrayList<>();
	private WallListener presenter;
	/**
	 * currentCategory decides which stories are requested and cached; parentCategory comes from
	 * the arguments and can be replaced in onCreateView by its own parent when that parent has
	 * type 13.
	 */
	private Category currentCategory, parentCategory;
	/**
	 * The list is only cleared and refilled, never reassigned, because the same instance is handed
	 * to storyVisibilityHelper below and to the adapter in createAdapter.
	 */
	private ArrayList<Story> stories = new ArrayList<>();
	private ArrayList<PromotionalContent> promotionalContents;
	private Mood mood;
	private Summary summary;
	private CompanyArea area;
	/**
	 * Empty-state icon, title and help text are chosen in loadCachedWall and consumed by
	 * refreshEmptyState when there is nothing to show.
	 */
	private int emptyIconRes;
	private String emptyTitle, helpMessage;
	private CategoryFilterView categoryMenu;
	private com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter scrollListener;
	private LinearLayoutManager layoutManager;
	/**
	 * Reused buffer for getLocationInWindow in refreshAdapter, so no new array is made per layout
	 * pass.
	 */
	private final int[] listLocation = new int[2];
	// Recycler State
	private int scrollState = 0;
	/**
	 * Categories offered by the post button; index i here matches FAB menu position i + 1 because
	 * buildMenuItems puts a header item at position 0.
	 */
	private ArrayList<Category> menuCategories = new ArrayList<>();
	private RecyclerView.Adapter adapter;

	/**
	 * Picks the single active list item from visible positions; it is given the stories field at
	 * construction, which is why that list keeps its identity.
	 */
	private final ListItemsVisibilityCalculator storyVisibilityHelper = new SingleListViewItemActiveCalculator(new com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback(), stories);

	/**
	 * Filled once in onCreateView from company areas plus cached areas; findCompanyArea reads it.
	 */
	private HashMap<String, CompanyArea> areasById;
	private HashMap<String, Category> categoriesById;
	/**
	 * Keyed by category type rather than id, for lookups where the caller passes the special id
	 * checked in findCategory.
	 */
	private HashMap<Integer, Category> categoriesTypesById;
	private ServerExperiments serverExperiments;
	private ArrayList<Banner> banners = new ArrayList<>();
	/**
	 * Gate for infinite scrolling: the scroll listener sets it to false before requesting a page,
	 * and onWallLoaded or onWallError set it back to true.
	 */
	private boolean loadEnabled = true;

	static {
		f.b.a.a_2.a(-358624539109404L);
		f.b.a.a_2.a(-358663193815068L);
		f.b.a.a_2.a(-358684668651548L);
	}

	/**
	 * Packs the area and parent category into the fragment arguments as serializables;
	 * onCreateView reads a parent category and an area back out of the arguments.
	 */
	public static WallFragment newInstance(Category parentCategory, CompanyArea
			area) {
		WallFragment wallListFragment = new WallFragment();

		Bundle args = new Bundle();
		args.putSerializable(f.b.a.a_2.a(-353943024756764L), area);
		args.putSerializable(f.b.a.a_2.a(-353964499593244L), parentCategory);
		wallListFragment.setArguments(args);

		return wallListFragment;
	}

	/**
	 * Returns a click handler only for a type 1 category that is not alone; the handler opens the
	 * parent of parentCategory in the area when found. Other categories get null, so the adapter
	 * receives no handler.
	 */
	private View.OnClickListener getParentCategoryListener() {
		return !currentCategory.isAlone() && currentCategory.getType() == 1 ?
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Category parent = area.findCategoryById(parentCategory.getParentId());
						if (parent != null) {
							openCategory(parent);
						}
					}
				} : null;
	}

	/**
	 * Builds the adapter over the shared stories and promotional lists, wiring story taps to the
	 * detail screen and banner taps to either a link or a confirmation dialog.
	 */
	private RecyclerView.Adapter createAdapter() {
		StoriesAdapterRecycler adapter = new StoriesAdapterRecycler(getActivity(), userData,
				stories, promotionalContents, getParentCategoryListener(), getItemLayoutId(), isAnonymousCategory(), summary, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each story view carries a StoryViewState tag; the tapped story is read from it
				// rather than from an adapter position.
				StoryViewState viewState = (StoryViewState) view.getTag();
				Story story = viewState.getStory();
				openStoryDetail(story, false);
			}
		}, null, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Banner banner = (Banner) view.getTag();
				// A banner with a URL opens that link; only a URL-less banner of type -2 takes the
				// dialog branch, and other URL-less banners do nothing.
				if (!TextUtils.isEmpty(banner.getUrl())) {
					openUrl(banner.getUrl());
				} else if (banner.getType() == -2) {
					// The banner is recorded as dismissed before the dialog appears, so
					// filterBanners drops it afterwards whichever button the user picks.
					SecurePreferences.markBannerDismissed(getActivity(), banner.getId());
					DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
							StringUtils.localize(f.b.a.a_2.a(-358989611329564L)), CommonUtils.format(StringUtils.localize(f.b.a.a_2.a(-359054035839004L)), getString(R.string.app_name)), StringUtils.localize(f.b.a.a_2.a(-359118460348444L)), StringUtils.localize(f.b.a.a_2.a(-359135640217628L)), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The positive button starts an implicit intent whose action
									// is the looked-up string; the fragment does not wait for any
									// result.
									Intent intent = new Intent(f.b.a.a_2.a(-358757683095580L));
									startActivity(intent);
								}
							});
				}
			}
		}, this);
		// The current category is pushed after construction so the adapter starts with the right
		// category.
		adapter.showCategory(currentCategory);
		return adapter;
	}

	/**
	 * Sends an event attendance answer; result is 1 for the positive button and 2 for the negative
	 * one in onStoryLikeChanged. The dialog is made non-cancelable so the user waits for the
	 * request callback to dismiss it.
	 */
	private void sendEventConfirmation(int idEvent, int idEventDate, int result) {
		String url = UrlBuilder.eventConfirmationUrl(((BaseActivity) getActivity()).account.getSessionId(), idEvent, idEventDate, result, DimenUtils.getScreenWidth(getActivity()), DimenUtils.getScreenHeight(getActivity()));
		progressDialog.setMessage(StringUtils.localize(f.b.a.a_2.a(-356150637946908L)));
		progressDialog.show();
		progressDialog.setCancelable(false);
		EventConfirmationRequest.send(url, this);
	}

	/**
	 * Type 1 categories use the publications item layout; every other category passes 0.
	 */
	private int getItemLayoutId() {
		if (currentCategory != null && currentCategory.getType() == 1) {
			return R.layout.item_publications;
		}
		return 0;
	}

	/**
	 * Returns story.isPublic(); the result is sent as an extra to the reaction and comment
	 * screens.
	 */
	private boolean isStoryPublic(Story story) {
		if (story.isPublic()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Scans only the direct children of root and returns the first EmptyView, or null when none
	 * was added.
	 */
	private EmptyView findEmptyView() {
		for (int i = 0; i < binding.root.getChildCount(); i++) {
			View child = binding.root.getChildAt(i);
			if (child instanceof EmptyView) {
				return (EmptyView) child;
			}
		}
		return null;
	}

	private void showStoryOptions(final Story story) {
		ArrayList<OptionItem> options = new ArrayList<>();

		OptionItem view = new OptionItem();
		view.setType(0);
		view.setText(StringUtils.localize(f.b.a.a_2.a(-356678918924316L)));

		OptionItem comment = new OptionItem();
		comment.setText(StringUtils.localize(f.b.a.a_2.a(-356739048466460L)).substring(0, 1).toUpperCase() + StringUtils.localize(f.b.a.a_2.a(-356803472975900L)).substring(1));
		comment.setType(1);

		options.add(view);
		options.add(comment);

		BaseActivity activity = (BaseActivity) getActivity();
		DialogUtils.showOptions(activity, options, new OptionsDialog.OptionSelectedListener() {
			@Override
			public boolean onOptionSelected(OptionItem option) {
				int type = option.getType();

				switch (type) {
					case 0:
						openStoryDetail(story, false);
						break;

					case 1:
						openComment(story);
						break;
					default:
						break;
				}
				return true;
			}
		});
	}

	private void showReactionOptions(final Story story) {

		ArrayList<OptionItem> options = new ArrayList<>();

		OptionItem view = new OptionItem();
		view.setType(0);
		view.setText(StringUtils.localize(f.b.a.a_2.a(-356558659840028L)));

		OptionItem comment = new OptionItem();
		comment.setText(StringUtils.localize(f.b.a.a_2.a(-356618789382172L)));
		comment.setType(1);

		options.add(view);
		options.add(comment);

		BaseActivity activity = (BaseActivity) getActivity();
		DialogUtils.showOptions(activity, options, new OptionsDialog.OptionSelectedListener() {
			@Override
			public boolean onOptionSelected(OptionItem option) {
				int type = option.getType();

				switch (type) {
					case 0:
						openStoryDetail(story, true);
						break;

					case 1:
						onStoryPositionChanged(story, -1);
						break;
					default:
						break;
				}
				return true;
			}
		});
	}

	private void showVoteDialog(final Story story) {
		BaseActivity activity = (BaseActivity) getActivity();

		DialogUtils.showVoteOptions(activity, StringUtils.localize(f.b.a.a_2.a(-356507120232476L)), new DialogUtils.ItemSelectedListener() {
			@Override
			public void onItemSelected(Object item, androidx.appcompat.app.AlertDialog alertDialog) {
				Vote selected = (Vote) item;

				String sessionId = ((BaseActivity) getActivity()).account.getSessionId();
				String articleId = story.getId();
				String value = selected.getValue();
				String userAnonymousId = selected.isAnnonymous() ? session.getAnonymousId(((BaseActivity) getActivity()).account.getId()) : null;

				String url = UrlBuilder.voteUrl(sessionId, articleId, value, userAnonymousId, DimenUtils.getScreenWidth(getActivity()), DimenUtils.getScreenHeight(getActivity()));
				progressDialog.setMessage(StringUtils.localize(f.b.a.a_2.a(-360587339163676L)));
				progressDialog.show();
				progressDialog.setCancelable(false);
				VoteRequest.send(url, WallFragment.this);
			}
		}, userData);
	}

	private void openStoryDetail(final Story story, boolean actionStorie) {
		if (isAdded() && getActivity() != null) {
			if (story.getCategoryType() == 4) {
				Intent intent = new Intent(getActivity(), SurveyActivity.class);
				intent.putExtra(f.b.a.a_2.a(-354664579262492L), story.getId());
				startActivityForResult(intent, 105);
			} else {
				Intent intent = new Intent(getActivity(), DetailPostActivity.class);
				intent.putExtra(f.b.a.a_2.a(-354707528935452L), story.getId());
				intent.putExtra(f.b.a.a_2.a(-354737593706524L), CommonUtils.getTypeLabel(false, story.getCategoryType()));
				intent.putExtra(f.b.a.a_2.a(-354771953444892L), actionStorie);
				intent.putExtra(f.b.a.a_2.a(-354840672921628L), story.getEventId());
				intent.putExtra(f.b.a.a_2.a(-354875032659996L), story.getIdEventDate());
				intent.putExtra(f.b.a.a_2.a(-354926572267548L), String.valueOf(story.getConfirmed()));
				intent.putExtra(f.b.a.a_2.a(-354982406842396L), story);

				if (userData.getRestrictionStatus() == 1) {
					startActivityForResult(intent, 414);
				} else {
					startActivityForResult(intent, 107);
				}
			}
		}
	}

	/**
	 * Shows or updates the empty state: an existing EmptyView is reused so repeated calls never
	 * stack views, otherwise a new one is inserted at index 1 of root.
	 */
	private void showEmptyView(String title, final String text, int icon) {
		if (getActivity() != null) {

			// Si ya existe un EmptyView, solo se actualiza su contenido
			EmptyView emptyView = findEmptyView();

			if (emptyView == null) {
				emptyView = new EmptyView(getActivity());
				binding.root.addView(emptyView, 1);
			}

			StringBuilder message = new StringBuilder(f.b.a.a_2.a(-358225107150876L));
			if (!TextUtils.isEmpty(title)) {
				// The title and the help text are joined with fixed separator strings, so the
				// message reads as title, separator, text, suffix.
				message.append(title).append(f.b.a.a_2.a(-358229402118172L));
			}
			message.append(text).append(f.b.a.a_2.a(-358242287020060L));

			SpannableString ssb = new SpannableString(message);

			if (!TextUtils.isEmpty(title)) {
				//negrita
				ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			emptyView.showMessage(ssb, icon);
			// MATCH_PARENT on both axes makes the empty view fill root while the list is hidden
			// below.
			emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

			// The category with id "-2" is the public wall here; its empty state is filled with a
			// coworker grid fetched by requestPublicWall, while other categories drop the loading
			// view and the text tap action.
			if (currentCategory.getId().equals(String.valueOf(-2))) {
				requestPublicWall();
			} else {
				emptyView.removeLoadingView();
				emptyView.setTextListener(null);
			}
			binding.recView.setVisibility(View.GONE);
		}
	}

	private void requestPublicWall() {
		// Asks for coworkers with the screen size; the result arrives in onCoworkersLoaded, or
		// onCoworkersError on failure.
		String url = UrlBuilder.publicWallUrl(userData.getSessionId(), f.b.a.a_2.a(-358255171921948L), 8, DimenUtils.getScreenWidth(getContext()), DimenUtils.getScreenHeight(getContext()));
		CoworkersRequest.send(url, null, this);
	}

	/**
	 * A category counts as anonymous when either the parent or the current category has type 6 or
	 * 7; the adapter uses this for its summary header.
	 */
	private boolean isAnonymousCategory() {
		return (parentCategory.getType() == 7 || parentCategory.getType() == 6 || currentCategory.getType() == 7 || currentCategory.getType() == 6);
	}

	@Override
	public String getStoryId() {
		// Returns the area id, not a story id.
		return area.getId();
	}

	@Override
	public void onCoworkersLoaded(ArrayList<Coworker> coworkers, String message, Bundle extras) {
		// An empty coworker list leaves the empty view as it is, without a grid.
		if (!coworkers.isEmpty()) {
			showCoworkers(coworkers);
		}
	}

	/**
	 * Turns each coworker into a grid cell of image plus publication count and shows the grid
	 * inside the current EmptyView; if none exists the grid is built but discarded.
	 */
	private void showCoworkers(ArrayList<Coworker> coworkers) {
		if (getContext() != null) {
			AttachmentGridView attachmentGridView = new AttachmentGridView(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			attachmentGridView.setLayoutParams(layoutParams);

			ArrayList<AttachmentGridView.GridAttachment> atts = new ArrayList<>();
			for (Coworker coworker : coworkers) {
				atts.add(new AttachmentGridView.GridAttachment(coworker.getImage(), coworker.getNumberPublications(), false));
			}
			attachmentGridView.setData(atts);

			EmptyView emptyView = findEmptyView();
			if (emptyView != null) {
				emptyView.showView(attachmentGridView);
				// Tapping the message or the grid opens the coworkers dialog, whose callback
				// reloads the wall through onRefresh.
				emptyView.setTextListener(v -> DialogUtils.showCoworkersDialog((BaseActivity) getActivity(), userData, dialog -> onRefresh()));
				attachmentGridView.setOnClickListener(v -> DialogUtils.showCoworkersDialog((BaseActivity) getActivity(), userData, dialog -> onRefresh()));
			}
		}
	}

	@Override
	public CompanyArea findCompanyArea(String id) {
		// id must be non-null because equals is called on it. The special id returns a newly built
		// network area; other ids resolve through areasById, and unknown ids give null.
		if (!id.equals(f.b.a.a_2.a(-355575112329244L))) {
			if (areasById.containsKey(id)) {
				return areasById.get(id);
			}
		} else {
			return CommonUtils.createNetworkArea();
		}
		return null;
	}

	@Override
	public Category findCategory(String id, int type) {
		// Calling equals on the constant lets a null id fall through to the id map, where HashMap
		// returns null. With the special id the lookup uses the category type instead.
		if (f.b.a.a_2.a(-356184997685276L).equals(id)) {
			if (categoriesTypesById.containsKey(type)) {
				return categoriesTypesById.get(type);
			}
		} else {
			if (categoriesById.containsKey(id)) {
				return categoriesById.get(id);
			}
		}
		return null;
	}

	/**
	 * Company areas go in first and cached areas are put afterwards, so a cached area replaces a
	 * company area with the same id. A parse failure is logged and leaves only the company areas.
	 */
	private HashMap<String, CompanyArea> loadAreasMap() {
		HashMap<String, CompanyArea> areas = new HashMap<>();
		for (CompanyArea companyArea : userData.getCompany().getAreas()) {
			areas.put(companyArea.getId(), companyArea);
		}
		String json = session.get(CacheKeys.companyAreasKey(userData.getId()));
		if (json != null) {
			CompanyAreasResponse response = null;
			try {
				response = ResponseParser.parseCompanyAreas(json);
			} catch (HappyException e) {
				LogUtils.error(f.b.a.a_2.a(-357172840163356L), f.b.a.a_2.a(-357245854607388L), e);
			}
			if (response != null) {
				for (CompanyArea companyArea : response.getAreas()) {
					areas.put(companyArea.getId(), companyArea);
				}
			}
		}
		return areas;
	}

	private void loadCategoryMaps() {
		// The company category map is the base; cached categories are added with putAll,
		// overwriting entries with equal ids.
		categoriesById = userData.getCompany().getMapCategories();
		CompanyAreasResponse response = readCachedCategories();
		if (response != null) {
			HashMap<String, Category> cached = response.getCategoryMap();
			if (cached != null) {
				categoriesById.putAll(cached);
			}
		}

		categoriesTypesById = userData.getCompany().getMapCategoriesTypes();
	}

	/**
	 * Reads the same cached areas response used by loadAreasMap; a parse failure is logged and
	 * null is returned.
	 */
	private CompanyAreasResponse readCachedCategories() {
		String cat = session.get(CacheKeys.companyAreasKey(userData.getId()));
		CompanyAreasResponse areasResponse = null;
		try {
			areasResponse = ResponseParser.parseCompanyAreas(cat);
		} catch (HappyException e) {
			LogUtils.error(f.b.a.a_2.a(-357048286111772L), f.b.a.a_2.a(-357121300555804L), e);
		}
		return areasResponse;
	}

	/**
	 * Controls the footer of the adapter: with more pages and visible content the tap action is
	 * removed; with neither, a tap requests offset currentPage * 2, for example 40 when
	 * currentPage is 20. Mixed cases keep whatever listener was set before.
	 */
	private void updateLoadMore() {
		if (hasMorePages() && ((StoriesView) adapter).hasContent()) {
			((StoriesView) adapter).setClickListener(null);
		} else if (!hasMorePages() && !((StoriesView) adapter).hasContent()) {
			((StoriesView) adapter).setClickListener(v -> {
				// Setting loading makes the next request show the progress dialog even though
				// stories may already be listed.
				loading = true;
				if (userData.getRestrictionStatus() == 1) {
					loadRemotePage(currentPage * 2);
				} else {
					onPositionChanged(currentPage * 2);
				}
			});
		}
	}

	/**
	 * Loads the cached wall JSON for the current area, category and user into title, choosing the
	 * remote cache for restricted users. It must run whenever currentCategory changes, since
	 * loadContent parses title.
	 */
	private void updateStoryKey() {
		if (userData != null) {
			if (userData.getRestrictionStatus() == 1) {
				this.title = session.getRemoteWall(area.getId(), currentCategory.getId(), userData.getId());
			} else {
				this.title = session.getWall(area.getId(), currentCategory.getId(), userData.getId());
			}
		}
	}

	/**
	 * Requests one page of the remote wall and records page as lastPage for hasMorePages. The
	 * response is handled in onRemoteWallLoaded, or the error callbacks on failure.
	 */
	public void loadRemotePage(int page) {
		lastPage = page;

		String categoryId = area.getId();
		int group = 0;
		// Area "-7" is sent as the first company area with group 1; when the company has no areas
		// the "-7" id itself is used.
		if (area.getId().equals(String.valueOf(-7))) {
			categoryId = userData.getCompany().getAreas() != null && userData.getCompany().getAreas().size() > 0 ? userData.getCompany().getAreas().get(0).getId() : categoryId;
			group = 1;
		}

		// The client id comes from the cached login config; if that cannot be parsed the error is
		// logged and no request is sent.
		String clientId = session.get(CacheKeys.loginConfigKey(userData.getId()));
		try {
			LoginConfig config = ResponseParser.parseLoginConfig(clientId);
			String url = UrlBuilder.remoteWallUrl(currentCategory.getId(), String.valueOf(config.getClientId()), categoryId, page, group, DimenUtils.getScreenWidth(getContext()), DimenUtils.getScreenHeight(getContext()));

			if (getContext() != null) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(getContext());
				}
				progressDialog.setMessage(StringUtils.localize(f.b.a.a_2.a(-357366113691676L)));

				// Progress appears only for an empty list or an explicit loading request, so
				// background refreshes of a filled list stay silent; loading is reset so it
				// applies once.
				if (stories == null || stories.size() == 0 || loading) {
					showProgress();
					loading = false;
				}
			}
			RemoteWallRequest.send(url, this);
		} catch (HappyException e) {
			LogUtils.error(f.b.a.a_2.a(-357400473430044L), f.b.a.a_2.a(-357473487874076L), e);
		}
	}

	@Override
	public void onActionSucceeded(ApiResponse response) {
		// The activity checks avoid touching dialogs after it starts finishing; success reloads
		// the first page at offset 20.
		if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
			onPositionChanged(20);
			dismissProgressDialog();
		}
	}

	@Override
	public void onRemoteWallLoaded(HomeResponse wall, String content) {
		// The raw response content is kept in subtitle and compared with the cached string in
		// title to see whether anything changed.
		this.subtitle = content;

		if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
			ArrayList<Story> newData = wall.getWall();
			if (newData != null) {
				// Only a different response replaces the list and is written to the remote-wall
				// cache; an identical one leaves the stories untouched.
				boolean fullUpdate = !this.subtitle.equals(title);
				//If we have new data we replace it completely
				if (fullUpdate) {
					stories.clear();
					stories.addAll(newData);

					String jsonStoriesKey = CacheKeys.remoteWallKey(area.getId(), currentCategory.getId(), userData.getId());
					session.put(jsonStoriesKey, this.subtitle);
					title = this.subtitle;
				} else {
					currentPage = stories.size();
				}
			}

			// currentPage tracks how many stories are loaded; paging later asks for currentPage *
			// 2.
			currentPage = stories.size();
			refreshAdapter();
			dismissProgressDialog();
		}
	}

	@Override
	public void onActionResponse(ApiResponse response) {
		// Any response dismisses progress, but only status 1 triggers a reload of the first page.
		dismissProgressDialog();
		if (response != null && response.getStatus() == 1) {

			onPositionChanged(20);
		}
	}

	/**
	 * Creates and attaches the adapter on first use; later calls push mood, banners, category,
	 * summary and the current lists into the existing adapter.
	 */
	private void refreshAdapter() {
		if (adapter == null) {
			adapter = createAdapter();
			((StoriesView) adapter).showMood(mood);
			((StoriesView) adapter).showBanners(banners);
			binding.recView.setAdapter(adapter);
		} else if (adapter instanceof StoriesAdapterRecycler) {
			((StoriesView) adapter).showMood(mood);
			((StoriesView) adapter).showBanners(banners);
			((StoriesView) adapter).showCategory(currentCategory);
			((StoriesView) adapter).showSummary(isAnonymousCategory(), summary);
			((StoriesView) adapter).updateContent(stories, promotionalContents);
		}

		if (stories != null && !stories.isEmpty()) {
			// Posted so the RecyclerView has laid out the new items before visible positions are
			// read; reading them synchronously could give stale or missing positions.
			binding.recView.post(new Runnable() {
				@Override
				public void run() {
					try {
						int first = layoutManager.findFirstVisibleItemPosition();
						int last = layoutManager.findLastVisibleItemPosition();
						storyVisibilityHelper.onScrollStateIdle(scrollListener, first, last);
					} catch (IndexOutOfBoundsException | NullPointerException ex) {
						LogUtils.error(f.b.a.a_2.a(-360836447266844L), f.b.a.a_2.a(-360909461710876L), ex);
					}

					binding.recView.getLocationInWindow(listLocation);

					// When the first item is on screen and contains a video player, playback
					// starts automatically.
					if (layoutManager.findViewByPosition(0) != null) {
						VideoView videoView = layoutManager.findViewByPosition(0).findViewById(ViewIds.VIDEO_PLAYER);
						if (videoView != null) {
							videoView.getPlayer().start();
						}
					}
				}
			});
		}

		// Empty-state and footer updates run after the adapter has the new data, since both read
		// the current list.
		refreshEmptyState();
		updateLoadMore();
	}

	/**
	 * Returns true when fewer stories arrived than requested or the list is empty. Example:
	 * lastPage 40 with 25 stories gives true; lastPage 20 with 20 stories gives false.
	 */
	private boolean hasMorePages() {
		boolean morePages = lastPage > 0 && stories != null && stories.size() < lastPage;
		boolean noContent = stories != null && stories.size() == 0;
		return morePages || noContent;
	}

	private void refreshEmptyState() {
		boolean showingAdapterData = stories != null && stories.size() != 0;
		showingAdapterData |= !banners.isEmpty() || mood != null;
		// Categories of type 6 and 7 always show the feed, even with no stories, banners or mood.
		boolean showingAdsio = (currentCategory.getType() == 6 || currentCategory.getType() == 7);

		// Con contenido se muestra el feed
		if (showingAdapterData || showingAdsio) {
			showContent();
		} else {
			showEmptyView(emptyTitle, helpMessage, emptyIconRes);
		}
	}

	private void showContent() {
		EmptyView emptyView = findEmptyView();
		if (emptyView != null) {
			binding.root.removeView(emptyView);
		}
		binding.recView.setVisibility(View.VISIBLE);
	}

	/**
	 * Restricted-user start: shows the cached remote wall from title, falling back to an empty
	 * list when parsing fails or gives null, then hides the post button and requests offset 20.
	 */
	private void reloadFromCache() {

		HomeResponse wall = new HomeResponse();
		try {
			wall = ResponseParser.parsePromotionalContentResult(title);
		} catch (HappyException e) {
			LogUtils.error(f.b.a.a_2.a(-357563682187292L), f.b.a.a_2.a(-357636696631324L), e);
		}
		if (wall == null) {
			wall = new HomeResponse();
			wall.setWall(new ArrayList<Story>());
		}

		// The parsed cached wall replaces the list contents before the remote request for offset 20.
		stories.clear();
		stories.addAll(wall.getWall());
		refreshAdapter();
		resetFab();

		loadRemotePage(20);
	}

	private void openUrl(String url) {
		// Links are handed to UniversalLink, which performs the redirection for the current user.
		UniversalLink universalLink = new UniversalLink(f.b.a.a_2.a(-357168545196060L), url);
		universalLink.redirection(getActivity(), userData);
	}

	/**
	 * Rebuilds the banner list: an optional help banner, then the received banners with a
	 * dismissable one inserted at the front for whitelisted users, minus any dismissed banner.
	 */
	private void setBanners(ArrayList<Banner> receivedBanners) {
		if (this.banners != null) {
			this.banners.clear();
		}

		if (DimenUtils.isHelpEnabled(getContext())) {
			// The help banner is added only when help is enabled, a stored string is non-empty and
			// a second stored string differs from a fixed value; it bypasses filterBanners.
			if (!TextUtils.isEmpty(SecurePreferences.getString(getActivity(), f.b.a.a_2.a(-358259466889244L))) &&
					!SecurePreferences.getString(getActivity(), f.b.a.a_2.a(-358311006496796L)).equals(f.b.a.a_2.a(-358362546104348L))) {
				banners.add(CommonUtils.createDefaultBanner());
			}
		}

		if (serverExperiments.getWhitelist(userData.getId())) {
			String packageName = getActivity().getPackageName();
			PowerManager pm = (PowerManager) getActivity().getSystemService(f.b.a.a_2.a(-358392610875420L));
			// The battery check runs only on API 23 and later, where
			// isIgnoringBatteryOptimizations exists; the banner is inserted into the caller's
			// list.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !pm.isIgnoringBatteryOptimizations(packageName)) {
				receivedBanners.add(0, CommonUtils.createDismissableBanner());
			}
		}

		this.banners.addAll(filterBanners(receivedBanners));
	}

	/**
	 * Keeps banners in their original order and drops those recorded as dismissed in
	 * SecurePreferences.
	 */
	private ArrayList<Banner> filterBanners(ArrayList<Banner> banners) {
		ArrayList<Banner> retVal = new ArrayList<>();
		for (Banner banner : banners) {
			if (!SecurePreferences.isBannerDismissed(getContext(), banner.getId())) {
				retVal.add(banner);
			}
		}
		return retVal;
	}

	private void openStoryDirect(Story story, boolean addReaction) {
		openStoryDetail(story, addReaction);
	}

	/**
	 * Hides the post button; loadCachedWall shows it again through setupFab when the area and
	 * category allow posting.
	 */
	private void resetFab() {
		binding.newPost.hide();
	}

	private void openCategory(Category category) {
		presenter.onParentCategorySelected(category);
	}

	/**
	 * Opens a popup over the tapped media with items of types 3, 4 and 5 that share the author's
	 * name and id; the first two reload the wall when they report back.
	 */
	@Override
	public void onStoryMediaClicked(final Story story, final View mediaView) {
		ArrayList<PopupItem> options = new ArrayList<>();

		Bundle args = new Bundle();
		args.putString(f.b.a.a_2.a(-356378271213596L), story.getUserName());
		args.putString(f.b.a.a_2.a(-356446990690332L), story.getUserId());
		options.add(new PopupItem(3, args, data -> reloadStories()));

		options.add(new PopupItem(4, args, data -> reloadStories()));

		options.add(new PopupItem(5, args, null));

		ActivityPopupViewImpl popup = new ActivityPopupViewImpl(getActivity(), mediaView);
		popup.presentOptions(options);
	}

	/**
	 * Reloads from offset 20 through the normal wall request.
	 */
	public void reloadStories() {
		onPositionChanged(20);
	}

	@Override
	public void onPageChanged(int index) {
		// Resolves an area from the page index; a found area opens in a new WallActivity,
		// otherwise nothing happens.
		AreaFilter areaFilter = new AreaFilter(getActivity(), userData, session, this);
		CompanyArea area = areaFilter.findArea(String.valueOf(index), false, true, true, 1550);
		if (area != null) {
			Intent intent = new Intent(getActivity(), WallActivity.class);
			intent.putExtra(f.b.a.a_2.a(-355549342525468L), area);
			startActivity(intent);
		}
	}

	@Override
	public void onMenuToggled(boolean disabled) {
		// Disables the post button while the menu is open so the two cannot be used at once.
		binding.newPost.setEnabled(!disabled);
	}

	/**
	 * Main wall loader: runs only when a stored boolean preference is true, records offset as
	 * lastPage and builds either the public-stories URL or the regular wall URL. Results return to
	 * onWallLoaded or onWallError.
	 */
	@Override
	public void onPositionChanged(int offset) {
		if (SecurePreferences.getBoolean(getContext(), f.b.a.a_2.a(-357293099247644L))) {
			String url = "";
			lastPage = offset;

			if (currentCategory.getId().equals(String.valueOf(-2))) {
				url = UrlBuilder.publicStoriesUrl(userData.getSessionId(), session.getAnonymousId(userData.getId()), userData.getId(), offset, DimenUtils.getScreenWidth(getContext()), DimenUtils.getScreenHeight(getContext()));
			} else {
				int group = 0;
				String categoryId = area.getId();
				// Area "-7" is requested as the first company area with group 1, the same mapping
				// loadRemotePage uses.
				if (area.getId().equals(String.valueOf(-7))) {
					categoryId = userData.getCompany().getAreas() != null && userData.getCompany().getAreas().size() > 0 ? userData.getCompany().getAreas().get(0).getId() : categoryId;
					group = 1;
				}
				url = UrlBuilder.wallUrl(userData.getSessionId(), session.getAnonymousId(userData.getId()), currentCategory.getId(), offset, categoryId, group, DimenUtils.getScreenWidth(getContext()), DimenUtils.getScreenHeight(getContext()));
			}

			if (getContext() != null) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(getContext());
				}
				progressDialog.setMessage(StringUtils.localize(f.b.a.a_2.a(-357331753953308L)));

				// As in loadRemotePage, progress shows only for an empty list or when loading was
				// set, and the flag is then cleared.
				if (stories == null || stories.size() == 0 || loading) {
					showProgress();
					loading = false;
				}
			}
			WallRequest.send(url, null, this);
		}
	}

	@Override
	public void onUrlOpened(String url) {
		// Opens search with the URL and the cached search session for the current account.
		Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
		intent.putExtra(f.b.a.a_2.a(-355506392852508L), url);

		String session_id = session.get(CacheKeys.searchKey(((BaseActivity) getActivity()).account.getId()));
		intent.putExtra(f.b.a.a_2.a(-355527867688988L), session_id);
		getActivity().startActivity(intent);
	}

	@Override
	public void onShare(String json, String id) {
		// Stores the shared JSON under the given id so it can be read back from the session later.
		session.put(id, json);
	}

	/**
	 * Returns the cached article for a media URL, or null when parsing fails.
	 */
	@Override
	public ArticleData getMediaItem(String url) {
		ArticleData media = null;
		String key = CacheKeys.mediaItemKey(url);
		String jsonMediaItem = session.get(key);
		try {
			media = ResponseParser.parseArticleData(jsonMediaItem);
		} catch (HappyException e) {
			LogUtils.error(f.b.a.a_2.a(-355386133768220L), f.b.a.a_2.a(-355459148212252L), e);
		}

		return media;
	}

	/**
	 * Offers two choices for the story: open its detail screen or open the vote dialog.
	 */
	@Override
	public void onStoryDeleted(final Story story) {
		ArrayList<OptionItem> options = new ArrayList<>();

		OptionItem view = new OptionItem();
		view.setType(0);
		view.setText(StringUtils.localize(f.b.a.a_2.a(-356193587619868L)));

		OptionItem comment = new OptionItem();
		comment.setText(StringUtils.localize(f.b.a.a_2.a(-356249422194716L)));
		comment.setType(1);

		options.add(view);
		options.add(comment);

		BaseActivity activity = (BaseActivity) getActivity();
		DialogUtils.showOptions(activity, options, new OptionsDialog.OptionSelectedListener() {
			@Override
			public boolean onOptionSelected(OptionItem option) {
				int type = option.getType();

				switch (type) {
					case 0:
						openStoryDetail(story, false);
						break;

					case 1:
						showVoteDialog(story);
						break;
					default:
						break;
				}
				return true;
			}
		});
	}

	/**
	 * Returns false when the FAB menu was open and got closed. If a category menu exists, its
	 * closeMenu result replaces that value.
	 */
	@Override
	public boolean onBackPressed() {
		boolean superBackPressed = true;
		FABRevealMenu fabRevealMenu = binding.fabMenu;
		if (fabRevealMenu != null) {
			if (fabRevealMenu.isShowing()) {
				binding.fabMenu.closeMenu();
				superBackPressed = false;
			}
		}

		if (categoryMenu != null) {
			superBackPressed = categoryMenu.closeMenu();
		}

		return superBackPressed;
	}

	@Override
	public void setWallListener(WallListener listener) {
		this.presenter = listener;
	}

	/**
	 * On WALL_CHANGED the first page is reloaded through the remote or regular path, depending on
	 * the restriction status, and the event is reported as handled.
	 */
	@Override
	public boolean onEvent(BusEventType eventType, Bundle data) {
		if (userData != null && eventType == BusEventType.WALL_CHANGED) {
			if (userData.getRestrictionStatus() == 1) {
				loadRemotePage(20);
			} else {
				onPositionChanged(20);
			}
			return true;
		}
		return false;
	}

	/**
	 * Removes one field from the nested mood object of the cached wall JSON and writes it back, so
	 * the finished mood is not rebuilt from cache; JSON errors are logged and the cache is left as
	 * it was.
	 */
	@Override
	public void onMoodFinished() {
		String moodJson = session.getWall(area.getId(), currentCategory.getId(), userData.getId());
		try {
			JSONObject moodJsonObject = new JSONObject(moodJson);
			JSONObject moodObject = moodJsonObject.getJSONObject(f.b.a.a_2.a(-356867897485340L));
			moodObject.remove(f.b.a.a_2.a(-356906552191004L));

			session.put(CacheKeys.wallKey(area.getId(), currentCategory.getId(), userData.getId()), moodJsonObject.toString());
			((StoriesView) adapter).hideContent();
		} catch (JSONException e) {
			LogUtils.error(f.b.a.a_2.a(-356928027027484L), f.b.a.a_2.a(-357001041471516L), e);
		}
	}

	@Override
	public void onStoryLikeChanged(boolean like, final Story story) {

		// Cancelled events and events past their confirmation limit date show no dialog at all.
		if (story.getCancelled() == 0 && !story.isAfterEventConfirmationLimitDate()) {

			// Liking opens the attendance dialog and unliking opens the response dialog; in both,
			// the first button confirms with 1 and the second declines with 2.
			if (like) {
				DialogUtils.showEventAttendanceDialog((BaseActivity) getActivity(), story.getTitle(), StringUtils.localize(f.b.a.a_2.a(-355583702263836L)),
						StringUtils.localize(f.b.a.a_2.a(-355682486511644L)),
						StringUtils.localize(f.b.a.a_2.a(-355776975792156L)),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendEventConfirmation(story.getEventId(), story.getIdEventDate(), 1);
								dialog.dismiss();
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendEventConfirmation(story.getEventId(), story.getIdEventDate(), 2);
								dialog.dismiss();
							}
						}, String.valueOf(0));
			} else {
				DialogUtils.showEventResponseDialog((BaseActivity) getActivity(), story.getTitle(), StringUtils.localize(f.b.a.a_2.a(-355867170105372L)),
						StringUtils.localize(f.b.a.a_2.a(-355965954353180L)),
						StringUtils.localize(f.b.a.a_2.a(-356060443633692L)),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendEventConfirmation(story.getEventId(), story.getIdEventDate(), 1);
								dialog.dismiss();
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendEventConfirmation(story.getEventId(), story.getIdEventDate(), 2);
								dialog.dismiss();
							}
						});
			}
		}
	}

	@Override
	public void onStoryOptionsClicked(int type, Story story, View mediaView) {
		// Types 5, 6 and 7 share one popup form; type 4 and type 10 each use their own label, type
		// 10 adding the event date id to the title.
		if (type == 5 || type == 7 || type == 6) {
			// Types 5, 6 and 7 pass the share URL only for company-publication stories that have one.
			if (CommonUtils.isCompanyPublication(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
				new SharePopupView(getActivity(), mediaView, f.b.a.a_2.a(-356270897031196L), story.getTitle(), story.getShareUrl(), story.getId(), false);
			} else {
				new SharePopupView(getActivity(), mediaView, f.b.a.a_2.a(-356292371867676L), story.getTitle(), null, story.getId(), false);
			}
		} else if (type == 4) {
			new SharePopupView(getActivity(), mediaView, f.b.a.a_2.a(-356313846704156L), story.getTitle(), null, story.getId(), false);
		} else if (type == 10) {
			new SharePopupView(getActivity(), mediaView, f.b.a.a_2.a(-356343911475228L), story.getTitle() + f.b.a.a_2.a(-356369681279004L) + story.getIdEventDate(), null, story.getId(), false);
		}
	}

	/**
	 * Sends a reaction for a content id with a progress dialog; unlike the wall requests, progress
	 * is shown even when stories are already listed.
	 */
	@Override
	public void onReactionSent(String contentId, String value) {
		String url = UrlBuilder.reactionUrl(userData.getSessionId(), contentId, value, DimenUtils.getScreenWidth(getContext()), DimenUtils.getScreenHeight(getContext()));

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setMessage(StringUtils.localize(f.b.a.a_2.a(-355038241417244L)));
		showProgress();
		ReactionRequest.send(url, this);
	}

	@Override
	public void onRequestFinished() {
		if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
			// Setting loading forces the refresh triggered next to show progress.
			loading = true;
			onRefresh();
			dismissProgressDialog();
		}
	}

	@Override
	public void onAreaResolved(CompanyArea area, boolean disabled, boolean coworkers, boolean showUnavailable) {
		// A resolved area opens in a new WallActivity; a missing one shows an alert only when
		// showUnavailable is set.
		if (area != null) {
			Intent intent = new Intent(getActivity(), WallActivity.class);
			intent.putExtra(f.b.a.a_2.a(-358418380679196L), area);
			startActivity(intent);
		} else if (showUnavailable) {
			DialogUtils.showAlert((BaseActivity) getActivity(), StringUtils.localize(f.b.a.a_2.a(-358444150482972L)),
					StringUtils.localize(f.b.a.a_2.a(-358551524665372L)));
		}
	}

	@Override
	public void failureCall(HappyException exception) {
		// Failures only dismiss progress, and only while the activity is still alive.
		if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
			dismissProgressDialog();
		}
	}

	@Override
	public void onRequestError(HappyException exception) {
		failureCall(exception);
	}

	@Override
	public void onCoworkersError(HappyException exception) {

	}

	@Override
	public void onCoworkerAreaSelected(CompanyArea area, boolean disabled, Coworker coworker) {

	}

	@Override
	public void onWallError(HappyException exception) {
		// Stops the pull-to-refresh spinner, re-enables scroll loading and hides the footer
		// spinner so the user can retry.
		binding.swipeRefreshLayout.setRefreshing(false);

		if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
			dismissProgressDialog();
		}

		loadEnabled = true;

		((StoriesView) adapter).setLoadingMore(false);
	}

	@Override
	public void onWallLoaded(HomeResponse wall, Bundle extras, String content) {
		binding.swipeRefreshLayout.setRefreshing(false);

		// The new content string is compared with title, the cached JSON, to skip work when the
		// response is unchanged.
		this.subtitle = content;

		if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
			boolean fullUpdate = false;
			boolean shouldChangeRefresh = false;
			if (wall != null) {
				// A changed response replaces stories, promotional content, mood, summary and
				// banners together, so they always come from the same response.
				if (!this.subtitle.equals(title)) {
					stories.clear();
					stories.addAll(wall.getWall());
					promotionalContents = wall.getPromotionalContent();
					mood = wall.getMood();
					summary = wall.getSummary();
					setBanners(wall.getBanners());
				}
			}
			if (stories != null && !this.subtitle.equals(title)) {
				// False when the first story belongs to another category, unless the current
				// category has type 3 or one of the special ids. Example: current id "12" of type
				// 1 and first story category "15" suppress the redraw.
				shouldChangeRefresh = !(stories.size() > 0 && !stories.get(0).getCategoryId().equals(currentCategory.getId()) && currentCategory.getType() != 3 && !currentCategory.getId().equals(f.b.a.a_2.a(-358615949174812L)) && !currentCategory.getId().equals(String.valueOf(-2)) && !currentCategory.getId().equals(String.valueOf(-7)));
				fullUpdate = true;

				// The new content is cached and becomes title, so an identical later response
				// takes the unchanged branch.
				String jsonStoriesKey = CacheKeys.wallKey(area.getId(), currentCategory.getId(), userData.getId());
				session.put(jsonStoriesKey, this.subtitle);
				title = this.subtitle;
			} else {
				if (stories != null) currentPage = stories.size();
			}

			// The adapter is redrawn only for a changed, matching response when no suppression is
			// pending; otherwise only the footer is updated.
			if (fullUpdate && shouldChangeRefresh && shouldRefresh) {
				currentPage = stories.size();
				refreshAdapter();
			} else {
				updateLoadMore();
			}
			dismissProgressDialog();
		}
		loadEnabled = true;
		if (adapter != null) {
			((StoriesView) adapter).setLoadingMore(false);
		}

		// shouldRefresh is reset here, so a suppression set by onStoryOpened or a 109 result skips
		// one wall response.
		shouldRefresh = true;
	}

	@Override
	public void onStoryHidden(final Story story) {
		// Reviewed stories ignore this action. With existing reactions, a story the user already
		// reacted to opens its detail screen with the reaction flag, others get a choice dialog;
		// with none, the reaction screen opens directly.
		if (!story.isReviewed()) {
			if (story.getNumberReactions() > 0) {
				if (story.getReacted() == 1) {
					openStoryDirect(story, true);
				} else {
					showReactionOptions(story);
				}
			} else {
				onStoryPositionChanged(story, -1);
			}
		}
	}

	@Override
	public void dismissBanner() {
		// A copy is filtered because the original list is cleared before the filtered banners are
		// added back.
		ArrayList<Banner> clone = (ArrayList<Banner>) this.banners.clone();
		this.banners.clear();
		this.banners.addAll(filterBanners(clone));
		refreshAdapter();
	}

	/**
	 * Order matters: the maps are built before categories are resolved, the layout manager exists
	 * before the scroll helpers, and updateStoryKey fills title before loadContent parses it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentWallListBinding.inflate(inflater, container, false);

		parentCategory = (Category) getArguments().getSerializable(f.b.a.a_2.a(-354604449720348L));
		area = (CompanyArea) getArguments().getSerializable(f.b.a.a_2.a(-354643104426012L));
		serverExperiments = ServerExperiments.getInstace(getContext());

		areasById = loadAreasMap();
		loadCategoryMaps();

		currentCategory = parentCategory;

		// Si el parentCategory es de tipo 13, se muestra el filtro con las categorías del área
		if (!String.valueOf(-7).equals(area.getId()) && 13 == parentCategory.getType()) {

			categories = area.getCategoriesWall();

			if (categories.size() > 0) {
				currentCategory = categories.get(0);
			}

			categoryMenu = new CategoryFilterView(getContext(), categories, this);
			binding.root.addView(categoryMenu);
		} else {
			// Otherwise, when the parent's own parent has type 13, that category becomes
			// parentCategory and the filter opens with the current category selected.
			Category parent = area.findCategoryById(parentCategory.getParentId());
			if (parent != null && 13 == parent.getType()) {
				parentCategory = parent;
				categories = area.getCategoriesWall();

				categoryMenu = new CategoryFilterView(getContext(), categories, this);
				categoryMenu.updateSelection(currentCategory);
				binding.root.addView(categoryMenu);
			}
		}

		layoutManager = new LinearLayoutManager(getActivity());
		binding.recView.setLayoutManager(layoutManager);

		updateStoryKey();

		binding.swipeRefreshLayout.setColorSchemeColors(CommonUtils.primaryColor);
		// Pull-to-refresh reloads from offset 20 through onRefresh.
		binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

		//SCROLL LISTENER:
		binding.recView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Idle state 0 recomputes the active item from the visible range, as
				// refreshAdapter does after new data.
				scrollState = newState;
				if (scrollState == 0 && !stories.isEmpty()) {
					try {
						int first = layoutManager.findFirstVisibleItemPosition();
						int last = layoutManager.findLastVisibleItemPosition();
						storyVisibilityHelper.onScrollStateIdle(scrollListener, first, last);
					} catch (IndexOutOfBoundsException ex) {
						LogUtils.error(f.b.a.a_2.a(-360621698902044L), f.b.a.a_2.a(-360694713346076L), ex);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// With no stories nothing is computed, so the helpers never see an empty range.
				if (stories == null || stories.isEmpty()) return;

				try {
					int first = layoutManager.findFirstVisibleItemPosition();
					// The visible count is last minus first plus one; for first 3 and last 6 that
					// is 4 items.
					int count = layoutManager.findLastVisibleItemPosition() - first + 1;
					storyVisibilityHelper.onScroll(scrollListener, first, count, scrollState);
				} catch (IndexOutOfBoundsException | NullPointerException ex) {
					LogUtils.error(f.b.a.a_2.a(-360724778117148L), f.b.a.a_2.a(-360797792561180L), ex);
				}

				if (dy > 0) //check for scroll down
				{

					int visibleItemCount = layoutManager.getChildCount();
					int totalItemCount = layoutManager.getItemCount();
					int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

					if (loadEnabled) {
						// Fires when the last visible item reaches the end: 5 visible items from
						// position 15 in a 20-item list gives 20 >= 20.
						if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
							loadEnabled = false;

							// A new page at offset currentPage * 2 is requested with the footer
							// spinner when hasMorePages is false; loadEnabled stays false until a
							// wall callback resets it.
							if (!hasMorePages()) {
								onPositionChanged(currentPage * 2);
								((StoriesView) adapter).setLoadingMore(true);
							}
						}
					}
				}
			}
		});

		// Position getter used by every storyVisibilityHelper call; it needs the layout manager
		// created above.
		scrollListener = new com.volokh.danylo.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter(layoutManager, binding.recView);
		binding.newPost.setBackgroundTintList(ColorStateList.valueOf(CommonUtils.primaryColor));
		loadContent();
		return binding.getRoot();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A survey result shows an info dialog, with a default text when none is returned, and
		// then refreshes.
		if (requestCode == 105 && resultCode == 105) {
			if (data != null) {
				String message = f.b.a.a_2.a(-354003154298908L);
				if (data.getExtras() != null) {
					message = data.getExtras().getString(f.b.a.a_2.a(-354007449266204L));
				}

				if (TextUtils.isEmpty(message)) {
					message = StringUtils.localize(f.b.a.a_2.a(-354041809004572L));
				}

				DialogUtils.showInfoDialog((BaseActivity) getActivity(), StringUtils.localize(f.b.a.a_2.a(-354097643579420L)), message, StringUtils.localize(f.b.a.a_2.a(-354166363056156L)), CommonUtils.primaryColor, null);
				onRefresh();
			}
		} else if (requestCode == 414) {
			// 414 is the request code used to open a detail screen for restricted users, so they
			// reload the remote wall at currentPage.
			loadRemotePage(currentPage);
		} else if (requestCode == 107) {
			// Result 109 inserts the returned story into the adapter and suppresses the next
			// redraw; any other result may show a help dialog if the flag extra is set.
			if (resultCode == 109) {
				Story nStory = (Story) data.getSerializableExtra(f.b.a.a_2.a(-354213607696412L));
				((StoriesView) adapter).showStory(nStory);
				refreshEmptyState();
				shouldRefresh = false;
			} else {
				if (data != null) {

					if (data.getExtras() != null) {
						if (data.getExtras().getBoolean(f.b.a.a_2.a(-354239377500188L), false)) {
							DialogUtils.showHelpDialog((BaseActivity) getActivity(), session, StringUtils.localize(f.b.a.a_2.a(-354286622140444L)), f.b.a.a_2.a(-354363931551772L), false);
						}
					}
				}
			}
			// Every 107 result ends with a wall request at offset currentPage.
			onPositionChanged(currentPage);

		} else if (resultCode == 108) {
			onRefresh();
		} else if (requestCode == 401) {
			if (resultCode == 129) {
				Story nStory = (Story) data.getSerializableExtra(f.b.a.a_2.a(-354415471159324L));
				// The new story is inserted only when its group matches this area, or when it has
				// group 0 and the area is the "-2" area.
				boolean currentGroup = String.valueOf(nStory.getGroupId()).equals(this.area.getId());
				boolean virtualGroup = false;
				if (nStory.getGroupId() == 0 && String.valueOf(-2).equals(this.area.getId())) {
					currentGroup = virtualGroup = true;
				}
				boolean hasUserReference = !TextUtils.isEmpty(nStory.getUserId());
				if ((currentGroup || virtualGroup) && hasUserReference) {
					onStoryOpened(nStory);
				}

				// A story without a user id is not inserted and an alert is shown instead.
				if (!hasUserReference) {
					DialogUtils.showAlert((BaseActivity) getActivity(), StringUtils.localize(f.b.a.a_2.a(-354441240963100L)),
							StringUtils.localize(f.b.a.a_2.a(-354492780570652L)));
				}
			} else {
				onRefresh();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering only between onStart and onStop means WALL_CHANGED events are received only
		// while the fragment is started.
		EventBus.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.unregister(this);
	}

	@Override
	public void onStoryOpened(Story story) {

		// Parses the area id as an int, so a non-numeric id throws NumberFormatException here; the
		// "-2" area accepts stories from any group.
		if (Integer.parseInt(area.getId()) == story.getGroupId() || area.getId().equals(String.valueOf(-2))) {
			// The story must match the current category by id or type, or either category must be
			// type 3.
			if (currentCategory.getId().equals(story.getCategoryId()) || currentCategory.getType() == story.getCategoryType() || parentCategory.getType() == 3 || currentCategory.getType() == 3) {
				// The story goes to the top of the list and view, and shouldRefresh is cleared so
				// the next wall response does not redraw over it.
				stories.add(0, story);
				((StoriesView) adapter).showStoryDetails(story);
				binding.recView.getLayoutManager().scrollToPosition(0);
				shouldRefresh = false;
			}
		}
	}

	@Override
	public void onStoryPositionChanged(Story story, int resultCode) {
		// Opens the reaction screen for the story with a localized title and its public flag,
		// under request code 107; resultCode is not used.
		Intent intent = new Intent(getActivity(), AddReactionActivity.class);
		intent.putExtra(f.b.a.a_2.a(-355111255861276L), story);
		intent.putExtra(f.b.a.a_2.a(-355132730697756L), StringUtils.localize(f.b.a.a_2.a(-355158500501532L)));
		intent.putExtra(f.b.a.a_2.a(-355210040109084L), isStoryPublic(story));
		// Only a fragment attached to its activity starts the screen, since getActivity is needed
		// for the transition.
		if (isAdded()) {
			startActivityForResult(intent, 107);
			getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	@Override
	public void onStoryLiked(Story story) {
		// Mirrors onStoryHidden for comments: reviewed stories are ignored, stories the user
		// already commented on open in detail, others show options, and stories without comments
		// open the comment screen.
		if (!story.isReviewed()) {
			if (story.getNumberComments() > 0) {
				if (story.getCommented() == 1) {
					openStoryDirect(story, false);
				} else {
					showStoryOptions(story);
				}
			} else {
				openComment(story);
			}
		}
	}

	/**
	 * Opens the comment screen under request code 107, so its result follows the same reload path
	 * as the detail screen.
	 */
	public void openComment(Story story) {
		Intent intent = new Intent(getActivity(), AddCommentActivity.class);
		intent.putExtra(f.b.a.a_2.a(-355248694814748L), story);
		intent.putExtra(f.b.a.a_2.a(-355270169651228L), StringUtils.localize(f.b.a.a_2.a(-355295939455004L)));
		intent.putExtra(f.b.a.a_2.a(-355347479062556L), isStoryPublic(story));
		startActivityForResult(intent, 107);
		getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onCommentAdded(String userId, String userName, String userLastName) {
		// Opens the profile only when profiles are enabled and the user is not the current one.
		if (userData.getConfig().isProfileEnabled()) {
			if (!userId.equals(userData.getId())) {
				Intent intent = new Intent(getActivity(), ProfileActivity.class);
				Coworker user = new Coworker();
				user.setId(userId);
				user.setName(userName);
				user.setLastName(userLastName);
				intent.putExtra(f.b.a.a_2.a(-355072601155612L), user);
				getActivity().startActivity(intent);
			}
		}
	}

	@Override
	public void onCategorySelected(Category selected) {
		// The category is set first, then title is refreshed from its cache, and the list is
		// cleared, because loadContent appends the cached stories to the list.
		currentCategory = selected;
		updateStoryKey();

		stories.clear();
		loadContent();
	}

	@Override
	public void onRefresh() {
		// The empty state is updated from current data before the first page is requested again.
		refreshEmptyState();
		onPositionChanged(20);
	}

	/**
	 * Cleared when a locally inserted story must survive the next response; onWallLoaded sets it
	 * back to true.
	 */
	private boolean shouldRefresh = true;

	private void loadContent() {
		if (userData != null) {
			// Restriction status 1 selects the remote-wall path; without userData nothing loads.
			if (userData.getRestrictionStatus() == 1) {
				reloadFromCache();
			} else {
				loadCachedWall();
			}
		}
	}

	/**
	 * Regular start: picks empty-state texts, may show the category help dialog, appends the
	 * cached wall from title, configures the post button and then requests offset 20.
	 */
	private void loadCachedWall() {
		if (currentCategory.getId().equals(String.valueOf(-2))) {
			emptyTitle = StringUtils.localize(f.b.a.a_2.a(-357683941271580L));
			helpMessage = StringUtils.localize(f.b.a.a_2.a(-357769840617500L));
			emptyIconRes = 0;
		} else {
			if (session.shouldShowCategoryHelp(currentCategory.getId()) && session.areTipsEnabled()) {
				DialogUtils.showHelpDialog((BaseActivity) getActivity(), session, currentCategory.getHelpMsg(), currentCategory.getId(), true);
			}

			// Anonymous-group categories of type 6 and 7 get a fixed title and an icon and message
			// chosen by anonymity type 0, 1 or any other value.
			if (currentCategory.getType() == 6 || currentCategory.getType() == 7) {
				emptyTitle = f.b.a.a_2.a(-357851444996124L);
				if (currentCategory.getAnonymityType() == 0) {
					emptyIconRes = R.drawable.privategroups_icon_empty;
					helpMessage = StringUtils.localize(f.b.a.a_2.a(-357855739963420L));
				} else if (currentCategory.getAnonymityType() == 1) {
					emptyIconRes = R.drawable.ideas_icon_empty;
					helpMessage = StringUtils.localize(f.b.a.a_2.a(-357941639309340L));
				} else {
					emptyIconRes = R.drawable.privategroups_icon_empty;
					helpMessage = StringUtils.localize(f.b.a.a_2.a(-358023243687964L));
				}
			} else {
				emptyIconRes = 0;
				helpMessage = currentCategory.getHelpMsg();
			}
		}
		HomeResponse wall = null;
		try {
			// A missing or unreadable cache gives an empty wall, so the adapter still builds and
			// the network request fills it later.
			wall = ResponseParser.parsePromotionalContentResult(title);
		} catch (HappyException e) {
			LogUtils.error(f.b.a.a_2.a(-358104848066588L), f.b.a.a_2.a(-358177862510620L), e);
		}
		if (wall == null) {
			wall = new HomeResponse();
			wall.setWall(new ArrayList<Story>());
		}
		stories.addAll(wall.getWall());
		mood = wall.getMood();
		summary = wall.getSummary();
		promotionalContents = wall.getPromotionalContent();
		setBanners(wall.getBanners());
		refreshAdapter();
		resetFab();
		// The FAB is set up only when interaction is enabled for both the company and the area.
		// Areas with a wall need a writable category. Other areas exclude company-publication types,
		// type 4 and area type -7.
		if (userData.getConfig().isInteractiveEnabled() && area.isInteractiveEnabled()) {
			if (area.hasWall()) {
				if (area.containsCategoryWrite()) {
					setupFab();
				}
			} else if (!CommonUtils.isCompanyPublication(currentCategory.getType()) && 4 != currentCategory.getType() && -7 != Integer.parseInt(area.getType())) {
				if (3 == currentCategory.getType()) {
					if (area.containsCategoryWrite()) {
						setupFab();
					}
				} else if (currentCategory.isInteractiveEnabled() && currentCategory.isCreateEnabled()) {
					setupFab();
				}
			}
		}
		// The network request runs after the cached content is shown, so the user sees cached
		// stories until the response arrives.
		onPositionChanged(20);
	}

	/**
	 * Shows the post button. Type 3 or 13 parents with more than one writable category get a
	 * reveal menu; a single category posts there directly; otherwise the button calls
	 * onDataCleared on the presenter.
	 */
	private void setupFab() {
		binding.newPost.show();

		menuCategories = filterInteractiveCategories(area.getCategories());
		if ((3 == parentCategory.getType() || 13 == parentCategory.getType()) && menuCategories.size() > 1) {
			// Fab menu should show
			binding.fabMenu.setMenuItems(buildMenuItems(StringUtils.localize(f.b.a.a_2.a(-357520732514332L)), menuCategories));
			binding.fabMenu.bindAnchorView(binding.newPost);
			binding.fabMenu.setOnFABMenuSelectedListener(new com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener() {
				@Override
				public void onMenuVisibilityChanged(int position) {
				}

				@Override
				public void onMenuItemSelected(View fabMenu, int position) {
					// Position 0 is the header item, so position 1 maps to the first category in
					// menuCategories.
					presenter.onCategoryRemoved(menuCategories.get(position - 1));
				}
			});

			binding.fabMenu.setMenuDirection(com.hlab.fabrevealmenu.enums.Direction.UP);
			binding.fabMenu.setTitleVisible(true);
			binding.fabMenu.setShowOverlay(true);
			binding.fabMenu.setOverlayBackground(R.color.colorWhite);
			binding.fabMenu.setMenuBackground(R.color.colorBlack);
		} else if (menuCategories.size() == 1) {
			binding.newPost.setOnClickListener(v -> presenter.onCategoryRemoved(menuCategories.get(0)));
		} else {
			if (currentCategory != null && currentCategory.getType() == 1) {
				binding.newPost.setOnClickListener(v -> presenter.onDataCleared());
			} else {
				binding.newPost.setOnClickListener(v -> presenter.onDataCleared());
			}
		}
	}

	/**
	 * Keeps categories of types 5, 6, 7 and 10 that are interactive and allow creation, and only
	 * when the company enables interaction; order is preserved.
	 */
	private ArrayList<Category> filterInteractiveCategories(ArrayList<Category> categories) {
		ArrayList<Category> filteredCategories = new ArrayList<>();
		boolean companyEnabled = userData.getConfig().isInteractiveEnabled();
		for (Category category : categories) {
			if (category.getType() == 5 || category.getType() == 7 || category.getType() == 6) {
				if (category.isInteractiveEnabled() && companyEnabled && category.isCreateEnabled()) {
					filteredCategories.add(category);
				}
			}
			if (category.getType() == 10) {
				if (category.isInteractiveEnabled() && companyEnabled && category.isCreateEnabled()) {
					filteredCategories.add(category);
				}
			}
		}
		return filteredCategories;
	}

	private ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> buildMenuItems(String title, ArrayList<Category> categories) {
		ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> menuItems = new ArrayList<>();
		// The header entry uses id -1 and the primary color; each category entry uses its list
		// index as id.
		menuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(-1, title, 0, CommonUtils.primaryColor));
		for (int i = 0; i < categories.size(); i++) {
			Category category = categories.get(i);
			menuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(i, category.getName(), 0, 0));
		}
		return menuItems;
	}
}

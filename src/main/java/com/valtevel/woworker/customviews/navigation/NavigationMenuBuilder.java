/*
 * Fills a custom navigation drawer from the current session. buildMenu clears the menu, adds a
 * home cell when allowed, then company areas and scrollable external content sorted together by
 * priority. After that it adds group, chat, network, events and survey cells, each only when the
 * session or company enables it. Every cell is inflated from a binding, tagged with its model
 * object and given the presenter's shared menu click listener, which tells items apart by that
 * tag. Cells go either to the selectable item list or to the pinned part. updateBadge later finds
 * the chat count view through the id saved while building.
 */
package com.valtevel.woworker.customviews.navigation;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.loading.AvatarImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.ContentCallback;
import com.valtevel.woworker.HomePresenter;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.binding.OptionMenuBinding;
import com.valtevel.woworker.binding.OptionMenuCircleBinding;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.priority.PriorityComparator;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;
import encoding.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;

public class NavigationMenuBuilder {
    private CustomNavigationView navigationView;
    private ContentCallback host;
    private HomePresenter itemListener;
    private AvatarImageLoader imageLoader;
    private SessionResponse session;
    /**
     * Id of the chat cell's count TextView, recorded in addConversationsCell. It is only set when
     * the chat tab is visible.
     */
    private int badgeId;

    public NavigationMenuBuilder(CustomNavigationView navigationView, SessionResponse sessionResponse, ContentCallback host, HomePresenter itemListener) {
        this.navigationView = navigationView;
        this.session = sessionResponse;
        this.host = host;
        this.itemListener = itemListener;

        // One loader is shared by all icon cells. Each cell points it at its own ImageView right
        // before calling load, so those two calls must stay together and in that order.
        imageLoader = new AvatarImageLoader(host.getContext());
    }

    /**
     * Merges the areas with any external content, sorts them with PriorityComparator, adds one
     * cell each and returns the area to start active. Example: firstActive is null, the sorted
     * areas are A then B, and uuid matches neither, so A is chosen on the first pass and B does
     * not replace it. If uuid equals B's id, B is returned instead.
     */
    private CompanyArea populateAreas(ArrayList<CompanyArea> areas, String uuid, CompanyArea firstActive) {
        ArrayList<Object> areasAndContent = new ArrayList<>();
        areasAndContent.addAll(areas);

        if (session.hasExternalContent()) {
            areasAndContent.addAll(session.getCompany().getExternalContent());
        }

        Collections.sort(areasAndContent, new PriorityComparator());

        for (int i = 0; i < areasAndContent.size(); i++) {
            if (areasAndContent.get(i) instanceof CompanyArea) {
                CompanyArea companyArea = (CompanyArea) areasAndContent.get(i);
                addIconCell(companyArea.getIcon(), companyArea.getName(), companyArea);
                // The null check makes the first sorted area the fallback when no home area was
                // passed in. Any id match overrides that fallback, and if several areas share the
                // matching id, the last one wins.
                if (companyArea.getId().equals(uuid) || firstActive == null) {
                    firstActive = companyArea;
                }
            } else {
                ExternalContent externalArea = (ExternalContent) areasAndContent.get(i);
                // Only scrollable external content is listed among the areas
                if (externalArea.getScroll() == 1) {
                    // The value passed here is always 1, so addScrollableCell takes its addItem
                    // branch.
                    addScrollableCell(externalArea.getIcon(), externalArea.getName(), externalArea, externalArea.getScroll());
                }
            }
        }

        return firstActive;
    }

    /**
     * Adds the home cell only when the session has a personal section. The result is the first
     * candidate for the active area, or null.
     */
    private CompanyArea buildHomeArea() {
        CompanyArea active = null;
        if (session.hasPersonalSection()) {
            active = TextFormatUtils.createHomeArea(
                    session.getCompany().getHomeIcon()
            );
            addAreaCell(active.getIcon(), StringResources.getString(StringDecoder.decode(-162726785771548L)), active);
        }
        return active;
    }

    private void addEventsCell() {
        if (session.getCompany().hasEvent()) {
            CompanyArea event = TextFormatUtils.createEventsArea();
            addAreaCell(event.getIcon(), StringResources.getString(StringDecoder.decode(-162494857537564L)), event);
        }
    }

    private void addOptionalCell() {
        if (session.isPersonalWallAvailable()) {
            CompanyArea network = TextFormatUtils.createNetworkArea();
            addAreaCell(network.getIcon(), StringResources.getString(StringDecoder.decode(-162537807210524L)), network);
        }
    }

    private void addSurveysCell() {
        if (session.getCompany().hasSurveys()) {
            CompanyArea surveys = TextFormatUtils.createSurveysArea();
            addAreaCell(surveys.getIcon(), StringResources.getString(StringDecoder.decode(-162447612897308L)), surveys);
        }
    }

    private void addConversationsCell() {
        if (session.isPersonalGroupTabVisible()) {
            CompanyArea groups = TextFormatUtils.createGroupsArea();
            addAreaCell(groups.getIcon(), StringResources.getString(StringDecoder.decode(-162585051850780L)), groups);
        }

        if (session.isChatTabVisible()) {
            CompanyArea chats = TextFormatUtils.createConversationsArea();
            // The chat cell goes into the item list tagged with its area, and the returned view is
            // kept to find its badge.
            View createdView = createSelectableCell(R.drawable.grouppickercell_icon_conversations, StringResources.getString(StringDecoder.decode(-162666656229404L)), chats);
            TextView textView = createdView.findViewById(R.id.count_notification);
            // Only the id is kept. updateBadge looks the view up again through navigationView.
            badgeId = textView.getId();
            textView.setBackground(host.getContext().getResources().getDrawable(R.drawable.menu_icon_chats));
        }
    }

    /**
     * Builds a white-tinted cell from a drawable resource and pins it. The tag is what the shared
     * click listener sees on the clicked view.
     */
    public View createMenuCell(int idResource, String text, Object tag) {
        OptionMenuBinding binding = OptionMenuBinding.inflate(LayoutInflater.from(host.getContext()));

        Drawable icon = host.getContext().getResources().getDrawable(idResource);

        binding.icon.setImageDrawable(icon);
        binding.title.setText(text);
        binding.title.setTextColor(Color.WHITE);
        binding.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        binding.getRoot().setTag(tag);
        navigationView.addPinnedItem(binding.getRoot());

        binding.getRoot().setOnClickListener(itemListener.getMenuItemClickListener());

        return binding.getRoot();
    }

    /**
     * The same cell shape as createMenuCell, but added to the item list keyed by tag, so it can be
     * selected like an area.
     */
    public View createSelectableCell(int idResource, String text, Object tag) {
        OptionMenuBinding binding = OptionMenuBinding.inflate(LayoutInflater.from(host.getContext()));

        Drawable icon = host.getContext().getResources().getDrawable(idResource);

        binding.icon.setImageDrawable(icon);
        binding.title.setText(text);
        binding.title.setTextColor(Color.WHITE);
        binding.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        binding.getRoot().setTag(tag);
        navigationView.addItem(binding.getRoot(), tag);

        binding.getRoot().setOnClickListener(itemListener.getMenuItemClickListener());

        return binding.getRoot();
    }

    /**
     * The icon is tinted white, dimmed to half opacity and has its circle background removed,
     * unlike addIconCell, which shows the loaded image as is.
     */
    public void addAreaCell(String url, String text, CompanyArea area) {
        OptionMenuCircleBinding binding = OptionMenuCircleBinding.inflate(LayoutInflater.from(host.getContext()));
        try {
            // The icon is either a drawable resource id or an image url
            Drawable drawable = host.getContext().getResources().getDrawable(Integer.parseInt(url));
            binding.icon.setImageDrawable(drawable);
        } catch (NumberFormatException numberFormatException) {
            imageLoader.setImageView(binding.icon);
            imageLoader.load(
                    UrlUtils.buildUrl(url, StringDecoder.decode(-162748260608028L)),
                    true,
                    true
            );
        }
        binding.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        binding.icon.setAlpha(0.5f);
        binding.icon.setBackground(null);

        binding.title.setText(text);
        binding.title.setTextColor(Color.WHITE);

        binding.getRoot().setTag(area);
        navigationView.addItem(binding.getRoot(), area);

        binding.getRoot().setOnClickListener(itemListener.getMenuItemClickListener());
    }

    /**
     * Always treats the value as a remote image and adds the cell to the item list keyed by its
     * tag.
     */
    public void addIconCell(String url, String text, Object tag) {
        OptionMenuCircleBinding binding = OptionMenuCircleBinding.inflate(LayoutInflater.from(host.getContext()));

        imageLoader.setImageView(binding.icon);
        imageLoader.load(
                UrlUtils.buildUrl(url, StringDecoder.decode(-162774030411804L)),
                true,
                true
        );

        binding.title.setText(text);
        binding.title.setTextColor(Color.WHITE);

        binding.getRoot().setTag(tag);
        navigationView.addItem(binding.getRoot(), tag);

        binding.getRoot().setOnClickListener(itemListener.getMenuItemClickListener());
    }

    public void addScrollableCell(String url, String text, Object tag, int scroll) {
        OptionMenuCircleBinding binding = OptionMenuCircleBinding.inflate(LayoutInflater.from(host.getContext()));

        imageLoader.setImageView(binding.icon);
        imageLoader.load(
                UrlUtils.buildUrl(url, StringDecoder.decode(-162799800215580L)),
                true,
                true
        );

        binding.title.setText(text);
        binding.title.setTextColor(Color.WHITE);

        binding.getRoot().setTag(tag);
        // scroll 0 pins the cell. Any other value adds it as an item keyed by the cell's own view
        // rather than by the tag.
        if (scroll == 0)
            navigationView.addPinnedItem(binding.getRoot());
        else
            navigationView.addItem(binding.getRoot(), binding.getRoot());

        binding.getRoot().setOnClickListener(itemListener.getMenuItemClickListener());
    }

    public View addAddUserCell(String url, String text, Object tag) {
        OptionMenuCircleBinding binding = OptionMenuCircleBinding.inflate(LayoutInflater.from(host.getContext()));

        // A restriction status of 1 shows a local add-user icon and a fixed resource title,
        // ignoring url and text. Any other status loads url and shows text. In both cases the cell
        // is pinned.
        if (session.getRestrictionStatus() == 1) {
            binding.icon.setImageDrawable(host.getContext().getResources().getDrawable(R.drawable.menucell_icon_add_user));
            binding.icon.setBackground(null);
            binding.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            binding.title.setText(StringResources.getString(StringDecoder.decode(-162825570019356L)));
        } else {
            imageLoader.setImageView(binding.icon);
            imageLoader.load(
                    UrlUtils.buildUrl(url, StringDecoder.decode(-162885699561500L)),
                    true,
                    true
            );

            binding.title.setText(text);
        }
        binding.title.setTextColor(Color.WHITE);

        binding.getRoot().setTag(tag);
        navigationView.addPinnedItem(binding.getRoot());
        binding.getRoot().setOnClickListener(itemListener.getMenuItemClickListener());

        return binding.getRoot();
    }

    public View createTopCell(int idResource, String text, Object tag) {
        OptionMenuBinding binding = OptionMenuBinding.inflate(LayoutInflater.from(host.getContext()));

        Drawable icon = host.getContext().getResources().getDrawable(idResource);

        binding.icon.setImageDrawable(icon);
        binding.title.setText(text);
        binding.title.setTextColor(Color.WHITE);
        binding.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        binding.getRoot().setTag(tag);
        navigationView.addPinnedItem(binding.getRoot());

        binding.getRoot().setOnClickListener(itemListener.getMenuItemClickListener());

        return binding.getRoot();
    }

    public void addDivider() {
        View divider = new View(host.getContext());
        // The 1 in the layout params is in pixels, giving a full-width, one-pixel white line at
        // 30% opacity.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.WHITE);
        divider.setAlpha(0.3f);

        navigationView.addPinnedView(divider);
    }

    /**
     * The menu is cleared first so a rebuild does not duplicate cells. Home is built before the
     * areas so it becomes the fallback active area. The presenter is notified only after every
     * cell exists. The result is null when there is no personal section and no areas.
     */
    public CompanyArea buildMenu(ArrayList<CompanyArea> areas, String uuid) {
        navigationView.getMenu().clear();
        CompanyArea active = buildHomeArea();
        active = populateAreas(areas, uuid, active);

        addConversationsCell();
        addOptionalCell();
        addEventsCell();
        addSurveysCell();

        itemListener.onMenuBuilt(this);
        itemListener.onMenuCompleted(this);

        return active;
    }

    /**
     * Does not add a cell. It returns a fresh home area, or else the company's first area, or
     * null, and reads the session's company areas rather than the list given to buildMenu.
     */
    public CompanyArea getHomeArea() {
        if (session.hasPersonalSection()) {
            return TextFormatUtils.createHomeArea(
                    session.getCompany().getHomeIcon()
            );
        } else {
            if (session.getCompany().getAreas().size() > 0) {
                return session.getCompany().getAreas().get(0);
            } else {
                return null;
            }
        }
    }

    public void updateBadge(int count) {
        // Does nothing if the count view is not found, for example when the chat cell was never
        // built.
        TextView textView = navigationView.findViewById(badgeId);
        if (textView != null) {
            // 0 hides the badge. 5 shows "5" in a 30dp square. 150 keeps the 30dp height but
            // widens to fit "150".
            if (count == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(count));

                if (count > 99) {
                    textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtils.dpToPx(30)));
                } else {
                    textView.setLayoutParams(new LinearLayout.LayoutParams(DimenUtils.dpToPx(30), DimenUtils.dpToPx(30)));
                }
            }

            // The 12sp size is set on every call, including when the badge is hidden.
            textView.setTextSize(12);
        }
    }

    public void setSession(SessionResponse session) {
        // Affects only cells built later. Cells already in the menu keep the values of the old
        // session.
        this.session = session;
    }
}

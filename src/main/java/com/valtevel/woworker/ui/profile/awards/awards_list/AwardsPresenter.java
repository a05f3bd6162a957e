/*
 * Drives the awards screen. It reads the launching Intent to pick the user, an optional award to
 * open and an optional type filter, shows cached awards at once, and asks the source for fresh
 * data only when no type filter is set. The source reports back through the AwardsSourceCallback
 * methods, and onAwardsLoaded repeats the same header, interactivity and list steps as the cached
 * path. showAwards chooses between a single adapter list and one tab per award type; the adapter
 * is created once and later refreshed through updateData. updateInteractive runs before showAwards
 * because the adapter reads the interactive flag.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import android.content.Intent;
import android.text.TextUtils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.data.model.AwardsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.model.ui.menu.MenuEntry;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringResources;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

class AwardsPresenter implements AwardsSourceCallback {

    private final AwardsView view;
    private final AwardsSource source;
    private AwardsAdapter adapter;

    private AwardsResponse response;
    private final SessionResponse userData;
    /**
     * Default user id from a decoded constant; readIntent overwrites it except when launched with
     * an award id and no session.
     */
    private String userId = StringDecoder.decode(-282990165026844L);
    /**
     * Set only by the first intent branch; it switches the toolbar title to include the awarded
     * user's name.
     */
    private boolean fromNotification = false;
    /**
     * -1 means all types; any other value restricts both the list and the set of tabs to that
     * type.
     */
    private int typeFilter = -1;
    /**
     * Holds the last updateInteractive result and is passed to the adapter as its expanded flag.
     */
    private boolean interactive;
    /**
     * Award to open automatically once fresh data arrives; only the second intent branch sets it.
     */
    private String selectedAwardId;

    public AwardsPresenter(AwardsView view, Intent intent) {
        this.view = view;
        this.source = new AwardsRemoteSource(this.view.getContext());
        this.source.setCallback(this);
        // User data is read before readIntent because the award-id branch uses it to choose the
        // user.
        this.userData = this.source.getUserData();

        readIntent(intent);
        // Status 1 marks a usable cached response; otherwise response stays null until the network
        // call returns.
        AwardsResponse response = source.getCachedAwards(userId);

        if (response.getStatus() == 1) {
            this.response = response;
            showHeader(response);
            updateInteractive();
            showAwards();
        }

        // With a type filter, no fresh load is requested, so the screen relies on cached data and
        // shows its content directly.
        if (typeFilter == -1) {
            source.loadAwards(userId);
        } else {
            this.view.showContent();
        }

    }

    private void showAwards() {
        // An empty award list shows the coin header with the empty-awards message instead of any
        // list.
        if (response.getAwards().size() > 0) {

            ArrayList<AwardType> awardTypes = getAwardTypes();
            // Zero or one distinct type gives a plain list, with that type (or null) as the
            // adapter header; two or more types give tabs instead.
            if (awardTypes.isEmpty() || awardTypes.size() == 1) {
                showAwardsList(!awardTypes.isEmpty() ? awardTypes.get(0) : null);
            } else {
                showAwardTypeTabs(awardTypes);
            }
        } else {
            this.view.showCoinHeader(true, response.getEmptyAwards(), response.getCoin());
        }
    }

    /**
     * Linear search by id using Objects.equals; it returns the first match, or null when none is
     * found.
     */
    private Award findSelectedAward(ArrayList<Award> awards) {

        for (Award award : awards) {
            if (Objects.equals(award.getId(), selectedAwardId)) {
                return award;
            }
        }
        return null;
    }

    /**
     * Returns a new list; when a filter is set, awards without a type are dropped.
     */
    private ArrayList<Award> filterAwards() {

        ArrayList<Award> result = new ArrayList<>();
        if (typeFilter == -1) {
            result.addAll(this.response.getAwards());
        } else {
            for (Award award : this.response.getAwards()) {
                if (award.getAwardType() != null && typeFilter == award.getAwardType().getType()) {
                    result.add(award);
                }
            }
        }

        return result;
    }

    /**
     * Collects one AwardType per type number, keeping the first one seen; awards without a type
     * never contribute. HashMap iteration gives no defined tab order.
     */
    private ArrayList<AwardType> getAwardTypes() {
        HashMap<Integer, AwardType> map = new HashMap<>();
        for (Award award : this.response.getAwards()) {
            if (((typeFilter == -1) || (award.getAwardType() != null && typeFilter == award.getAwardType().getType())) && (award.getAwardType() != null && !map.containsKey(award.getAwardType().getType()))) {
                map.put(award.getAwardType().getType(), award.getAwardType());
            }
        }

        return new ArrayList<>(map.values());
    }

    /**
     * Stops at the first award with a value above 0.
     */
    private boolean hasAwardWithValue() {
        boolean result = false;
        for (int i = 0; i < response.getAwards().size() && !result; i++) {
            Award award = response.getAwards().get(i);
            if (award.getValue() > 0) {
                result = true;
            }
        }

        return result;

    }

    private void showHeader(AwardsResponse response) {
        if (fromNotification) {
            // Notification launches show a prefix resource, a decoded separator and the awarded
            // user's name.
            view.showToolbarTitle(StringResources.getString(StringDecoder.decode(-283243568097308L)) + StringDecoder.decode(-283320877508636L) + response.getUserNameAwards());
        } else {
            view.showToolbarTitle(StringResources.getString(StringDecoder.decode(-283329467443228L)));
        }
    }

    private boolean isOwnUser(String userId) {
        // Compares the session user id with the given id; returns false when no session is stored.
        return userData != null && userData.getId().equals(userId);
    }

    private void showAwardsList(AwardType awardType) {

        this.view.showCoinHeader(false, response.getEmptyAwards(), response.getCoin());

        // The adapter is built once, fixing clickability and the row listener, which opens the
        // award stored in the clicked row's tag.
        if (this.adapter == null) {
            this.adapter = new AwardsAdapter(this.view.getActivity(), response.getCoin(), response.getTotalAwards()
                    , filterAwards(), awardType, interactive, canShowCoins(), isOwnUser(response.getUserIdAwards())
                    , view -> {
                Award selectedAward = (Award) view.getTag();
                this.view.openAward(selectedAward, this.response.getCoin(), false);
            });
            this.view.setAdapter(this.adapter);
        } else {
            // Later calls refresh the coin, total, list, interactive flag and coin visibility in
            // place.
            this.adapter.updateData(response.getCoin(), response.getTotalAwards(), response.getAwards(), interactive, canShowCoins());
        }
    }

    private void showAwardTypeTabs(ArrayList<AwardType> awardTypes) {
        this.view.showCoinHeader(false, response.getEmptyAwards(), response.getCoin());
        // Tabs are shown, cleared and then rebuilt from awardTypes, so repeated calls do not
        // duplicate tabs.
        this.view.showTypeTabs();
        this.view.clearTypeTabs();
        for (AwardType type : awardTypes) {
            // Each tab opens the same user's awards filtered to that tab's type.
            MenuEntry item = new MenuEntry(type.getName(), type.getImage(), R.color.colorWhite, 0, view -> this.view.openTypeAwards(userId, type.getType()));
            this.view.addTypeTab(item, type.getType());
        }
    }

    private void readIntent(Intent intent) {
        // Extras are checked in a fixed order and the first match returns, so only the last branch
        // reads the type filter.
        if (intent.hasExtra(StringDecoder.decode(-282994459994140L))) {
            userId = intent.getStringExtra(StringDecoder.decode(-283024524765212L));
            this.view.showContent();
            fromNotification = true;

            return;
        }
        if (intent.hasExtra(StringDecoder.decode(-283054589536284L))) {
            selectedAwardId = intent.getStringExtra(StringDecoder.decode(-283101834176540L));

            if (userData != null) {
                userId = userData.getId();
            }

            return;
        }
        // Without either marker extra, the user id and type filter come straight from the intent;
        // a missing filter defaults to -1.
        userId = intent.getStringExtra(StringDecoder.decode(-283149078816796L));
        typeFilter = intent.getIntExtra(StringDecoder.decode(-283196323457052L), -1);
    }

    private boolean canShowCoins() {
        // Coins show only when the catalog flag is 1 and at least one award has a positive value.
        return response.getCatalogEnabled() == 1 && hasAwardWithValue();
    }

    @Override
    public void onAwardsLoaded(AwardsResponse response) {
        this.response = response;
        view.finishLoading();
        // A selected award is opened before the list is rebuilt, passing true for the notification
        // flag.
        if (!TextUtils.isEmpty(selectedAwardId)) {
            Award selectedAward = findSelectedAward(response.getAwards());
            if (selectedAward != null) {
                this.view.openAward(selectedAward, this.response.getCoin(), true);
            }
        }
        showHeader(response);
        updateInteractive();
        showAwards();
    }

    @Override
    public boolean isAllTypes() {
        return typeFilter == -1;
    }

    @Override
    public void updateInteractive() {
        // Interactive requires a session with interactive mode enabled, a loaded response whose
        // catalog flag is 1, and awards that belong to the session user.
        if (userData != null && userData.getConfig().isInteractiveEnabled() && response != null && response.getCatalogEnabled() == 1 && isOwnUser(response.getUserIdAwards())) {
            interactive = true;
            view.setInteractive(true);
        } else {
            interactive = false;
            view.setInteractive(false);
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String dialogStr, boolean cancelable) {
        // The loading message is passed to the view as its title.
        view.showTitle(dialogStr);
    }
}

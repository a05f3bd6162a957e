/*
 * Presents a card profile: it first takes the profile and card id from the intent. When an id is
 * present, it replaces the profile with cached JSON from LocalStorage and asks the service for a
 * fresh copy, and results come back through the DetailCardCallback methods. A fresh response is
 * cached as raw JSON and redraws the view only when its serialized form differs. getCodeValue
 * turns a card's code contents into either a single value or a JSON object.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.ProfileCardContent;
import com.valtevel.woworker.data.entities.CardProfile;
import com.valtevel.woworker.data.entities.UserSession;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.utils.GeneralUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailCardPresenter implements DetailCardCallback {

    private final DetailCardView view;
    private DetailCardService service;
    private String cardId;
    private CardProfile profile;

    static {
        f.b.a.a_2.a(-273051610703900L);
    }

    /**
     * The constructor does not refresh the view; updateView has to be called for the intent or
     * cached profile to show.
     */
    public DetailCardPresenter(DetailCardView view, Intent intent) {
        this.view = view;
        this.service = new DetailCardService(view.getContext());
        this.service.setListener(this);
        readIntent(intent);
        if (!TextUtils.isEmpty(cardId)) {
            String profileJson = service.getPreferences().getString(CacheKeys.cardProfileKey(cardId));
            try {
                // If parsing fails, the exception skips the assignment, so the profile from the
                // intent is kept.
                this.profile = ResponseParser.parseCardProfile(profileJson);
            } catch (HappyException e) {
                LogUtils.error(f.b.a.a_2.a(-272604934105116L), f.b.a.a_2.a(-272695128418332L),e);
            }
            service.fetchCard(cardId);

        }
    }

    /**
     * The timestamp is in seconds. Its hash combines the timestamp with the session company's id,
     * or falls back to a fixed string when there is no session. On a JSONException, whatever was
     * already put is returned.
     */
    private String buildCodeJson(int position, boolean hasTimestamp) {
        JSONObject json = new JSONObject();
        long timestamp = System.currentTimeMillis() / 1000L;
        UserSession userSession = service.getSession();
        String timestampHash = f.b.a.a_2.a(-272849747240988L);
        if (userSession != null) {
            timestampHash = GeneralUtils.hash(timestamp + userSession.getCompany().getId());
        }
        try {
            for (ProfileCardContent content : profile.getCards().get(position).getCodeContents()) {
                // Each content becomes a key/value pair, and a repeated key overwrites the earlier
                // value.
                json.put(content.getKey(), content.getValue());
            }
            if(hasTimestamp) {
                json.put(f.b.a.a_2.a(-272854042208284L), timestamp);
                json.put(f.b.a.a_2.a(-272896991881244L),timestampHash);
            }
        } catch (JSONException e) {
            LogUtils.error(f.b.a.a_2.a(-272914171750428L), f.b.a.a_2.a(-273004366063644L), e);
        }
        return json.toString();
    }

    private void readIntent(Intent intent) {
        // The profile is null when the intent carries no such extra.
        profile = (CardProfile) intent.getSerializableExtra(f.b.a.a_2.a(-272742373058588L));
        cardId = intent.getStringExtra(f.b.a.a_2.a(-272798207633436L));
    }

    /**
     * The service calls this only for responses with status 1. The cache is written before the
     * comparison, so it is refreshed even when the view is not redrawn.
     */
    @Override
    public void onCardLoaded(CardProfile response, String data) {
        //Guardamos el JSON del servicio en caché con el ID del perfil.
        service.getPreferences().putString(CacheKeys.cardProfileKey(response.getId()), data);
        // The view is refreshed when no profile exists yet or its JSON differs from the
        // response.
        if (profile == null || !(new Gson().toJson(profile).equals(new Gson().toJson(response)))) {
            this.profile = response;
            updateView();
        }
    }

    /**
     * Type 0 gives the raw value for one content and timestamped JSON for several. Type 1 with the
     * timestamp flag always gives timestamped JSON; without the flag, it gives the raw value for
     * one content and plain JSON for several. No contents or another type leaves the fallback
     * string.
     */
    public String getCodeValue(int position) {
        String value = f.b.a.a_2.a(-272845452273692L);
        if (profile.getCards().get(position).getCodeContents().size() > 0) {
            if (profile.getCards().get(position).getCodeType() == 0) {
                if (profile.getCards().get(position).getCodeContents().size() == 1) {
                    value = profile.getCards().get(position).getCodeContents().get(0).getValue();
                } else {
                    value = buildCodeJson(position, true);
                }
            } else if (profile.getCards().get(position).getCodeType() == 1) {
                if(GeneralUtils.isTrue(profile.getCards().get(position).hasTimestamp())) {
                    value = buildCodeJson(position,true);
                }else{
                    if(profile.getCards().get(position).getCodeContents().size() == 1){
                        value = profile.getCards().get(position).getCodeContents().get(0).getValue();
                    }else{
                        value = buildCodeJson(position,false);
                    }
                }
            }
        }
        return value;
    }

    public void updateView() {
        // A null profile or an empty card list shows the empty state. The page indicator appears
        // only with two or more cards.
        if (profile != null && profile.getCards().size() > 0) {
            view.showEmptyState(false);
            view.showPageIndicator(profile.getCards().size() > 1);
            view.showProfile(profile);
        } else {
            view.showEmptyState(true);
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}

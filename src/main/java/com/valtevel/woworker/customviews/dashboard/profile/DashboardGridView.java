/*
 * Builds the profile dashboard grid from a set of DashboardOptionView tiles with fixed view ids,
 * plus one tile per external content entry. The constructor and updateData both end in
 * buildOptions. buildOptions recomputes the show flags from the profile and session data, looks up
 * existing tiles by id, clears the grid and re-adds the visible tiles in a fixed order, with
 * settings last. Existing tiles are rebound rather than recreated, and each tile's click goes to a
 * matching ProfileItemListener method.
 */
package com.valtevel.woworker.customviews.dashboard.profile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.binding.DashboardBodyViewContainerBinding;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.ui.profile.ProfileDialog;
import com.valtevel.woworker.ui.profile.ProfileItemListener;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DashboardGridView extends GridLayout {

    private Context context;
    private Activity activity;
    /**
     * Set once in initLayout to 2 on narrow screens and 3 otherwise; it is used both for the grid
     * and to divide itemWidth.
     */
    private int columnCount;
    private DashboardBodyViewContainerBinding binding;
    /**
     * Visibility flags recomputed by updateVisibility at the start of every buildOptions call;
     * addOption reads them to decide whether a tile is placed in the grid.
     */
    private boolean                           showProfile    = false;
    private boolean                           showCards      = false;
    private boolean                           showContact    = false;
    private boolean                           showIncidences = false;
    private boolean                           showDocuments  = false;
    private boolean                           showAwards     = false;
    private boolean                           showScore      = false;
    private boolean                           showSettings   = false;
    private boolean                           showVacations  = false;
    private boolean                           showEvaluations = false;
    private boolean                           showOtherEvaluations = false;
    private boolean                           showSurvey = false;
    private boolean                           showProcess = false;
    private boolean                           showExternal   = false;
    private ProfileResponse                   profileData;
    private SessionResponse   userData;
    private ProfileItemListener                listener;
    /**
     * Screen width minus 12dp, in pixels, computed once in initLayout; updateData keeps the width
     * measured at construction.
     */
    private int                                          itemWidth;

    /**
     * Data and listener are stored before initLayout because buildOptions reads all of them while
     * the view is still being constructed.
     */
    public DashboardGridView(Context context, Activity activity, ProfileResponse profileData,
                             SessionResponse userData, ProfileItemListener
            listener) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.profileData = profileData;
        this.userData = userData;
        this.listener = listener;

        initLayout();
    }

    /**
     * A visible option with no existing tile gets a new tile with the given id and listener. A
     * visible option with an existing tile has its text, icon and colors rebound and is re-added,
     * keeping its first click listener. An existing tile that is now hidden is marked GONE. The
     * grid was already cleared, so that tile is not re-added and drops out. A hidden option with
     * no tile does nothing.
     */
    private void addOption(DashboardOptionView option, boolean visible, int viewId, DashboardOptionView
            .OptionData optionData, View.OnClickListener clickListener){
        DashboardOptionView itemView;

        if(visible){
           if(option == null){
               itemView = new DashboardOptionView(context, viewId, optionData, clickListener);
               addItem(itemView);

           } else {
               option.setTypeOption(optionData);
               addItem(option);
           }
        } else {
            if(option != null){
                option.setVisibility(GONE);
            }
        }
    }

    /**
     * Each tile gets a fixed width of itemWidth / columnCount and a wrapped height; for example,
     * 1050 px over 3 columns gives 350 px tiles.
     */
    private void addItem(LinearLayout view){
        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth / columnCount, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        binding.rootLayout.addView(view);
    }

    private void updateVisibility(){

        // Both branches assign every flag, so nothing carries over from the previous build.
        if(isOwnProfile()){

            // The ProfileDialog is built only to ask whether own-profile info exists; a non-null
            // result shows the data tile.
            ProfileDialog profileInfo;
            profileInfo = new ProfileDialog(activity, isOwnProfile());

            showProfile = profileInfo.getProfileInfo() != null;
            showCards = profileData.getCards().size() > 0;
            showContact = true;
            showAwards = profileData.isConvertiblesEnabled();
            showIncidences = true;
            showVacations = profileData.isLaborEnable();
            showSettings = true;
            showDocuments = profileData.getDocuments().size() > 0;
            showEvaluations = profileData.isEvaluatedEnable();
            showOtherEvaluations = profileData.isEvaluatorEnable();
            showSurvey = profileData.isReviewerEnable();
            // Score needs a positive total, and neither the viewed profile nor the session user
            // may be a guest.
            showScore = profileData.getScoreDetail().getTotalScore() > 0
                    && !profileData.isGuest() && !userData.isGuest();
            // The process tile appears only when getCategoryByType(20) on the user's company
            // returns a category.
            showProcess = userData.getCompany().getCategoryByType(20) != null;
            showExternal = true;

        } else {

            ProfileDialog profileInfo;
            profileInfo = new ProfileDialog(activity, isOwnProfile());

            // On another user's profile only two tiles can appear: contact, when contact info is
            // non-empty, and awards, when convertibles are enabled and awards are assigned. Every
            // other flag is false.
            showContact = profileInfo.getContactInfo(profileData.getUserInfo()).size() > 0;
            showAwards = profileData.isConvertiblesEnabled() && profileData.hasAssignedAwards();
            showProfile = false;

            showVacations = false;
            showIncidences = false;
            showSettings = false;
            showDocuments = false;
            showScore = false;
            showCards = false;
            showProcess = false;
            showEvaluations = false;
            showOtherEvaluations = false;
            showSurvey = false;
            showExternal = false;

        }
    }

    /**
     * Searches rootLayout's hierarchy for an id that a DashboardOptionView set with setId. It
     * returns null when no such tile exists yet, and addOption treats null as a request to create
     * one.
     */
    private LinearLayout findOption(int viewId){
        return (LinearLayout) binding.rootLayout.findViewById(viewId);
    }

    /**
     * External ids are offset by 10000 so they stay clear of the fixed ids 200 to 212; for
     * example, id "7" becomes 10007. A non-numeric id throws NumberFormatException out of
     * buildOptions.
     */
    private int parseExternalId(String id){
        return Integer.parseInt(id) + 10000;
    }

    private void buildOptions(){

        // Flags must be current before any addOption call below reads them.
        updateVisibility();

        //Se debe intentar encontrar todas las opciones antes de borrarlas del grid

        //Opciones base
        DashboardOptionView dataView = (DashboardOptionView)
                findOption(211);
        DashboardOptionView cardsView = (DashboardOptionView)
                findOption(208);
        DashboardOptionView contactView = (DashboardOptionView)
                findOption(200);
        DashboardOptionView rewardView = (DashboardOptionView)
                findOption(209);
        DashboardOptionView incidenceView = (DashboardOptionView)
                findOption(201);
        DashboardOptionView documentsView = (DashboardOptionView)
                findOption(202);
        DashboardOptionView processView = (DashboardOptionView)
                findOption(212);
        DashboardOptionView vacationView = (DashboardOptionView)
                findOption(205);
        DashboardOptionView evaluationsView = (DashboardOptionView)
                findOption(206);
        DashboardOptionView otherEvaluationsView = (DashboardOptionView)
                findOption(207);
        DashboardOptionView surveyView = (DashboardOptionView)
                findOption(210);
        DashboardOptionView scoreView = (DashboardOptionView)
                findOption(203);
        DashboardOptionView settingsView = (DashboardOptionView)
                findOption(204);

        //Opciones externas
        List<DashboardOptionView> externalContentView = new ArrayList<>();

        // Lookups follow the order of getExternalContent, so each list index matches the entry
        // index used when re-adding below; a tile not found is stored as null.
        for(ExternalContent item : profileData.getExternalContent()){
            externalContentView.add((DashboardOptionView) findOption(parseExternalId(item.getId())));
        }

        // Clearing detaches every tile; only tiles passed to addItem afterwards come back, in the
        // order of the calls below.
        binding.rootLayout.removeAllViews();

        // The icon is passed as a drawable resource id in string form, which DashboardOptionView
        // parses back to an int. The second gradient stop is the primary color with alpha 150.
        addOption(dataView, showProfile, 211,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder.decode(-175371169490972L)),
                        String.valueOf(R.drawable
                        .profile_dashboard_hours),
                        new int[]{TextFormatUtils.colorPrimary,
                                ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 150)}),
                view -> listener.openSharedIntent((RelativeLayout) view));

        // With exactly one card the tile shows that card's name; with zero or several cards it
        // uses a localized title. With zero cards showCards is false, so the title only matters
        // for one or more.
        String titleCards = profileData.getCards().size() == 1 ? profileData.getCards().size() > 0 ?
                profileData.getCards().get(0).getName() : StringDecoder.decode(-175414119163932L) :
                StringResources.get(StringDecoder.decode(-175418414131228L));
        addOption(cardsView, showCards, 208,
                new DashboardOptionView.OptionData(titleCards, String.valueOf(R.drawable
                        .profile_dashboard_card),
                        new int[]{TextFormatUtils.colorPrimary,
                                ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 150)}),
                view -> listener.openProfileCard((RelativeLayout) view));

        addOption(contactView, showContact, 200,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder.decode(-175457068836892L)),
                        String.valueOf(R.drawable.profile_dashboard_contact),
                        new int[]{getResources().getColor(R.color.profile_personal_data_1),
                                getResources().getColor(R.color.profile_personal_data_2)}),
                view -> listener.openProfileInfo((RelativeLayout) view));

        addOption(rewardView, showAwards, 209,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder.decode(-175508608444444L)),
                        String.valueOf(R.drawable.profile_dashboard_awards),
                        new int[]{getResources().getColor(R.color.profile_awards_1),
                                getResources().getColor(R.color.profile_awards_2)}),
                view -> listener.openAwards((RelativeLayout) view));

        addOption(incidenceView, showIncidences, 201,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder.decode(-175573032953884L)),
                        String.valueOf(R.drawable.profile_dashboard_incidences),
                        new int[]{getResources().getColor(R.color.profile_incidences_1),
                                getResources().getColor(R.color.profile_incidences_2)}),
                view -> listener.openListCategories((RelativeLayout) view));

        addOption(documentsView, showDocuments, 202,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder.decode(-175611687659548L)),
                        String.valueOf(R.drawable.profile_dashboard_documents),
                        new int[]{getResources().getColor(R.color.profile_documents_1),
                                getResources().getColor(R.color.profile_documents_2)}),
                view -> listener.openOptionDetailWithUser((RelativeLayout) view));

        addOption(processView, showProcess, 212,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder.decode(-175667522234396L)),
                        String.valueOf(R.drawable.profile_dashboard_process),
                        new int[]{TextFormatUtils.colorPrimary,
                                ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 150)}),
                view -> listener.openProcessList((RelativeLayout) view));

        addOption(vacationView, showVacations, 205,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder.decode(-175723356809244L)),
                        String.valueOf(R.drawable.profile_dashboard_labor),
                        new int[]{getResources().getColor(R.color.vacations_1),
                                getResources().getColor(R.color.vacations_2)}),
                view -> listener.openVacations((RelativeLayout) view));

        addOption(evaluationsView, showEvaluations, 206,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder
                        .decode(-175787781318684L)),
                        String.valueOf(R.drawable.profile_dashboard_evaluations),
                        new int[]{getResources().getColor(R.color.my_evaluations_1),
                                getResources().getColor(R.color.my_evaluations_2)}),
                view -> listener.openEvaluationsGroup((RelativeLayout) view));

        addOption(otherEvaluationsView, showOtherEvaluations, 207,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder
                        .decode(-175852205828124L)),
                        String.valueOf(R.drawable.profile_dashboard_evaluations),
                        new int[]{getResources().getColor(R.color.other_evaluations_1),
                                getResources().getColor(R.color.other_evaluations_2)}),
                view -> listener.openEvaluationsList((RelativeLayout) view));

        // The survey tile reuses the evaluations icon and the other-evaluations colors; only its
        // title and listener differ.
        addOption(surveyView, showSurvey, 210,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder
                        .decode(-175955285043228L)),
                        String.valueOf(R.drawable.profile_dashboard_evaluations),
                        new int[]{getResources().getColor(R.color.other_evaluations_1),
                                getResources().getColor(R.color.other_evaluations_2)}),
                view -> listener.openEvaluationsReview((RelativeLayout) view));

        addOption(scoreView, showScore, 203,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder.decode(-176036889421852L)),
                        String.valueOf(R.drawable.profile_dashboard_score),
                        new int[]{getResources().getColor(R.color.profile_score_1),
                                getResources().getColor(R.color.profile_score_2)}),
                view -> listener.openRequestDetail((RelativeLayout) view));

        //Se dibujan los items externos
        for(int i = 0; i < externalContentView.size(); i++){
            // Entry i pairs with externalContentView.get(i) because both come from the same list
            // in the same order. The lambda captures this entry so a click opens its sections.
            ExternalContent item = profileData.getExternalContent().get(i);

            // All external tiles share showExternal, which is true only on the own profile. Their
            // icon string goes through the same numeric-or-URL handling in DashboardOptionView.
            addOption(externalContentView.get(i), showExternal, parseExternalId(item.getId()),
                    new DashboardOptionView.OptionData(item.getName(),
                            item.getIcon(),
                            new int[]{TextFormatUtils.colorPrimary,
                                    ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 150)}),
                    view -> listener.openContentSections((RelativeLayout) view, item));
        }

        // Settings is added after the external tiles, so it always ends the grid.
        addOption(settingsView, showSettings, 204,
                new DashboardOptionView.OptionData(StringResources.get(StringDecoder.decode(-176079839094812L)),
                        String.valueOf(R.drawable.profile_dashboard_settings),
                        new int[]{TextFormatUtils.colorPrimary,
                                ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 150)}),
                view -> listener.openSettings((RelativeLayout) view));
    }

    /**
     * columnCount and itemWidth must be set before buildOptions runs, because addItem divides by
     * them.
     */
    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                StringDecoder.decode(-175302450014236L));
        binding = DashboardBodyViewContainerBinding.inflate(inflater, this, true);

        itemWidth = DisplayUtils.screenWidth(context) - DimenUtils.dpToPx(12);

        columnCount = getNumColumns();
        binding.rootLayout.setColumnCount(columnCount);
        binding.rootLayout.setRowCount(2);

        buildOptions();

    }

    /**
     * Two columns when the screen is at most 350dp wide in pixels, otherwise three; for example, a
     * 1080 px screen at density 3 is 360dp wide and gets 3 columns.
     */
    private int getNumColumns(){

        return DisplayUtils.screenWidth(context) <= DimenUtils.dpToPx(350) ? 2 : 3;
    }

    private boolean isOwnProfile(){

        return userData.getId().equals(profileData.getId());
    }

    /**
     * Replaces both data objects and rebuilds in place. Existing tiles are found by id and
     * rebound, so the click listeners from their first build stay attached.
     */
    public void updateData(ProfileResponse profileData, SessionResponse userData){
        this.profileData = profileData;
        this.userData = userData;

        buildOptions();
    }

}

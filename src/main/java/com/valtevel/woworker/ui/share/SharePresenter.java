/*
 * Drives the two-step share picker. The constructor reads how the intent arrived, sets
 * destinationType from it, and loads the first-step list from ShareDestinationProvider. A first
 * tap on an ordinary area moves to step 2 and swaps the adapter's data for that area's categories.
 * A tap on an individual area, on the personal wall row or on any step-2 row ends the picker: it
 * either opens the wall or returns the destination, depending on externalLaunch. step and
 * destinationType are shared by the click handler, handleIntent and canGoBack.
 */
package com.valtevel.woworker.ui.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;

import lib.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class SharePresenter implements BackPressGuard {

    private final ShareView view;
    private final DestinationSource provider;
    private ShareDestinationAdapter adapter;

    /**
     * Set from an intent extra in handleIntent. It chooses between openWallWithDestination and
     * returnDestinationResult once a destination is final.
     */
    boolean externalLaunch;

    /**
     * 1 while showing areas, 2 while showing one area's categories; it is passed to the adapter on
     * creation and on every update.
     */
    private int step = 1;

    /**
     * The step-1 list, kept so that canGoBack can show it again without asking the provider.
     */
    ArrayList<Destination> destinations = new ArrayList<>();


    /**
     * Option passed to both getDestinationsByType and insertDestination. handleIntent sets it to 2
     * for one SEND type and for the chat extra; every other path leaves it at 0.
     */
    private int destinationType = 0;

    public SharePresenter(ShareView view, Intent intent) {
        this.view = view;
        this.provider = new ShareDestinationProvider(view.getActivity());

        // Without a stored session this shows the exit dialog and returns before handleIntent,
        // leaving destinations empty and no adapter created.
        if (provider.getUserData() == null) {
            view.showExitDialog();
            return;
        }

        // Must run before loading, because it sets destinationType, which decides what the
        // provider returns.
        handleIntent(intent);

        destinations = provider.getDestinationsByType(destinationType);
        if(destinations.size() > 0){
            showDestinations(destinations);
        }else{
            view.setListVisible(true);
        }
    }



    /**
     * Creates the adapter and its click listener only once; later calls push the new data and the
     * current step into that same adapter.
     */
    private void showDestinations(final ArrayList<Destination> destinationAreas) {
        if (adapter == null){
                adapter = new ShareDestinationAdapter(
                        view.getContext(),
                        destinationAreas,
                        provider.getUserData(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Destination destination = (Destination)view.getTag();

                                if (step == 1){
                                    // An area moves to step 2 only when it is not individual and
                                    // its id is not -2, the id of the personal wall row. Any other
                                    // step-1 tap falls through and ends the picker like a step-2
                                    // tap.
                                    if (!destination.getCompanyArea().isIndividual() && !destination.getCompanyArea().getId().equals(String.valueOf(-2))){
                                        step = 2;
                                        SharePresenter.this.view.setToolbarTitle(destination.getCompanyArea().getName());

                                        // insertDestination builds the category list once for the
                                        // size check and again for the adapter. When there are no
                                        // categories the list is replaced by the empty state,
                                        // while step stays 2.
                                        if(provider.insertDestination(destinationType,destination).size() > 0){
                                            adapter.updateData(provider.insertDestination(destinationType,destination), step);
                                        }else{
                                            SharePresenter.this.view.setListVisible(true);
                                        }
                                        return;
                                    }
                                }

                                if (externalLaunch){
                                    SharePresenter.this.view.openWallWithDestination(destination);
                                } else {
                                    SharePresenter.this.view.returnDestinationResult(destination);
                                }
                            }
                        }
                        ,step);

                view.setDestinationAdapter(adapter);
        }else{
            adapter.updateData(destinationAreas,step);
        }
    }



    /**
     * Compares the intent action, and a type string read from an extra, against decoded constants;
     * each recognised branch sets destinationType and asks the view to load the shared content.
     * The first two branches require a non-null type, while the last only checks for a particular
     * extra. An unmatched intent leaves destinationType at 0 and loads nothing.
     */
    private void handleIntent(Intent intent){

        String action = intent.getAction();
        externalLaunch = intent.getBooleanExtra(StringDecoder.decode(-449853939443740L), false);
        String type = intent.getStringExtra(StringDecoder.decode(-449952723691548L));

        if (StringDecoder.decode(-449999968331804L).equals(action) && type != null){
            if (StringDecoder.decode(-450115932448796L).equals(type)) {
                destinationType = 0;
                view.loadSharedText(intent);
            } else if (type.startsWith(StringDecoder.decode(-450163177089052L))) {
                destinationType = 0;
                view.loadSingleUri(intent);
            } else if (type.startsWith(StringDecoder.decode(-450193241860124L))){
                destinationType = 0;
                view.loadUriFromIntent(intent);
            } else if (type.startsWith(StringDecoder.decode(-450223306631196L))){
                destinationType = 2;
                view.loadExtrasUri(intent);
            } else if (type.startsWith(StringDecoder.decode(-450279141206044L))) {
                destinationType = 0;
                view.loadTextPair(intent);
            }
        }
        else if (StringDecoder.decode(-450339270748188L).equals(action) && type != null){
            if (type.startsWith(StringDecoder.decode(-450493889570844L))) {
                destinationType = 0;
                view.loadUriList(intent);
            } else if (type.startsWith(StringDecoder.decode(-450523954341916L))) {
                // Instead of loading content, this branch shows an alert whose button finishes the
                // activity; destinationType stays 0.
                DialogUtils.showAlertDialog (
                        (BaseActivity)view.getActivity(),
                        StringResources.get(StringDecoder.decode(-450536839243804L)),
                        StringResources.get(StringDecoder.decode(-450571198982172L)),
                        StringResources.get(StringDecoder.decode(-450691458066460L)), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.getActivity().finish();
                            }
                        }
                );
            }
        } else if (intent.getExtras() != null && intent.getExtras().containsKey(StringDecoder.decode(-450721522837532L))){
            destinationType = 2;
            view.loadMsgChatFromIntent(intent);
        }
    }

    /**
     * Returns true only at step 1, leaving the back press to the caller. From step 2 it sets step
     * to 1 before showDestinations, so the adapter receives step 1 along with the saved list,
     * restores the title, and returns false to consume the press.
     */
    @Override
    public boolean canGoBack() {
        if (step == 1){
            return true;
        } else {
            step = 1;
            showDestinations(destinations);
            view.setToolbarTitle(StringResources.get(StringDecoder.decode(-450755882575900L)));
            return false;
        }
    }
}

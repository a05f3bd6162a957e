/*
 * Hosts a list of vacation requests and, when the presenter allows it, a floating button for
 * filing a new ticket. onCreate inflates the layout, hides the button and builds a
 * VacationRequestPresenter. The presenter calls back into this screen to theme the toolbar,
 * install the list adapter and possibly show the ticket menu. Picking a ticket type launches
 * AddTicketActivity, and a successful result there closes this screen with RESULT_OK. Tapping a
 * list row opens DetailTicketActivity through openDetailTicket.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.binding.ActivityListVacationsRequestBinding;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringResources;

import decoder.StringDecoder;

import java.util.ArrayList;

public class ListVacationsRequestActivity extends BaseActivity implements ListVacationsView {
    private ActivityListVacationsRequestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListVacationsRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Hidden before the presenter is built, because the presenter may call showTicketMenu from
        // its constructor to reveal it; hiding it afterwards would undo that.
        binding.fab.hide();

        Intent intent = getIntent();
        // The presenter calls setColorTheme, showTicketMenu and showAdapter synchronously in its
        // constructor, so the binding must already be set as the content view at this point.
        new VacationRequestPresenter(this, intent);
        getActivity();
        // The layout manager is attached after the presenter has set the adapter; RecyclerView
        // lays out nothing until it has a layout manager, so the order still works.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(llm);
    }

    /**
     * Callback for AddTicketActivity: only RESULT_OK is passed on to this screen's caller, after
     * which this screen closes; a cancelled add leaves the list open.
     */
    private void onAddTicketResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showAdapter(VacationsAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Receives a colour resource id, not a colour value; it is resolved through ContextCompat and
     * getResources below.
     */
    @Override
    public void setColorTheme(int color) {
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setTitle(Html.fromHtml(StringDecoder.decode(-269740190918684L) +  StringResources.getString(StringDecoder.decode(-269838975166492L)) + StringDecoder.decode(-269877629872156L)));
            Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_action_back);
            // -1 is the ARGB int 0xFFFFFFFF, opaque white, so the back arrow is tinted white
            // whatever colour its drawable has.
            arrowDrawable.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(arrowDrawable);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setElevation(0);

            // Masking with 0x00FFFFFF drops the alpha byte, e.g. 0xFF3F51B5 becomes 0x3F51B5, so
            // only the RGB part is formatted and parsed back into the bar colour.
            String colorString = String.format(StringDecoder.decode(-269911989610524L),(ContextCompat.getColor(this, color) & 0x00FFFFFF));
            ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorString)));
            setStatusBarColor(getResources().getColor(color));
        }
    }

    /**
     * types and menuItems line up except for the header: menuItems[0] is a title entry and
     * menuItems[k+1] belongs to types[k].
     */
    @Override
    public void showTicketMenu(ArrayList<TypeTicket> types, ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> menuItems) {
        binding.fab.show();
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.vacations_1)));
        // With one type there is nothing to choose, so the plain button opens that type directly;
        // with two or more, the reveal menu anchored on the button lists them.
        if (types.size() > 1) {
            binding.fabMenu.setMenuItems(menuItems);
            binding.fabMenu.bindAnchorView(binding.fab);
            binding.fabMenu.setOnFABMenuSelectedListener(new com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener() {
                @Override
                public void onMenuVisibilityChanged(int visibility) {

                }

                @Override
                public void onMenuItemSelected(View view, int position) {
                    // The first menu entry is the header, so positions are shifted by one
                    openAddTicket(types, position - 1);
                }
            });
            binding.fabMenu.setMenuDirection(com.hlab.fabrevealmenu.enums.Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.colorWhite);
            binding.fabMenu.setMenuBackground(R.color.colorBlack);
        } else {
            binding.fab.setOnClickListener(view -> {
                openAddTicket(types, 0);
            });
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // Skips the dialog when the activity is finishing or destroyed, since a dialog cannot be
        // attached to a window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showDialog(this, title, message);
        }
    }

    @Override
    public void showTitle(String title) {
        // Used by the presenter's startLoading: the given title becomes the progress message, and
        // the progress dialog stays up until finishLoading dismisses it.
        setProgressMessage(title);
        showProgressDialog();
    }

    /**
     * position indexes types, so callers pass the menu position minus the header entry, or 0 for
     * the single-type button.
     */
    protected void openAddTicket(ArrayList<TypeTicket> types, int position) {
        getActivity();
        Intent addTicketIntent = new Intent( this, AddTicketActivity.class);
        addTicketIntent.putExtra(StringDecoder.decode(-269937759414300L), types.get(position));
        // The screen's accent colour is passed as a resolved colour int, not as a resource id.
        addTicketIntent.putExtra(StringDecoder.decode(-269989299021852L), getContext().getResources().getColor(R.color.vacations_1));
        activityLauncher.launch(addTicketIntent, result -> onAddTicketResult(result));
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
            dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, used here for resources and handed to the data loader,
        // so it outlives this activity.
        return getApplicationContext();
    }

    @Override
    public void openDetailTicket(String guid) {
        Intent intent = new Intent(this, DetailTicketActivity.class);
        Bundle extras = new Bundle();
        extras.putString(StringDecoder.decode(-270015068825628L), guid);
        // Besides the guid, a fixed value of 10 is passed as a string under a second extra key.
        extras.putString(StringDecoder.decode(-270062313465884L), String.valueOf(10));
        intent.putExtras(extras);
        startActivity(intent);
    }
}

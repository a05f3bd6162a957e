/*
 * Hosts the profile-information screen as the view of a presenter it builds from the launch
 * intent, and forwards each user action to that presenter. On first creation, if the intent has a
 * particular extra, presenter start-up waits until the shared-element enter transition ends or is
 * cancelled. The toolbar gets its gradient colours on every resume. Before finishing through the
 * transition, the toolbar is made transparent and the toolbar and list are hidden. Dialog helpers
 * collect edits, selections, deletions and dates and pass the results to the presenter.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.binding.ListProfileInfoBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import strings.decoder.StringDecoder;

import java.util.ArrayList;

public class ProfileOptionInfoActivity extends BaseActivity implements DetailInfoView {

    private ListProfileInfoBinding binding;
    /**
     * Created in onCreate with this activity as its view; every listener and dialog callback below
     * calls it.
     */
    private DetailInfoPresenter presenter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyTransparentToolbar();
        supportFinishAfterTransition();
    }

    /**
     * Prepares the screen for the return transition by tinting the back arrow with the primary
     * colour, clearing both scrims and hiding the toolbar and list.
     */
    private void applyTransparentToolbar() {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
        upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        binding.toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
        binding.toolbarLayout.setContentScrimColor(Color.TRANSPARENT);
        binding.toolbar.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which follows.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ListProfileInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        // The presenter is built before the buttons and list get listeners that call it.
        presenter = new DetailInformationPresenterImpl(this, getIntent());

        // Both floating buttons start hidden; setSaveLoading and setAddLoading later show or hide
        // them.
        binding.logFab.hide();
        binding.logFab.setOnClickListener(v -> presenter.onSaveClicked());

        binding.fab.hide();
        binding.fab.setOnClickListener(v -> presenter.addActionButton());

        // On a restored instance the transition does not replay, so the presenter starts at once
        // in the else branch.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-277441067280412L))) {
            Transition sharedTrans = getWindow().getSharedElementEnterTransition();
            sharedTrans.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posting through the main looper runs start-up after the current transition
                    // callback has returned.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> presenter.initPresenter(), 1);
                    // The listener removes itself so start-up runs only once.
                    sharedTrans.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition still starts the presenter, so the screen never stays
                    // empty.
                    onTransitionEnd(transition);
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        } else {
            presenter.initPresenter();
        }

        // Consuming group clicks stops groups from collapsing, so the groups opened by
        // expandGroups stay open.
        binding.list.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            return true;
        });

        binding.list.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Reads the tapped item back from the adapter by position and hands it to the
            // presenter.
            UserInfo info = ((UserInfo) ((DetailInfoAdapter) parent.getExpandableListAdapter()).getChild(groupPosition, childPosition));
            presenter.onChildClicked(info);
            // Returning false leaves the click unconsumed, so default list handling still runs.
            return false;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            applyTransparentToolbar();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Colours are reapplied on each resume, which undoes the transparent toolbar set before
        // leaving.
        applyToolbarColors();
    }

    @Override
    public void setButtonColor(int color) {
        // One tint is applied to both floating buttons.
        ColorStateList colorState = ColorStateList.valueOf(color);
        binding.fab.setBackgroundTintList(colorState);
        binding.logFab.setBackgroundTintList(colorState);
    }

    @Override
    public void showProgress() {
        // The empty view serves as the progress state, and the list is hidden until showList.
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.list.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so callers cannot use it for dialogs.
        return getApplicationContext();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showMessage(String title, String message) {
        // Skips the dialog while the activity is finishing or destroyed, since a dialog needs a
        // live window.
        if (!isFinishing() && !isDestroyed())
            DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public void showChoices(ArrayList<String> choices) {
        // The chosen index goes straight to the presenter and matches the list's order.
        DialogUtils.showItemsDialog(this, (dialog, option) -> presenter.onChoiceSelected(option), choices.toArray(new String[0]));
    }

    @Override
    public void setSaveLoading(boolean isLoading) {
        if (isLoading) {
            binding.logFab.show();
        } else {
            binding.logFab.hide();
        }
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void setAddLoading(boolean isLoading) {
        if (isLoading) {
            binding.fab.show();
        } else {
            binding.fab.hide();
        }
    }

    @Override
    public void showDeleteDialog(UserInfo info) {
        // The confirm callback reads a string from its result bundle and passes it to the
        // presenter as the choice key, with the item being deleted.
        DialogUtils.showConfirmDialog(this,
                StringUtils.getString(StringDecoder.decode(-277703060285468L)),
                StringUtils.getString(StringDecoder.decode(-277733125056540L)),
                bundle -> presenter.deleteValue(bundle.getString(StringDecoder.decode(-277861974075420L)), info)
        );
    }

    @Override
    public void showTitle(String title) {
        // The title becomes the progress message before the progress dialog is shown.
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void showInfoEditDialog(UserInfo info) {
        String message = StringUtils.getString(StringDecoder.decode(-277557031397404L));
        // Verified items that can be verified get an extra localised line added to the prompt.
        if (info.isVerifiable() && info.isVerified()) {
            message += StringDecoder.decode(-277599981070364L) + StringUtils.getString(StringDecoder.decode(-277612865972252L));
        }
        // The edit dialog is prefilled with the current value, and only the first callback
        // argument is saved.
        DialogUtils.showEditDialog(this, info.getTitle(), message, info.getValue(),
                (value, text) -> presenter.saveValue(info, value)
        );
    }

    @Override
    public void showSelectionDialog(String[] options, ArrayList<BaseData> selectableDatas, UserInfo info) {
        DialogUtils.showSelectionDialog(this, options,
                (dialog, option) -> {
                    // The chosen index is used directly in selectableDatas, so it must be in the
                    // same order as options.
                    BaseData data = selectableDatas.get(option);
                    presenter.onItemSelected(data, info);
                }
        );
    }

    @Override
    public void showDatePicker(UserInfo info, int year, int month, int day) {
        // DatePicker months are zero-based, hence month1 + 1: month1 2 and dayOfMonth 5 become the
        // two-digit parts "03" and "05".
        DatePickerDialog.OnDateSetListener listener = (view, year1, month1, dayOfMonth) -> {
            String date;
            // type 11 stores the date without the year
            if (info.getType() == 11) {
                date = CommonUtils.formatTwoDigits(month1 + 1) + StringDecoder.decode(-277883448911900L) + CommonUtils.formatTwoDigits(dayOfMonth);
            } else {
                date = year1 + StringDecoder.decode(-277892038846492L) + CommonUtils.formatTwoDigits(month1 + 1) + StringDecoder.decode(-277900628781084L) + CommonUtils.formatTwoDigits(dayOfMonth);
            }

            presenter.saveValue(info, date);
        };

        // The incoming month must also be zero-based, as DatePickerDialog expects.
        new DatePickerDialog(this, R.style.DialogTheme, listener, year, month, day).show();
    }

    @Override
    public void setAdapter(DetailInfoAdapter adapter) {
        binding.list.setAdapter(adapter);
    }

    @Override
    public void expandGroups(int size) {
        // Expands groups 0 to size - 1, so size should not exceed the adapter's group count.
        for (int i = 0; i < size; i++) {
            binding.list.expandGroup(i);
        }
    }

    public void applyToolbarColors() {

        final int color1 = getResources().getColor(R.color.profile_personal_data_1);
        final int color2 = getResources().getColor(R.color.profile_personal_data_2);

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The app bar background must be a GradientDrawable for this cast.
            GradientDrawable background = (GradientDrawable) binding.appBar.getBackground();
            // The gradient runs from bottom-left in the first colour to top-right in the second.
            background.setOrientation(GradientDrawable.Orientation.BL_TR);
            background.setColors(new int[]{
                    color1,
                    color2
            });
        }

        binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
        // The collapsed-toolbar scrims use the first gradient colour.
        binding.toolbarLayout.setStatusBarScrimColor(color1);
        binding.toolbarLayout.setContentScrimColor(color1);
        binding.toolbarLayout.setTitle(StringUtils.getString(StringDecoder.decode(-277505491789852L)));

        resetStatusBarColor();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}

/*
 * Hosts a single survey screen and decides what leaving it means. onCreate reads the survey id and
 * optional group id and name from the launching intent, sets up the toolbar, and adds a
 * SurveyDetailFragment. The fragment later calls setBackBehavior, and onBackPressed uses those two
 * flags to exit, to offer a postpone dialog, or to postpone by one hour. Postpone state is read
 * from PostponeStorage and written back as a whole list, matched by survey id. Postponing also
 * schedules a local notification that uses the entry's id.
 */
package com.valtevel.woworker.ui.survey;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.binding.GenericContainerBinding;
import com.valtevel.woworker.data.entities.UserSession;
import com.valtevel.woworker.fcm.local.NotificationScheduler;
import com.valtevel.woworker.analytics.helper.AnalyticsHelper;
import com.valtevel.woworker.ui.survey.detail.SurveyDetailFragment;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import strings.encoding.decoder.StringDecoder;

public class SurveyActivity extends BaseActivity {

    /**
     * Passed to Integer.parseInt when a new postpone entry is created, so it must hold a numeric
     * string by the time the user leaves the screen.
     */
    String surveyId;

    /**
     * Set only on the launch path that carries the first checked extra. On an allowed exit it
     * decides whether the survey close is reported to analytics.
     */
    private boolean clearSessionOnExit = false;
    /**
     * Both flags stay false until the fragment calls setBackBehavior. With both false, back
     * postpones the survey for one hour.
     */
    private boolean exitAllowed = false;
    private boolean postponable = false;

    private GenericContainerBinding binding;

    /**
     * Records a dismissal. A new entry gets the current time and a postpone count of 0. An
     * existing entry keeps its count and has its time reset to now. Unlike postponeSurvey, no
     * notification is scheduled.
     */
    private void dismissSurvey() {
        PostponeSurvey surveyPostODismiss = PostponeStorage.getPostponeSurvey();
        PostponeSurveyInfo item = surveyPostODismiss.searchInfoSurveyById(surveyId);
        if (item == null) {
            item = new PostponeSurveyInfo(Integer.parseInt(surveyId), System.currentTimeMillis(), 0);
            surveyPostODismiss.addItem(item);
        } else {
            int newCount = item.getCountPostpone();
            item.setCountPostpone(newCount);
            item.setTime(System.currentTimeMillis());
        }

        // The whole list is written back after either branch, and only then does the activity
        // finish.
        PostponeStorage.savePostponeSurveyList(surveyPostODismiss.getList());
        finish();
    }

    /**
     * The delay is in milliseconds. A new entry starts with count 1; an existing entry's count
     * goes up by one. In both cases the due time is now plus delay. For example, an entry with
     * count 1 postponed by 900000 ms becomes count 2, due 15 minutes from now.
     */
    private void postponeSurvey(int delay) {
        PostponeSurvey surveyPostODismiss = PostponeStorage.getPostponeSurvey();
        PostponeSurveyInfo item = surveyPostODismiss.searchInfoSurveyById(surveyId);
        if (item == null) {
            long futureTimestamp = System.currentTimeMillis() + delay;
            item = new PostponeSurveyInfo(Integer.parseInt(surveyId), futureTimestamp, 1);
            surveyPostODismiss.addItem(item);
        } else {
            int newCount = item.getCountPostpone() + 1;
            item.setCountPostpone(newCount);
            item.setTime(System.currentTimeMillis() + delay);
        }

        PostponeStorage.savePostponeSurveyList(surveyPostODismiss.getList());

        NotificationScheduler notification = new NotificationScheduler(this);

        // The notification payload holds the entry id, the constant 2 and the current user's id,
        // all as strings, under keys decoded at runtime.
        Bundle data = new Bundle();
        data.putString(StringDecoder.decode(-323380037478428L), String.valueOf(item.getId()));
        data.putString(StringDecoder.decode(-323427282118684L), String.valueOf(2));
        data.putString(StringDecoder.decode(-323448756955164L), String.valueOf(UserSession.getCurrentUser().getId()));

        // The entry id is passed twice, in both trailing positions, so each survey maps to one
        // scheduled notification identity.
        notification.scheduleNotification(StringResources.getString(StringDecoder.decode(-323491706628124L)), StringResources.getString(StringDecoder.decode(-323526066366492L)), delay, data, item.getId(), item.getId());

        finish();
    }

    /**
     * Installs the binding's toolbar as the action bar. The title and a back arrow tinted with
     * colorPrimary are applied only when an action bar is actually present.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResources.getString(StringDecoder.decode(-323341382772764L)));
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
        }
    }

    /**
     * Called through the fragment's setActionsEnabled. It only stores the flags; nothing changes
     * until the next back press reads them.
     */
    public void setBackBehavior(boolean postponable, boolean exitAllowed) {
        this.postponable = postponable;
        this.exitAllowed = exitAllowed;
    }

    /**
     * Follows one of three paths. With exitAllowed, it does a normal back and may report to
     * analytics. With postponable, it offers dismiss, 15-minute or 60-minute choices. Otherwise it
     * postpones for 60 minutes and finishes.
     */
    @Override
    public void onBackPressed() {
        if (exitAllowed) {
            super.onBackPressed();
            if (clearSessionOnExit) {
                AnalyticsHelper.onSurveyClosed();
            }
        } else {
            if (postponable) {
                PostponeSurvey surveyPostODismiss = PostponeStorage.getPostponeSurvey();
                PostponeSurveyInfo item = surveyPostODismiss.searchInfoSurveyById(surveyId);
                // The remaining postpone count is 3 minus the stored count, or 3 when no entry
                // exists. A count of 1 gives "2", and that string is passed to the dialog.
                String messageN = String.valueOf(3);
                if (item != null) {
                    messageN = String.valueOf(3 - item.getCountPostpone());
                }

                // When messageN matches the decoded value, no dialog appears and the back press
                // has no effect.
                if (!StringDecoder.decode(-323371447543836L).equals(messageN)) {
                    // 15*60*1000 is 900000 ms and 60*60*1000 is 3600000 ms. These are the two
                    // postpone choices offered next to dismissal.
                    DialogUtils.showPostponeDialog(this, messageN, view -> dismissSurvey(), view -> postponeSurvey(15 * 60 * 1000), view -> postponeSurvey(60 * 60 * 1000));
                }
            } else {
                postponeSurvey(60 * 60 * 1000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String groupId = StringDecoder.decode(-322984900487196L);
        String groupName = StringDecoder.decode(-322989195454492L);

        // The presence of this extra selects a launch path. That path sets clearSessionOnExit and
        // may override the group defaults. The other path reads only the survey id, under a
        // different key.
        if (getIntent().hasExtra(StringDecoder.decode(-322993490421788L))) {
            clearSessionOnExit = true;
            surveyId = getIntent().getStringExtra(StringDecoder.decode(-323040735062044L));
            if (getIntent().hasExtra(StringDecoder.decode(-323087979702300L))) {
                groupId = getIntent().getStringExtra(StringDecoder.decode(-323135224342556L));
            }
            if (getIntent().hasExtra(StringDecoder.decode(-323182468982812L))) {
                groupName = getIntent().getStringExtra(StringDecoder.decode(-323212533753884L));
            }
        } else {
            surveyId = getIntent().getStringExtra(StringDecoder.decode(-323242598524956L));
        }

        // Defaults to false when the extra is absent. It is passed through to the fragment
        // unchanged.
        boolean tipNotFilledViewed = getIntent().getBooleanExtra(StringDecoder.decode(-323285548197916L), false);

        setupToolbar();

        // Adding the fragment only on a fresh start matters because after recreation the
        // FragmentManager restores the existing fragment, and adding again would stack a second
        // one.
        if (savedInstanceState == null) {
            SurveyDetailFragment fragment = SurveyDetailFragment.newInstance(surveyId, tipNotFilledViewed, groupId, groupName);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, fragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it follows the same exit and
        // postpone rules rather than simply finishing.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}

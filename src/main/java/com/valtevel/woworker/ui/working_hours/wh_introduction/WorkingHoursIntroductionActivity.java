/*
 * Shows a paged introduction to working hours. onCreate reads a boolean extra, sets up the toolbar
 * and requests the cards. onCardsLoaded stores the returned list and builds the pager, while
 * failureCall shows an error dialog and closes the screen. Each page selection moves the dot
 * indicator and rewires both buttons through updateNavigationButtons, so on the last page the next
 * button stores a boolean preference and finishes. The boolean extra both shows the toolbar and
 * lets the back key close the screen; the page listener added in setupPager is removed in
 * onDestroy.
 */
package com.valtevel.woworker.ui.working_hours.wh_introduction;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.binding.WorkingHoursIntroBinding;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.WorkingHourCardsResponse;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.workinghours.ApiRequest;

import java.util.ArrayList;

public class WorkingHoursIntroductionActivity extends BaseActivity implements ApiRequest.WorkingHoursCallback {

    /**
     * Set in onCreate; every view access in this class and in the page listener goes through it,
     * so none of them may run before onCreate.
     */
    private WorkingHoursIntroBinding binding;

    /**
     * Starts empty and is replaced by the server list in onCardsLoaded before setupPager runs;
     * updateNavigationButtons reads its size for the last-page check.
     */
    private ArrayList<WorkingHourCard> cards = new ArrayList<>();

    /**
     * Read from the launch intent in onCreate; true shows the toolbar with a back arrow and lets
     * the back key close the screen.
     */
    private boolean fromSettings;

    /**
     * Called from onDestroy so the listener added in setupPager is detached when the screen goes
     * away.
     */
    private void removePageListener() {
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    private void updateNavigationButtons(int position) {
        // Final so the click listener can capture it. With no cards it is 1 at position 0 and
        // exceeds the size 0, so the last-page branch is taken.
        final int nextPage = position + 1;
        // Example with 3 cards: position 2 gives nextPage 3, which is not below 3, so the
        // finishing labels and action apply; positions 0 and 1 get the advancing ones.
        if (nextPage >= cards.size()) {
            binding.previousButton.setText(StringUtils.translate(f.b.a.a_2.a(-294015346075676L)));
            binding.nextButton.setText(StringUtils.translate(f.b.a.a_2.a(-294045410846748L)));
            // A fresh listener replaces the old one on every call, so the button's action always
            // matches the current page; here it saves a true boolean preference and then finishes.
            binding.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SecurePreferences.putBooleanPref(WorkingHoursIntroductionActivity.this, f.b.a.a_2.a(-293817777580060L), true);
                    finish();
                }
            });
        } else {
            binding.previousButton.setText(StringUtils.translate(f.b.a.a_2.a(-294075475617820L)));
            binding.nextButton.setText(StringUtils.translate(f.b.a.a_2.a(-294096950454300L)));
            binding.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the page fires onPageSelected, which calls updateNavigationButtons
                    // again for the new position.
                    binding.viewPager.setCurrentItem(nextPage);
                }
            });
        }

        // Both colours are reapplied on each call from the shared primary colour.
        binding.previousButton.setTextColor(CommonUtils.colorPrimary);
        binding.nextButton.setTextColor(CommonUtils.colorPrimary);
    }

    /**
     * The adapter keeps a reference to cards, so the list must be assigned before this runs; each
     * call adds the page listener again.
     */
    private void setupPager() {
        WorkingHoursIntroductionPagerAdapter pagerAdapter = new WorkingHoursIntroductionPagerAdapter(this, cards);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        binding.indicator.setPointsColor(CommonUtils.colorPrimary);
        binding.indicator.setTotalPoints(cards.size());

        // ViewPager does not report the initial page through onPageSelected, so the buttons for
        // page 0 are set here directly.
        updateNavigationButtons(0);
    }

    /**
     * With showBackButton false the action bar is hidden entirely, so no up arrow is offered; with
     * true it gets a translated title and a back icon tinted with the primary colour.
     */
    public void setupToolbar(boolean showBackButton) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (showBackButton) {
                actionBar.show();
                actionBar.setTitle(StringUtils.translate(f.b.a.a_2.a(-293993871239196L)));
                Drawable icon = getResources().getDrawable(R.drawable.ic_action_back);
                icon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icon);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * The URL carries the session id and screen width and height; the reply arrives in
     * onCardsLoaded or failureCall, which this activity implements as the callback.
     */
    public void loadWorkingHours() {
        ApiRequest.execute(UrlBuilder.getWorkingHourCardsUrl(
                account.getSessionId(),
                DimenUtils.getScreenWidth(this),
                DimenUtils.getScreenHeight(this)
        ), this);
    }

    //region ApiRequest.WorkingHoursCallback

    @Override
    public void onCardsLoaded(WorkingHourCardsResponse response) {
        // The list is replaced wholesale; an empty list still builds a pager with no pages and
        // shows the finishing buttons.
        cards = response.getCards();
        setupPager();
    }

    @Override
    public void failureCall(HappyException exception) {
        // Any load failure shows the dialog and then closes this screen.
        DialogUtils.showErrorDialog(this);
        finish();
    }

    //endregion

    //region Activity Lifecycle

    @Override
    public void onBackPressed() {
        // When the screen was not opened with the flag, back is consumed and ignored.
        if (fromSettings) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WorkingHoursIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to false when the extra is absent.
        fromSettings = getIntent().getBooleanExtra(f.b.a.a_2.a(-293933741697052L), false);
        setupToolbar(fromSettings);
        // Loading starts only after the binding and toolbar exist, because the callbacks use the
        // binding.
        loadWorkingHours();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removePageListener();
    }

    //endregion

    //region OnPageChangeListener

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // When the pager is present, the item is set, the indicator dot at that index is
            // selected and the buttons are refreshed for the new position.
            if (binding.viewPager != null) {
                binding.viewPager.setCurrentItem(position);
                binding.indicator.selectPoint(position);

                updateNavigationButtons(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    //endregion
}

/*
 * Shows the working-hours screen as a tab strip over a view pager, driven by the presenter it
 * creates in onCreateView. The presenter adds the first tab and starts the fetch, then later adds
 * further tabs, hands over the pager adapter and sets the reminder flag. Tab selections move the
 * pager by each tab's tag, and page swipes select the matching tab. The options menu opens the
 * settings screen with the reminder flag.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.binding.WorkingHoursDetailBinding;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.ui.incidence.WorkingHoursListener;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursTabsFragment extends BaseFragment implements LoadingView {
    private WorkingHoursDetailBinding binding;
    private WorkingHoursListener listener;
    private WorkingHoursDetailPresenter presenter;
    private boolean toolbarOnStart;
    /**
     * Set by the presenter from the fetched config; stays false if the settings item is used
     * before data arrives.
     */
    private boolean hideReminder;
    MenuItem settingsItem;

    private void selectPage(int pageIndex) {
        binding.pager.setCurrentItem(pageIndex);
    }

    /**
     * The flag travels in the arguments, while the listener is set directly on the instance.
     */
    public static WorkingHoursTabsFragment newInstance(boolean toolbarOnStart, WorkingHoursListener listener) {
        WorkingHoursTabsFragment fragment = new WorkingHoursTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(encoded.strings.decoder.StringDecoder.decode(-305418484246556L), toolbarOnStart);
        fragment.setListener(listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupActivityToolbar() {
        // Only a WorkingHoursDetailTabsActivity host gets its toolbar configured; other hosts are
        // left unchanged.
        if (getActivity() != null && getActivity() instanceof WorkingHoursDetailTabsActivity) {
            ((WorkingHoursDetailTabsActivity) getActivity()).setupToolbar();
        }
    }

    private void updateTabVisibility() {
        // One tab or none hides the strip: with only tab 0 it is GONE, and adding the daily tab
        // makes it VISIBLE.
        int newTabVisibility = binding.tabs.getTabCount() <= 1 ? View.GONE : View.VISIBLE;
        if (newTabVisibility != binding.tabs.getVisibility()) {
            binding.tabs.setVisibility(newTabVisibility);
        }
    }

    @Override
    public void showMessage(String title, String buttonText) {
        // The dialog is skipped when the activity is gone, finishing or destroyed.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, buttonText);
        }
    }

    @Override
    public void showTitle(String title) {
        setProgressText(title);
        showProgress();
    }

    public void addTab(int position, String title, boolean selected) {
        // A tab is created only when none exists at that index. It is appended and tagged with the
        // requested index, which the tab listener uses as the page number.
        TabLayout.Tab tab = binding.tabs.getTabAt(position);
        if (tab == null) {
            tab = binding.tabs.newTab();
            tab.setText(title);
            tab.setTag(position);
            binding.tabs.addTab(tab, selected);
            updateTabVisibility();
        }
    }

    public void errorService(HappyException error) {
        // Errors go to the host activity's handler, so the host must be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    public void setListener(WorkingHoursListener listener) {
        this.listener = listener;
    }

    public void setupPager(WorkingHoursPagerAdapter pagerAdapter) {
        binding.pager.setAdapter(pagerAdapter);
        // A limit of 2 keeps pages within two positions of the current one alive, so with at most
        // three pages none is destroyed while swiping.
        binding.pager.setOffscreenPageLimit(2);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.tabs.getSelectedTabPosition();
                // Only a differing tab is selected, so a tab click that moved the pager does not
                // select its tab again.
                if (position != binding.tabs.getSelectedTabPosition()) {
                    TabLayout.Tab tab = binding.tabs.getTabAt(position);
                    if (tab != null) {
                        tab.select();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        binding.pager.setCurrentItem(0);
    }

    public void setHideReminder(boolean hideReminder) {
        this.hideReminder = hideReminder;
    }


    @Override
    public void onCreateOptionsMenu( Menu menu,  MenuInflater inflater) {
        // Uses group 0, item id 1 and order 1; the title is then replaced with a string colored in
        // the primary color across its whole length.
        settingsItem = menu.add(0,1,1, StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-305598872872988L)));
        SpannableString s = new SpannableString(StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-305684772218908L)));
        s.setSpan(new ForegroundColorSpan(TextFormatUtils.colorPrimary), 0, s.length(), 0);
        settingsItem.setIcon(com.cristianlay.celeste.R.drawable.menu_icon_settings);
        settingsItem.getIcon().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        settingsItem.setTitle(s);
        settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WorkingHoursDetailBinding.inflate(getLayoutInflater(), container, false);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            toolbarOnStart = getArguments().getBoolean(encoded.strings.decoder.StringDecoder.decode(-305491498690588L));
        }
        // Must follow the binding inflation, because the constructor adds tab 0 and starts
        // loading, which calls showTitle here.
        presenter = new WorkingHoursDetailPresenter(this, listener);
        if (toolbarOnStart) {
            setupActivityToolbar();
        }
        // Relies on the presenter constructor having just added tab 0; otherwise getTabAt(0) would
        // return null.
        binding.tabs.getTabAt(0).select();
        binding.tabs.setSelectedTabIndicatorColor(TextFormatUtils.colorPrimary);
        // Unselected tabs use a parsed color string, and the selected tab uses the primary color.
        binding.tabs.setTabTextColors(Color.parseColor(encoded.strings.decoder.StringDecoder.decode(-305564513134620L)), TextFormatUtils.colorPrimary);

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag holds the index given to addTab and is used directly as the pager page.
                selectPage((Integer) tab.getTag());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // settingsItem is null until the menu is built, so other items fall through to the
        // superclass.
        if(settingsItem != null && item.getItemId() == settingsItem.getItemId()) {
            Bundle b = new Bundle();
            b.putBoolean(encoded.strings.decoder.StringDecoder.decode(-305770671564828L), hideReminder);
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), WorkingHoursSettingsActivity.class).putExtras(b));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter exists here because onCreateView runs before onResume; refresh does
        // nothing until the pager adapter exists.
        presenter.refresh();
    }
}

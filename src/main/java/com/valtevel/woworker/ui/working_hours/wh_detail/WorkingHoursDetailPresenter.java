/*
 * Drives the working-hours tab screen. The constructor registers itself as the model's view and
 * starts the config fetch. The model's result arrives in showData, which stores the data, saves
 * its config and calls setupTabs. setupTabs adds the optional tabs, then builds the pager adapter
 * on first use or notifies it afterwards. refresh runs when the host resumes: it re-reads the
 * stored config into the held data and pushes it to every page.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.ui.incidence.WorkingHoursListener;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.WorkingHoursDetailFragment;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursDetailPresenter implements WorkingHoursDetailView, WorkingHoursDetailListener {
    private final WorkingHoursTabsFragment fragment;
    private final WorkingHoursModel model;
    private WorkingHours data;
    private WorkingHoursPagerAdapter adapter;
    private WorkingHoursListener activityListener;

    public WorkingHoursDetailPresenter(WorkingHoursTabsFragment fragment, WorkingHoursListener activityListener) {
        this.fragment = fragment;
        this.activityListener = activityListener;
        this.model = new WorkingHoursModelImpl(fragment.getContext());
        // The view must be set before fetchConfig so that the loading text and the later result
        // reach this presenter.
        model.setView(this);
        model.fetchConfig();
        // Tab 0 is added here, before any data arrives, and the fragment selects it right after
        // constructing this presenter.
        this.fragment.addTab(0, StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-305830801106972L)), true);
    }


    private void setupPages() {
        // If the fragment is not yet attached, the adapter stays null and the next setupTabs call
        // tries again.
        if (fragment.isAdded()) {
            adapter = new WorkingHoursPagerAdapter(fragment.getChildFragmentManager());

            adapter.addFragment(WorkingHoursDetailFragment.newInstance(StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-305847980976156L)), 0, true, data, activityListener, this), StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-305865160845340L)));

            // Pages 1 and 2 follow the config flags, so the adapter holds one to three pages; with
            // both flags set, only page 0 exists.
            if (!data.getConfig().isHideDaily()) {
                adapter.addFragment(WorkingHoursDetailFragment.newInstance(StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-305882340714524L)), 1, false, data, activityListener, this), StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-305908110518300L)));
            }
            if (!data.getConfig().isHideWeekly()) {
                adapter.addFragment(WorkingHoursDetailFragment.newInstance(StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-305933880322076L)), 2, false, data, activityListener, this), StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-305963945093148L)));
            }

            fragment.setupPager(adapter);

        }
    }

    private void setupTabs() {
        if (!data.getConfig().isHideDaily()) {
            fragment.addTab(1, StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-306114268948508L)), false);
        }
        if (!data.getConfig().isHideWeekly()) {
            fragment.addTab(2, StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-306140038752284L)), false);
        }

        // The first call builds the pages; later calls only notify the existing adapter.
        if (adapter == null) {
            setupPages();
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setData(WorkingHours data) {
        this.data = data;
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            data.setConfig(model.getConfig());
            // Every entry is cast, and setupPages adds only WorkingHoursDetailFragment instances.
            for (Fragment f : adapter.getFragments()) {
                ((WorkingHoursDetailFragment) f).updateItem(data);
            }
        }
    }

    @Override
    public void showData(WorkingHours data) {
        if (data != null) {
            this.data = data;
            fragment.setHideReminder(data.getConfig().isHideReminderWorkingHours());

            // The stored flag is true only when the introduction value is exactly 1; for example,
            // 0 or 2 store false.
            SecurePreferences.putBooleanPref(
                    fragment.getActivity(), encoded.strings.decoder.StringDecoder.decode(-305994009864220L), data.getIntroduction() == 1
            );
            data.getConfig();


            model.saveConfig(data.getConfig());

            setupTabs();

        }
    }

    @Override
    public void errorService(HappyException error) {
        fragment.errorService(error);
    }

    @Override
    public void finishLoading() {
        fragment.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean finishable) {
        // The finishable flag is ignored, and the message becomes the fragment's progress text.
        fragment.showTitle(message);
    }

}

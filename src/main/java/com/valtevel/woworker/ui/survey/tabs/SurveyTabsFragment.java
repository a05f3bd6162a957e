/*
 * Hosts a strip of three survey tabs and swaps a SurveyStoriesFragment for the selected tab into
 * the content container. onCreateView sets up the strip, registers the selection listener, adds
 * the tabs unselected and then selects the first, which loads the first content. Each tab's tag
 * holds the survey type passed to SurveyStoriesFragment.newInstance, and every selection builds a
 * new content fragment. Local storage is opened through ContextInitializer before the tabs are
 * built.
 */
package com.valtevel.woworker.ui.survey.tabs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.binding.MySurveysFragmentBinding;
import com.valtevel.woworker.ui.survey.feed.SurveyStoriesFragment;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import decoder.StringDecoder;

public class SurveyTabsFragment extends BaseFragment implements SurveyTabsView {

    private MySurveysFragmentBinding binding;

    static {
        StringDecoder.decode(-321425827358748L);
    }

    public SurveyTabsFragment() {
        super();
    }

    /**
     * The id goes into the tag and becomes the survey type. Passing false adds the tab without
     * selecting it, so setup does not fire the listener.
     */
    private void addTab(int id, final String text, int position) {
        TabLayout.Tab tab = binding.tabs.newTab();
        tab.setTag(id);
        tab.setText(text);
        binding.tabs.addTab(tab, position, false);
    }

    public static BaseFragment newInstance() {
        return new SurveyTabsFragment();
    }

    private void showTabContent(Integer tabIndex) {
        // A new fragment replaces the previous one on every selection, so a tab's earlier list
        // state is not kept.
        BaseFragment fragment = SurveyStoriesFragment.newInstance(tabIndex);
        // Skipped when detached, because the transaction needs the activity's fragment manager.
        if (isAdded()) {
            FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
            t.replace(R.id.contentFragment, fragment);
            try {
                // Uses plain commit while the inherited resumed flag is set. Otherwise
                // commitAllowingStateLoss avoids the IllegalStateException that commit throws
                // after state is saved, though the change may be lost on restore.
                if (resumed) {
                    LogUtils.debug(StringDecoder.decode(-320987740694556L), StringDecoder.decode(-321060755138588L) + resumed);
                    t.commit();
                } else {
                    LogUtils.debug(StringDecoder.decode(-321146654484508L), StringDecoder.decode(-321219668928540L));
                    t.commitAllowingStateLoss();
                }
            } catch (IllegalStateException ex) {
                // An IllegalStateException that is still thrown is logged instead of crashing the
                // app.
                LogUtils.error(StringDecoder.decode(-321301273307164L), StringDecoder.decode(-321374287751196L), ex);
            }
        }
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showAlert((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showTitle(String title) {
        setProgressText(title);
        showProgress();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MySurveysFragmentBinding.inflate(inflater, container, false);
        // Opens local storage for this fragment's context before any content fragment is created.
        new ContextInitializer(this);

        binding.tabs.setSelectedTabIndicatorColor(TextFormatUtils.colorPrimary);
        // The first color is for unselected tab text, the primary color for the selected tab.
        binding.tabs.setTabTextColors(Color.parseColor(StringDecoder.decode(-320730042656796L)), TextFormatUtils.colorPrimary);

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set in addTab, which is 0, 1 or 2 here.
                Integer indexType = (Integer) tab.getTag();
                showTabContent(indexType);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // Tab ids equal their positions, so each tab's survey type matches its index.
        addTab(0, StringResources.get(StringDecoder.decode(-320764402395164L)).toUpperCase(), 0);
        addTab(1, StringResources.get(StringDecoder.decode(-320833121871900L)).toUpperCase(), 1);
        addTab(2, StringResources.get(StringDecoder.decode(-320906136315932L)).toUpperCase(), 2);

        // The listener is already registered, so this select fires onTabSelected for tab 0 and
        // loads the first content.
        binding.tabs.getTabAt(0).select();

        return binding.getRoot();
    }
}

/*
 * The survey screen's view layer: a SurveyPresenter is created with this fragment and its
 * arguments, and results go back to the host. newInstance packs the survey id, tip flag and group
 * id and name into arguments. onCreateView inflates the binding and sets a linear layout on the
 * RecyclerView before building the presenter. Results reach the hosting activity as setResult
 * codes 105, 108 or 1555, followed by finish. Back behaviour is pushed to SurveyActivity through
 * setActionsEnabled. The full survey opens in DetailSurveyActivity, and its result comes back
 * through handleDetailResult.
 */
package com.valtevel.woworker.ui.survey.detail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.binding.FragmentSurveyBinding;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.survey.detail_survey.DetailSurveyActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import strings.encoding.decoder.StringDecoder;

public class SurveyDetailFragment extends BaseFragment implements SurveyScreen {

    /**
     * Assigned in onCreateView, so every callback that uses it needs the view to have been created
     * first.
     */
    private SurveyPresenterContract presenter;

    private FragmentSurveyBinding binding;

    // Decoded eagerly; the result is not kept.
    static {
        StringDecoder.decode(-325853938640924L);
    }

    /**
     * The four values are the ones SurveyActivity passes in. They reach SurveyPresenter unchanged
     * through getArguments().
     */
    public static SurveyDetailFragment newInstance(String surveyId, boolean tipNotFilledViewed, String groupId, String groupName) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-324608398125084L), surveyId);
        args.putBoolean(StringDecoder.decode(-324651347798044L), tipNotFilledViewed);
        args.putString(StringDecoder.decode(-324707182372892L), groupId);
        args.putString(StringDecoder.decode(-324754427013148L), groupName);
        SurveyDetailFragment fragment = new SurveyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On RESULT_OK, the host gets code 105 with the survey title, and the presenter cancels the
     * survey's notification. Any other result gives code 108. The activity finishes in both cases.
     */
    private void handleDetailResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(StringDecoder.decode(-325020714985500L), presenter.getSurveyTitle());
            if (getActivity() != null) {
                getActivity().setResult(105, returnIntent);
            }

            presenter.cancelNotification();
        } else {
            if (getActivity() != null) {
                getActivity().setResult(108);
            }
        }
        getActivity().finish();
    }

    @Override
    public void setActionsEnabled(boolean postponable, boolean exitAllowed) {
        // The cast requires the host to be SurveyActivity. The flags decide what its next back
        // press does.
        if (getActivity() != null) {
            ((SurveyActivity) getActivity()).setBackBehavior(postponable, exitAllowed);
        }
    }

    @Override
    public void setAdapter(SurveyDetailAdapter adapter) {
        // Relies on binding having been set in onCreateView before the presenter supplies an
        // adapter.
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLocationError() {
        // Shows an input dialog. The confirm callback treats the view as an EditTextCF and passes
        // its text to presenter.setUserHash. The negative button only dismisses the dialog.
        DialogUtils.showInputDialog((BaseActivity) getActivity(), StringResources.getString(StringDecoder.decode(-325437326813212L)), StringResources.getString(StringDecoder.decode(-325480276486172L)), StringResources.getString(StringDecoder.decode(-325518931191836L)), StringResources.getString(StringDecoder.decode(-325557585897500L)), view -> {
            EditTextCF et = (EditTextCF) view;
            if (et.getText() != null) {
                String id = et.getText().toString();
                presenter.setUserHash(id);
            }
        }, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showNotice(String url) {
        // A URL with no app to handle it is logged instead of crashing the screen.
        try {
            Intent browserIntent = new Intent(StringDecoder.decode(-325055074723868L));
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            LogUtils.error(StringDecoder.decode(-325171038840860L), StringDecoder.decode(-325235463350300L), e);
        }
    }

    @Override
    public void showMessage(String iconId, String message) {

        // The message is shown only while the fragment is attached. A null or empty message falls
        // back to a resource default. The empty view is inserted at index 0 of the root, which
        // must be a LinearLayout, and each call adds another one.
        if (isAdded()) {
            String defaultMessage = StringResources.getString(StringDecoder.decode(-324784491784220L));
            message = TextUtils.isEmpty(message) ? defaultMessage : message;
            EmptyView emptyView = new EmptyView(getContext());
            emptyView.setLayoutParams(
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            );

            LinearLayout root = (LinearLayout) getView();
            if (root != null) {
                emptyView.showText(message, R.drawable.wow_icon_404);
                root.addView(emptyView, 0);
            }
        }

    }

    @Override
    public void showTitle(String title) {
        // The title becomes the progress text before the progress indicator is shown.
        // finishLoading dismisses it later.
        setProgressText(title);
        showProgress();
    }

    @Override
    public void showTutorial() {
        DialogUtils.showInfoDialog(
                (BaseActivity) getActivity(),
                StringResources.getString(StringDecoder.decode(-325613420472348L)),
                StringResources.getString(StringDecoder.decode(-325682139949084L)),
                String.valueOf(R.drawable.wall_icon_alert_url),
                StringResources.getString(StringDecoder.decode(-325810988967964L)),
                TextFormatUtils.colorPrimary,
                null
        );
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        // An empty state finishes with result code 1555. A non-empty state finishes without
        // setting a result.
        if (getActivity() != null) {
            if (isEmpty) {
                getActivity().setResult(1555);
            }
            getActivity().finish();
        }
    }

    @Override
    public void errorService(HappyException error) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showSurvey(Survey survey, boolean tipNotFilledViewed, String groupId, String groupName) {
        Intent intent = new Intent(getActivity(), DetailSurveyActivity.class);
        // The whole Survey goes along as an extra, together with the tip flag and group values.
        // handleDetailResult receives the outcome.
        intent.putExtra(StringDecoder.decode(-324853211260956L), survey);
        intent.putExtra(StringDecoder.decode(-324883276032028L), tipNotFilledViewed);
        intent.putExtra(StringDecoder.decode(-324943405574172L), groupId);
        intent.putExtra(StringDecoder.decode(-324990650214428L), groupName);
        activityLauncher.launch(intent, this::handleDetailResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSurveyBinding.inflate(inflater, container, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        // Created after the binding and layout manager, so the presenter can call setAdapter from
        // the start.
        presenter = new SurveyPresenter(this, getArguments());
        return binding.getRoot();
    }

    @Override
    public void openUrl(String url) {
        Intent appInfo = new Intent(StringDecoder.decode(-325265528121372L), Uri.parse(url));
        Intent chooser = Intent.createChooser(appInfo, StringResources.getString(StringDecoder.decode(-325381492238364L)));
        // The chooser starts only if some activity resolves the underlying intent; otherwise the
        // call does nothing.
        if (getActivity() != null && appInfo.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

}

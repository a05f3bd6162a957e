/*
 * Hosts the area member screen. It inflates the list layout, creates the presenter from the
 * fragment arguments, and connects the search field, the add button and the comparison button to
 * it. The presenter calls back through CompanyAreaView to show progress, option dialogs, profiles
 * and errors. Data is reloaded on every resume, including after returning from the add-members or
 * profile screens. Typing runs local searches, while the keyboard search action and the field's
 * own listener run remote ones.
 */
package com.valtevel.woworker.coworkers;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.binding.FragmentCoworkersBinding;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class CompanyAreaFragment extends BaseFragment implements CompanyAreaView {

    /**
     * Set in onCreateView; every view used later is read through it.
     */
    private FragmentCoworkersBinding binding;

    /**
     * Created in onCreateView, so it is still null before the view exists, which onResume checks
     * for.
     */
    private AreaView presenter;

    /**
     * Stores the area in the arguments bundle; onCreateView passes that bundle to the presenter,
     * which reads the area back.
     */
    public static CompanyAreaFragment newInstance(CompanyArea area) {

        CompanyAreaFragment fragment = new CompanyAreaFragment();

        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-290789825636380L), area);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The add button keeps its layout visibility unless the presenter allows member management, so
     * this must run after the presenter exists.
     */
    private void initCreateGroupButton() {
        if (presenter.canManageMembers()) {
            binding.add.setVisibility(View.VISIBLE);
            binding.add.setOnClickListener(v -> openCreateGroup());
        }
    }

    private void openCreateGroup() {
        Intent intent = new Intent(getContext(), CreateGroupAddMembersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-290965919295516L), presenter.getArea().getId());
        bundle.putBoolean(StringDecoder.decode(-291000279033884L), presenter.getArea().isPrivate());
        intent.putExtras(bundle);
        // The launcher sends the result of the add-members screen to onCreateGroupResult.
        activityLauncher.launch(intent, this::onCreateGroupResult);
    }

    private void onCreateGroupResult(ActivityResult result) {
        // A result without data, such as a cancelled one, or without the coworker list extra is
        // ignored.
        if (result.getData() != null && result.getData().hasExtra(StringDecoder.decode(-291047523674140L))) {
            // The extra is cast without a type check to a list of coworkers.
            ArrayList<Coworker> coworkers = (ArrayList<Coworker>) result.getData()
                    .getSerializableExtra(StringDecoder.decode(-291081883412508L));
            presenter.setCoworkers(coworkers);
        }
    }

    //<editor-fold desc="CompanyAreaView methods">
    @Override
    public void setProgressVisible(boolean visible) {
        // Toggles the comparison button; GONE is used so the hidden button takes no space in the
        // layout.
        if (visible) {
            binding.showComparative.setVisibility(View.VISIBLE);

        } else {
            binding.showComparative.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCoworkerOptions(Coworker coworker, final List<String> options) {
        String title = coworker.getCompleteName();
        DialogUtils.showOptionsDialog((BaseActivity) getActivity(), title, options,
                (option, dialog) -> {
                    // Only String options are forwarded, and the presenter matches them by text.
                    if (option instanceof String) {
                        presenter.onOptionSelected(option, coworker);
                    }
                });
    }

    @Override
    public void openProfile(Coworker coworker) {
        // Profiles open only when the session config enables them; otherwise the tap does nothing.
        if (userData.getConfig().isProfileEnabled()) {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra(StringDecoder.decode(-291116243150876L), coworker);
            startActivity(intent);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showTitle(String title) {
        // This is where the presenter's startLoading ends up: its message becomes the progress
        // text before the progress indicator is shown.
        setProgressText(title);
        showProgress();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recView;
    }

    @Override
    public void errorService(HappyException exception) {
        // Errors are handed to the host activity, which is cast to BaseActivity; when the fragment
        // is detached there is nothing to report them on.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    /**
     * Passes the primary color, the area's id and name, and the current search text to the
     * comparison screen.
     */
    protected void openCompareVacations() {
        Intent intent = new Intent(getActivity(), CompareVacationsActivity.class);
        intent.putExtra(StringDecoder.decode(-290811300472860L), TextFormatUtils.colorPrimary);
        intent.putExtra(StringDecoder.decode(-290837070276636L), presenter.getArea().getId());
        intent.putExtra(StringDecoder.decode(-290871430015004L), presenter.getArea().getName());
        intent.putExtra(StringDecoder.decode(-290914379687964L), binding.searchCoworker.getText().toString());
        startActivity(intent);
        // The transition is applied right after startActivity so it affects this launch.
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    //</editor-fold>

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCoworkersBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        TextFormatUtils.applyDefaultTint(binding.searchCoworker);

        // The add button's background is tinted with the primary color.
        binding.add.getBackground().setColorFilter(TextFormatUtils.colorPrimary,
                PorterDuff.Mode.SRC_ATOP);
        binding.recView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));

        // Must come after the binding and layout manager are set up, because the presenter's
        // constructor asks for the RecyclerView and the empty view.
        presenter = new AreaPresenter(this, getArguments());

        // Must follow presenter creation because it asks the presenter whether members can be
        // managed.
        initCreateGroupButton();

        binding.searchCoworker.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String input = v.getText().toString();
                presenter.search(input, true);
            }

            // Returning false marks the action as not consumed, so default handling still runs.
            return false;
        });

        // The field's own listener triggers a remote search with a fixed query.
        binding.searchCoworker.setListener(() -> presenter.search(StringDecoder.decode(-291154897856540L), true));

        binding.searchCoworker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing from here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing from here
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field runs a local search with a fixed query, and inputs of one or
                // two characters are ignored; for example, "ab" does nothing while "abc" searches
                // locally.
                if (s.toString().length() == 0) {
                    presenter.search(StringDecoder.decode(-290171350345756L), false);

                } else if (s.toString().length() >= 3) {
                    presenter.search(s.toString(), false);
                }
            }
        });

        binding.showComparative.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.showComparative.setOnClickListener(v -> openCompareVacations());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, and skips the reload when the presenter does not exist yet.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public View getEmptyView() {
        return binding.empty;
    }
}

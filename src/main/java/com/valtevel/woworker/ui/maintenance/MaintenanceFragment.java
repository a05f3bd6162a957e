/*
 * Shows the maintenance text and a company logo. newInstance stores the message in the argument
 * bundle, and onCreateView reads it back under a matching key, sets the text and loads the logo
 * with Glide.
 */
package com.valtevel.woworker.ui.maintenance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.binding.MaintenanceFragmentBinding;
import com.bumptech.glide.Glide;

public class MaintenanceFragment extends BaseFragment {

    public static MaintenanceFragment newInstance(String message) {
        MaintenanceFragment fragment = new MaintenanceFragment();

        Bundle args = new Bundle();
        // This key must match the one read in onCreateView.
        args.putString(f.b.a.a_2.a(-347663782570012L), message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MaintenanceFragmentBinding binding = MaintenanceFragmentBinding.inflate(inflater, container, false);

        String message = f.b.a.a_2.a(-347698142308380L);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to a default when the key is absent.
            message = bundle.getString(f.b.a.a_2.a(-347702437275676L), f.b.a.a_2.a(-347736797014044L));
        }

        // The logo is loaded only while getActivity() returns non-null.
        if (getActivity() != null) {
            // userData is not declared here, so it comes from BaseFragment. The application
            // context ties the image request to the application rather than this fragment.
            Glide.with(getActivity().getApplicationContext()).load(userData.getCompany().getLogo()).into(binding.logo);
        }

        binding.maintenanceText.setText(message);

        return binding.getRoot();
    }
}

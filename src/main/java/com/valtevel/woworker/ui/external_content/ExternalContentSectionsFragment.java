/*
 * Lists the sections of one ExternalContent as rows and opens a new ExternalContentActivity for
 * the tapped section. newInstance stores the parent in the fragment arguments and onCreateView
 * reads it back, so instances must be created through newInstance. The list reuses a wall-list
 * layout with its new-post button hidden and pull-to-refresh turned off.
 */
package com.valtevel.woworker.ui.external_content;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.binding.FragmentWallListBinding;

public class ExternalContentSectionsFragment extends BaseFragment {
    private LinearLayoutManager layoutManager;
    private ExternalContentAdapter adapter;
    private FragmentWallListBinding binding;

    static {
        f.b.a.a_2.a(-443639121766428L);
    }

    public static ExternalContentSectionsFragment newInstance(ExternalContent parent) {
        ExternalContentSectionsFragment fragment = new ExternalContentSectionsFragment();
        Bundle args = new Bundle();
        args.putSerializable(f.b.a.a_2.a(-443493092878364L), parent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerLayout, Bundle savedInstanceState) {


        binding = FragmentWallListBinding.inflate(inflater, containerLayout, false);

        RelativeLayout v = binding.getRoot();

        // If the fragment was not built with newInstance, getArguments returns null and this line
        // throws.
        ExternalContent parent = (ExternalContent) getArguments().getSerializable(f.b.a.a_2.a(-443566107322396L));

        binding.newPost.hide();
        binding.swipeRefreshLayout.setEnabled(false);


        layoutManager = new LinearLayoutManager(getActivity());
        binding.recView.setLayoutManager(layoutManager);

        // The adapter is handed the parent's own section list, so showContent changes that list in
        // place.
        adapter = new ExternalContentAdapter(getContext(),
                parent.getSections(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ExternalContentAdapter.onBindViewHolder set this row's tag to the
                        // section bound to it.
                        ExternalContent ec = (ExternalContent) v.getTag();

                        // Each tapped section starts another ExternalContentActivity. That
                        // activity again chooses between a web view and a further sections list,
                        // so nested sections open one level at a time.
                        Intent i = new Intent(getContext(), ExternalContentActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable(f.b.a.a_2.a(-444322021566492L), ec);
                        i.putExtras(b);
                        startActivity(i);
                    }
                });

        binding.recView.setAdapter(adapter);

        return v;
    }
}

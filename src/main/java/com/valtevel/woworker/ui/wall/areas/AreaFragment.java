/*
 * Lists the sub-areas of one CompanyArea and opens WallActivity for the area the user taps.
 * newInstance stores the parent area in the fragment arguments, and onCreateView reads it back and
 * hides the new-post button. It then hands the area's child list to an AreaAdapter whose row
 * clicks go to onAreaClick.
 */
package com.valtevel.woworker.ui.wall.areas;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.binding.FragmentWallListBinding;
import com.valtevel.woworker.ui.wall.WallActivity;

import text.runtime.decoder.StringDecoder;

public class AreaFragment extends BaseFragment {

	static {
		StringDecoder.decode(-379562504677404L);
	}

	public static AreaFragment newInstance(CompanyArea area) {
		AreaFragment fragment = new AreaFragment();

		final Bundle args = new Bundle();
		args.putSerializable(StringDecoder.decode(-379493785200668L), area);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Relies on AreaAdapter having stored the bound CompanyArea as the clicked row's tag; that
	 * area is passed to WallActivity as a serializable extra.
	 */
	protected void onAreaClick(View v) {
		CompanyArea area = (CompanyArea) v.getTag();

		final Intent intent = new Intent(getActivity(), WallActivity.class);
		intent.putExtra(StringDecoder.decode(-379536734873628L), area);
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentWallListBinding binding = FragmentWallListBinding.inflate(inflater, container, false);
		// Requires the fragment to have been created through newInstance, which is where the area
		// is put into the arguments.
		CompanyArea areas = (CompanyArea) getArguments().getSerializable(StringDecoder.decode(-379515260037148L));
		binding.newPost.hide();
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		binding.recView.setLayoutManager(manager);
		
		AreaAdapter adapter = new AreaAdapter(getContext(), areas.getAreas(), v -> {
			onAreaClick(v);
		});
		binding.recView.setAdapter(adapter);
		
		return binding.getRoot();
	}


}

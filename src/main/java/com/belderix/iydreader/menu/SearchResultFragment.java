/*
 * Provides the bar shown over the reader while a search is active, with first, navigate and last
 * buttons whose listeners receive this fragment. onCreate keeps the host as an IydReaderActivity.
 * onCreateView inflates the bar, finds the buttons and binds them, and adds a touch listener to
 * the root view. setEnable switches all three buttons and highlights the activity's current search
 * text again. onDestroyView asks the reader to update its theme before the view is torn down.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

import ui.IydReaderActivity;

public class SearchResultFragment extends IydBaseFragment {

	ImageView preButton;
	ImageView nextButton;
	private ImageView searchButton;

    IydReaderActivity readerActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The host must be an IydReaderActivity; any other activity throws a ClassCastException.
        readerActivity = (IydReaderActivity) getActivity();
		IydLog.e("SearchResultFragment_SearchResultEvent");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourceIds.Layout.fragment_searchresult, container, false);


		view.setOnTouchListener(new SearchResultTouchListener(this));
		initViews(view);
		bindListeners();
		return view;
	}

	private void initViews(View view) {
		preButton = (ImageView) view.findViewById(ResourceIds.Id.searchresult_pre);
		searchButton = (ImageView) view.findViewById(ResourceIds.Id.searchresult_search);
		nextButton = (ImageView) view.findViewById(ResourceIds.Id.searchresult_next);
	}

	/**
	 * Needs onCreateView to have run, since the buttons are null before then.
	 */
	public void setEnable(boolean enable) {
		nextButton.setEnabled(enable);
		preButton.setEnabled(enable);
		searchButton.setEnabled(enable);
        readerActivity.highlightText(readerActivity.searchText);
    }

	private void bindListeners() {
		preButton.setOnClickListener(new SearchFirstItemListener(this));

		searchButton.setOnClickListener(new SearchNavigateListener(this));

		nextButton.setOnClickListener(new SearchLastItemListener(this));
	}

	@Override
	public void onDestroyView() {
        // Runs before super so the reader updates its theme while this view still exists.
        readerActivity.updateReaderTheme();
		super.onDestroyView();
	}

}

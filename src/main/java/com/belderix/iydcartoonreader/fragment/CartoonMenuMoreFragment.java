/*
 * Shows the reader's "more" panel with its blank, comment and share areas, each wired to a
 * listener built with this fragment. onCreateView binds the views before the listeners, and
 * bindViews is where readerActivity gets set. onDestroy uses readerActivity to pass 0 to the
 * activity's backgroundAlpha when the panel is destroyed.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydtools.app.IydBaseFragment;

public class CartoonMenuMoreFragment extends IydBaseFragment {

	IydCartoonReaderActivity readerActivity;
	//分享按钮
	private LinearLayout shareLayout;
	//评论按钮
	private LinearLayout commentLayout;
	//空白区域
	private RelativeLayout blankLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup attachToRoot, Bundle savedInstanceState) {
		// Passing the parent with attachToRoot false resolves the root's layout parameters without
		// adding the view; the fragment framework adds it later.
		View contentView = inflater.inflate(AppResources.layout.fragment_more_layout, attachToRoot, false);
		bindViews(contentView);
		bindListeners();
		return contentView;
	}

	private void bindViews(View view) {
		// The host must be IydCartoonReaderActivity, or this cast throws.
		readerActivity = (IydCartoonReaderActivity) getActivity();
		blankLayout = (RelativeLayout) view.findViewById(AppResources.id.blank_layout);
		commentLayout = (LinearLayout) view.findViewById(AppResources.id.menu_more_comment);
		shareLayout = (LinearLayout) view.findViewById(AppResources.id.menu_more_share);
		// Registers tag strings for the three clickable areas through the inherited putItemTag.
		putItemTag(Integer.valueOf(AppResources.id.blank_layout), "CartoonMenuMoreFragment_more_layout");
		putItemTag(Integer.valueOf(AppResources.id.menu_more_comment), "CartoonMenuMoreFragment_menu_more_comment");
		putItemTag(Integer.valueOf(AppResources.id.menu_more_share), "CartoonMenuMoreFragment_menu_more_share");
	}

	private void bindListeners() {
		blankLayout.setOnClickListener(new CartoonMoreItemClickListener(this));
		commentLayout.setOnClickListener(new CartoonMoreClearCacheClickListener(this));
		shareLayout.setOnClickListener(new CartoonMoreShareClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and depends on bindViews having set readerActivity.
		readerActivity.backgroundAlpha(0);
	}
}

/*
 * Makes sure a shelf container shows a KnowledgeView, running on the main thread because it
 * touches views.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge;

import android.content.Context;
import android.view.View;

import cn.velvinor.knowledge.KnowledgeView;

import com.belderix.iydcore.event.g.ShelfContainerEvent;
import com.belderix.iydtools.app.BaseAction;

public class ToKnowledgeAction extends BaseAction {
	
	private KnowledgeView mKnowledgeView;

	public ToKnowledgeAction(Context context) {
		super(context);
	}
	
	public void onEventMainThread(ShelfContainerEvent event) {
		if (event.isRequest()) {
			// A non-empty container is never added to, and its first child is kept only if it is a
			// KnowledgeView. An empty container gets exactly one new view.
			if (event.getContainer().getChildCount() > 0) {
				View view = event.getContainer().getChildAt(0);
				if (view instanceof KnowledgeView) {
					mKnowledgeView = (KnowledgeView) view;
				}
			} else {
				mKnowledgeView = new KnowledgeView(event.getContainer().getContext());
				event.getContainer().addView(mKnowledgeView);
			}
		}
	}
}

/*
 * Click handler that toggles the more-menu: the activity's isLoading serves as the menu-open flag,
 * so a click shows the menu when the flag is false and hides it otherwise, updating the flag to
 * match, then records the click.
 */
package cn.velvinor.knowledge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MenuToggleClickListener implements View.OnClickListener {

    final KnowledgeDetailActivity activity;

    MenuToggleClickListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isLoading) {
            activity.moreMenuLayout.setVisibility(View.VISIBLE);
            activity.isLoading = true;
        } else {
            activity.moreMenuLayout.setVisibility(View.GONE);
            activity.isLoading = false;
        }
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
    }

}

/*
 * Records the click under the back button's item tag, then finishes the fragment's host activity,
 * closing the whole screen.
 */
package cn.velvinor.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BackClickListener implements View.OnClickListener{

    final KnowledgeFragment fragment;

    BackClickListener(KnowledgeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        fragment.activity.finish();
    }
}

/*
 * Click handler that flips the detail page between night and day styles. It tells the page through
 * its styleMode JavaScript function, swaps the night toggle image, updates the activity's
 * nightStyleEnabled flag and saves the choice under KNOWLEDGE_NIGHT_STYLE, then records the click.
 */
package cn.velvinor.knowledge;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.resource.Resources2;

class NightModeClickListener implements View.OnClickListener {

    final KnowledgeDetailActivity activity;

    NightModeClickListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // PageLoadListener reads nightStyleEnabled after each page load, so the flag has to match
        // the style sent to the page here.
        if (!activity.nightStyleEnabled) {
            activity.webViewLayout.getIydWebView().loadUrl("javascript:styleMode('nightStyle')");
            activity.nightImage.setBackgroundResource(Resources2.Drawables.iydwebview_knowledge_night_on);
            activity.nightStyleEnabled = true;
            Prefs.putBoolean(SPKey.KNOWLEDGE_NIGHT_STYLE, true);
        } else {
            activity.webViewLayout.getIydWebView().loadUrl("javascript:styleMode('dayStyle')");
            activity.nightImage.setBackgroundResource(Resources2.Drawables.iydwebview_knowledge_night_off);
            activity.nightStyleEnabled = false;
            Prefs.putBoolean(SPKey.KNOWLEDGE_NIGHT_STYLE, false);
        }
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
    }
}

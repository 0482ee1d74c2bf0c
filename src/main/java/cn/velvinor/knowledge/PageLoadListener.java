/*
 * Runs when the detail page finishes loading: it reapplies the night or day style chosen by the
 * activity's flag, with the matching toggle image, reapplies the text size, then posts a
 * KnowledgePageLoadedEvent.
 */
package cn.velvinor.knowledge;

import com.belderix.iydcore.event.knowledge.library.KnowledgePageLoadedEvent;
import com.belderix.iydcore.webview.PageFinishedListener;
import com.belderix.resource.Resources2;

class PageLoadListener implements PageFinishedListener {

    final KnowledgeDetailActivity activity;

    PageLoadListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished() {

        if (activity.nightStyleEnabled) {
            activity.webViewLayout.getIydWebView().loadUrl("javascript:styleMode('nightStyle')");
            activity.nightImage.setBackgroundResource(Resources2.Drawables.iydwebview_knowledge_night_on);
        } else {
            activity.webViewLayout.getIydWebView().loadUrl("javascript:styleMode('dayStyle')");
            activity.nightImage.setBackgroundResource(Resources2.Drawables.iydwebview_knowledge_night_off);
        }

        activity.applyTextSize();

        // The event is posted last, after the style and text size have been sent to the page.
        KnowledgePageLoadedEvent event = new KnowledgePageLoadedEvent();
        activity.mEvent.post(event);
    }

}

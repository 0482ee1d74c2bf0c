/*
 * Contract between KnowledgeView and its presenter: KnowledgeView calls init once during
 * construction, forwards each bus response to one of the handle methods together with its Context,
 * and uses getSourceId to build the cancel listener for the download dialog.
 */
package cn.velvinor.knowledge;

import android.content.Context;

import com.belderix.iydcore.event.web.knowledge.LatestKnowledgeUpdateNumEvent;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydtools.app.DialogClickEvent;

public interface KnowledgeController {

    public void init(Context context);

    public void onPause(Context context);

    public void onDestroy(Context context);

    public void handleRefreshEvent(Context context, KnowledgeDynDataEvent event);

    public void handleLoadEvent(Context context, LatestKnowledgeUpdateNumEvent event);

    public void handleTaskEvent(Context context, DialogClickEvent event);

    public void handleFailure(Context context, DialogClickEvent event);

    public void handleSuccess(Context context, DialogClickEvent event);

    public void handleProgress(Context context, DialogClickEvent event);

    public void handleCancel(Context context, DialogClickEvent event);

    public String getSourceId();

}

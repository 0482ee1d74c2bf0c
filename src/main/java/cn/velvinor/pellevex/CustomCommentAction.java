/*
 * Answers every request MarkerEvent with only a short toast saying the feature is not supported
 * yet. The handler runs on the main thread, where the toast is shown, and does nothing else.
 */
package cn.velvinor.pellevex;

import android.content.Context;

import com.belderix.iydcore.event.d.MarkerEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.ToastUtil;

public class CustomCommentAction extends BaseAction {

    public CustomCommentAction(Context context) {
        super(context);
    }
    public void onEventMainThread(MarkerEvent event){
        if(event.isRequest()){
            ToastUtil.showShortToast(mIydApp, "暂时不支持此功能");
        }
    }
}

/*
 * Confirmation dialog for deleting one favorite. Confirming posts a DeleteFavKnowledgeEvent with
 * the item's kId on the adapter's event bus, and FavoriteLogic.handleCancel then removes that row;
 * cancelling does nothing.
 */
package cn.velvinor.knowledge.favorite;

import android.content.Context;
import android.view.View;

import com.belderix.iydcore.event.bookcity.knowledge.DeleteFavKnowledgeEvent;
import com.belderix.iydcore.pop.BasePopDialog;

class DeletePopup extends BasePopDialog {
    final DeleteClickListener clickListener;

    DeletePopup(DeleteClickListener listener, Context context, View view, String title, String message, boolean flag, boolean otherFlag, String extra) {
        super(context, view, title, message, flag, otherFlag, extra);
        clickListener = listener;
    }

    @Override
    public void onOkClick(View view, boolean isTouchClick) {
        // The second argument is a fixed tag string that travels unchanged with the event.
        DeleteFavKnowledgeEvent event = new DeleteFavKnowledgeEvent(clickListener.item.getKId(), "favorite_list_view");
        clickListener.adapter.mEvent.post(event);
    }

    @Override
    public void onCancelClick(View view, boolean isTouchClick) {

    }
}

/*
 * Handles the buy button of the chapter order dialog. While the dialog's showOrderChoice flag is
 * set, a click clears the flag and logs the click. If a level is selected and no batch purchase is
 * running, it also saves or removes the book's auto-buy order in an OrderStore according to the
 * checkbox. It then closes the dialog with a true result, shows a loading dialog, logs a purchase
 * event and schedules SubchapterOrderBuyResetRunnable to set the flag again.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.belderix.iydcore.order.OrderInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.resource.Resources2;
import com.belderix.iydcore.order.OrderStore;
import cn.velvinor.bookdownload.OrderLevelInfo;

class SubchapterOrderBuyListener implements View.OnClickListener {
    
    final SubchapterOrderDialog dialog;
    
    SubchapterOrderBuyListener(SubchapterOrderDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(View v) {
        if (dialog.showOrderChoice) {
            dialog.showOrderChoice = false;
            EventTracker.trackActivityClick(dialog, dialog.getItemTag(v.getId()));
            
            OrderStore store = new OrderStore();
            
            // Without a selected level, or during a batch purchase, the stored order and its init
            // flag are left as they are.
            if (dialog.selectedLevel != null && !dialog.isBatchBuying) {
                IydLog.e("SODialog", "auto_buy_checkbox.isShown()=" + dialog.autoBuyCheckBox.isShown());
                
                // The order is saved only when the checkbox is both checked and shown, so a
                // checked but hidden box removes any stored order for the book.
                if (dialog.autoBuyCheckBox.isChecked() && dialog.autoBuyCheckBox.isShown()) {
                    OrderLevelInfo orderInfo = new OrderLevelInfo();
                    
                    OrderInfo autoBuyBookInfo = new OrderInfo();
                    autoBuyBookInfo.bookId = dialog.bookId;
                    autoBuyBookInfo.bookName = dialog.bookName;
                    autoBuyBookInfo.section = dialog.selectedLevel.getBuyPoint();
                    // The saved text puts the escaped prefix and the title that OrderLevelInfo
                    // returns for this book inside parentheses.
                    autoBuyBookInfo.orderInfo = "(\u81ea\u52a8\u8d2d\u4e70\u540E" + orderInfo.getTitle(autoBuyBookInfo.bookId) + ")";
                    store.saveOrder(autoBuyBookInfo);
                    
                    Log.e("---autoBuyBookInfo--", autoBuyBookInfo.bookId);
                } else {
                    store.removeOrder(dialog.bookId);
                }
                
                // The init flag is cleared for the book whether the order was saved or removed.
                store.clearInitFlag(dialog.bookId);

                dialog.selectedLevel.getBuyPoint();
            }
            
            dialog.finishWithOrder(true);
            
            dialog.showLoadingDialog(dialog.getString(Resources2.Strings.str_common_loading_wait), true);

            EventTracker.trackNoOpEvent(dialog, "book", "purchase", dialog.bookName, dialog.point, dialog.bookId, null);
            
            // 一秒钟之后重置按钮状态
            new Handler().postDelayed(new SubchapterOrderBuyResetRunnable(this), 1000);
        } 
    }
}

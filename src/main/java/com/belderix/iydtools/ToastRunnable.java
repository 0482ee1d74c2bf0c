/*
 * Builds and shows a custom toast from the my_toast layout, choosing the text colour from the
 * value stored under READER_DAY_NIGHT. ToastUtil posts it to the main looper, because a Toast must
 * be created on a thread with a Looper.
 */
package com.belderix.iydtools;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.iydtools.utils.IydLog;

final class ToastRunnable implements Runnable {
    final Application appContext;

    final String message;

    final int duration;

    ToastRunnable(Application appContext, String message, int duration) {
        this.appContext = appContext;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        try {
            // Needs Prefs.init to have run. A stored 1 selects text_not_press. Any other value, or
            // a missing key (default 0), selects white.
            int toastStyle = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);

            View toastView = LayoutInflater.from(appContext).inflate(R.layout.my_toast, null);
            Toast newToast = new Toast(appContext);
            TextView infoText = (TextView) toastView.findViewById(R.id.TextViewInfo);
            infoText.setText(message);
            if (toastStyle == 1) {
                infoText.setTextColor(appContext.getResources().getColor(R.color.text_not_press));
            } else {
                infoText.setTextColor(appContext.getResources().getColor(R.color.white));
            }
            newToast.setDuration(duration);
            newToast.setView(toastView);
            newToast.show();
        } catch (Exception e) {
            IydLog.d("Iydtoast", e.toString());
        }
    }
}

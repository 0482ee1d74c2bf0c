/*
 * Handler that receives the measured bottom height for the dictionary panel and repositions the
 * note menu with it.
 */
package ui;

import android.os.Handler;
import android.os.Message;

import com.belderix.iydtools.utils.IydLog;

class CiDianViewHeightHandler extends Handler{
        final CiDianFragment fragment;

        CiDianViewHeightHandler(CiDianFragment fragment){
        this.fragment = fragment;
        }

@Override
public void handleMessage(Message msg) {
        switch (msg.what) {
default:break;

        // Message code 0 carries the height in arg1; it is stored before applyMenuPosition runs,
        // so the repositioning uses the new value.
        case 0:
        fragment.bottomHeight = msg.arg1;
        IydLog.d("xxll","viewheigth=="+fragment.bottomHeight);
        fragment.applyMenuPosition(fragment.isShowBottom, fragment.noteMenuViewHeight, fragment.y);
        break;
        }
        }
        }

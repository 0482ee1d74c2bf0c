/*
 * Reads the laid-out size of the fragment's word-meaning view and passes the height, with the
 * handler and layout it was given, to that view's sendHeightMessage.
 */
package ui;

import android.os.Handler;

import com.belderix.iydtools.utils.IydLog;

class CiDianMeansViewLayoutRunnable implements Runnable{
        final CiDianFragment fragment;
        final Handler handler;

        CiDianMeansViewLayoutRunnable(CiDianFragment fragment, Handler handler){
        this.fragment = fragment;
        this.handler = handler;
        }

@Override
public void run() {
        // View sizes are 0 until the first layout pass, so these values are only meaningful when
        // this runs after layout.
        final int height = fragment.wordMeansView.getHeight();
        final int width = fragment.wordMeansView.getWidth();
        IydLog.d("xielei","mWordMeansView==height=="+height);
        IydLog.d("xielei","mWordMeansView==width=="+width);
        fragment.wordMeansView.sendHeightMessage(handler, fragment.cidianLayout, height);
        }
        }

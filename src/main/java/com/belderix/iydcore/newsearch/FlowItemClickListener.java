/*
 * Click handler for a flow-layout item that copies the clicked TextView's text into the view's tag
 * and then passes the view on to the tag listener.
 */
package com.belderix.iydcore.newsearch;

import android.view.View;
import android.widget.TextView;

import com.belderix.iydtools.utils.IydLog;

class FlowItemClickListener implements View.OnClickListener {
        final FlowLayout flowLayout;
        final FlowLayout.OnTagClickListener listener;

        FlowItemClickListener(FlowLayout flowLayout, FlowLayout.OnTagClickListener listener) {
            this.flowLayout = flowLayout;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The tag is set before onTagClick because a listener such as FlowTagClickListener
            // reads the search word from getTag(). The cast requires v to be a TextView.
            v.setTag(((TextView) v).getText().toString());
            IydLog.d("xxll", "((TextView) v).getText()==" + ((TextView) v).getText().toString());
            listener.onTagClick(v);

        }
    }

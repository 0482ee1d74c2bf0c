/*
 * Starts a search for a tapped hot word, using the string stored in the view's tag and the
 * activity held by the owning HotWordsReadyRunnable.
 */
package com.belderix.iydcore.newsearch;

import android.view.View;

import com.belderix.iydtools.utils.IydLog;

class FlowTagClickListener implements FlowLayout.OnTagClickListener {
        final NewSearchActivity.HotWordsReadyRunnable owner;


        FlowTagClickListener(NewSearchActivity.HotWordsReadyRunnable runnable) {
            this.owner = runnable;
        }

        @Override
        public void onTagClick(View v) {
            IydLog.d("xxll", "(String) v.getTag()=" + v.getTag());
            // Views whose tag is not a String are ignored, and so is a null tag.
            if (v.getTag() instanceof String) {
                SearchManager.startSearch(owner.activity, (String) v.getTag());
            }
        }
    }

/*
 * Runnable that hides the praise +1 view of one CommentViewHolder; CommentAdapter posts it as a
 * delayed task after a praise tap.
 */
package cn.velvinor.bookbrief.adapter;

import android.view.View;

class PraiseHideRunnable implements Runnable {
    @Override
    public void run() {
        holder.praiseAddView.setVisibility(View.INVISIBLE);
    }

    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;

    PraiseHideRunnable(CommentAdapter adapter, CommentAdapter.CommentViewHolder viewHolder) {
        this.adapter = adapter;
        holder = viewHolder;
    }
}

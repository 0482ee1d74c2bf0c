/*
 * Handles a tap on a row's delete area. It keeps the row's adapter, view and item, and on click
 * opens a DeletePopup with its title and message taken from string resources. The popup later
 * reads the item and adapter fields back from this listener to post the deletion.
 */
package cn.velvinor.knowledge.favorite;

import android.view.View;

import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge;
import com.belderix.resource.Resources2;

class DeleteClickListener implements View.OnClickListener {
    final FavoriteKnowledge item;
    final View view;
    final FavoriteKnowledgeAdapter adapter;

    DeleteClickListener(FavoriteKnowledgeAdapter favoriteAdapter, View rowView, FavoriteKnowledge model) {
        adapter = favoriteAdapter;
        view = rowView;
        item = model;
    }

    @Override
    public void onClick(View v) {
        new DeletePopup(this, adapter.mContext, view, adapter.mContext.getString(Resources2.Strings.str_iydwebview_knowledge_del), adapter.mContext.getString(Resources2.Strings.str_iydwebview_knowledge_del_msg), false, false, null).show(0);
    }
}

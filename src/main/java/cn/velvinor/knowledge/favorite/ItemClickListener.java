/*
 * Handles a tap on a row's body. It keeps the row's adapter and item and passes the item to the
 * adapter's onClickKnowledge, which the subclass implements.
 */
package cn.velvinor.knowledge.favorite;

import android.view.View;

import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge;

class ItemClickListener implements View.OnClickListener {
    final FavoriteKnowledge item;
    final FavoriteKnowledgeAdapter adapter;

    ItemClickListener(FavoriteKnowledgeAdapter favoriteAdapter, FavoriteKnowledge model) {
        adapter = favoriteAdapter;
        item = model;
    }

    @Override
    public void onClick(View v) {
        adapter.onClickKnowledge(item);
    }
}

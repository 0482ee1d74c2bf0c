/*
 * Forwards a click on one list row to the adapter's onClickKnowledge, passing the HotKnowledge
 * that the row was bound to. getView makes a new listener on each bind, so a recycled row always
 * reports its current item.
 */
package cn.velvinor.knowledge.hot;

import android.view.View;

import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge;

class KnowledgeItemClickListener implements View.OnClickListener {

    final KnowledgeListAdapter adapter;
    final HotKnowledge knowledge;

    KnowledgeItemClickListener(KnowledgeListAdapter adapter, HotKnowledge knowledge) {
        this.adapter = adapter;
        this.knowledge = knowledge;
    }

    @Override
    public void onClick(View view) {
        adapter.onClickKnowledge(knowledge);
    }
}

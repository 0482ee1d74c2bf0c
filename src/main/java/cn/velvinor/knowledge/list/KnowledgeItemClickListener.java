/*
 * Row click handler that passes the item captured at bind time to the adapter's onClickKnowledge,
 * so the subclass decides what opening it means.
 */
package cn.velvinor.knowledge.list;

import android.view.View;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge;

class KnowledgeItemClickListener implements View.OnClickListener {
    final KnowledgeAdapter adapter;
    final AttentionKnowledge item;

    KnowledgeItemClickListener(KnowledgeAdapter adapter, AttentionKnowledge item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.onClickKnowledge(item);
    }
}

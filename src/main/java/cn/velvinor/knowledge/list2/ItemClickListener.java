/*
 * Row click handler that keeps one list item and, when its view is tapped, hands that item back to
 * the adapter's onClickKnowledge.
 */
package cn.velvinor.knowledge.list2;

import android.view.View;

import com.belderix.iydcore.dao.bookcity.knowledge.LatestAdapterKnowledge;

class ItemClickListener implements View.OnClickListener {
  final KnowledgeAdapter adapter;
  final LatestAdapterKnowledge knowledgeItem;

  ItemClickListener(KnowledgeAdapter adapter, LatestAdapterKnowledge knowledgeItem) {
    this.adapter = adapter;
    this.knowledgeItem = knowledgeItem;
  }

  @Override
  public void onClick(View v) {
    adapter.onClickKnowledge(knowledgeItem);
  }
}

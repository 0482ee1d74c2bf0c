/*
 * Callback that receives the knowledge item a list row was clicked for.
 */
package cn.velvinor.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;

public interface KnowledgeClickListener {
    public void onClickKnowledge(IydBaseKnowledge knowledge);
}

/*
 * Holds one block of the mine page: its display fields parsed from the block JSON, plus the items
 * that BlockFactory fills in. addViews asks each item for a view in the block's style and adds
 * every non-null view to a container. equals, hashCode and compareByOrder let blocks be
 * deduplicated and sorted by orderNum, highest first.
 */
package cn.velvinor.mine.block;

import android.view.View;
import android.view.ViewGroup;

import com.belderix.iydtools.app.IydBaseActivity;

import java.util.List;

import org.json.JSONObject;

public class BlockInfo implements Comparable {
    // block 对象的字段
    boolean showTitle;
    int blockId;
    int orderNum;
    String title;
    String style;
    String type;
    // 由block中的blockProperty字段创建的item
    List<BlockItem> items;

    @Override
    public int compareTo(Object o) {
        return compareByOrder((BlockInfo) o);
    }

    /**
     * 1.导入 json 创建block信息
     *
     * @param json
     */
    BlockInfo(JSONObject json) {
        parseFields(json);
    }

    // 解析json，填充block对象的字段
    private void parseFields(JSONObject jsonObject) {
        // block对象的字段
        showTitle = jsonObject.optInt("showTitle") == 1 ? true : false;
        blockId = jsonObject.optInt("blockId");
        orderNum = jsonObject.optInt("orderNum");
        title = jsonObject.optString("title");
        style = jsonObject.optString("style");
        type = jsonObject.optString("type");
    }


    /**
     * @param activity
     * @param container
     * @param layoutParams 传null就直接addveiw()
     * @param arg
     */
    public void addViews(IydBaseActivity activity, ViewGroup container, ViewGroup.LayoutParams layoutParams, Object arg) {
        // items is null for unknown types or a missing sorts array, and then nothing is added.
        if (items == null) {
            return;
        }
        int len = items.size();
        for (int i = 0; i < len; i++) {
            BlockItem item = items.get(i);
            // Only the last item gets isBottom: with 3 items, i=2 is the bottom row.
            View view = item.createView(activity, arg, style, i == len - 1);
            // Items return null for a style they don't support, and such rows are skipped.
            if (view != null) {
                if (layoutParams == null) {
                    container.addView(view);
                } else {
                    container.addView(view, layoutParams);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        return blockId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlockInfo) {
            BlockInfo info = (BlockInfo) obj;
            // title comes from optString, so the call has a non-null receiver after parsing.
            return this.blockId == info.blockId && this.title.equals(info.title);
        } else {
            return false;
        }
    }

    /**
     * 4.block排序规则
     *
     * @param info
     * @return
     */
    public int compareByOrder(BlockInfo info) {
        // Descending by orderNum: if this block has 2 and the other has 7, the result is 1, so the
        // other block sorts first. The result is never 0.
        return info.orderNum >= this.orderNum ? 1 : -1;
    }

}

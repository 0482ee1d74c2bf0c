/*
 * Turns one JSON element of the mine page config into a BlockInfo. The element's "block" object
 * fills the block fields. Its type then selects how "blockProperty" becomes BlockItems: a single
 * UserInfoItem, or one MyPageItem, UrlItem or ActivityItem per entry of the "sorts" array. For an
 * unknown type, or when "sorts" is absent, info.items stays null and BlockInfo.addViews adds
 * nothing.
 */
package cn.velvinor.mine.block;

import cn.velvinor.mine.ActivityItem;
import cn.velvinor.mine.MyPageItem;
import cn.velvinor.mine.UrlItem;
import cn.velvinor.mine.UserInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BlocInfo的创建工厂类
 */
public class BlockFactory {

    /**
     * 工厂方法创建BlocInfo
     *
     * @param jsonObject
     * @return
     */
    public static BlockInfo create(JSONObject jsonObject) {
        JSONObject block = jsonObject.optJSONObject("block");
        JSONObject blockProperty = jsonObject.optJSONObject("blockProperty");
        // block must be non-null, because the BlockInfo constructor reads its fields directly.
        BlockInfo info = new BlockInfo(block);
        List<BlockItem> items = new ArrayList<>();
        // 使用type 来确定 item
        String type = info.type;
        // type comes from optString and is never null; a type matching no case leaves items null.
        switch (type) {
            // 用户信息块
            case "UserInfoBlockObj":// TODO 导入字符串常量类后，用静态量取代字符串
                // For this type blockProperty itself is the item's JSON, so the block always holds
                // exactly one item.
                UserInfoItem item = new UserInfoItem(blockProperty);
                items.add(item);
                info.items = items;
                break;

            case "MyPageObj":
                // blockProperty must be present for the three array types; a missing "sorts"
                // leaves the length at 0 and items null rather than empty.
                JSONArray myPageIds = blockProperty.optJSONArray("sorts");
                int myPageIdslenght = 0;
                if (myPageIds != null) {
                    myPageIdslenght = myPageIds.length();
                }
                for (int i = 0; i < myPageIdslenght; i++) {
                    // Each entry must be a JSON object, because a non-object entry gives null here
                    // and item parsing reads it directly.
                    JSONObject o = myPageIds.optJSONObject(i);
                    MyPageItem myPageItem = new MyPageItem(o);
                    items.add(myPageItem);
                }
                if (myPageIds != null) {
                    info.items = items;
                }
                break;

            case "UrlBlockObj":
                // Same pattern as MyPageObj: one UrlItem per sorts entry. UrlItem itself tolerates
                // entries without properties.
                JSONArray urlIds = blockProperty.optJSONArray("sorts");
                int urlIdslength = 0;
                if (urlIds != null) {
                    urlIdslength = urlIds.length();
                }
                for (int i = 0; i < urlIdslength; i++) {
                    JSONObject o = urlIds.optJSONObject(i);
                    UrlItem urlItem = new UrlItem(o);
                    items.add(urlItem);
                }
                if (urlIds != null) {
                    info.items = items;
                }
                break;

            case "Activity":
                // One ActivityItem per sorts entry; each entry needs a properties object.
                JSONArray activityIds = blockProperty.optJSONArray("sorts");
                int activityIdslength = 0;
                if (activityIds != null) {
                    activityIdslength = activityIds.length();
                }
                for (int i = 0; i < activityIdslength; i++) {
                    JSONObject o = activityIds.optJSONObject(i);
                    ActivityItem activityItem = new ActivityItem(o);
                    items.add(activityItem);
                }
                if (activityIds != null) {
                    info.items = items;
                }
                break;
        }
        return info;
    }

}

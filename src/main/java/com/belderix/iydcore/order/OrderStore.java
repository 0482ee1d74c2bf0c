/*
 * Persists purchase orders, one per book, in the private SharedPreferences file
 * ORDER_AUTO_BUY_BOOKLIST_. Each order is a JSON string stored under the current user id followed
 * by the book id. A single list of book ids lives under BOOKLIST_ID_, kept as a dash-joined string
 * before Honeycomb and as a string set from Honeycomb on. The private set helpers read the
 * committed list and write changes into the caller's editor, so one commit saves order and list
 * together. The id list is shared by all users while order keys are per user, so a listed id can
 * have no order for the current user.
 */
package com.belderix.iydcore.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.Prefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStore {

    private SharedPreferences preferences;
    private Editor editor;
    /**
     * Joins ids in the pre-Honeycomb string form, e.g. ids 12 and 34 become "12-34-", in HashSet
     * iteration order.
     */
    private final String separator = "-";

    public OrderStore() {
        preferences = IydBaseApplication.instance.getSharedPreferences("ORDER_AUTO_BUY_BOOKLIST_", Context.MODE_PRIVATE);
    }

    /**
     * Removes any earlier order first, which commits on its own, so writeBookIdSet reads a
     * committed list without this id. addTime is stamped with the current time rather than taken
     * from info, and autoBuy is not stored, so getOrder later returns it as false.
     */
    public void saveOrder(OrderInfo info) {
        if (hasOrder(info.bookId)) {
            removeOrder(info.bookId);
        }
        String userId = Prefs.getString(SPKey.USER_ID, "");
        try {
            JSONObject jsoObject = new JSONObject();
            jsoObject.put("bookId", info.bookId);
            jsoObject.put("bookName", info.bookName);
            jsoObject.put("orderInfo", info.orderInfo);
            jsoObject.put("section", info.section);
            jsoObject.put("addTime", System.currentTimeMillis());
            editor = preferences.edit();
            editor.putString(userId + info.bookId, jsoObject.toString());
            writeBookIdSet(info.bookId, editor);
            // If a JSONException is thrown, nothing from this edit is written, but the earlier
            // removeOrder has already been committed.
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an OrderInfo with null fields and zero addTime when the id is not listed. A null
     * bookId throws NullPointerException in the loop once the list holds any id. A field saved as
     * null is left out by JSONObject.put, so the matching getString below then throws
     * JSONException.
     */
    public OrderInfo getOrder(String bookId) throws Exception {
        OrderInfo orderInfo = new OrderInfo();
        Set<String> boolIdSet = getBookIdSet();
        if (boolIdSet == null) {
            return orderInfo;
        }
        boolean exsistFlag = false; // bookId在SP中是否存在
        for (String storeBookId : boolIdSet) {
            if (bookId.equals(storeBookId)) {
                exsistFlag = true;
                break;
            }
        }
        if (!exsistFlag) {
            return orderInfo;
        }
        String userId = Prefs.getString(SPKey.USER_ID, "");
        String orderJsonStr = preferences.getString(userId + bookId, null);
        if (orderJsonStr == null) {
            // 按理说不会有这种情况--假如SP中书单的id和实体数据不匹配，就直接抛异常
            throw new Exception("the book which bookId is " + bookId + " haven't exsist");
        }
        JSONObject jsoObject = new JSONObject(orderJsonStr);
        orderInfo.bookId = jsoObject.getString("bookId");
        orderInfo.bookName = jsoObject.getString("bookName");
        orderInfo.orderInfo = jsoObject.getString("orderInfo");
        orderInfo.section = jsoObject.getString("section");
        orderInfo.addTime = jsoObject.getLong("addTime");
        return orderInfo;
    }

    /**
     * Commits three removals in one edit: the order, its id from the list and the init flag. The
     * flag key is bookId + "_INIT" with no user prefix.
     */
    public void removeOrder(String bookId) {
        Log.e("-qiu", "remove");
        String userId = Prefs.getString(SPKey.USER_ID, "");
        editor = preferences.edit();
        editor.remove(userId + bookId);
        removeBookIdFromSet(bookId, editor);
        // 还有就是要去掉初始化是否已经调用的标志位
        editor.remove(bookId + "_INIT");
        editor.commit();
    }

    /**
     * Calls getOrder for each listed id. An id with no order for the current user, or with
     * unreadable JSON, is left out rather than stopping the read, and results follow set iteration
     * order.
     */
    public List<OrderInfo> getAllOrders() {
        Set<String> boolIdSet = getBookIdSet();
        List<OrderInfo> orderInfoList = new ArrayList<OrderInfo>();
        if (boolIdSet == null) {
            return orderInfoList;
        }
        for (String bookId : boolIdSet) {
            try {
                OrderInfo orderInfo = getOrder(bookId);
                orderInfoList.add(orderInfo);
            } catch (Exception e) {
                // 读取失败的书籍直接跳过
            }
        }
        return orderInfoList;
    }

    public boolean hasOrder(String bookId) {
        Set<String> boolIdSet = getBookIdSet();
        if (boolIdSet != null) {
            if (boolIdSet.contains(bookId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes false under the same bookId + "_INIT" key that removeOrder deletes, instead of
     * removing it.
     */
    public void clearInitFlag(String bookId) {
        editor = preferences.edit();
        editor.putBoolean(bookId + "_INIT", false);
        editor.commit();
    }

    /**
     * 获取书籍的id列表(兼容SDK9,SDK11)
     */
    private Set<String> getBookIdSet() {
        Set<String> boolIdSet = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            String bookIds = preferences.getString("BOOKLIST_ID_", null);
            boolIdSet = new HashSet<String>();
            if (bookIds != null) {
                String[] bookIdArray = bookIds.split(separator);
                for (String id : bookIdArray) {
                    if (!TextUtils.isEmpty(id)) {
                        boolIdSet.add(id);
                    }
                }
            }
        } else {
            // getStringSet返回的集合不能直接修改，这里返回副本
            Set<String> storedSet = preferences.getStringSet("BOOKLIST_ID_", null);
            boolIdSet = storedSet != null ? new HashSet<String>(storedSet) : null;
        }
        return boolIdSet;
    }

    /**
     * 写入最新的书籍id(兼容SDK9,SDK11)
     *
     * @param newBookId
     * @param editor
     */
    private void writeBookIdSet(String newBookId, Editor editor) {
        Set<String> boolIdSet = getBookIdSet();
        if (boolIdSet == null) {
            boolIdSet = new HashSet<String>();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            String bookIds = "";
            boolIdSet.add(newBookId);
            if (boolIdSet != null && !boolIdSet.isEmpty()) {
                for (Object oString : boolIdSet.toArray()) {
                    bookIds += oString.toString() + separator;
                }
                editor.putString("BOOKLIST_ID_", bookIds);
            }
        } else {
            boolIdSet.add(newBookId);
            editor.putStringSet("BOOKLIST_ID_", boolIdSet);
        }
    }

    /**
     * 从id列表中删除书籍id(兼容SDK9,SDK11)
     * 
     * @param bookId
     * @param editor
     */
    private void removeBookIdFromSet(String bookId, Editor editor) {
        Set<String> boolIdSet = getBookIdSet();
        if (boolIdSet == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            String bookIds = "";
            if (boolIdSet.contains(bookId)) {
                boolIdSet.remove(bookId);
            }
            if (boolIdSet != null && !boolIdSet.isEmpty()) {
                for (Object oString : boolIdSet.toArray()) {
                    bookIds += oString.toString() + separator;
                }
                editor.putString("BOOKLIST_ID_", bookIds);
            } else {
                // Before Honeycomb an empty list removes the key. From Honeycomb on an empty set
                // is stored instead, which getBookIdSet then returns as empty rather than null.
                editor.remove("BOOKLIST_ID_");
            }
        } else {
            if (boolIdSet.contains(bookId)) {
                boolIdSet.remove(bookId);
            }
            editor.putStringSet("BOOKLIST_ID_", boolIdSet);
        }
    }

}

/*
 * Groups one share action's payloads per channel: a SimpleShareData slot plus WeChat-friends, QQ,
 * Qzone and Weibo slots, each typed with its library model class. Alongside them sit an action id,
 * subject, default drawable, item id and statistics action. Every field starts null except
 * defaultDrawable, which starts at -1, so a caller can find the filled channels by checking each
 * getter for null. Accessors store and return objects as given, with no copying here.
 */
package com.belderix.iydcore.dao.comment;

import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeiboShareData;

public class NewShareData {
    private String actionId = null;
    private String subject = null;
    /**
     * Starts at -1 because an int cannot be null. Comparing with -1 shows whether it was ever set,
     * provided -1 itself is never passed to the setter.
     */
    private int defaultDrawable = -1;
    /**
     * Holds a SimpleShareData, while the friends slot below holds a WeChatFriendsShareData. The
     * two setters take different types, so one payload cannot go into the other slot by mistake.
     */
    private SimpleShareData weChatShareData = null;
    private WeChatFriendsShareData weChatFriendsShareData = null;
    private QqShareData qqShareData = null;
    private QzoneShareData qzoneShareData = null;
    private WeiboShareData weiBoShareData = null;
    private String id = null;
    private String statisticsAction = null;

    public int getDefaultDrawable() {
        return defaultDrawable;
    }

    public void setDefaultDrawable(int defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
    }

    public QqShareData getQqShareData() {
        return qqShareData;
    }

    public void setQqShareData(QqShareData qqShareData) {
        this.qqShareData = qqShareData;
    }

    public QzoneShareData getQzoneShareData() {
        return qzoneShareData;
    }

    public void setQzoneShareData(QzoneShareData qzoneShareData) {
        this.qzoneShareData = qzoneShareData;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public WeChatFriendsShareData getWeChatFriendsShareData() {
        return weChatFriendsShareData;
    }

    public void setWeChatFriendsShareData(WeChatFriendsShareData weChatFriendsShareData) {
        this.weChatFriendsShareData = weChatFriendsShareData;
    }

    public SimpleShareData getWeChatShareData() {
        return weChatShareData;
    }

    public void setWeChatShareData(SimpleShareData weChatShareData) {
        this.weChatShareData = weChatShareData;
    }

    public WeiboShareData getWeiBoShareData() {
        return weiBoShareData;
    }

    public void setWeiBoShareData(WeiboShareData weiBoShareData) {
        this.weiBoShareData = weiBoShareData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getStatisticsAction() {
        return statisticsAction;
    }

    public void setStatisticsAction(String statisticsAction) {
        this.statisticsAction = statisticsAction;
    }

    @Override
    public String toString() {
        // Each channel payload prints through its own toString, and an unset slot prints as
        // "null".
        return "NewShareData{" +
                "actionId='" + actionId + '\'' +
                ", subject='" + subject + '\'' +
                ", defaultDrawable=" + defaultDrawable +
                ", weChatShareData=" + weChatShareData +
                ", weChatFriendsShareData=" + weChatFriendsShareData +
                ", qqShareData=" + qqShareData +
                ", qzoneShareData=" + qzoneShareData +
                ", weiBoShareData=" + weiBoShareData +
                ", id='" + id + '\'' +
                ", statisticsAction='" + statisticsAction + '\'' +
                '}';
    }
}

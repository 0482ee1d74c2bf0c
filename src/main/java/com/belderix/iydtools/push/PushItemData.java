/*
 * Plain holder for one push message, with public fields that callers read and write directly. Its
 * only logic is a toString that logs some of the fields.
 */
package com.belderix.iydtools.push;

public class PushItemData {

    /**
     * 推送的消息内容
     */
    public String msgContent;

    /**
     * 推送返回的消息id
     */
    public String msgId;

    public int count;
    /**
     * 推送打开Activity对应的url
     */
    public String url;
    /**
     * 推送打开Activity对应的标题
     */
    public String title;
    /**
     * 推送打开Activity对应的描述
     */
    public String description;
    /**
     * 推送打开Activity对应的位置
     */
    public String position;
    /**
     * 推送的消息内容的分类
     */
    public String msgType;

    /**
     * 后续操作的参数
     */
    public String extParams;

    /**
     * 展示类型
     */
    public String showType;

    /**
     * 声音
     */
    public String sound;

    @Override
    public String toString() {
        // Prints only the message id, content, type, extra parameters, show type and sound, with
        // snake_case labels under the name IydPushItemData. It leaves out count, url, title,
        // description and position.
        return "IydPushItemData{" +
                "msg_content='" + msgContent + '\'' +
                ", msg_type='" + msgType + '\'' +
                ", ext_params='" + extParams + '\'' +
                ", show_type='" + showType + '\'' +
                ", sound='" + sound + '\'' +
                ", msg_id='" + msgId + '\'' +
                '}';
    }
}

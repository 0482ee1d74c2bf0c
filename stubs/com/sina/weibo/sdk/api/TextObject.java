// Stand-in for the Weibo SDK's TextObject (not served by any registry): the text part of a Weibo message.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String description;
}

/*
 * Describes a check on a book by cmBookId together with an Activity class. The two-argument
 * constructor sets tag 0. The four-argument constructor sets tag 1 for true or tag 2 for false and
 * also stores the RecommendBook result. Receivers can tell the forms apart by tag alone.
 */
package com.belderix.iydcore.event.d;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class CheckCMBookEvent extends DialogClickEvent {

    public com.belderix.iydcore.CmRecommend.RecommendBook recommend;
    public String cmBookId;
    public Class<? extends Activity> activityClass;

    /**
     * recommend stays null on this path.
     */
    public CheckCMBookEvent(String cmBookId, Class<? extends Activity> cls) {
        tag = 0;
        this.cmBookId = cmBookId;
        this.activityClass = cls;
    }

    public CheckCMBookEvent(String cmBookId, Class<? extends Activity> cls, boolean flag, com.belderix.iydcore.CmRecommend.RecommendBook result) {
        if (flag) {
            tag = 1;
        } else {
            tag = 2;
        }
        this.cmBookId = cmBookId;
        this.activityClass = cls;
        this.recommend = result;
    }

    /**
     * Leaves recommend and the tag out of the text.
     */
    @Override
    public String toString() {
        return "CheckCMBookEvent{" +
                "cmBookId='" + cmBookId + '\'' +
                ", cls=" + activityClass +
                '}';
    }
}

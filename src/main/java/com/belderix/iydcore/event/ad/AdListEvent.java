/*
 * Carries an ad request or an ad result for a target class. The type-list constructor leaves adMap
 * null and sets tag to 0, while the map constructor leaves adTypes null and sets tag to 1. A
 * reader can therefore use tag to tell which of the two fields is filled.
 */
package com.belderix.iydcore.event.ad;

import android.util.SparseArray;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class AdListEvent extends DialogClickEvent {

    public SparseArray<List<AdModel>> adMap;
    public int[] adTypes;
    public Class<?> targetClass;
    /**
     * The same class as targetClass, under the name the screens read.
     */
    public Class<?> activityClass;

    public AdListEvent(Class<?> targetClass, int... types) {
        adTypes = types;
        this.targetClass = targetClass;
        this.activityClass = targetClass;
        tag = 0;
    }

    public AdListEvent(Class<?> targetClass, SparseArray<List<AdModel>> adMap) {
        this.adMap = adMap;
        this.targetClass = targetClass;
        this.activityClass = targetClass;
        tag = 1;
    }

}

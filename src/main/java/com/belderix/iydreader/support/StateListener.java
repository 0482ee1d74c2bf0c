/*
 * Callback that receives the new night state each time it is toggled.
 */
package com.belderix.iydreader.support;

/**
 * 状态切换通知
 */
public interface StateListener {
    void onToggle(boolean nightState);
}

package com.belderix.iydcore.event.notice;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Request event with no data for the notices.
 */
public class NoticeRequestEvent extends DialogClickEvent {
}

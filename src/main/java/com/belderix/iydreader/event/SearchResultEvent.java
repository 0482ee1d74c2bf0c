package com.belderix.iydreader.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports that a search in the book has found results; it carries no data.
 */
public class SearchResultEvent extends DialogClickEvent {
}

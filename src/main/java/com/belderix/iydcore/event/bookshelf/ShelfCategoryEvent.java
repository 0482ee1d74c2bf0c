/*
 * The outer event has no fields or constructor; only the nested CategoryItem holds data, and its
 * boxed Long id starts null.
 */
package com.belderix.iydcore.event.bookshelf;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Shelf categories, each an id and a name.
 */
public class ShelfCategoryEvent extends DialogClickEvent {

    /**
     * One shelf category.
     */
    public static class CategoryItem {
        public Long id;
        public String name;
    }
}

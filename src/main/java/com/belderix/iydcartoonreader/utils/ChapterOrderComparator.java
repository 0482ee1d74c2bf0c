/*
 * Orders chapters ascending by playOrder, giving -1, 0 or 1, and is what loadChapters sorts with;
 * being a raw Comparator, it throws ClassCastException if handed anything other than
 * CartoonChapter.
 */
package com.belderix.iydcartoonreader.utils;

import com.belderix.iydcartoonreader.CartoonChapter;

import java.util.Comparator;

class ChapterOrderComparator
    implements Comparator
{

	final CartoonFileParser owner;
	
    ChapterOrderComparator(CartoonFileParser owner)
    {
    	this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareChapters((CartoonChapter)lhs, (CartoonChapter)rhs);
    }

    public int compareChapters(CartoonChapter chapter1, CartoonChapter chapter2)
    {
        if(chapter1.playOrder > chapter2.playOrder)
            return 1;
        // Equal playOrder returns 0, so ties keep their existing relative order under a stable
        // sort.
        return chapter1.playOrder >= chapter2.playOrder ? 0 : -1;
    }
}

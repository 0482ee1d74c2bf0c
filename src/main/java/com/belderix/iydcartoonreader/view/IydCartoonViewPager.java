/*
 * A ViewPager whose touch handling catches any Throwable thrown by the base class and returns
 * false instead of letting it propagate.
 */
package com.belderix.iydcartoonreader.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IydCartoonViewPager extends ViewPager
{

	public IydCartoonViewPager(Context context, AttributeSet attrs)
    {
		super( context, attrs );
    }

	@Override
    public boolean onTouchEvent(MotionEvent ev)
    {
    	try 
    	{
    		return super.onTouchEvent( ev );
    	}
    	catch( Throwable t ) 
    	{
    		// ignore
    	}
    	// After a caught error the event is reported as not consumed by this view.
    	return false;
    }
    
    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev )
    {
    	try
    	{
    		return super.onInterceptTouchEvent( ev );
    	}
    	catch( Throwable t ) 
    	{
    		// ignore
    	}
    	return false;
    }
}

/*
 * Draws a battery icon: a translucent white outline, an inner fill sized by the stored charge
 * percentage, and a knob on the right. setPower stores the level and invalidates. onMeasure always
 * reports 22 by 11 dp, room for the 20 by 10 dp body and the 2 dp knob.
 */
package com.belderix.iydcartoonreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydtools.utils.DensityUtil;

public class BatteryView extends View
{
	private int power=100;
	
    public BatteryView(Context context) {
    	super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }
    
    @Override
    protected void onDraw( Canvas canvas )
    {
    	super.onDraw( canvas );
    	int left = 0;
    	int top = 0;
    	int width = DensityUtil.dpToPx(getContext(), 20);
    	int height = DensityUtil.dpToPx(getContext(), 10); 		
    	int kw = DensityUtil.dpToPx(getContext(), 2);
    	int kh = DensityUtil.dpToPx(getContext(), 2);
    	int margin = DensityUtil.dpToPx(getContext(), 1);
    	
    	Paint p = new Paint();
		p.setColor(getResources().getColor(AppResources.ColorIds.white));
		// Alpha is set after the colour because setColor also replaces the alpha.
		p.setAlpha(100);
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
    	Rect rect = new Rect( left, top, left + width, top + height );
		canvas.drawRect(rect, p);
    	
    	float currentPower = (float)power /100;
		p = new Paint(p);
		p.setStyle(Paint.Style.FILL);
		
		if( currentPower != 0 )
		{
			int pLeft = left + margin;
			int pTop = top + margin;
			int cwidth = width - margin;
			// The right edge works out to left + (width - margin) * fraction: at 1x density and
			// power 50 that is 19 * 0.5 = 9, so the fill spans x 1 to 9.
			cwidth = (int) (cwidth * (currentPower)) + pLeft - margin;
			int cheight = height - margin * 2;
			canvas.drawRect(new Rect( pLeft, pTop , cwidth, pTop + cheight), p );
		}
		
		int kLeft = left + width;
		int kTop = height/3 + top - kh/3;
		int kRight = kLeft + kw;
		int kButtom = kh + kTop*2;
		canvas.drawRect( new Rect( kLeft, kTop, kRight, kButtom), p );
    }
    
    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
    	setMeasuredDimension(DensityUtil.dpToPx(getContext(), 22), DensityUtil.dpToPx(getContext(), 11));
    }
    
	public void setPower(int power)
	{
		this.power = power;
		// Negative levels become 0, so onDraw skips the fill.
		if( this.power < 0 )
		{
			this.power = 0;
		}
		invalidate();
	}
	
}

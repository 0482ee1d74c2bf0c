/*
 * A compound view of three text slots, left, centre and right, inflated from one layout into
 * itself. Every constructor inflates, so the setters work whether the view comes from code or XML.
 */
package cn.velvinor.bookbrief.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.resource.Resources2;

public class ExtendTextView extends RelativeLayout {

    private TextView leftTextView;
    private TextView centricTextView;
    private TextView rightTextView;

    public ExtendTextView(Context context) {
        super(context);
        initViews(context);
    }

    public ExtendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ExtendTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public ExtendTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * attachToRoot is true, so the layout's children become this view's own children and can be
     * found by id directly.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(Resources2.Layouts.extend_text_view_layout, this, true);
        leftTextView = (TextView) findViewById(Resources2.Ids.left_view);
        centricTextView = (TextView) findViewById(Resources2.Ids.centric_view);
        rightTextView = (TextView) findViewById(Resources2.Ids.right_view);
    }

    /**
     * findViewById returns null when the layout lacks the id, so each setter silently ignores text
     * for a slot that is not present.
     */
    public void setLeftView(CharSequence cs) {
        if (leftTextView != null) {
            leftTextView.setText(cs);
        }
    }

    public void setCentricView(CharSequence cs) {
        if (centricTextView != null) {
            centricTextView.setText(cs);
        }
    }

    public void setRightView(CharSequence cs) {
        if (rightTextView != null) {
            rightTextView.setText(cs);
        }
    }
}

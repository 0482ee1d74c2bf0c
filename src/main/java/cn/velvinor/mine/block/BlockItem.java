package cn.velvinor.mine.block;

import android.view.View;

import com.belderix.iydtools.app.IydBaseActivity;

/**
 * One row of a personal-center block. An item builds its view for the block's style and returns
 * null for a style it does not draw; isBottom is true for the last row of the block.
 */
public interface BlockItem {

    View createView(IydBaseActivity activity, Object outsideObj, String style, boolean isBottom);
}

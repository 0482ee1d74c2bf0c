/*
 * Steps through the two-page horizontal reader guide.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.ResourceIds;

class ReaderGuideHorizontalClickListener implements View.OnClickListener {
    final ReaderGuideFragment fragment;

    ReaderGuideHorizontalClickListener(ReaderGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // State 1 swaps in the second image on guideImageUp and advances to 2; a click in state 2
        // closes the guide; any other state is ignored.
        if (fragment.horizontalGuideState == 1) {
            fragment.guideImageUp.setImageResource(ResourceIds.Drawable2.horizontal_guide_2);
            fragment.horizontalGuideState++;
        } else if (fragment.horizontalGuideState == 2) {
            fragment.dismissGuide();
        }
    }
}

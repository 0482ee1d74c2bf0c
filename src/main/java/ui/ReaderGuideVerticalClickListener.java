/*
 * Steps through the two-page vertical reader guide.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.ResourceIds;

class ReaderGuideVerticalClickListener implements View.OnClickListener {
    final ReaderGuideFragment fragment;

    ReaderGuideVerticalClickListener(ReaderGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // State 1 shows the second image on guideImage and moves to 2; state 2 closes the guide;
        // other states do nothing.
        if (fragment.verticalGuideState == 1) {
            fragment.guideImage.setImageResource(ResourceIds.Drawable2.reader_vertical_guide_2);
            fragment.verticalGuideState++;
        } else if (fragment.verticalGuideState == 2) {
            fragment.dismissGuide();
        }
    }
}

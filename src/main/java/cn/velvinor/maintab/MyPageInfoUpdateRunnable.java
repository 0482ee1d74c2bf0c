/*
 * Writes the five mine-page values captured by MyPageInfoCallback into the fragment's text views
 * when run on the UI thread.
 */
package cn.velvinor.maintab;

class MyPageInfoUpdateRunnable implements Runnable {
    final String couponNums;
    final String subText;
    final String presentPoint;
    final String remainIntegral;
    final String defPoint;
    final MyPageInfoCallback callback;

    /**
     * The parameters are positional: the integral, defPoint, presentPoint, couponNums and
     * subText.
     */
    MyPageInfoUpdateRunnable(MyPageInfoCallback callback, String remainIntegral, String defPoint, String presentPoint, String couponNums, String subText) {
        this.callback = callback;
        this.remainIntegral = remainIntegral;
        this.defPoint = defPoint;
        this.presentPoint = presentPoint;
        this.couponNums = couponNums;
        this.subText = subText;
    }

    @Override
    public void run() {
        // The remaining integral fills two views: the plain count here and, on the last line, the
        // same count followed by a points suffix, so "120" becomes "120积分". An empty value leaves
        // the suffix alone.
        this.callback.fragment.jifenText.setText(this.remainIntegral);
        this.callback.fragment.yuedianText.setText(this.defPoint);
        this.callback.fragment.liquanText.setText(this.presentPoint);
        this.callback.fragment.jinquanText.setText(this.couponNums);
        this.callback.fragment.memberSubText.setText(this.subText);
        this.callback.fragment.integralText.setText(this.remainIntegral + "积分");
    }
}

package cn.velvinor.maintab;

/**
 * Writes the fetched account values into the mine page views on the UI thread.
 */
class MyPageInfoUpdateRunnable implements Runnable {
    final String couponNums;
    final String subText;
    final String presentPoint;
    final String remainIntegral;
    final String defPoint;
    final MyPageInfoCallback callback;

    /**
     * The parameters are positional: str is the integral, str2 defPoint, str3 presentPoint, str4
     * couponNums and str5 subText.
     */
    MyPageInfoUpdateRunnable(MyPageInfoCallback callback, String str, String str2, String str3, String str4, String str5) {
        this.callback = callback;
        this.remainIntegral = str;
        this.defPoint = str2;
        this.presentPoint = str3;
        this.couponNums = str4;
        this.subText = str5;
    }

    @Override
    public void run() {
        this.callback.fragment.jifenText.setText(this.remainIntegral);
        this.callback.fragment.yuedianText.setText(this.defPoint);
        this.callback.fragment.liquanText.setText(this.presentPoint);
        this.callback.fragment.jinquanText.setText(this.couponNums);
        this.callback.fragment.memberSubText.setText(this.subText);
        // The integral is shown twice, once plain and once with the 积分 suffix; an empty value
        // shows the suffix alone.
        this.callback.fragment.integralText.setText(this.remainIntegral + "积分");
    }
}

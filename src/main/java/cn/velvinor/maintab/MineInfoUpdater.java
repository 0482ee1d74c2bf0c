/*
 * Carries the values parsed by MineInfoCallback2 to the main thread and writes them into the
 * fragment's text views, reaching the fragment through the owning callback.
 */
package cn.velvinor.maintab;

class MineInfoUpdater implements Runnable {
    /**
     * The owner is used only to reach owner.mineFragment; the views are read when run executes,
     * not at construction.
     */
    final MineInfoCallback2 owner;
    final String balance;
    final String integral;
    final String presentPoint;
    final String coupons;
    final String subText;

    MineInfoUpdater(MineInfoCallback2 callback, String balance, String integral, String presentPoint, String coupons, String subText) {
        this.owner = callback;
        this.balance = balance;
        this.integral = integral;
        this.presentPoint = presentPoint;
        this.coupons = coupons;
        this.subText=subText;
    }

    @Override
    public void run() {
        // Each view is null-checked separately, so a missing view is skipped without affecting the
        // others.
        if(this.owner.mineFragment.subTextView != null) {
            // MineInfoCallback2 passes defPoint as balance and remainIntegral as integral, so
            // these are the values shown here and below.
            this.owner.mineFragment.subTextView.setText(this.balance);
        }
        if(this.owner.mineFragment.presentPointView != null) {
            this.owner.mineFragment.presentPointView.setText(this.integral);
        }

        if(this.owner.mineFragment.defPointView != null) {
            this.owner.mineFragment.defPointView.setText(this.presentPoint);
        }

        if(this.owner.mineFragment.ticketSumView != null) {
            this.owner.mineFragment.ticketSumView.setText(this.coupons);
        }
        if(this.owner.mineFragment.noticeView != null) {
            this.owner.mineFragment.noticeView.setText(this.subText);
        }
        if(this.owner.mineFragment.integralView != null) {
            // integral appears twice: raw in presentPointView and here with a fixed text suffix,
            // e.g. "120" followed by that suffix.
            this.owner.mineFragment.integralView.setText(this.integral + "积分");
        }

    }
}

/*
 * Sets the order dialog's showOrderChoice back to true so its buy button responds again.
 * SubchapterOrderBuyListener posts it with a delay.
 */
package cn.velvinor.bookdownload.bookpayer;

class SubchapterOrderBuyResetRunnable implements Runnable {
    
    final SubchapterOrderBuyListener parent;
    
    SubchapterOrderBuyResetRunnable(SubchapterOrderBuyListener parent) {
        this.parent = parent;
    }   
    
    public void run() {
        parent.dialog.showOrderChoice = true;
    }
}

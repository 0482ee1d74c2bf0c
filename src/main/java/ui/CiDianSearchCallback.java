/*
 * Takes a looked-up word from the dictionary SDK callback and posts a CiDianSearchRunnable
 * carrying it to the reader activity's main handler; null results are dropped.
 */
package ui;

class CiDianSearchCallback implements com.kingsoft.iciba.sdk2.b.a_2 {
    final CiDianFragment fragment;

    CiDianSearchCallback(CiDianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void aZ(final String word) {
        // hand the result over to the main thread
        if (word != null) {
            fragment.readerActivity.getMainHandler().post(new CiDianSearchRunnable(this, word));
        }
    }
}

/*
 * Ends the list's pull-down animation; posted one second after a pull-down finds no network.
 */
package cn.velvinor.fragment;

class RefreshStopTask implements Runnable{

    final RefreshListener listener;

    RefreshStopTask(RefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }

}

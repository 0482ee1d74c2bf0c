/*
 * Ends the list's pull-up animation; RefreshListener posts it one second after a pull-up finds no
 * network.
 */
package cn.velvinor.fragment;

class LoadMoreStopTask implements Runnable {

    final RefreshListener listener;

    LoadMoreStopTask(RefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }

}

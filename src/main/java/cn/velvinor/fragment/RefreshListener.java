package cn.velvinor.fragment;

import android.widget.ListView;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.res.R;

/**
 * Pull handlers; with no network the pull spinner is stopped after a second instead of calling the
 * presenter. A presenter's onDestroy reloads its first page and its onPause loads the next one.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final KnowledgeFragment fragment;

    RefreshListener(KnowledgeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.isNetworkAvailable(fragment.activity)) {
            // The mode and state are reset before refreshing, so pull up works again if an earlier
            // load more had switched it off.
            fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
            fragment.listView.resetState();
            fragment.listPresenter.onDestroy(fragment.activity);
        } else {
            // The delay lets the spinner show briefly; calling onRefreshComplete at once would cut
            // it short.
            fragment.listView.postDelayed(new RefreshStopTask(this), 1000);
            ToastUtil.showShortToast(fragment.activity.getApplication(), fragment.activity.getString(R.string.str_neterror_nonet));
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.isNetworkAvailable(fragment.activity)) {
            fragment.listPresenter.onPause(fragment.activity);
        } else {
            // 展示效果
            fragment.listView.postDelayed(new LoadMoreStopTask(this), 1000);
            ToastUtil.showShortToast(fragment.activity.getApplication(), fragment.activity.getString(R.string.str_neterror_nonet));
        }
    }

}

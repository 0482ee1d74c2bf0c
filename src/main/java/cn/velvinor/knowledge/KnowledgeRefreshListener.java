/*
 * Pull-to-refresh handler that hands both gestures to whatever presenter the view holds at that
 * moment. Pulling down calls presenter.onDestroy when a network is available, and pulling up calls
 * presenter.onPause. In AttentionKnowledgePresenter these reload from the start and fetch the page
 * after the last row.
 */
package cn.velvinor.knowledge;

import android.widget.ListView;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.resource.Resources2;

class KnowledgeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final KnowledgeView view;

    KnowledgeRefreshListener(KnowledgeView view) {
        this.view = view;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.presenter.onDestroy(view.getContext());
        } else {
            // Without a network the spinner must be stopped here, because no request goes out that
            // would end it.
            view.knowledgeListView.onRefreshComplete();
            ToastUtil.showShortToast(((IydBaseActivity) view.getContext()).getApplication(), view.getContext()
                    .getString(Resources2.Strings.str_neterror_nonet));
        }

    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        view.presenter.onPause(view.getContext());
    }
}

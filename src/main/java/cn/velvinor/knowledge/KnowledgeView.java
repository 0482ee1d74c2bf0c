/*
 * Tabbed knowledge list screen: four tab buttons, a pull-to-refresh list and a KnowledgeController
 * presenter that does the list work. The view subscribes itself to the application's EventBus and
 * turns each response event into one presenter call on the main thread, hiding the loading overlay
 * on most list responses. Download status events drive a loading dialog with a percentage and a
 * cancel listener keyed by the presenter's source id. The Context must be an IydBaseActivity,
 * whose application supplies the bus.
 */
package cn.velvinor.knowledge;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeFetchEvent;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeQueryEvent;
import com.belderix.iydcore.event.bookcity.knowledge.CollectKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.DeleteFavKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.FavKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.GetFavKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.FavKnowledgeQueryEvent;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeDataEvent;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeNetEvent;
import com.belderix.iydcore.event.bookcity.knowledge.KnowledgeDownloadStatusEvent;
import com.belderix.iydcore.event.web.knowledge.LatestKnowledgeUpdateNumEvent;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeDataFromDBEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeNetEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.pull.PullToRefreshListView;
import com.belderix.resource.Resources2;

import de.greenrobot.event.EventBus;

public class KnowledgeView extends FrameLayout {

    Button btnFirst;
    Button btnSecond;
    Button btnThird;
    Button btnFourth;
    ImageView tipImageView;
    View tipNullLayout;
    TextView tipNullTextView1;
    TextView tipNullTextView2;
    TextView updateTipTextView;
    PullToRefreshListView knowledgeListView;
    RelativeLayout loadingLayout;

    /**
     * Set once in initView to the list2 KnowledgePresenter; every bus handler and the download
     * cancel listener go through it.
     */
    KnowledgeController presenter;

    /**
     * The hosting Context cast to IydBaseActivity; any other Context makes the cast throw
     * ClassCastException.
     */
    private IydBaseActivity activity;

    /**
     * Application-wide bus from IydBaseApplication; this view registers on it so the
     * onEventMainThread methods receive responses on the UI thread.
     */
    public EventBus mEvent;

    public KnowledgeView(Context context) {
        super(context);
        initView(context);
    }

    public KnowledgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KnowledgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors, so setup runs once per instance. Order matters: the bus is
     * fetched before registering, the layout inflated before any findViewById, and the list and
     * tip view found before the presenter, which takes both.
     */
    private void initView(Context context) {

        activity = (IydBaseActivity) context;
        mEvent = ((IydBaseApplication) activity.getApplication()).getEventBus();
        // The registered check avoids greenrobot's exception for registering the same subscriber
        // twice.
        if (!mEvent.isRegistered(this)) {
            mEvent.register(this);
        }

        // Inflating with this as root attaches the layout's children to the FrameLayout, so view
        // and this search the same tree.
        View view = inflate(context, Resources2.Layouts.knowledge_layout, this);

        btnFirst = (Button) view.findViewById(Resources2.Ids.btn_first);
        btnSecond = (Button) view.findViewById(Resources2.Ids.btn_second);
        btnThird = (Button) view.findViewById(Resources2.Ids.btn_third);
        btnFourth = (Button) view.findViewById(Resources2.Ids.btn_fourth);

        knowledgeListView = (PullToRefreshListView) view.findViewById(Resources2.Ids.knowledge_list_view);
        loadingLayout = (RelativeLayout) view.findViewById(Resources2.Ids.loading_layout);

        updateTipTextView = (TextView) view.findViewById(Resources2.Ids.update_tip_text_view);

        tipNullLayout = view.findViewById(Resources2.Ids.tip_null_layout);
        tipNullTextView1 = (TextView) view.findViewById(Resources2.Ids.tip_null_text_view_1);
        tipNullTextView2 = (TextView) view.findViewById(Resources2.Ids.tip_null_text_view_2);
        tipImageView = (ImageView) view.findViewById(Resources2.Ids.tip_image_view);

        btnFirst.setOnClickListener(new LatestKnowledgeClickListener(this));
        btnSecond.setOnClickListener(new AttentionKnowledgeClickListener(this));
        btnThird.setOnClickListener(new AttentionEmptyClickListener(this));
        btnFourth.setOnClickListener(new FavoriteEmptyClickListener(this));

        // The first tab starts selected; selectTab touches all four buttons, so it must run after
        // the lookups.
        selectTab(btnFirst, context);
        knowledgeListView.setOnRefreshListener(new KnowledgeRefreshListener(this));

        presenter = new cn.velvinor.knowledge.list2.KnowledgePresenter(mEvent, knowledgeListView, updateTipTextView);
        presenter.init(getContext());

    }

    /**
     * Count events reach handleSuccess without an isRequest check and without touching the loading
     * overlay.
     */
    public void onEventMainThread(LatestKnowledgeCountEvent event) {
        presenter.handleSuccess(getContext(), event);
    }

    /**
     * Only events whose isRequest is false are handled; the request form of the same class is
     * ignored. The response hides the loading overlay before the presenter sees the data.
     */
    public void onEventMainThread(LatestKnowledgeNetEvent event) {
        if (!event.isRequest()) {
            loadingLayout.setVisibility(GONE);
            presenter.handleTaskEvent(getContext(), event);
        }
    }

    /**
     * Routed to handleFailure; the hot, attention and favorite groups below repeat the pattern:
     * count to handleSuccess, net or fetch to handleTaskEvent, database or query to handleFailure.
     */
    public void onEventMainThread(LatestKnowledgeDataFromDBEvent event) {
        if (!event.isRequest()) {
            loadingLayout.setVisibility(GONE);
            presenter.handleFailure(getContext(), event);
        }
    }

    public void onEventMainThread(HotKnowledgeCountEvent event) {
        presenter.handleSuccess(getContext(), event);
    }

    public void onEventMainThread(HotKnowledgeNetEvent event) {
        if (!event.isRequest()) {
            loadingLayout.setVisibility(GONE);
            presenter.handleTaskEvent(getContext(), event);
        }
    }

    public void onEventMainThread(HotKnowledgeDataEvent event) {
        if (!event.isRequest()) {
            loadingLayout.setVisibility(GONE);
            presenter.handleFailure(getContext(), event);
        }
    }

    public void onEventMainThread(AttentionKnowledgeCountEvent event) {
        presenter.handleSuccess(getContext(), event);
    }

    public void onEventMainThread(AttentionKnowledgeFetchEvent event) {
        if (!event.isRequest()) {
            loadingLayout.setVisibility(GONE);
            presenter.handleTaskEvent(getContext(), event);
        }
    }

    public void onEventMainThread(AttentionKnowledgeQueryEvent event) {
        if (!event.isRequest()) {
            loadingLayout.setVisibility(GONE);
            presenter.handleFailure(getContext(), event);
        }
    }

    /**
     * Unlike the other count handlers, the favorite count is filtered by isRequest.
     */
    public void onEventMainThread(FavKnowledgeCountEvent event) {
        if (!event.isRequest()) {
            presenter.handleSuccess(getContext(), event);
        }
    }

    public void onEventMainThread(GetFavKnowledgeEvent event) {
        if (!event.isRequest()) {
            loadingLayout.setVisibility(GONE);
            presenter.handleTaskEvent(getContext(), event);
        }
    }

    public void onEventMainThread(FavKnowledgeQueryEvent event) {
        if (!event.isRequest()) {
            loadingLayout.setVisibility(GONE);
            presenter.handleFailure(getContext(), event);
        }
    }

    /**
     * Deleting a favorite hides the overlay and goes to handleCancel.
     */
    public void onEventMainThread(DeleteFavKnowledgeEvent event) {
        if (!event.isRequest()) {
            loadingLayout.setVisibility(GONE);
            presenter.handleCancel(getContext(), event);
        }
    }

    /**
     * Collecting hides the overlay and goes to handleProgress.
     */
    public void onEventMainThread(CollectKnowledgeEvent event) {
        if (!event.isRequest()) {
            loadingLayout.setVisibility(GONE);
            presenter.handleProgress(getContext(), event);
        }
    }

    /**
     * Dynamic data and update counts leave the loading overlay as it is and only reach the
     * presenter.
     */
    public void onEventMainThread(KnowledgeDynDataEvent event) {
        if (!event.isRequest()) {
            presenter.handleRefreshEvent(getContext(), event);
        }
    }

    public void onEventMainThread(LatestKnowledgeUpdateNumEvent event) {
        if (!event.isRequest()) {
            presenter.handleLoadEvent(getContext(), event);
        }
    }

    /**
     * Resets every tab to enabled, transparent, the default text colour and its fixed label, then
     * marks the chosen button; resetting all four first means one tab looks selected whatever was
     * selected before. The chosen button is disabled, so clicking the current tab again fires no
     * click.
     */
    public void selectTab(Button button, Context context) {

        Resources resources = context.getResources();

        btnFirst.setEnabled(true);
        btnSecond.setEnabled(true);
        btnThird.setEnabled(true);
        btnFourth.setEnabled(true);

        btnFirst.setBackgroundColor(resources.getColor(Resources2.Colors.transparent));
        btnSecond.setBackgroundColor(resources.getColor(Resources2.Colors.transparent));
        btnThird.setBackgroundColor(resources.getColor(Resources2.Colors.transparent));
        btnFourth.setBackgroundColor(resources.getColor(Resources2.Colors.transparent));

        btnFirst.setTextColor(resources.getColor(Resources2.Colors.tab_btn_text));
        btnSecond.setTextColor(resources.getColor(Resources2.Colors.tab_btn_text));
        btnThird.setTextColor(resources.getColor(Resources2.Colors.tab_btn_text));
        btnFourth.setTextColor(resources.getColor(Resources2.Colors.tab_btn_text));

        // Labels are reassigned on every call, so they always come from these four string
        // resources.
        btnFirst.setText(Resources2.Strings.str_iydwebview_knowledge_new);
        btnSecond.setText(Resources2.Strings.str_iydwebview_knowledge_hot);
        btnThird.setText(Resources2.Strings.str_iydwebview_knowledge_care);
        btnFourth.setText(Resources2.Strings.str_iydwebview_knowledge_save);

        button.setEnabled(false);
        // If decoding the selected background runs out of memory, the error is printed and the
        // button keeps a transparent background but is still disabled and recoloured.
        try {
            button.setBackgroundResource(Resources2.Drawables.btn_select_bg);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        button.setTextColor(context.getResources().getColor(Resources2.Colors.theme_text_common_up));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Registration happens in the constructor and again in onAttachedToWindow, so a view
        // detached and then reattached receives events again.
        if (mEvent.isRegistered(this)) {
            mEvent.unregister(this);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mEvent.isRegistered(this)) {
            mEvent.register(this);
        }

    }

    /**
     * Maps a download status to the activity's loading dialog; both showing cases attach a
     * DownloadCancelListener built from the presenter's source id, and any status other than 0 to
     * 3 is ignored.
     */
    public void onEventMainThread(KnowledgeDownloadStatusEvent knowledgeDownloadEvent){

        switch (knowledgeDownloadEvent.getStatus()) {
            // Status 0 shows the waiting dialog without a progress value.
            case 0:
                ((IydBaseActivity) getContext()).showLoadingDialog(getContext().getString(Resources2.Strings.str_iydwebview_knowledge_downloading_wait), false, new DownloadCancelListener(null, presenter.getSourceId()));
                break;
            case 1:
                // Progress stays 0 unless the total is positive and the finished count lies in
                // 1..total. Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25. The product is
                // a long, so counts above about 21 million bytes do not overflow before the
                // division.
                long finishedByteLength = knowledgeDownloadEvent.getFinishedLength();
                long totalZipByteLength = knowledgeDownloadEvent.getTotalLength();
                int progress = 0;
                if (totalZipByteLength > 0
                        && finishedByteLength > 0
                        && finishedByteLength <= totalZipByteLength) {
                    progress = (int) (finishedByteLength * 100 / totalZipByteLength);
                }
                ((IydBaseActivity) getContext()).showLoadingDialog(getContext().getString(Resources2.Strings.str_iydwebview_knowledge_downloading_wait), progress, "", "", new DownloadCancelListener(null, presenter.getSourceId()));
                break;
            case 2:
                ((IydBaseActivity) getContext()).dismissLoadingDialog();
                break;
            case 3:
                ((IydBaseActivity) getContext()).dismissLoadingDialog();
                ToastUtil.showShortToast(((IydBaseActivity) getContext()).getApplication(), getContext().getString(Resources2.Strings.str_iydwebview_knowledge_download_error));
                break;
            default:
                break;
        }
    }
}

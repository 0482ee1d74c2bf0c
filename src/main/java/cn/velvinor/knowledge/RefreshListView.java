/*
 * ListView with a pull-down refresh header and a load-more footer, both inflated, measured and
 * hidden by a negative top padding equal to their height. Touch handling grows the header as the
 * finger moves down, steps a three-value state from normal to ready to refreshing, and calls the
 * callback's onRefreshStart on release once ready. Scrolling tracks whether the last row is
 * visible and, when scrolling goes idle or flings at the bottom, reveals the footer and calls
 * onRefreshEnd.
 */
package cn.velvinor.knowledge;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.resource.Resources2;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	private View headerView;
	private ImageView arrowImage;
	private ProgressBar progressBar;

	private TextView stateText;

	// 箭头动画效果
	private Animation flipUpAnimation;
	private Animation flipDownAnimation;

	/**
	 * Header states: stateNormal shows the pull hint, statePullReady the release hint,
	 * stateRefreshing the progress bar; updateHeaderState applies each one.
	 */
	private final int stateNormal = 0;
	private final int statePullReady = 1;
	private final int stateRefreshing = 2;
	private int state = stateNormal;

	/**
	 * Y of the last ACTION_DOWN; the pull distance is measured from it.
	 */
	private int startY;

	private KnowledgeLoadCallback refreshListener;

	private int headerHeight;

	private int footerHeight;

	/**
	 * Copied from onScroll; the header only moves while row 0 is the first visible row.
	 */
	private int firstVisibleItem;

	private View footerView;

	private View footerEndView;

	/**
	 * True while the last visible position is the last position in the list, set in onScroll.
	 */
	private boolean atBottom;

	/**
	 * Set when a load-more starts, so later scroll-state changes at the bottom do not fire
	 * onRefreshEnd again while it is true.
	 */
	private boolean isLoadingMore = false;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addHeader();
		addFooter();
        initFooterEnd();
		setOnScrollListener(this);
	}

	private void addFooter() {
		footerView = View.inflate(getContext(),
				Resources2.Layouts.listview_footer, null);
		// measure(0, 0) uses UNSPECIFIED specs, giving the footer's natural height before layout;
		// a top padding of minus that height hides it.
		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, -footerHeight, 0, 0);
		addFooterView(footerView);
	}

    private void initFooterEnd() {
        footerEndView = View.inflate(getContext(),
                Resources2.Layouts.listview_footer_end, null);
    }

	private void addHeader() {
		headerView = View.inflate(getContext(),
				Resources2.Layouts.listview_header, null);

		arrowImage = (ImageView) headerView
				.findViewById(Resources2.Ids.iv_listview_header_arrow);
		progressBar = (ProgressBar) headerView
				.findViewById(Resources2.Ids.pb_listview_header);

		stateText = (TextView) headerView
				.findViewById(Resources2.Ids.tv_listview_header_state);

		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);

		addHeaderView(headerView);

		initAnimations();
	}

	private void initAnimations() {
		// Flip-up turns the arrow from 0 to -180 degrees about its centre and flip-down continues
		// from -180 to -360, each over 500 ms; fillAfter keeps the end angle so the arrow stays
		// turned afterwards.
		flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setDuration(500);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, -360, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setDuration(500);
		flipDownAnimation.setFillAfter(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The header moves half the finger distance. Example: with a 120 px header a 100 px
			// drag gives -120 + 50 = -70, partly shown; a 300 px drag gives 30, above 0, which
			// switches to statePullReady. Exactly 0 changes no state.
			int offset = (int) event.getY() - startY;
			int paddingTop = -headerHeight + offset / 2;
			// Not at the top of the list, so ListView scrolls normally.
			if (firstVisibleItem != 0) {
				break;
			}

			// Upward or short drags leave the header hidden and fall through to normal scrolling.
			if (paddingTop <= -headerHeight) {
				break;
			}

			if (paddingTop > 0 && state == stateNormal) {
				Log.i("RefreshListView", "松开刷新");
				state = statePullReady;
				updateHeaderState();
			} else if (paddingTop < 0 && state == statePullReady) {
				Log.i("RefreshListView", "下拉刷新");
				state = stateNormal;
				updateHeaderState();
			}
			headerView.setPadding(0, paddingTop, 0, 0);
			// Consuming the move keeps ListView from scrolling while the header is being pulled.
			return true;
		case MotionEvent.ACTION_UP:
			// Release when ready pins the header fully open and starts the refresh; release while
			// normal hides the header again; during stateRefreshing nothing changes here.
			if (state == statePullReady) {
				Log.i("RefreshListView", "刷新数据.");
				headerView.setPadding(0, 0, 0, 0);
				state = stateRefreshing;
				updateHeaderState();
				if (refreshListener != null) {
					refreshListener.onRefreshStart();
				}
			} else if (state == stateNormal) {
				headerView.setPadding(0, -headerHeight, 0, 0);
			}
			break;

		}

		// Down, up and unconsumed moves still reach ListView for its own scrolling and clicks.
		return super.onTouchEvent(event);
	}

	private void updateHeaderState() {
		switch (state) {
		case stateNormal:
			stateText.setText(Resources2.Strings.pull_to_refresh_pull_label);
			arrowImage.startAnimation(flipDownAnimation);
			break;
		case statePullReady:
			stateText.setText(Resources2.Strings.pull_to_refresh_release_label);
			arrowImage.startAnimation(flipUpAnimation);
			break;
		case stateRefreshing:
			// clearAnimation drops the fill-after rotation before the arrow is swapped for the
			// progress bar.
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			stateText
					.setText(Resources2.Strings.pull_to_refresh_refreshing_label);
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more starts when scrolling goes idle or flings while the last row is visible;
		// setSelection(getCount()) jumps to the end so the revealed footer is on screen.
		if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)
				&& atBottom && !isLoadingMore) {
			// 加载更多数据
			isLoadingMore = true;
			Log.i("RefreshListView", "加载更多数据");
			footerView.setPadding(0, 0, 0, 0);
			setSelection(getCount());

			if (refreshListener != null) {
				refreshListener.onRefreshEnd();
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;

		// Example: 10 items plus header and footer give totalItemCount 12, so atBottom needs
		// position 11, the footer, to be visible.
		if (getLastVisiblePosition() == (totalItemCount - 1)) {
			atBottom = true;
		} else {
			atBottom = false;
		}
	}

	public void setOnRefreshListener(KnowledgeLoadCallback listener) {
		this.refreshListener = listener;
	}

}

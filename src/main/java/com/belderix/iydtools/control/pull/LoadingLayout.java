/*
 * Builds its view tree in code: an inner frame holding an image frame, where the picture and an
 * indeterminate spinner share one centred spot, beside a single-line label. The pull view drives
 * it through pullToRefresh, releaseToRefresh, refreshing and reset, which set the shown state,
 * label and image angle, while onPull turns the image with the pull distance. shownState lets the
 * label setters update the text in place.
 */
package com.belderix.iydtools.control.pull;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.resource.Resources2;

/**
 * The header or footer shown while pulling: an image (an arrow or a spinner picture) on the left
 * and a label, which says "pull", "release" or "refreshing" as the pull goes on.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Picks the label set and the edge the inner content hugs; PULL_FROM_END means footer,
     * anything else header.
     */
    private final PullToRefreshBase.Mode mode;
    private final PullToRefreshBase.AnimationStyle animationStyle;

    /**
     * The part whose height is the pull threshold; the outer frame may be taller.
     */
    private final FrameLayout innerLayout;
    private final ImageView headerImage;
    private final ProgressBar headerProgress;
    private final TextView headerText;

    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;
    /**
     * Matches the last state method called, starting as RESET; the label setters consult it.
     */
    private PullToRefreshBase.State shownState = PullToRefreshBase.State.RESET;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animationStyle) {
        super(context);
        this.mode = mode;
        this.animationStyle = animationStyle;

        innerLayout = new FrameLayout(context);
        innerLayout.setId(Resources2.Ids.fl_inner);
        int padding = DensityUtil.dip2px(context, 10);
        innerLayout.setPadding(padding, padding, padding, padding);
        // The footer's content sits at its top and the header's at its bottom, so the part shown
        // first when a layout is partly pulled in is the side next to the refreshable view.
        addView(innerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM));

        FrameLayout imageFrame = new FrameLayout(context);
        headerImage = new ImageView(context);
        headerImage.setId(Resources2.Ids.pull_to_refresh_image);
        headerImage.setScaleType(ImageView.ScaleType.CENTER);
        imageFrame.addView(headerImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Stays GONE until refreshing, when it shows in the same centred spot as the image.
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setId(Resources2.Ids.pull_to_refresh_progress);
        headerProgress.setIndeterminate(true);
        headerProgress.setVisibility(View.GONE);
        imageFrame.addView(headerProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        innerLayout.addView(imageFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        headerText = new TextView(context);
        headerText.setId(Resources2.Ids.pull_to_refresh_text);
        headerText.setSingleLine(true);
        textLayout.addView(headerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        innerLayout.addView(textLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Footer and header get their own strings, chosen once here; setPullLabel and
        // setReleaseLabel can replace them later, but the refreshing label stays fixed.
        if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            pullLabel = context.getString(Resources2.Strings.pull_to_refresh_from_bottom_pull_label);
            refreshingLabel = context.getString(Resources2.Strings.pull_to_refresh_from_bottom_refreshing_label);
            releaseLabel = context.getString(Resources2.Strings.pull_to_refresh_from_bottom_release_label);
        } else {
            pullLabel = context.getString(Resources2.Strings.pull_to_refresh_pull_label);
            refreshingLabel = context.getString(Resources2.Strings.pull_to_refresh_refreshing_label);
            releaseLabel = context.getString(Resources2.Strings.pull_to_refresh_release_label);
        }
        setLoadingDrawable(context.getResources().getDrawable(
                animationStyle == PullToRefreshBase.AnimationStyle.FLIP
                        ? Resources2.Drawables.default_ptr_flip : Resources2.Drawables.default_ptr_rotate));
        // Labels and image must be set before this call, which shows pullLabel and sets the
        // starting angle.
        reset();
    }

    /**
     * Height of the visible part, the size a pull must reach before a release refreshes.
     */
    final int getContentSize() {
        // Once laid out the real height is used; before that the inner frame is measured with no
        // limits, giving its natural height, so the threshold is known even at the first pull.
        if (innerLayout.getHeight() > 0) {
            return innerLayout.getHeight();
        }
        innerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return innerLayout.getMeasuredHeight();
    }

    public final void setPullLabel(CharSequence label) {
        pullLabel = label;
        // Both these states show pullLabel, so the new text appears at once; in other states it
        // waits until pullToRefresh or reset.
        if (shownState == PullToRefreshBase.State.RESET || shownState == PullToRefreshBase.State.PULL_TO_REFRESH) {
            headerText.setText(label);
        }
    }

    public final void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
        // Likewise, only the release state shows releaseLabel.
        if (shownState == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
            headerText.setText(label);
        }
    }

    /**
     * Replaces the image; null leaves no image.
     */
    public final void setLoadingDrawable(Drawable drawable) {
        headerImage.setImageDrawable(drawable);
    }

    /**
     * scale is the pulled distance relative to the content size, 1 at the release point.
     */
    final void onPull(float scale) {
        if (animationStyle == PullToRefreshBase.AnimationStyle.ROTATE) {
            // Scale 1 gives a quarter turn: at half the threshold the image is at 45 degrees, and
            // a longer pull keeps turning it past 90.
            headerImage.setRotation(scale * 90f);
        }
    }

    final void pullToRefresh() {
        shownState = PullToRefreshBase.State.PULL_TO_REFRESH;
        headerText.setText(pullLabel);
        if (animationStyle == PullToRefreshBase.AnimationStyle.FLIP) {
            // Animates back to the resting angle, 0 for the header and 180 for the footer, over
            // 150 ms.
            headerImage.animate().rotation(baseFlipRotation()).setDuration(150).start();
        }
    }

    final void releaseToRefresh() {
        shownState = PullToRefreshBase.State.RELEASE_TO_REFRESH;
        headerText.setText(releaseLabel);
        if (animationStyle == PullToRefreshBase.AnimationStyle.FLIP) {
            // Half a turn from rest, so the picture points the other way once a release would
            // refresh.
            headerImage.animate().rotation(baseFlipRotation() + 180f).setDuration(150).start();
        }
    }

    final void refreshing() {
        shownState = PullToRefreshBase.State.REFRESHING;
        headerText.setText(refreshingLabel);
        // INVISIBLE rather than GONE keeps the image frame's size while the spinner shows in the
        // same centred spot.
        headerImage.setVisibility(View.INVISIBLE);
        headerProgress.setVisibility(View.VISIBLE);
    }

    final void reset() {
        shownState = PullToRefreshBase.State.RESET;
        headerText.setText(pullLabel);
        headerProgress.setVisibility(View.GONE);
        headerImage.setVisibility(View.VISIBLE);
        // A flip animation still running is cancelled first, or it would keep turning the image
        // away from the angle set next.
        headerImage.animate().cancel();
        // ROTATE goes back to 0; FLIP rests at its base angle, 180 for the footer.
        headerImage.setRotation(animationStyle == PullToRefreshBase.AnimationStyle.FLIP ? baseFlipRotation() : 0f);
    }

    private float baseFlipRotation() {
        return mode == PullToRefreshBase.Mode.PULL_FROM_END ? 180f : 0f;
    }
}

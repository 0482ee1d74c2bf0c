/*
 * Feeds a list of Comment rows to an Android list view and handles taps on them. bindComments
 * copies the caller's list into an adapter-owned list and refreshes. getView inflates or recycles
 * a row, caches its child views in a CommentViewHolder and fills them from the comment at that
 * position. The adapter is the click listener for every bound row: a row tap opens a user page URL
 * through the app event bus, and a praise-icon tap posts a BookModeEvent, bumps the shown count
 * and schedules PraiseHideRunnable to hide the +1 view after 1.5 seconds.
 */
package cn.velvinor.bookbrief.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.dao.book.Comment;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.f.BookModeEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.CircleImageView;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.resource.Resources2;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter implements View.OnClickListener{

    private IydBaseActivity activity;
    private IydBaseApplication mApp;
    private String bookId;
    private boolean showMemberIcon;
    /**
     * Adapter-owned copy that is never reassigned, so bindComments clears and refills it instead
     * of keeping the caller's list.
     */
    private List<Comment> comments;
    private LayoutInflater inflater;

    public CommentAdapter(IydBaseActivity activity) {
        this.activity = activity;
        mApp = activity.getApp();
        comments = new ArrayList<>();
        inflater = LayoutInflater.from(mApp);
    }

    /**
     * A null list keeps the current rows and sends no refresh, but bookId and showMemberIcon are
     * still replaced; an empty list clears every row and notifies.
     */
    public void bindComments(List<Comment> comments, String bookId, boolean showMember) {
        this.bookId = bookId;
        showMemberIcon = showMember;
        if (comments != null) {
            this.comments.clear();
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a comment across a rebind.
        return position;
    }

    /**
     * Cached child views for one inflated row. position is rewritten on every bind, and the praise
     * icon's tag points at this holder, so click handling reads the position the row shows now
     * rather than the one it was inflated for.
     */
    class CommentViewHolder {
        LinearLayout rootLayout;
        CircleImageView userLogo;
        ImageView memberHeadIcon;
        ImageView genderIcon;
        TextView nicknameView;
        ImageView memberImg;
        RelativeLayout textLayout;
        TextView textView;
        ImageView praiseImage;
        TextView praiseNumberView;
        TextView praiseAddView;
        int position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CommentViewHolder();
            // Inflated with a null parent, so layout params declared on the row's root element are
            // not applied.
            convertView = inflater.inflate(Resources2.Layouts.book_brief_comment_list_item, null);
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(Resources2.Ids.comment_root_layout);
            viewHolder.userLogo = (CircleImageView) convertView.findViewById(Resources2.Ids.comment_user_logo);
            viewHolder.memberHeadIcon = (ImageView) convertView.findViewById(Resources2.Ids.comment_member_head_icon);
            viewHolder.genderIcon = (ImageView) convertView.findViewById(Resources2.Ids.comment_user_gender);
            viewHolder.nicknameView = (TextView) convertView.findViewById(Resources2.Ids.comment_user_nickname);
            viewHolder.memberImg = (ImageView) convertView.findViewById(Resources2.Ids.comment_member_img);
            viewHolder.textLayout = (RelativeLayout) convertView.findViewById(Resources2.Ids.comment_text_layout);
            viewHolder.textView = (TextView) convertView.findViewById(Resources2.Ids.comment_text);
            viewHolder.praiseImage = (ImageView) convertView.findViewById(Resources2.Ids.commnet_praise_image);
            viewHolder.praiseNumberView = (TextView) convertView.findViewById(Resources2.Ids.commnet_praise_number);
            viewHolder.praiseAddView = (TextView) convertView.findViewById(Resources2.Ids.praise_number_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        // Null only when a recycled view carries no tag.
        if (viewHolder != null) {
            // recycled rows must point at the position they now show
            viewHolder.position = position;
            Comment comment = comments.get(position);
            mApp.imageLoaderHolder.displayImage(comment.getAuthorName(), viewHolder.userLogo, mApp.displayOptions);
            // Only the exact strings "male" and "female" change the icon; any other value leaves
            // the icon as it was.
            if (comment.getGender().equals("male")) {
                viewHolder.genderIcon.setImageResource(Resources2.Drawables.iydwebview_brief_comment_male);
            } else if (comment.getGender().equals("female")) {
                viewHolder.genderIcon.setImageResource(Resources2.Drawables.iydwebview_brief_comment_female);
            }
            String nickname = comment.getAvatar();
            // Names longer than 11 characters are cut to their first 11 plus "...": a 15-character
            // name is shown as 14 characters, and an 11-character name is kept whole.
            if (nickname.length() > 11) {
                nickname = nickname.substring(0, 11) + "...";
            }
            viewHolder.nicknameView.setText(nickname);

            // Both member views show only when the adapter was bound with showMember true and the
            // comment reports isLiked; otherwise the head icon is removed from the layout while
            // memberImg keeps its space.
            if(showMemberIcon && comment.isLiked()){
                viewHolder.memberHeadIcon.setVisibility(View.VISIBLE);
                viewHolder.memberImg.setVisibility(View.VISIBLE);
            }else{
                viewHolder.memberHeadIcon.setVisibility(View.GONE);
                viewHolder.memberImg.setVisibility(View.INVISIBLE);
            }

            applyCommentStyle(viewHolder.textLayout, viewHolder.textView, comment.getContent());

            // The icon's selected state marks the comment as already praised; onClick checks it to
            // refuse a second praise.
            viewHolder.praiseImage.setSelected(comment.isTop());
            viewHolder.praiseNumberView.setText(String.valueOf(comment.getSortOrder()));
            // The root gets the plain position as its tag and the praise icon gets the holder;
            // onClick tells them apart by view id and casts each tag to match.
            viewHolder.rootLayout.setTag(position);
            viewHolder.rootLayout.setOnClickListener(this);
            viewHolder.praiseImage.setTag(viewHolder);
            viewHolder.praiseImage.setOnClickListener(this);
        }
        return convertView;
    }

    /**
     * Picks a background from marker substrings in the raw text, checked in order so the first
     * match wins: text containing both "bub_yb" and "bub_cr" gets share_yuebao. Without any marker
     * the background is cleared and the padding zeroed. After that, every run from '<' to the next
     * '>' is removed, so "<b>hi</b>" is shown as "hi".
     */
    private void applyCommentStyle(RelativeLayout layout, TextView textView, String comment) {
        if (comment.contains("bub_yb")) {
            layout.setBackgroundResource(Resources2.Drawables.share_yuebao);
        } else if (comment.contains("bub_cr")) {
            layout.setBackgroundResource(Resources2.Drawables.chaoren);
        } else if (comment.contains("bub_bjb")) {
            layout.setBackgroundResource(Resources2.Drawables.book_mark);
        } else if (comment.contains("bub_plp")) {
            layout.setBackgroundResource(Resources2.Drawables.bottle);
        } else if (comment.contains("bub_iyd")) {
            layout.setBackgroundResource(Resources2.Drawables.ireader);
        } else {
            layout.setBackgroundResource(0);
            textView.setPadding(0,0,0,0);
        }

        try {
            comment = comment.replaceAll("<[^>]*>", "");
        } catch (Exception e) {
            IydLog.i("bookbrief", "set comment style error:" + e.toString());
        }
        textView.setText(comment);
    }

    @Override
    public void onClick(View v) {
        // The row root and the praise icon share this listener, so the view id selects the action.
        int i = v.getId();
        if (i == Resources2.Ids.comment_root_layout) {
            // The tag was set in getView to the bound position; that comment's user id is appended
            // to userHomeUrl.
            int position = (Integer) v.getTag();
            String userId = comments.get(position).getUserId();
            mApp.getEventBus().post(new BookUrlOpenEvent(activity.getClass(), ApiUrls.userHomeUrl + userId, "book_brief_comment"));
            EventTracker.trackActivityClick(activity,"comment_list_item_click");
        } else if (i == Resources2.Ids.commnet_praise_image) {
            // Already praised: show a toast and return early, so no tracking event is sent for
            // this tap.
            if (v.isSelected()){
                ToastUtil.showShortToast(mApp, activity.getString(Resources2.Strings.str_iydwebview_brief_praise_again));
                return;
            }
            if (v.getTag() instanceof CommentViewHolder) {
                CommentViewHolder viewHolder = (CommentViewHolder)v.getTag();
                Comment comment = comments.get(viewHolder.position);

                // Offline taps change nothing on screen but still reach the tracking call below.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    mApp.getEventBus().post(new BookModeEvent(activity.getClass(),
                            comment.getLikeCount(), bookId));
                    // The shown count is the stored value plus one, so 7 becomes 8; the Comment
                    // object itself is not changed here.
                    viewHolder.praiseNumberView.setText(String.valueOf(comment.getSortOrder() + 1));
                    viewHolder.praiseAddView.setVisibility(View.VISIBLE);
                    // Hides the +1 view after 1500 ms on the main handler; the runnable holds this
                    // holder, so it acts on whatever row the holder shows by then.
                    mApp.getMainHandler().postDelayed(new PraiseHideRunnable(this, viewHolder), 1500);
                    viewHolder.praiseImage.setSelected(true);
                    ToastUtil.showShortToast(mApp, activity.getString(Resources2.Strings.str_iydwebview_brief_praise_success));
                }
            }
            EventTracker.trackActivityClick(activity,"comment_list_praise_item_click");
        }
    }
}

/*
 * Builds the reader's "more" menu panel. It decides which entries to show from the book origin in
 * the fragment arguments, the log tag prefix and the channel. It then gives the panel and each
 * entry a click listener that receives this fragment. In initViews, visibility is settled by a
 * chain of steps, and a later GONE is never reversed. initViews must run before initListeners,
 * which uses the views it found.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

import ui.IydReaderActivity;

public class MoreFragment extends IydBaseFragment {
    private RelativeLayout layout;

    private LinearLayout commentMenu;

    private LinearLayout shareMenu;

    private LinearLayout fullSearchMenu;

    private View shareLineDivider;

    private LinearLayout sendErrorMenu;

    IydReaderActivity readerActivity;

    private Boolean BookMarkExist = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.fragment_more, container, false);
        initViews(view);
        initListeners();
        return view;
    }

    private void initViews(View view) {
        // The arguments bundle must be set; if the bookOrigin key is absent, the value reads as 0.
        int bookOrigin = getArguments().getInt("bookOrigin");
        readerActivity = ((IydReaderActivity) getActivity());

        layout = (RelativeLayout) view.findViewById(ResourceIds.Id.more_layout);

        commentMenu = (LinearLayout) view.findViewById(ResourceIds.Id.menu_more_comment);
        fullSearchMenu = (LinearLayout) view.findViewById(ResourceIds.Id.menu_full_search);
        shareMenu = (LinearLayout) view.findViewById(ResourceIds.Id.menu_more_share);
        sendErrorMenu = (LinearLayout) view.findViewById(ResourceIds.Id.send_error);

        //来源为0时才显示评论和报错
        if (bookOrigin == 0) {
            //HaiWai渠道隐藏评论和报错
            if ("HaiWai".equals(IydLog.getTagPrefix())) {
                // commentMenu's setting in this block is overridden by the unconditional hide
                // below, so only sendErrorMenu keeps it. For example, origin 0 with a prefix other
                // than "HaiWai" leaves the error entry visible.
                commentMenu.setVisibility(View.GONE);
                sendErrorMenu.setVisibility(View.GONE);
            } else {
                commentMenu.setVisibility(View.VISIBLE);
                sendErrorMenu.setVisibility(View.VISIBLE);
            }
        } else {
            commentMenu.setVisibility(View.GONE);
            sendErrorMenu.setVisibility(View.GONE);
        }
        // Looked up separately because only the origin check below hides it; the channel check
        // hides share but leaves the divider.
        shareLineDivider = view.findViewById(ResourceIds.Id.share_line_divider);

        //去掉评论
        commentMenu.setVisibility(View.GONE);
        putItemTag(ResourceIds.Id.more_layout, "MoreFragment_more_layout");
        putItemTag(ResourceIds.Id.menu_full_search, "MoreFragment_menu_more_fullsearch");
        putItemTag(ResourceIds.Id.menu_more_comment, "MoreFragment_menu_more_comment");
        putItemTag(ResourceIds.Id.menu_more_share, "MoreFragment_menu_more_share");
        putItemTag(ResourceIds.Id.send_error, "MoreFragment_menu_more_error");

        //按键版隐藏分享和全文检索
        if(ChannelUtils.isAnJianChannel(activity)){
            // Nothing later sets these entries back to VISIBLE, so this channel never shows share
            // or full search.
            shareMenu.setVisibility(View.GONE);
            fullSearchMenu.setVisibility(View.GONE);
        }

        //按书籍来源决定是否显示分享
        if (!com.belderix.iydcore.utils.BookUtils.isZeroValue(bookOrigin)) {
            // Applies on top of the channel rule, so share is hidden if either condition holds.
            shareMenu.setVisibility(View.GONE);
            shareLineDivider.setVisibility(View.GONE);
        }
     }

    private void initListeners() {
        // Each entry gets its own listener, and commentMenu's listener is attached even while that
        // entry is hidden.
        layout.setOnClickListener(new MoreItemMapClickListener(this));
        fullSearchMenu.setOnClickListener(new MoreFullSearchClickListener(this));
        commentMenu.setOnClickListener(new MoreBookmarkInfoClickListener(this));
        shareMenu.setOnClickListener(new MoreShareClickListener(this));
        sendErrorMenu.setOnClickListener(new MoreClickListener(this));

    }
}

/*
 * Replaces the splash screen's default icon with a channel badge. showChannelIcon reads the full
 * channel id from ChannelInfo. On a listed id it hides the default icon, shows the channel layout,
 * sets the shared small icon and sets that channel's image. Each badge has two ids that select it,
 * a yidongMM#cmiap# one and a plain one; any other id leaves every view as it was.
 */
package com.belderix.iyd.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.utils.ChannelInfo;

/**
 * 显示渠道图标
 */
public class ChannelIconHelper {
    /**
     * Hidden only when the channel id matches a case.
     */
    private ImageView defaultIcon;
    /**
     * Made visible only when the channel id matches a case.
     */
    private LinearLayout channelLayout;
    private Context context;
    private ImageView channelIcon;
    /**
     * Gets the same default image whichever channel matches.
     */
    private ImageView smellIcon;

    /**
     * Stores the five references as given; no view is changed until showChannelIcon is called.
     */
    public ChannelIconHelper(Context context, ImageView defaultIcon, LinearLayout channelLayout, ImageView channelIcon, ImageView smellIcon) {
        this.context = context;
        this.defaultIcon = defaultIcon;
        this.channelLayout = channelLayout;
        this.channelIcon = channelIcon;
        this.smellIcon = smellIcon;
    }

    public void showChannelIcon() {
        String channelId = ChannelInfo.getFullChannelId(context);
        // Matching is exact string equality with no default branch, so an id that differs by case
        // or spacing changes no view.
        switch (channelId) {
            case "yidongMM#cmiap#3000015395":
            case "baiduyingyong":
                resetChannelViews();
                channelIcon.setImageResource(R.drawable.shoufa_baidu_icon);
                //显示渠道图标
                break;
            case "yidongMM#cmiap#3003858325":
            case "360yingyong":
                resetChannelViews();
                channelIcon.setImageResource(R.drawable.shoufa_360_icon);
                //显示渠道图标
                break;
            case "yidongMM#cmiap#3003864225":
            case "sougouzhushou":
                resetChannelViews();
                channelIcon.setImageResource(R.drawable.shoufa_sougou_icon);
                //显示渠道图标
                break;
            case "yidongMM#cmiap#3000009120":
            case "huaweiapp":
                resetChannelViews();
                channelIcon.setImageResource(R.drawable.shoufa_huawei_icon);
                //显示渠道图标
                break;
            case "yidongMM#cmiap#3000029008":
            case "xiaomistore":
                resetChannelViews();
                channelIcon.setImageResource(R.drawable.shoufa_xiaomi_icon);
                //显示渠道图标
                break;
            case "yidongMM#cmiap#3003860504":
            case "ucshichang":
                resetChannelViews();
                channelIcon.setImageResource(R.drawable.shoufa_uc_icon);
                //显示渠道图标
                break;
            case "yidongMM#cmiap#3004016663":
            case "jinli":
                resetChannelViews();
                channelIcon.setImageResource(R.drawable.shoufa_jinli_icon);
                //显示渠道图标
                break;
            case "yidongMM#cmiap#3003857921":
            case "lenovostore":
                resetChannelViews();
                channelIcon.setImageResource(R.drawable.shoufa_leshangdian_icon);
                //显示渠道图标
                break;
            case "yidongMM#cmiap#3003997881":
            case "duoweistore1":
                resetChannelViews();
                channelIcon.setImageResource(R.drawable.shoufa_duowei_icon);
                //显示渠道图标
                break;
        }
    }

    /**
     * Every matching case calls this before setting its own badge, so visibility and the small
     * icon are the same for all channels. It sets only fixed values, so calling it twice changes
     * nothing.
     */
    private void resetChannelViews() {
        defaultIcon.setVisibility(View.GONE);
        channelLayout.setVisibility(View.VISIBLE);
        smellIcon.setImageResource(R.drawable.shoufa_default_smell_icon);
    }
}

/*
 * Parses one entry of a "MyPageObj" block and builds its row view. It uses the same parse layout
 * as ActivityItem but reads the myPageUrl keys. createView builds a row only for the
 * "my_frame_style" style. For certain myPageId values it also publishes the row's dot and
 * secondary text views onto TLMineFragment and shows the dot based on Prefs flags;
 * MyPageClickListener later clears those flags. equals, hashCode and compareTo allow the items to
 * be deduplicated and sorted.
 */
package cn.velvinor.mine;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvinor.maintab.TLMineFragment;
import cn.velvinor.mine.block.BlockItem;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;

import org.json.JSONObject;

/**
 * 我的主页中的条目
 */
public class MyPageItem implements BlockItem, Comparable {
    // 2.properties的属性(json嵌套json)
    int sortId;
    String myPageName;
    String title;
    int myPageId;
    String describe;
    String iconUrl;
    String myPageUrl;
    String myPageUrlType;
    boolean showTitle;
    // 3.其他属性
    int status;
    /**
     * Used by compareByOrder; higher values sort earlier.
     */
    int orderNum;     // [orderNum 参与排序]

    @Override
    public int compareTo(Object another) {
        return this.compareByOrder((MyPageItem) another);
    }

    public MyPageItem(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        sortId = jsonObject.optInt("sortId");
        // An empty title falls back to sortName.
        title = jsonObject.optString("title");
        if (TextUtils.isEmpty(title)) {
            title = jsonObject.optString("sortName");
        }

        status = jsonObject.optInt("status");
        orderNum = jsonObject.optInt("orderNum");

        // 对导入properties字段的内部jsonObject解析
        JSONObject properties = jsonObject.optJSONObject("properties");// json 嵌套json
        myPageName = properties.optString("myPageName");
        myPageId = properties.optInt("myPageId");
        describe = properties.optString("describe");
        iconUrl = properties.optString("picAddress");
        myPageUrl = properties.optString("myPageUrl");
        myPageUrlType = properties.optString("myPageUrlType");
        // Any nonzero showTitle counts as true; a missing key reads as 0, which gives false.
        showTitle = properties.optInt("showTitle") == 0 ? false : true;
    }

    @Override
    public View createView(IydBaseActivity activity, Object outsideObj, String style, boolean isBottom) {
        View view = null;
        switch (style) {
            case "my_frame_style":
                view = createView(activity, outsideObj, isBottom);
                break;

            default:
                break;
        }
        return view;
    }

    private View createView(IydBaseActivity activity, Object outsideObj, boolean isBottom) {
        // outsideObj must be a TLMineFragment, because the cases below write view references into
        // it.
        TLMineFragment fragment = (TLMineFragment) outsideObj;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_mine_my_frame_style, null);
        // 控件初始化
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.mine_item);
        TextView textTv = (TextView) view.findViewById(R.id.mine_item_text);
        TextView notice2nd = (TextView) view.findViewById(R.id.mine_item_text2);
        ImageView iconIv = (ImageView) view.findViewById(R.id.mine_item_img);
        ImageView dotIv = (ImageView) view.findViewById(R.id.mine_item_dot);
        View lineDivideLine = view.findViewById(R.id.mine_item_line_divide);
        View divideLine = view.findViewById(R.id.mine_item_divide);
        // Case 158 shows red secondary text and hands the dot and text views to the fragment. The
        // dot appears while MINE_INTEGRAL_DOT is unset or true, and it stays hidden after the
        // first click clears the flag.
        switch (myPageId) {
            // 积分相关
            case 158:
                notice2nd.setVisibility(View.VISIBLE);
                notice2nd.setTextColor(Color.parseColor("#FF0000"));
                fragment.couponIconView = dotIv;
                fragment.integralView = notice2nd;
                if (Prefs.getBoolean(SPKey.MINE_INTEGRAL_DOT, true)) {
                    fragment.couponIconView.setVisibility(View.VISIBLE);
                }
                break;
            // 会员相关
            case 159:
            case 127:
            case 170:
            case 171:
            case 164:
                String activityTip = Prefs.getString(SPKey.USER_SUBTEXT, "享更多特权");
                notice2nd.setVisibility(View.VISIBLE);
                notice2nd.setText(activityTip);
                fragment.noticeView = notice2nd;
                fragment.giftIconView = dotIv;
                if (Prefs.getBoolean(SPKey.MINE_MEMBER_DOT, true)) {
                    dotIv.setVisibility(View.VISIBLE);
                }
                break;
        }
        textTv.setText(title);
        IydBaseApplication app = activity.getApp();
        app.imageLoaderHolder.displayImage(iconUrl, iconIv, app.displayOptions);
        // divideline   and line_divideline
        if (isBottom) {
            divideLine.setVisibility(View.VISIBLE);
            lineDivideLine.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.GONE);
            lineDivideLine.setVisibility(View.VISIBLE);
        }
        // dotIv is passed so the listener can hide the dot immediately on tap.
        itemLayout.setOnClickListener(new MyPageClickListener(this, dotIv, activity));
        return view;
    }

    @Override
    public int hashCode() {
        // Items that are equal share a sortId, so hashing on sortId alone is consistent with
        // equals.
        return this.sortId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MyPageItem) {
            MyPageItem pageItem = (MyPageItem) obj;
            // myPageName comes from optString, which returns a string even when the key is
            // missing, so this comparison has a non-null receiver after parse.
            return this.sortId == pageItem.sortId && this.myPageName.equals(pageItem.myPageName);
        } else {
            return false;
        }
    }

    /**
     * Sorts in descending order: if this has orderNum 5 and the other has 3, then 3>=5 is false
     * and the result is -1, so this comes first. The result is never 0, even for equal orderNum.
     */
    public int compareByOrder(MyPageItem myPageItem) {
        return myPageItem.orderNum >= this.orderNum ? 1 : -1;
    }

}

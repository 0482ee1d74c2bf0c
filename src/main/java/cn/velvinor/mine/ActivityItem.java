/*
 * Parses one entry of an "Activity" block's sorts array and builds its row view. parse reads the
 * top-level fields and then the nested properties object. createView builds a row only for the
 * "wode_qiandao" style; for any other style it returns null, and BlockInfo.addViews skips a null
 * view. The row shows the title and a remote icon, picks the divider from isBottom, and attaches
 * an ActivityClickListener that reads activityUrl, activityUrlType, sortId and showTitle from this
 * object when the row is tapped.
 */
package cn.velvinor.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvinor.maintab.TLMineFragment;
import cn.velvinor.mine.block.BlockItem;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;

import org.json.JSONObject;

/**
 * 我的个人中心中的活动项
 */
public class ActivityItem implements BlockItem {
    /**
     * Also appended to the URL on click as "&sortId=" by ActivityClickListener.
     */
    int sortId;
    // 2.properties的属性(json嵌套json)
    String myPageName;
    String title;
    int myPageId;
    String describe;
    String iconUrl;
    String activityUrl;// 活动url
    String activityUrlType;
    boolean showTitle;

    // 3.其他属性
    int status;
    int orderNum;

    public ActivityItem(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        sortId = jsonObject.optInt("sortId");
        title = jsonObject.optString("title");
        // An empty or absent title falls back to sortName, so either key can supply the row label.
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
        activityUrl = properties.optString("activityUrl");
        activityUrlType = properties.optString("activityUrlType");
        // Any nonzero value turns the title on: 1 or 2 gives true, and a missing key reads as 0,
        // which gives false.
        showTitle = properties.optInt("showTitle") == 0 ? false : true;
    }

    @Override
    public View createView(IydBaseActivity activity, Object outsideObj, String style, boolean isBottom) {
        View view = null;
        // BlockInfo passes the block's style, so an Activity block with a different style adds no
        // rows.
        switch (style) {
            case "wode_qiandao":
                view = createView(activity, outsideObj, isBottom);
                break;
            default:
                break;
        }
        return view;
    }

    private View createView(IydBaseActivity activity, Object outsideObj, boolean isBottom) {
        TLMineFragment fragment = (TLMineFragment) outsideObj;
        // The layout is inflated with a null parent; BlockInfo.addViews attaches it to the
        // container afterwards.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_mine_my_frame_style, null);

        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.mine_item);
        TextView textTv = (TextView) view.findViewById(R.id.mine_item_text);
        TextView notice2nd = (TextView) view.findViewById(R.id.mine_item_text2);
        ImageView iconIv = (ImageView) view.findViewById(R.id.mine_item_img);
        ImageView dotIv = (ImageView) view.findViewById(R.id.mine_item_dot);
        View lineDivideLine = view.findViewById(R.id.mine_item_line_divide);
        View divideLine = view.findViewById(R.id.mine_item_divide);

        textTv.setText(title);

        IydBaseApplication app = activity.getApp();
        // The icon is loaded asynchronously through the application's shared image loader and
        // display options.
        app.imageLoaderHolder.displayImage(iconUrl, iconIv, app.displayOptions);
        // divideline  and  line_divideline

        if (isBottom) { // 分割线
            divideLine.setVisibility(View.VISIBLE);
            lineDivideLine.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.GONE);
            lineDivideLine.setVisibility(View.VISIBLE);
        }
        itemLayout.setOnClickListener(new ActivityClickListener(this, activity));
        return view;
    }

}

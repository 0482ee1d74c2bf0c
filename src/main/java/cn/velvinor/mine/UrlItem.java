/*
 * Parses one entry of a "UrlBlockObj" block and builds its row view for the "wode_ad" style.
 * Unlike the other items, it tolerates a missing properties object and needs no fragment. The row
 * shows thirdInfo as secondary text when it is present, and shows a dot when status is nonzero.
 * Taps go to UrlClickListener, which picks in-app or external opening from linkType.
 */
package cn.velvinor.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvinor.mine.block.BlockItem;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;

import org.json.JSONObject;

public class UrlItem implements BlockItem {
    String title;
    int status;
    int orderNum;
    int sortId;

    String linkUrl;
    int linkType;
    boolean showTitle;
    // properties 属性
    String iconUrl;
    String thirdName;// 广告名称
    String thirdInfo; // 备注信息

    public UrlItem(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        sortId = jsonObject.optInt("sortId");
        // Unlike the other items, there is no sortName fallback, so an empty title leaves the
        // label blank.
        title = jsonObject.optString("title");

        status = jsonObject.optInt("status");
        orderNum = jsonObject.optInt("orderNum");

        // 对导入properties字段的内部jsonObject解析
        JSONObject properties = jsonObject.optJSONObject("properties");// json 嵌套json
        // A missing properties object is replaced by an empty one, so every field below takes its
        // default ("" or 0). That gives linkType 0, which opens the link inside the app.
        if (properties == null) {
            properties = new JSONObject();
        }
        thirdName = properties.optString("thirdName");
        thirdInfo = properties.optString("thirdInfo");
        iconUrl = properties.optString("picAddress");
        linkUrl = properties.optString("linkUrl");
        // Read from the key thirdLinkType; UrlClickListener treats 0 as in-app and any other value
        // as external.
        linkType = properties.optInt("thirdLinkType");
        showTitle = properties.optInt("showTitle") == 0 ? false : true;
    }


    @Override
    public View createView(IydBaseActivity activity, Object outsideObj, String style, boolean isBottom) {
        View view = null;
        // Any style other than "wode_ad" yields null, which BlockInfo.addViews skips.
        switch (style) {
            case "wode_ad":
                view = createView(activity, isBottom);
                break;

            default:
                break;
        }
        return view;
    }

    private View createView(IydBaseActivity activity, boolean isBottom) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_mine_my_frame_style, null);
        // 控件初始化
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.mine_item);
        TextView textTv = (TextView) view.findViewById(R.id.mine_item_text);
        TextView notice2nd = (TextView) view.findViewById(R.id.mine_item_text2);
        ImageView iconIv = (ImageView) view.findViewById(R.id.mine_item_img);
        ImageView dotIv = (ImageView) view.findViewById(R.id.mine_item_dot);
        View lineDivideLine = view.findViewById(R.id.mine_item_line_divide);
        View divideLine = view.findViewById(R.id.mine_item_divide);

        textTv.setText(title);
        // Secondary text is shown only when thirdInfo is non-empty; otherwise it is removed from
        // layout with GONE.
        if (!TextUtils.isEmpty(thirdInfo)) {
            notice2nd.setText(thirdInfo);
            notice2nd.setVisibility(View.VISIBLE);
        } else {
            notice2nd.setVisibility(View.GONE);
        }
        IydBaseApplication app = activity.getApp();
        app.imageLoaderHolder.displayImage(iconUrl, iconIv, app.displayOptions);
        // status 不为0时显示红点
        if (status == 0) {
            dotIv.setVisibility(View.GONE);
        } else {
            dotIv.setVisibility(View.VISIBLE);
        }
        // divideline  and  line_divideline
        if (isBottom) {
            divideLine.setVisibility(View.VISIBLE);
            lineDivideLine.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.GONE);
            lineDivideLine.setVisibility(View.VISIBLE);
        }
        itemLayout.setOnClickListener(new UrlClickListener(this, activity));
        return view;
    }
}

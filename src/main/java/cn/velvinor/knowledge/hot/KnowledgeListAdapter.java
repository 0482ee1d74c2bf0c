/*
 * Renders each HotKnowledge as a card showing the author avatar and name, the package size, a
 * relative post time, an optional cover image, an HTML title and four count strings. Data enters
 * through replaceItems or appendItems, and the caller must follow either one with
 * notifyDataSetChanged. getView recycles rows through a ViewHolder stored as the row's tag and
 * binds a fresh click listener on every call. Subclasses decide what a tap does by implementing
 * onClickKnowledge, which KnowledgeItemClickListener calls.
 */
package cn.velvinor.knowledge.hot;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvinor.knowledge.KnowledgeClickListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.res.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class KnowledgeListAdapter extends BaseAdapter implements KnowledgeClickListener {

    /**
     * Options for the cover image. It shows one placeholder while loading and a different one for
     * empty or failed URLs.
     */
    private DisplayImageOptions contentImageOptions;
    /**
     * Options for the avatar. The default user icon stands in for loading, empty and failed URLs
     * alike.
     */
    private DisplayImageOptions avatarImageOptions;
    /**
     * The pattern that cdate strings must follow for formatRelativeTime. Text that does not parse
     * leaves the default label.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private List<HotKnowledge> knowledgeItems = new ArrayList<>();

    private LayoutInflater mInflater;
    private Context mContext;

    @Override
    public Object getItem(int position) {
        return getKnowledgeItem(position);
    }

    /**
     * The context must be an IydBaseActivity, because getView casts it to reach the app's image
     * loader.
     */
    public KnowledgeListAdapter(Context context) {

        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        contentImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.default_image_small)
                .showImageOnFail(R.drawable.default_image_small)
                .showImageOnLoading(R.drawable.iydwebview_knowledge_default_image)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        avatarImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.user_default_icon)
                .showImageOnFail(R.drawable.user_default_icon)
                .showImageOnLoading(R.drawable.user_default_icon)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    /**
     * Locks on the adapter. A null list is ignored, so the current rows stay, while an empty list
     * clears them.
     */
    public void replaceItems(List<HotKnowledge> items) {
        synchronized (this) {
            if (items == null) return;
            knowledgeItems.clear();
            knowledgeItems.addAll(items);
        }
    }

    /**
     * Returns the live backing list, not a copy. The presenter copies it before calling
     * replaceItems, which clears this same list.
     */
    public List<HotKnowledge> getItems() {
        return knowledgeItems;
    }

    /**
     * A null list is ignored, and the new items go after the existing ones.
     */
    public void appendItems(List<HotKnowledge> items) {
        synchronized (this) {
            if (items == null) return;
            knowledgeItems.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return knowledgeItems.size();
    }

    public HotKnowledge getKnowledgeItem(int position) {
        return knowledgeItems.get(position);
    }

    /**
     * Ids are row positions, so they shift whenever rows are replaced or inserted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its views are looked up once. A recycled row reuses the holder
        // stored as its tag.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.latest_knowledge_item, parent, false);

            holder.userLogo = (ImageView) convertView.findViewById(R.id.user_logo);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name_textview);
            holder.packageSize = (TextView) convertView.findViewById(R.id.package_size_textview);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_textview);
            holder.bodyImage = (ImageView) convertView.findViewById(R.id.body_imageview);
            holder.connectTitle = (TextView) convertView.findViewById(R.id.connect_title_textview);
            holder.recommendText = (TextView) convertView.findViewById(R.id.recommend_textview);
            holder.commendText = (TextView) convertView.findViewById(R.id.commend_textview);
            holder.shareText = (TextView) convertView.findViewById(R.id.share_textview);
            holder.favoriteText = (TextView) convertView.findViewById(R.id.favorite_textview);
            holder.itemLayout = (ViewGroup) convertView.findViewById(R.id.knowledge_item_layout);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on every bind, so a recycled row keeps nothing from its previous
        // item.
        HotKnowledge knowledgeItem = getKnowledgeItem(position);

        ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(knowledgeItem.getUserLogo(), holder.userLogo, avatarImageOptions, null);
        holder.userName.setText(knowledgeItem.getNickName());
        holder.packageSize.setText(knowledgeItem.getPackageSize());
        holder.timeText.setText(formatRelativeTime(knowledgeItem.getCdate()));

        // A row with no cover URL hides the image completely. Visibility is set in both branches
        // because rows are recycled.
        if (!TextUtils.isEmpty(knowledgeItem.getImgUrl())) {
            holder.bodyImage.setVisibility(View.VISIBLE);
            ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(knowledgeItem.getImgUrl(), holder.bodyImage, contentImageOptions, null);

        } else {
            holder.bodyImage.setVisibility(View.GONE);
        }

        // The title may contain HTML markup, which Html.fromHtml renders as styled text.
        holder.connectTitle.setText(Html.fromHtml(knowledgeItem.getTitle()));
        holder.recommendText.setText(knowledgeItem.getRecommentStr());
        holder.commendText.setText(knowledgeItem.getCommentStr());
        holder.shareText.setText(knowledgeItem.getShareStr());
        holder.favoriteText.setText(knowledgeItem.getCollectionStr());

        // A new listener per bind ties the row to the item it shows now, not to the item it was
        // first created for.
        holder.itemLayout.setOnClickListener(new KnowledgeItemClickListener(this, knowledgeItem));

        return convertView;
    }

    /**
     * Turns a cdate string into a coarse label. A future time, or a time at most one hour old,
     * keeps the default; up to a day gives whole hours; anything older gives whole days, rounded
     * down.
     */
    public String formatRelativeTime(String time) {

        String timeText = "刚刚";
        ;

        try {
            Long postTime = dateFormat.parse(time).getTime();
            Long currTime = System.currentTimeMillis();

            // A post time at or after now, or at most 3,600,000 ms old, falls into these empty
            // branches and keeps 刚刚.
            if (currTime <= postTime) {

            } else if ((currTime - postTime) <= 60 * 60 * 1000) {

            } else if ((currTime - postTime) <= 24 * 60 * 60 * 1000) {

                // Whole hours, rounded down. For 3 h 30 min the gap is 12,600,000 ms, and dividing
                // by 3,600,000 gives 3, so the label is 3小时前.
                timeText = (currTime - postTime) / (60 * 60 * 1000) + "小时前";

            } else {

                // Whole days. For 3 days 5 hours the gap is 277,200,000 ms, and dividing by
                // 86,400,000 gives 3, so the label is 3天前.
                timeText = (currTime - postTime) / (24 * 60 * 60 * 1000) + "天前";
            }


        } catch (Exception e) {

            // Any parse error is printed and the default label is returned, so a bad date never
            // breaks the row.
            e.printStackTrace();

        }

        return timeText;

    }

    /**
     * Holds a row's child views so that findViewById runs only when the row is first inflated.
     */
    private static class ViewHolder {
        ImageView userLogo;
        TextView userName;
        TextView packageSize;
        TextView timeText;
        ImageView bodyImage;
        TextView connectTitle;
        TextView recommendText;
        TextView commendText;
        TextView shareText;
        TextView favoriteText;
        ViewGroup itemLayout;
    }


}

/*
 * Base list adapter that keeps an ordered list of knowledge items and binds each one to a recycled
 * row. Each row shows the author avatar, name, package size, relative age, an optional image, an
 * HTML title and four count labels. Callers change the list through replaceItems, prependItems or
 * appendItems and then call notifyDataSetChanged themselves, because none of these methods do it.
 * Each bound row gets a fresh ItemClickListener that sends a tap back to onClickKnowledge, which
 * subclasses supply to decide what opening an item does. The context passed in must be an
 * IydBaseActivity, because images load through its application's shared loader.
 */
package cn.velvinor.knowledge.list2;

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
import com.belderix.iydcore.dao.bookcity.knowledge.LatestAdapterKnowledge;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.resource.Resources2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class KnowledgeAdapter extends BaseAdapter implements KnowledgeClickListener {
    /**
     * Backing list. getKnowledgeList hands out this same instance, so callers see and change the
     * live data.
     */
    private List<LatestAdapterKnowledge> knowledgeItems = new ArrayList<LatestAdapterKnowledge>();

    @Override
    public Object getItem(int position) {
        return getKnowledgeAt(position);
    }

    private Context mContext;
    private LayoutInflater mInflater;
    private DisplayImageOptions imageOptions;
    private DisplayImageOptions userImageOptions;

    public KnowledgeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Body images show a small placeholder for a missing or failed URL and a different one
        // while loading. Both option sets cache in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(Resources2.Drawables.default_image_small).showImageOnFail(Resources2.Drawables.default_image_small).showImageOnLoading(Resources2.Drawables.iydwebview_knowledge_default_image)
                .imageScaleType(ImageScaleType.EXACTLY).build();
        // Avatars use the same default icon for the missing, failed and loading states.
        userImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(Resources2.Drawables.user_default_icon).showImageOnFail(Resources2.Drawables.user_default_icon).showImageOnLoading(Resources2.Drawables.user_default_icon)
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    public void replaceItems(List<LatestAdapterKnowledge> items) {
        // All three mutators lock on the adapter instance, so concurrent edits do not interleave.
        synchronized (this) {
            // A null list leaves the current items untouched instead of clearing them.
            if (items != null) {
                knowledgeItems.clear();
                knowledgeItems.addAll(items);
            }
        }
    }

    public List<LatestAdapterKnowledge> getKnowledgeList() {
        return knowledgeItems;
    }

    public void prependItems(List<LatestAdapterKnowledge> items) {
        synchronized (this) {
            if (items != null) {
                // Inserting at index 0 puts the incoming batch, in its own order, ahead of the
                // existing items.
                knowledgeItems.addAll(0, items);
            }
        }
    }

    public void appendItems(List<LatestAdapterKnowledge> items) {
        synchronized (this) {
            knowledgeItems.addAll(items);
        }
    }

    public int getCount() {
        return knowledgeItems.size();
    }

    public LatestAdapterKnowledge getKnowledgeAt(int position) {
        return knowledgeItems.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts whenever items are prepended.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use of a row inflates the layout and caches its child views in a ViewHolder
        // tag. Recycled rows reuse that holder and skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(Resources2.Layouts.latest_knowledge_item, parent, false);
            holder.userLogo = (ImageView) convertView.findViewById(Resources2.Ids.user_logo);
            holder.userName = (TextView) convertView.findViewById(Resources2.Ids.user_name_textview);
            holder.packageSize = (TextView) convertView.findViewById(Resources2.Ids.package_size_textview);
            holder.time = (TextView) convertView.findViewById(Resources2.Ids.time_textview);
            holder.bodyImage = (ImageView) convertView.findViewById(Resources2.Ids.body_imageview);
            holder.connectTitle = (TextView) convertView.findViewById(Resources2.Ids.connect_title_textview);
            holder.recommend = (TextView) convertView.findViewById(Resources2.Ids.recommend_textview);
            holder.commend = (TextView) convertView.findViewById(Resources2.Ids.commend_textview);
            holder.share = (TextView) convertView.findViewById(Resources2.Ids.share_textview);
            holder.favorite = (TextView) convertView.findViewById(Resources2.Ids.favorite_textview);
            holder.itemLayout = (ViewGroup) convertView.findViewById(Resources2.Ids.knowledge_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LatestAdapterKnowledge knowledgeItem = getKnowledgeAt(position);

        ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(knowledgeItem.getUserLogo(), holder.userLogo, userImageOptions, null);
        holder.userName.setText(knowledgeItem.getNickName());
        holder.packageSize.setText(knowledgeItem.getPackageSize());
        holder.time.setText(formatTime(knowledgeItem.getCdate()));
        // Rows without an image URL hide the body image entirely, so a recycled row does not keep
        // showing an earlier item's picture.
        if (!TextUtils.isEmpty(knowledgeItem.getImgUrl())) {
            holder.bodyImage.setVisibility(View.VISIBLE);
            ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(knowledgeItem.getImgUrl(), holder.bodyImage, imageOptions, null);
        } else {
            holder.bodyImage.setVisibility(View.GONE);
        }
        // Titles may carry HTML markup, which Html.fromHtml turns into styled text.
        holder.connectTitle.setText(Html.fromHtml(knowledgeItem.getTitle()));
        holder.recommend.setText(knowledgeItem.getRecommentStr());
        holder.commend.setText(knowledgeItem.getCommentStr());
        holder.share.setText(knowledgeItem.getShareStr());
        holder.favorite.setText(knowledgeItem.getCollectionStr());
        // A new listener is bound on every call, so a recycled row always opens the item now at
        // its position.
        holder.itemLayout.setOnClickListener(new ItemClickListener(this, knowledgeItem));

        return convertView;
    }

    /**
     * Pattern used to parse each item's creation date string. This one instance is shared by all
     * formatTime calls.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Turns a date string into a relative age label. Future times and anything up to one hour give
     * 刚刚 (just now), up to a day gives whole hours, and beyond that whole days, both rounded down.
     * For example, 90 minutes is 5,400,000 ms, and dividing by 3,600,000 gives 1, so the label is
     * 1小时前. Likewise 50 hours gives 2天前. A null or unparseable string is caught and yields 刚刚.
     */
    public String formatTime(String time) {
        String result = "刚刚";
        try {
            Long lasttime = dateFormat.parse(time).getTime();
            Long curtime = (Long) System.currentTimeMillis();

            if (curtime <= lasttime)
                return result;
            else {
                // 1小时内
                if(curtime - lasttime <= 60*60*1000){
                    return result;
                }
                // 1天内
                else if(curtime - lasttime <= 24*60*60*1000){
                    return ((curtime - lasttime)/(60 * 60 * 1000)) + "小时前";
                }
                // 多天前
                else {
                    return ((curtime - lasttime)/(24 * 60 * 60 * 1000)) + "天前";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Child views of one row, found once per inflated row and stored as its tag.
     */
    private static class ViewHolder {
        ImageView userLogo;
        TextView userName;
        TextView packageSize;
        TextView time;
        ImageView bodyImage;
        TextView connectTitle;
        TextView recommend;
        TextView commend;
        TextView share;
        TextView favorite;
        ViewGroup itemLayout;
    }


}

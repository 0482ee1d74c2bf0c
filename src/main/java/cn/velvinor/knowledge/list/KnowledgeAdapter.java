/*
 * Abstract list adapter that binds attention knowledge items to rows of one item layout and leaves
 * the reaction to a row click to subclasses through onClickKnowledge. Presenters fill it with
 * setItems or appendItems and read rows back with getItems and getItemAt. getView binds each row's
 * avatar, image, texts and relative time, and attaches a KnowledgeItemClickListener that calls
 * back into onClickKnowledge.
 */
package cn.velvinor.knowledge.list;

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
import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.resource.Resources2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class KnowledgeAdapter extends BaseAdapter implements KnowledgeClickListener {


    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The single backing list, which is never replaced. setItems and appendItems change it in
     * place, and getItems hands out this same list, so callers see and can alter the live rows.
     */
    private List<AttentionKnowledge> items = new ArrayList<AttentionKnowledge>();
    private DisplayImageOptions contentOptions;
    private DisplayImageOptions avatarOptions;
    /**
     * Parses the stored creation date in formatTime; a date in any other format fails there and
     * shows as the default text.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }


    /**
     * mContext must be an IydBaseActivity, since getView casts it to reach the app's image loader.
     */
    public KnowledgeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        // Content images show one drawable while loading and another for an empty or failed URL,
        // while avatars use the user icon in all three cases. Both option sets cache in memory and
        // on disk.
        contentOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(Resources2.Drawables.default_image_small)
                .showImageOnFail(Resources2.Drawables.default_image_small)
                .showImageOnLoading(Resources2.Drawables.iydwebview_knowledge_default_image)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(Resources2.Drawables.user_default_icon)
                .showImageOnFail(Resources2.Drawables.user_default_icon)
                .showImageOnLoading(Resources2.Drawables.user_default_icon)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    /**
     * A null list is ignored and the current rows are kept; otherwise the rows are replaced by a
     * copy of the list's contents.
     */
    public void setItems(List<AttentionKnowledge> list) {
        synchronized (this) {
            if (list != null) {
                items.clear();
                items.addAll(list);
            }
        }
    }

    public List<AttentionKnowledge> getItems() {
        return items;
    }

    /**
     * Appends in order; a null list is ignored.
     */
    public void appendItems(List<AttentionKnowledge> list) {
        synchronized (this) {
            if (list != null) {
                items.addAll(list);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1.
     */
    public AttentionKnowledge getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once, then kept in the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(Resources2.Layouts.latest_knowledge_item, parent, false);
            holder.avatar = (ImageView) convertView.findViewById(Resources2.Ids.user_logo);
            holder.userName = (TextView) convertView.findViewById(Resources2.Ids.user_name_textview);
            holder.packageSize = (TextView) convertView.findViewById(Resources2.Ids.package_size_textview);
            holder.timeText = (TextView) convertView.findViewById(Resources2.Ids.time_textview);
            holder.bodyImage = (ImageView) convertView.findViewById(Resources2.Ids.body_imageview);
            holder.titleText = (TextView) convertView.findViewById(Resources2.Ids.connect_title_textview);
            holder.recommendText = (TextView) convertView.findViewById(Resources2.Ids.recommend_textview);
            holder.commentText = (TextView) convertView.findViewById(Resources2.Ids.commend_textview);
            holder.shareText = (TextView) convertView.findViewById(Resources2.Ids.share_textview);
            holder.favoriteText = (TextView) convertView.findViewById(Resources2.Ids.favorite_textview);
            holder.itemLayout = (ViewGroup) convertView.findViewById(Resources2.Ids.knowledge_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AttentionKnowledge item = getItemAt(position);
        ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(item.getUserLogo(), holder.avatar, avatarOptions, null);
        holder.userName.setText(item.getNickName());
        holder.packageSize.setText(item.getPackageSize());
        holder.timeText.setText(formatTime(item.getCdate()));
        // The body image is hidden when its URL is null or empty, so recycled rows do not keep an
        // old picture.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            holder.bodyImage.setVisibility(View.VISIBLE);
            ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(item.getImgUrl(), holder.bodyImage, contentOptions, null);
        } else {
            holder.bodyImage.setVisibility(View.GONE);
        }
        // The title is treated as HTML markup.
        holder.titleText.setText(Html.fromHtml(item.getTitle()));
        holder.recommendText.setText(item.getRecommentStr());
        holder.commentText.setText(item.getCommentStr());
        holder.shareText.setText(item.getShareStr());
        holder.favoriteText.setText(item.getCollectionStr());

        // A new listener is bound each time, so a recycled row opens the item it now shows.
        holder.itemLayout.setOnClickListener(new KnowledgeItemClickListener(this, item));
        return convertView;
    }

    // Relative time text: within an hour "刚刚", within a day in hours, otherwise in days
    public String formatTime(String source) {
        String timeText = "刚刚";
        // Any failure, including a null or unparsable source, is caught and leaves the default
        // text.
        try {
            Long second = dateFormat.parse(source).getTime();
            Long lastSecond = System.currentTimeMillis();
            // Timestamps at or after the current time get the default text.
            if (lastSecond <= second) {
                timeText = "刚刚";
            } else if ((lastSecond - second) <= (1000 * 60 * 60)) {
                timeText = "刚刚";
            } else if ((lastSecond - second) <= (1000 * 60 * 60 * 24)) {
                // Example: a source 5 hours 30 minutes old gives 19,800,000 ms. That is past the
                // one-hour limit but within a day, and 19,800,000 / 3,600,000 = 5 hours. A source
                // 50 hours old gives 180,000,000 / 86,400,000 = 2 days.
                timeText = (lastSecond - second) / (1000 * 60 * 60) + "小时前";
            } else {
                timeText = (lastSecond - second) / (1000 * 60 * 60 * 24) + "天前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeText;
    }

    /**
     * Holds the child views of one inflated row, so getView does not look them up again.
     */
    private static class ViewHolder {
        public ImageView avatar;
        public TextView userName;
        public TextView packageSize;
        public TextView timeText;
        public ImageView bodyImage;
        public TextView titleText;
        public TextView recommendText;
        public TextView commentText;
        public TextView shareText;
        public TextView favoriteText;
        public ViewGroup itemLayout;
    }

}

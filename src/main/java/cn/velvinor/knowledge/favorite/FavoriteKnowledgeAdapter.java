/*
 * Abstract list adapter that draws favorite knowledge items into recycled row views and owns the
 * item list, which setItems and appendItems fill in bulk and addItem and removeItem edit one item
 * at a time. Each bind wires a DeleteClickListener to the row's delete area and an
 * ItemClickListener to its body, which calls the subclass's onClickKnowledge. The context must be
 * an IydBaseActivity, because rows fetch the application's image loader through it. Only addItem
 * and removeItem call notifyDataSetChanged themselves; after setItems or appendItems the caller
 * must call it.
 */
package cn.velvinor.knowledge.favorite;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvinor.knowledge.KnowledgeClickListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.resource.Resources2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class FavoriteKnowledgeAdapter extends BaseAdapter implements KnowledgeClickListener {
    /**
     * Used for inflating rows and cast to IydBaseActivity in getView; DeleteClickListener also
     * reads it to load the dialog strings.
     */
    Context mContext;
    LayoutInflater mInflater;
    private DisplayImageOptions bodyImageOptions;
    private DisplayImageOptions avatarImageOptions;
    /**
     * Every formatTime call parses cdate with this one pattern; text in any other layout falls
     * back to the default string.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    de.greenrobot.event.EventBus mEvent;
    /**
     * The adapter owns this list, and getItems returns this same list object, so changes made
     * through that reference reach the adapter without any notification.
     */
    private List<FavoriteKnowledge> knowledgeItems = new ArrayList<FavoriteKnowledge>();

    public FavoriteKnowledgeAdapter(Context context, de.greenrobot.event.EventBus event) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Body picture: the small default image when the URL is empty or loading fails, a separate
        // placeholder while loading, cached in memory and on disk.
        bodyImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(Resources2.Drawables.default_image_small)
                .showImageOnFail(Resources2.Drawables.default_image_small)
                .showImageOnLoading(Resources2.Drawables.iydwebview_knowledge_default_image).imageScaleType(ImageScaleType.EXACTLY).build();
        // Avatars use the user default icon for an empty URL, a failure and during loading alike.
        avatarImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(Resources2.Drawables.user_default_icon)
                .showImageOnFail(Resources2.Drawables.user_default_icon)
                .showImageOnLoading(Resources2.Drawables.user_default_icon).imageScaleType(ImageScaleType.EXACTLY).build();
        this.mEvent = event;
    }

    public List<FavoriteKnowledge> getItems() {
        return knowledgeItems;
    }

    /**
     * Replaces the contents but not the list object, so references obtained from getItems stay
     * valid; a null argument leaves the list empty.
     */
    public void setItems(List<FavoriteKnowledge> items) {
        synchronized (this) {
            knowledgeItems.clear();
            if (items != null) {
                knowledgeItems.addAll(items);
            }
        }
    }

    /**
     * Appends to the end and ignores a null list; unlike addItem, it does no duplicate check by
     * kId.
     */
    public void appendItems(List<FavoriteKnowledge> items) {
        synchronized (this) {
            if (items != null) {
                knowledgeItems.addAll(items);
            }
        }
    }

    @Override
    public int getCount() {
        return knowledgeItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public FavoriteKnowledge getItemAt(int position) {
        return knowledgeItems.get(position);
    }

    /**
     * The id is just the position, so it changes when items are removed or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, final ViewGroup viewGroup) {
        final ViewHolder holder;
        // A row view is inflated and its child views cached in a ViewHolder tag only the first
        // time; later binds of a recycled row reuse that tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(Resources2.Layouts.favorite_knowledge_item, viewGroup, false);
            holder.userLogo = (ImageView) view.findViewById(Resources2.Ids.user_logo);
            holder.userNameText = (TextView) view.findViewById(Resources2.Ids.user_name_textview);
            holder.packageSizeText = (TextView) view.findViewById(Resources2.Ids.package_size_textview);
            holder.timeText = (TextView) view.findViewById(Resources2.Ids.time_textview);
            holder.bodyImage = (ImageView) view.findViewById(Resources2.Ids.body_imageview);
            holder.connectTitleText = (TextView) view.findViewById(Resources2.Ids.connect_title_textview);
            holder.recommendText = (TextView) view.findViewById(Resources2.Ids.recommend_textview);
            holder.commentText = (TextView) view.findViewById(Resources2.Ids.commend_textview);
            holder.shareText = (TextView) view.findViewById(Resources2.Ids.share_textview);
            holder.favoriteText = (TextView) view.findViewById(Resources2.Ids.favorite_textview);
            holder.itemLayout = (ViewGroup) view.findViewById(Resources2.Ids.knowledge_item_layout);
            holder.privateImage = (ImageView) view.findViewById(Resources2.Ids.private_imageview);
            holder.delLayout = (FrameLayout) view.findViewById(Resources2.Ids.del_layout);

            holder.recommendImage = (ImageView) view.findViewById(Resources2.Ids.recommend_imageview);
            holder.commentImage = (ImageView) view.findViewById(Resources2.Ids.comment_imageview);
            holder.shareImage = (ImageView) view.findViewById(Resources2.Ids.share_imageview);
            holder.favoriteImage = (ImageView) view.findViewById(Resources2.Ids.favorite_imageview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final FavoriteKnowledge model = getItemAt(position);

        // The listeners are created anew on every bind because a recycled row may now show a
        // different item.
        holder.delLayout.setOnClickListener(new DeleteClickListener(this, view, model));

        ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(model.getUserLogo(), holder.userLogo, avatarImageOptions, null);
        holder.userNameText.setText(model.getNickName());
        holder.packageSizeText.setText(model.getPackageSize());
        holder.timeText.setText(formatTime(model.getCdate()));
        // The body image is hidden when there is no URL, so a recycled row does not keep the
        // previous item's picture.
        if (!TextUtils.isEmpty(model.getImgUrl())) {
            holder.bodyImage.setVisibility(View.VISIBLE);
            ((IydBaseActivity) mContext).getApp().imageLoaderHolder.displayImage(model.getImgUrl(), holder.bodyImage, bodyImageOptions, null);
        } else {
            holder.bodyImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getTitle())) {
            // The title is parsed as HTML. An empty title is set to empty text so that no old
            // title stays on a reused row.
            holder.connectTitleText.setText(Html.fromHtml(model.getTitle()));
        } else {
            holder.connectTitleText.setText("");
        }
        holder.recommendText.setText(model.getRecommentStr());
        holder.commentText.setText(model.getCommentStr());
        holder.shareText.setText(model.getShareStr());
        holder.favoriteText.setText(model.getCollectionStr());
        holder.itemLayout.setOnClickListener(new ItemClickListener(this, model));

        // The owner sees the delete button; statistics only show for published, open items
        if (Prefs.getString(SPKey.USER_ID, "").equals(model.getUserId())) {
            // showInt sets all eight statistic icons and counts at once, and the private marker
            // always takes the opposite state.
            int showInt;
            if (model.getPublish() == 1 && model.getOpen() == 1) {
                showInt = View.VISIBLE;
                holder.privateImage.setVisibility(View.GONE);
            } else {
                showInt = View.GONE;
                holder.privateImage.setVisibility(View.VISIBLE);
            }
            holder.recommendImage.setVisibility(showInt);
            holder.recommendText.setVisibility(showInt);
            holder.commentImage.setVisibility(showInt);
            holder.commentText.setVisibility(showInt);
            holder.shareImage.setVisibility(showInt);
            holder.shareText.setVisibility(showInt);
            holder.favoriteImage.setVisibility(showInt);
            holder.favoriteText.setVisibility(showInt);
            holder.delLayout.setVisibility(View.VISIBLE);
        } else {
            // Every view gets a visibility in both branches, so a recycled row last bound to the
            // owner's item does not keep its old state.
            holder.privateImage.setVisibility(View.GONE);
            holder.recommendImage.setVisibility(View.VISIBLE);
            holder.recommendText.setVisibility(View.VISIBLE);
            holder.commentImage.setVisibility(View.VISIBLE);
            holder.commentText.setVisibility(View.VISIBLE);
            holder.shareImage.setVisibility(View.VISIBLE);
            holder.shareText.setVisibility(View.VISIBLE);
            holder.favoriteImage.setVisibility(View.VISIBLE);
            holder.favoriteText.setVisibility(View.VISIBLE);
            holder.delLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds a row's child views and is stored as the row's tag.
     */
    private static class ViewHolder {
        ImageView userLogo;
        TextView userNameText, packageSizeText, timeText, connectTitleText, recommendText, commentText, shareText, favoriteText;
        ViewGroup itemLayout;
        ImageView bodyImage, privateImage, recommendImage, commentImage, shareImage, favoriteImage;
        FrameLayout delLayout;
    }

    /**
     * Turns a cdate string into relative time. Times in the future, and times no more than one
     * hour ago, give the default text. Up to 24 hours gives whole hours with the hour suffix, and
     * anything older gives whole days with the day suffix. Example: 3 h 30 min ago is 12,600,000
     * ms, and 12,600,000 / 3,600,000 = 3 hours; 2.5 days ago is 216,000,000 ms, and / 86,400,000 =
     * 2 days. Parse failures are caught and also give the default.
     */
    public String formatTime(String showtime) {
        String timeStr = "刚刚";
        try {
            Long time = dateFormat.parse(showtime).getTime();
            Long currTime = System.currentTimeMillis();
            if (currTime <= time) {
                return timeStr;
            } else if (currTime - time <= 1 * 3600 * 1000) {
                return timeStr;
            } else if (currTime - time <= 1 * 3600 * 1000 * 24) {
                return (currTime - time) / (3600 * 1000) + "小时前";
            } else {
                return (currTime - time) / (3600 * 1000 * 24) + "天前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * Removes the first item with this kId and returns at once, so the loop never continues over a
     * list it has changed. An empty or unknown kId changes nothing.
     */
    public void removeItem(String kId) {
        if (!TextUtils.isEmpty(kId)) {
            for (FavoriteKnowledge model : knowledgeItems) {
                if (kId.equals(model.getKId())) {
                    knowledgeItems.remove(model);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Appends only if no held item has the same kId; a null item or one without a kId is ignored.
     */
    public void addItem(FavoriteKnowledge knowledge) {
        if (knowledge != null && !TextUtils.isEmpty(knowledge.getKId())) {
            for (FavoriteKnowledge model : knowledgeItems) {
                if (knowledge.getKId().equals(model.getKId())) {
                    return;
                }
            }
            knowledgeItems.add(knowledge);
            notifyDataSetChanged();
        }
    }
}

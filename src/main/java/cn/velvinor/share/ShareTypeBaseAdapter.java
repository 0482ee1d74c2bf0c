/*
 * Adapts a list of ShareTypeItem to a grid. Each cell shows the item's icon, a selection mark and
 * a label whose color follows the selected flag. The list is copied at construction, and getItemId
 * returns each item's own id rather than its position, so a cell can be mapped to its share type.
 */
package cn.velvinor.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.res.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ShareTypeBaseAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * A private copy; changes to the caller's list after construction are not seen.
     */
    private List<ShareTypeItem> items = new ArrayList();

    public ShareTypeBaseAdapter(Context context, List<ShareTypeItem> dataList) {
        // A null context leaves the adapter with no items as well as no context, so getCount
        // returns 0.
        if (context != null) {
            this.mContext = context;
            if (dataList != null && dataList.size() != 0) {
                this.items.addAll(dataList);
            }
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    @Override // android.widget.Adapter
    public long getItemId(int pos) {
        return this.items.get(pos).id;
    }

    @Override // android.widget.Adapter
    public View getView(int pos, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        ViewHolder holder = null;
        // A new cell is inflated and its child views cached in a ViewHolder tag; a recycled cell
        // reuses that holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.share_type_item, (ViewGroup) null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.share_imageview);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.share_sel);
            holder.label = (TextView) convertView.findViewById(R.id.share_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareTypeItem item = (ShareTypeItem) getItem(pos);
        holder.icon.setImageResource(item.resourceId);
        if (item.selected) {
            holder.selectedMark.setVisibility(View.VISIBLE);
            holder.label.setTextColor(this.mContext.getResources().getColor(R.color.iyd_button_text_down));
        } else {
            // Unselected items hide the mark with INVISIBLE, keeping its space, when keepSpace is
            // true, and with GONE otherwise.
            if (item.keepSpace) {
                holder.selectedMark.setVisibility(View.INVISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.GONE);
            }
            holder.label.setTextColor(this.mContext.getResources().getColor(R.color.iyd_button_text_up));
        }
        // A null or empty name is shown as an empty label.
        if (!TextUtils.isEmpty(item.name)) {
            holder.label.setText(item.name);
        } else {
            holder.label.setText("");
        }
        return convertView;
    }

    /**
     * Cached child views of one cell, stored as that cell's tag.
     */
    static class ViewHolder {
        ImageView icon;
        ImageView selectedMark;
        TextView label;

        ViewHolder() {
        }
    }
}

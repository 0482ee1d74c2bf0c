/*
 * Renders ShareReadActivity's grid cells with the share_read_type_item layout and the
 * share_read_text color for unselected labels. It reuses ShareTypeBaseAdapter's copied item list,
 * ids and selection logic.
 */
package cn.velvinor.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.res.ui.R;

import java.util.List;

public class ShareTypeAdapter extends ShareTypeBaseAdapter {
    /**
     * Kept here because the base class's context field is private; it stays null if a null context
     * is passed.
     */
    private Context mContext = null;

    public ShareTypeAdapter(Context context, List<ShareTypeItem> dataList) {
        super(context, dataList);
        if (context != null) {
            this.mContext = context;
        }
    }

    @Override // android.widget.Adapter
    public View getView(int pos, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        ShareTypeBaseAdapter.ViewHolder holder = null;
        // Recycled cells carry their ViewHolder as tag, so the view lookups run only when a cell
        // is first inflated.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.share_read_type_item, (ViewGroup) null);
            holder = new ShareTypeBaseAdapter.ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.share_imageview);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.share_sel);
            holder.label = (TextView) convertView.findViewById(R.id.share_textview);
            convertView.setTag(holder);
        } else {
            holder = (ShareTypeBaseAdapter.ViewHolder) convertView.getTag();
        }
        ShareTypeItem item = (ShareTypeItem) getItem(pos);
        holder.icon.setImageResource(item.resourceId);
        if (item.selected) {
            holder.selectedMark.setVisibility(View.VISIBLE);
            holder.label.setTextColor(this.mContext.getResources().getColor(R.color.iyd_button_text_down));
        } else {
            // keepSpace true hides the mark but keeps its room so labels stay aligned; false, as
            // the read sheet sets, removes it from layout.
            if (item.keepSpace) {
                holder.selectedMark.setVisibility(View.INVISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.GONE);
            }
            holder.label.setTextColor(this.mContext.getResources().getColor(R.color.share_read_text));
        }
        // A null or empty name shows as blank text, which is how English locales get icon-only
        // cells.
        if (!TextUtils.isEmpty(item.name)) {
            holder.label.setText(item.name);
        } else {
            holder.label.setText("");
        }
        return convertView;
    }
}

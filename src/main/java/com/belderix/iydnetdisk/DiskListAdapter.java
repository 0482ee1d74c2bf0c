/*
 * Turns parallel name and logo arrays into rows of the netdisk item layout, and sets each row's
 * status from whether NetworkUtil reports the disk at that index bound. Rows are recycled through
 * a ViewHolder kept in the view tag. bindMode is fixed at construction and chooses which status
 * view and text a row shows; with no setters, new arrays or a new mode need a new adapter.
 */
package com.belderix.iydnetdisk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydnetdisk.util.NetworkUtil;

/**
 * Adapter for the disk list. It has one row per name, and logos are matched by index, so logos
 * must be at least as long as names. bindMode switches between two status layouts.
 */
public class DiskListAdapter extends BaseAdapter {
    private String[] names;
    private Drawable[] logos;
    private Context context;
    /**
     * Set once in the constructor and read on every getView.
     */
    private boolean bindMode;

    public DiskListAdapter(Context context, String[] names, Drawable[] logos, boolean bindMode) {
        this.context = context;
        this.names = names;
        this.logos = logos;
        this.bindMode = bindMode;
    }

    
    @Override
    public int getCount() {
        // names must be non-null.
        return names.length;
    }

    
    @Override
    public Object getItem(int position) {
        // Returns the name string at that position.
        return names[position];
    }

    
    @Override
    public long getItemId(int id) {
        // The position is also the id.
        return id;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created once per new row and reused through the view tag.
        if (convertView == null) {
            // Inflating with a null parent drops any layout params set on the item's root.
            convertView = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.netdisk_list_adapter_item, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // The four views are looked up on every call, whether the row is new or recycled.
        viewHolder.logoView = (ImageView) convertView.findViewById(ResourceIds.ViewIds.listitem_disklogo);
        viewHolder.nameView = (TextView) convertView.findViewById(ResourceIds.ViewIds.listitem_diskname);
        viewHolder.unauthorizedView = (TextView) convertView.findViewById(ResourceIds.ViewIds.unanthorize_textview);
        viewHolder.statusView = (TextView) convertView.findViewById(ResourceIds.ViewIds.anthorize_status_textview);

        viewHolder.nameView.setText(names[position]);
        // A null entry in logos clears the image of a recycled row instead of keeping its old one.
        viewHolder.logoView.setImageDrawable(logos[position]);
        // In bind mode a bound disk shows only the unauthorized view. An unbound disk shows only
        // the status view.
        if (bindMode) {
            // The row position is passed as the disk index, so row order must match disk indexes.
            if (NetworkUtil.isDiskBound(context, position)) {
                // Each branch sets both views' visibility, so a recycled row cannot carry the
                // other case over.
                viewHolder.statusView.setVisibility(View.GONE);
                viewHolder.unauthorizedView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unauthorizedView.setVisibility(View.GONE);
                viewHolder.statusView.setVisibility(View.VISIBLE);
                // This label is a literal string, not a resource.
                viewHolder.statusView.setText("未绑定");
                viewHolder.statusView.setTextColor(context.getResources().
                        getColor(ResourceIds.ColorIds.theme_text_common_disable));
            }
        } else {
            // Outside bind mode the status view is always shown, with the authorized or
            // unauthorized string.
            if (NetworkUtil.isDiskBound(context, position)) {
                // isDiskBound is asked again on every bind, so a change in binding shows on the
                // next redraw without rebuilding the adapter.
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setText(context.getResources().getString(
                        ResourceIds.StringIds.str_net_disk_authorize_status));
                // Authorized and unauthorized texts share the same colour here; only the string
                // differs.
                viewHolder.statusView.setTextColor(context.getResources().getColor(
                        ResourceIds.ColorIds.theme_text_common_up));
            } else {
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setText(context.getResources().getString(
                        ResourceIds.StringIds.str_net_disk_unauthorize_status));
                viewHolder.statusView.setTextColor(context.getResources().getColor(
                        ResourceIds.ColorIds.theme_text_common_up));
            }
            // The unauthorized view is always hidden outside bind mode, so a recycled row from
            // bind mode cannot keep it.
            viewHolder.unauthorizedView.setVisibility(View.GONE);
        }
        
        return convertView;
    }
    
    /**
     * Holds the four child views of one row.
     */
    class ViewHolder {
        private ImageView logoView;
        private TextView nameView;
        private TextView unauthorizedView;
        private TextView statusView;
    }

}

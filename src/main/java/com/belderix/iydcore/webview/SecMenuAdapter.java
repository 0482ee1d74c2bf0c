/*
 * List adapter for the second-menu tabs that keeps its own list of ChannelTab objects. Each row
 * shows the tab name, plus an underline in the "on" color for the selected tab. Colors come from
 * the application's skin at construction and can be replaced later. SecMenuItemClickListener flips
 * the selected flags on these same objects and calls notifyDataSetChanged to redraw.
 */
package com.belderix.iydcore.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.app.IydBaseApplication;

import java.util.ArrayList;
import java.util.List;

public class SecMenuAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list itself is the adapter's own; the ChannelTab objects inside it are shared with the
     * caller, so selection changes on them show up here.
     */
    private List<ChannelTab> items = new ArrayList<>();

    /**
     * Colors are resolved once in the constructor; later skin changes need setSecMenuColors.
     */
    private int skin_second_menu_on_color;
    private int skin_second_menu_off_color;

    class SecMenuViewHolder {
        TextView nameView;
        View lineView;
    }

    @Override
    public Object getItem(int position) {
        return getTabItem(position);
    }

    /**
     * datas must not be null, since addAll is called on it directly.
     */
    public SecMenuAdapter(List<ChannelTab> datas, IydBaseApplication app) {
        items.addAll(datas);
        mContext = app;
        // Each color is looked up by skin name, with the bundled color resource passed in as well.
        skin_second_menu_on_color = app.getDialogHelper().getSkinColor("skin_second_menu_on_color", IydResources.ColorIds.skin_second_menu_on_color);
        skin_second_menu_off_color = app.getDialogHelper().getSkinColor("skin_second_menu_off_color", IydResources.ColorIds.skin_second_menu_off_color);
    }

    /**
     * Redraws at once so the visible rows take the new colors.
     */
    public void setSecMenuColors(int onColor, int offColor) {
        skin_second_menu_on_color = onColor;
        skin_second_menu_off_color = offColor;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents but keeps the same list object, so a list taken from getItems stays
     * valid.
     */
    public void setItems(List<ChannelTab> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Direct list access; throws for positions outside 0 to getCount() - 1.
     */
    public ChannelTab getTabItem(int positon) {
        return items.get(positon);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, since the tabs carry no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecMenuViewHolder holder = null;
        // Recycled rows reuse the holder stored in their tag, which avoids repeated view lookups.
        if (convertView == null) {
            holder = new SecMenuViewHolder();
            // Inflated with a null parent, so layout params from the root of the item layout are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(IydResources.LayoutIds.second_menu_item, null);
            holder.nameView = (TextView) convertView.findViewById(IydResources.ViewIds.tab_name);
            holder.lineView = convertView.findViewById(IydResources.ViewIds.tab_line);
            convertView.setTag(holder);
        } else {
            holder = (SecMenuViewHolder) convertView.getTag();
        }

        ChannelTab item = getTabItem(position);
        // A null or empty name is shown as blank text, so a recycled row never keeps an old tab's
        // name.
        if(!TextUtils.isEmpty(item.tabName)){
            holder.nameView.setText(item.tabName);
        } else {
            holder.nameView.setText("");
        }
        // Both branches set the text color, so a recycled row never carries the other state's
        // color.
        if (item.selected) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.lineView.setBackgroundColor(skin_second_menu_on_color);
            holder.nameView.setTextColor(skin_second_menu_on_color);
        } else {
            // The line's background color is left as it was, because the line is hidden.
            holder.lineView.setVisibility(View.GONE);
            holder.nameView.setTextColor(skin_second_menu_off_color);
        }

        return convertView;
    }

    /**
     * Returns the live internal list; changes to it bypass notifyDataSetChanged.
     */
    public List<ChannelTab> getItems() {
        return items;
    }
}

/*
 * Shows a list of records, each a string map with "icon", "nick" and "multiple" keys, using a
 * single row layout. setData always replaces the whole list. getView binds each map to a recycled
 * row through a ViewHolder kept in the view's tag.
 */
package com.yy.mobile.ui.swivelChair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.ArrayList;
import java.util.Map;

public class SwivelRecordAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<Map<String, String>> records = new ArrayList<>();

    public SwivelRecordAdapter(Context context) {
        super();
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is cleared first, so a null or empty argument leaves the adapter empty but still
     * notifies the list.
     */
    public void setData(ArrayList<Map<String, String>> datas) {
        records.clear();
        if (null != datas && datas.size() > 0) {
            records.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return i < records.size() ? records.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // There is only one view type, so any recycled convertView was built here and holds a
        // ViewHolder tag.
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.swivelchair_record_item_layout, null);
            viewHolder.headImg = convertView.findViewById(R.id.record_head);
            viewHolder.nameTxt = convertView.findViewById(R.id.record_name);
            viewHolder.multipleTxt = convertView.findViewById(R.id.record_multiple);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> map = (Map<String, String>) getItem(i);
        if (null != map) {
            if (null != viewHolder.headImg) {
                // A missing "icon" key passes an empty string to the loader, along with the
                // default portrait drawable.
                ImageLoader.loadImage(map.containsKey("icon") ? map.get("icon") : "", viewHolder.headImg, ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
            }
            if (null != viewHolder.nameTxt) {
                viewHolder.nameTxt.setText(map.containsKey("nick") ? map.get("nick") : "");
            }
            if (null != viewHolder.multipleTxt) {
                // A value of "5" renders "5倍", and a missing key renders "0倍".
                viewHolder.multipleTxt.setText(String.format("%s倍", map.containsKey("multiple") ? map.get("multiple") : "0"));
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        public CircleImageView headImg;
        public TextView nameTxt;
        public TextView multipleTxt;
    }
}

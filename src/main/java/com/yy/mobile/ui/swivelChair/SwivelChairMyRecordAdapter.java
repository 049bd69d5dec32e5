/*
 * Backs a list of the user's own bet records, where each record is a string map that setData
 * either appends for paging or swaps in as a new set. setHead later fills an anchor-id to
 * avatar-URL cache, and getView copies a matched URL into the record map the first time that row
 * is drawn. A row whose "isLastPage" value is "1" is drawn as a separate no-data footer rather
 * than a bet row. The two row kinds are kept apart as two view types, so recycled views are reused
 * safely.
 */
package com.yy.mobile.ui.swivelChair;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.StringUtils;
import com.yymobile.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 我的投注
 */
public class SwivelChairMyRecordAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<Map<String, String>> records = new ArrayList<>();

    /**
     * Filled only by setHead and never cleared, so cached avatars survive a setData call that
     * clears the list.
     */
    private LongSparseArray<String> headsUrl = new LongSparseArray();//存储这页数主播的头像,key为主播id，value为url

    public SwivelChairMyRecordAdapter(Context context) {
        super();
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * With isClear true the list is replaced; with false the new page is appended. A null or empty
     * datas with isClear true leaves an empty list, and the list is still notified.
     */
    public void setData(ArrayList<Map<String, String>> datas, boolean isClear) {
        if (isClear) {
            records.clear();
        }
        if (null != datas && datas.size() > 0) {
            records.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setHead(List<UserInfo> userInfoList) {
        // Heads that arrive while records is empty are dropped, so setData must run before setHead
        // for any avatar to be cached.
        if (null == userInfoList || userInfoList.isEmpty() || records.isEmpty()) {
            return;
        }
        int n = userInfoList.size();
        UserInfo userInfo;
        for (int i = 0; i < n; i++) {
            userInfo = userInfoList.get(i);
            if (null != userInfo) {
                // A later entry with the same userId overwrites the earlier URL.
                headsUrl.put(userInfo.userId, userInfo.iconUrl);
            }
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
    public int getViewTypeCount() {
        // Declaring two types makes the list hand back a convertView only from the same type, so a
        // footer view never reaches the getTag cast below.
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        //是item还是页尾
        Map<String, String> map = (Map<String, String>) getItem(i);
        // A map without "isLastPage", or with any value other than "1" (for example "0"), is a
        // normal record of type 1. A null map (index past the end) or one with "1" is the footer,
        // type 0.
        if (null != map && (!map.containsKey("isLastPage") || !"1".equals(map.get("isLastPage")))) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        //普通item还是页尾
        int noDataType = getItemViewType(i);
        if (noDataType == 0) {
            // The footer is inflated fresh each time and carries no ViewHolder.
            return inflater.inflate(R.layout.item_transparent_no_data, null);
        }
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.swivelchair_myrecord_itme_layout, null);
            viewHolder.headImg = convertView.findViewById(R.id.record_head);
            viewHolder.timeTxt = convertView.findViewById(R.id.record_time);
            viewHolder.betTxt = convertView.findViewById(R.id.record_betting);
            viewHolder.getTxt = convertView.findViewById(R.id.record_reward);
            viewHolder.multiple = convertView.findViewById(R.id.record_multiple);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> map = (Map<String, String>) getItem(i);
        if (null != map) {
            if (null != viewHolder.headImg) {
                String url = "";
                // A stored "url" wins. Otherwise the anchorUid is parsed and looked up in
                // headsUrl, and a hit is written back into the map, so later binds skip the
                // lookup. The map is the same object the caller passed in, so the caller's copy
                // changes too.
                if (map.containsKey("url")) {
                    url = map.get("url");
                } else if (map.containsKey("anchorUid") && headsUrl.indexOfKey(StringUtils.safeParseLong(map.get("anchorUid"))) >= 0) {
                    url = headsUrl.get(StringUtils.safeParseLong(map.get("anchorUid")));
                    map.put("url", url);//将头像给存进去
                }
                // With no stored URL and no cache hit, url stays the empty string.
                ImageLoader.loadImage(url, viewHolder.headImg, ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
            }
            if (null != viewHolder.timeTxt) {
                viewHolder.timeTxt.setText((map.containsKey("time") && null != map.get("time")) ? map.get("time") : "");
            }
            if (null != viewHolder.betTxt) {
                viewHolder.betTxt.setText((map.containsKey("betNum") && null != map.get("betNum")) ? map.get("betNum") : "");
            }
            if (null != viewHolder.getTxt) {
                viewHolder.getTxt.setText((map.containsKey("resNum") && null != map.get("resNum")) ? map.get("resNum") : "");
            }
            if (null != viewHolder.multiple) {
                // A value of "3" shows "3倍", and a missing key shows just "倍".
                viewHolder.multiple.setText((map.containsKey("multiple") ? map.get("multiple") : "") + "倍");
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        public CircleImageView headImg;
        public TextView timeTxt;
        public TextView betTxt;
        public TextView getTxt;
        public TextView multiple;
    }
}

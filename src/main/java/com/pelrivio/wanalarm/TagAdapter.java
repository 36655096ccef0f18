/*
 * Adapter that lists every tag colour icon in AppConstants.TAG_COLOR_SOLID_IDS, one cell per
 * entry, for the alarm settings activity.
 */
package com.pelrivio.wanalarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AppConstants;

public class TagAdapter extends BaseAdapter {
    AlarmSettingActivity activity;
    Alarm settings;
    int[] tagResIds;

    public TagAdapter(AlarmSettingActivity activity, Alarm settings) {
        super();
        this.tagResIds = AppConstants.TAG_COLOR_SOLID_IDS;
        this.activity = activity;
        this.settings = settings;
    }

    public int getCount() {
        return this.tagResIds.length;
    }

    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer.
        return Integer.valueOf(this.tagResIds[position]);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The tag value is simply the cell position, so the order of TAG_COLOR_SOLID_IDS decides which
     * value each colour stands for.
     */
    public int getTagValue(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused when given; either way, only its image is set.
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.almrset_tag_element, null);
        }
        ((ImageView) convertView.findViewById(R.id.image_tag)).setImageResource(this.tagResIds[position]);
        return convertView;
    }
}

/*
 * Adapter for the grid of alarm options on the settings screen. Each cell is a GridItem with a
 * label, an array of icon resources and a selected index. The two-argument constructor builds six
 * items from the alarm's current values. getView shows the icon at each item's selected index and
 * attaches click and long-click listeners. Those listeners report back through notifyItemAction to
 * the single ItemActionListener, which receives the pressed view and the whole item list.
 */
package com.pelrivio.wanalarm;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AppConstants;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    /**
     * These names are stored on the items and set as the tag of each cell's image button, so a
     * listener can tell which option a view belongs to.
     */
    static final String REPEAT_TAG = "repeat";
    static final String RINGTONE_TAG = "ringtong";
    static final String SNOOZE_TAG = "snooze";
    static final String TAG_TAG = "tag";
    private static final String TAG_LOG = "GridViewAdapter";
    static final String TYPE_TAG = "type";
    static final String VOLUME_TAG = "volume";
    AlarmSettingActivity activity;
    ItemActionListener listener;
    Alarm settings;
    ArrayList<GridItem> items;

    public interface ItemActionListener {
        void onItemAction(View view, ArrayList<GridItem> items, boolean longClicked);
    }

    /**
     * Takes the alarm from the activity but adds no items, so getCount returns 0 for an adapter
     * made this way unless items is filled later.
     */
    public GridAdapter(AlarmSettingActivity activity) {
        this.activity = activity;
        this.settings = activity.getAlarm();
        if (this.items == null) {
            this.items = new ArrayList();
        }
    }

    public GridAdapter(AlarmSettingActivity activity, Alarm settings) {
        this.activity = activity;
        this.settings = settings;
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // This order fixes each option's position: repeat 0, ringtone 1, tag 2, volume 3, type 4,
        // snooze 5. Each starting value must be a valid index into its icon array, because getView
        // indexes with it and an out-of-range value throws.
        this.items.add(new GridItem(R.string.grid_repeat, AppConstants.REPEAT_ICON_IDS, REPEAT_TAG, settings.getRepeatType()));
        this.items.add(new GridItem(R.string.grid_ringtong, AppConstants.RINGTONE_ICON_IDS, RINGTONE_TAG, settings.getFlags()));
        this.items.add(new GridItem(R.string.grid_tag, AppConstants.TAG_COLOR_SOLID_IDS, TAG_TAG, settings.getToneIndex()));
        this.items.add(new GridItem(R.string.grid_volume, AppConstants.VOLUME_ICON_IDS, VOLUME_TAG, settings.getVolume()));
        this.items.add(new GridItem(R.string.grid_type, AppConstants.RING_TYPE_ICON_IDS, TYPE_TAG, settings.getRepeatMode()));
        this.items.add(new GridItem(R.string.grid_snooze, AppConstants.SNOOZE_ICON_IDS, SNOOZE_TAG, settings.getSnoozeOption()));
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void onDataChanged() {
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GridItem item = this.items.get(position);
        String tag = item.getName();
        // A recycled view is reused when given; only a null convertView inflates the cell layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.almrset_grid_element_image, null);
        }
        TextView t = (TextView) convertView.findViewById(R.id.itemText);
        t.setText(this.activity.getString(item.getResId()).toString());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        ImageButton v = (ImageButton) convertView.findViewById(R.id.itemImage);
        v.setTag(tag);
        // The selected index picks the icon. For example, selected 2 shows values[2]. An item with
        // no icon array yields -1.
        v.setImageResource(item.getValue(item.getSelected()));
        // New listener objects are created on every call, including for recycled views, and they
        // replace the earlier ones.
        v.setOnClickListener(new GridClickListener(this));
        v.setOnLongClickListener(new GridLongClickListener(this));
        // The whole item is kept as the cell's tag, while the button carries only the name string.
        convertView.setTag(item);
        return convertView;
    }

    /**
     * Does nothing when no listener has been set. Otherwise it passes the view, the whole item
     * list and whether the action was a long press.
     */
    final void notifyItemAction(View view, boolean longPressed) {
        if (this.listener != null) {
            this.listener.onItemAction(view, this.items, longPressed);
        }
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }
}

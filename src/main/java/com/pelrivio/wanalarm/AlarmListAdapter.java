/*
 * Feeds the alarm list view. The constructor loads every alarm from the AlarmDao held by
 * AlarmsManagerHolder. getCount reports a fixed number of padding rows beyond the alarms, and
 * getView hides those rows. getView binds each real row's status, toggle, AM/PM, time and days
 * text. On first inflation it also attaches the tap, delete and toggle listeners, which read the
 * bound Alarm from view tags when an event fires. The toggle listener fades the row's text and
 * background, and for user toggles it also saves the enabled flag. Delete mode is a flag applied
 * on each bind.
 */
package com.pelrivio.wanalarm;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDao;
import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.widget.AnimateToggleButtonCompound;
import com.pelrivio.wanalarm.widget.SingleTapLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmListAdapter extends BaseAdapter {
    private static final String TAG = "AlarmListAdapter";

    /**
     * Backing list for the rows; setAlarms swaps it out, and getView reads it through getItem.
     */
    private List<Alarm> alarms = new ArrayList<Alarm>();
    /**
     * Fixed number of padding rows that getCount adds after the alarms.
     */
    private final int extraRows = 3;
    /**
     * Package-visible so AlarmDeleteClickListener can delete through the same DAO the toggle
     * listener writes to.
     */
    AlarmDao alarmRepository;
    AlarmListActivity activity;
    /**
     * Read on every bind, so a change made through show/hideDeleteButtons shows only once rows are
     * bound again.
     */
    private boolean inDeleteMode = false;
    private Typeface typeface;
    /**
     * Called by AlarmDeleteClickListener after a delete; it stays null until setListener is
     * called.
     */
    AlarmChangeListener listener;
    /**
     * The one press timer shared by all rows. AlarmItemTapListener replaces it on each press and
     * cancels it on release.
     */
    LongPressTimer pendingTimer;

    public AlarmListAdapter(AlarmListActivity activity) {
        this.activity = activity;
        // Loaded once here and applied to every row's time view.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/HelveticaNeueLTPro-Th.ttf");
        alarmRepository = AlarmsManagerHolder.getManager();
        // getView reads only this list, so later changes reach the rows through setAlarms and a
        // data-set change notice.
        alarms = alarmRepository.getAllAlarms();
    }

    /**
     * Climbs parent by parent from source and returns the first ancestor whose id equals
     * container; source itself is never checked.
     */
    final View findParentById(View source, int container) {
        while (true) {
            View parent = (View) source.getParent();
            if (parent.getId() == container) {
                return parent;
            }
            source = parent;
        }
    }

    // Extra rows are rendered invisible below the alarms.
    @Override
    public int getCount() {
        // Example: 4 alarms give a count of 7, and positions 4 to 6 are padding.
        return this.alarms.size() + extraRows;
    }

    @Override
    public Object getItem(int index) {
        // Valid only for index below alarms.size(); getView checks this before it calls here.
        return alarms.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than alarm ids.
        return position;
    }

    /**
     * Caches a row's child views so a recycled convertView skips findViewById; it is stored as the
     * row view's tag.
     */
    public static class AlarmItemHolder {
        public TextView ampmView;
        public TextView daysView;
        public TextView timeView;
        public TextView statusView;
        public ToggleButton toggle;
        public ImageView tagIcon;
        public RelativeLayout contentLayout;
        public RelativeLayout toggleContainer;
        public ImageButton extraButton;
        public ImageButton deleteButton;
        LinearLayout mainLayout;
        LinearLayout wrapperLayout;
        SingleTapLinearLayout tapLayout;
        public AnimateToggleButtonCompound animatedToggle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AlarmItemHolder holder;
        final View view;

        // First use of a row view: inflate it, look up its children once and attach listeners. The
        // listeners take the alarm from tags when an event fires, so they stay correct after the
        // view is recycled for another alarm.
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.alarm_list_item, null);
            holder = new AlarmItemHolder();

            holder.ampmView = (TextView) view.findViewById(R.id.almrlst_item_tv_ampm);
            holder.daysView = (TextView) view.findViewById(R.id.almrlst_item_tv_alarm_days);
            holder.toggle = (ToggleButton) view.findViewById(R.id.animated_toggle_btn);
            holder.timeView = (TextView) view.findViewById(R.id.almrlst_item_tv_alarmtime);
            holder.statusView = (TextView) view.findViewById(R.id.almrlst_item_tv_onoff);
            holder.mainLayout = (LinearLayout) view.findViewById(R.id.alarmlist_main);
            // The same view is cast twice: as a LinearLayout that carries the alarm tag, and as a
            // SingleTapLinearLayout that delivers taps.
            holder.tapLayout = (SingleTapLinearLayout) view.findViewById(R.id.alarmlist_main);
            holder.wrapperLayout = (LinearLayout) view.findViewById(R.id.alarmlist_wrapper);
            holder.tagIcon = (ImageView) view.findViewById(R.id.almrlst_item_tagicon);

            view.findViewById(R.id.animated_toggle_btn);
            view.findViewById(R.id.animated_togglebtn_thumb);
            view.findViewById(R.id.animated_togglebtn_bg);

            holder.toggleContainer = (RelativeLayout) view.findViewById(R.id.animated_togglebtn_container);
            // The toggle container, viewed as the animated toggle, gets its own
            // ToggleAnimationListener, so each inflated row keeps its own animator and views.
            holder.animatedToggle = (AnimateToggleButtonCompound) view.findViewById(R.id.animated_togglebtn_container);
            holder.animatedToggle.setOnCheckChangeListener(new ToggleAnimationListener());

            holder.tapLayout.setOnSingleTapListener(new AlarmItemTapListener(this));
            holder.deleteButton = (ImageButton) view.findViewById(R.id.del_holder);
            holder.deleteButton.setOnClickListener(new AlarmDeleteClickListener(this));
            view.setTag(holder);
        } else {
            // convertView不为null则利用之前的convertView 省去了不必要的inflate以及初始化过程
            view = convertView;
            holder = (AlarmItemHolder) view.getTag();
        }

        // Delete visibility is set before the padding check, so hidden padding rows follow the
        // mode too.
        if (inDeleteMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // Position 3 with 3 alarms gives 4 > 3, so the row is padding and is hidden.
        if (position + 1 > alarms.size()) {
            // INVISIBLE rather than GONE, so the row keeps its height in the list.
            view.setVisibility(View.INVISIBLE);
        } else {
            // Set back to visible because a recycled view may last have been a padding row.
            view.setVisibility(View.VISIBLE);

            final Alarm alarm = (Alarm) this.getItem(position);
            String str = (alarm.getEnabled()) ? "on" : "off";
            holder.statusView.setText(str + "," + alarm.getDateString());
            holder.animatedToggle.setChecked(alarm.getEnabled(), false);
            holder.toggleContainer.setVisibility(View.VISIBLE);
            // Tags on the toggle, main layout, delete button and time view let each listener find
            // this alarm without a position lookup.
            holder.animatedToggle.setTag(alarm);

            holder.mainLayout.setTag(alarm);
            holder.deleteButton.setTag(alarm);

            holder.timeView.setTag(alarm);

            // AM/PM comes from the next computed occurrence rather than from a stored field.
            Calendar cal = alarm.calculateNextAlarm();
            if (cal.get(Calendar.AM_PM) == Calendar.AM) {
                holder.ampmView.setText("AM");
            } else {
                holder.ampmView.setText("PM");
            }

            int resId = alarm.getTagIconId();
            holder.tagIcon.setAlpha(0.6f);
            holder.tagIcon.setImageResource(resId);
            holder.timeView.setTypeface(typeface);
            holder.timeView.setText(alarm.getTimeString());

            // The days line starts with the note plus ", " when the note is non-empty, then adds
            // text chosen by repeat type.
            StringBuilder sb = new StringBuilder();
            String note = alarm.getNote();
            if (null != note && note.length() > 0) {
                sb.append(note).append(", ");
            }

            // Repeat type 2 appends the repeat description, a single space and the short names of
            // the skipped days with no separator between them. Type 0 uses the day label, and any
            // other type uses the repeat description alone.
            if (2 == alarm.getRepeatType()) {
                sb.append(alarm.getRepeatDescription(activity));
                Alarm.Weekday[] skippings = alarm.getSkipDays();
                String skippingStr = " ";
                for (Alarm.Weekday skipping : skippings) {
                    skippingStr += skipping.getShortName();
                }
                sb.append(skippingStr);
            } else if (0 == alarm.getRepeatType()) {
                sb.append(alarm.getDayLabel(activity));
            } else {
                sb.append(alarm.getRepeatDescription(activity));
            }
            holder.daysView.setText(sb.toString());
        }

        return view;
    }

    private void reset() {
    }

    private void releaseHolder(final AlarmItemHolder holder) {
    }

    public static interface AlarmChangeListener {
        void onAlarmDeleted();
    }

    public List<Alarm> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<Alarm> alarms) {
        // Only swaps the reference; it does not notify the list itself.
        this.alarms = alarms;
    }

    public void showDeleteButtons() {
        // Only sets the flag; the buttons change when rows are next bound.
        inDeleteMode = true;
    }

    public void hideDeleteButtons() {
        inDeleteMode = false;
    }

    public void setListener(AlarmChangeListener listener) {
        this.listener = listener;
    }

    // Countdown started on press; subclasses act when it finishes.
    abstract class LongPressTimer extends CountDownTimer {
        /**
         * Set by arm and read by ItemPressTimer.onFinish to find the row to highlight.
         */
        View pressedView;
        boolean triggered = false;

        public LongPressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Must run before start so that onFinish has a view to work on.
         */
        public void arm(View view) {
            pressedView = view;
            triggered = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Toggle listener for one row. It finds the row's text views, fades their grey level, runs the
     * container's background transition and, for user toggles, saves the enabled state. It keeps
     * the views and animator in fields that ColorFadeListener reads.
     */
    class ToggleAnimationListener implements AnimateToggleButtonCompound.OnToggleListener {
        ValueAnimator animator;
        int fromWidth;
        int toWidth;

        TransitionDrawable background;
        TransitionDrawable alternateBackground;
        TextView timeView;
        TextView ampmView;
        TextView daysView;
        View row;

        /**
         * Climbs from the parent of the given view to the first ancestor with id
         * alarmlist_item_container.
         */
        private View findItemContainer(View parent) {
            while (true) {
                View p = (View) parent.getParent();
                if (p.getId() == R.id.alarmlist_item_container)
                    return p;
                parent = p;
            }
        }

        public void animateToggle(View buttonView, int color, boolean isChecked, int duration) {
            Log.d("AlarmListAdapter", "play animation");
            ViewGroup container = (ViewGroup) findItemContainer(buttonView);

            timeView = (TextView) container.findViewById(R.id.almrlst_item_tv_alarmtime);
            ampmView = (TextView) container.findViewById(R.id.almrlst_item_tv_ampm);
            daysView = (TextView) container.findViewById(R.id.almrlst_item_tv_alarm_days);

            // The row's previous fade is stopped, so that only one animator sets its colours.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }

            if (isChecked) {
                // Checked fades the grey from 190 down to 73 and unchecked goes back up.
                // ColorFadeListener turns each value into an equal-channel grey: 73 is hex 49,
                // giving #494949.
                animator = ValueAnimator.ofInt(190, 73);
            } else {
                animator = ValueAnimator.ofInt(73, 190);
            }

            animator.removeAllListeners();

            // ColorFadeListener reads the animator and the three text view fields of this object,
            // which is why they are assigned before start.
            animator.addUpdateListener(new ColorFadeListener(this));

            animator.setDuration(duration);
            animator.start();

            // The background transition runs only when the container's class is exactly
            // LinearLayout, not a subclass.
            if (container.getClass().equals(LinearLayout.class)) {
                // The background must be a TransitionDrawable: this check only logs, and the cast
                // below needs that type.
                if (container.getBackground().getClass().equals(TransitionDrawable.class)) {

                } else {
                    Log.e(TAG, "acquired background drawable is not a transition drawable");
                }
                this.background = (TransitionDrawable) container.getBackground();
                // Forward transition when checked, reverse when unchecked, over the same duration
                // as the colour fade.
                if (isChecked)
                    this.background.startTransition(duration);
                else
                    this.background.reverseTransition(duration);
            } else {
                Log.e(TAG, "error!");
            }
        }

        @Override
        public void onToggle(View buttonView, boolean isChecked, boolean byUser) {
            Alarm item = (Alarm) buttonView.getTag();
            if (byUser) {
                // A user toggle gets a 500 ms animation and then saves the new enabled flag
                // through the DAO.
                animateToggle(buttonView, 0, isChecked, 500);
                alarmRepository.setAlarmEnabled(item, isChecked);
            } else {
                // A programmatic toggle jumps to the end state with a 1 ms animation and saves
                // nothing.
                animateToggle(buttonView, 0, isChecked, 1);
            }
        }
    }
}

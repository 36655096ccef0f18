/*
 * Shows the app's general settings as a list. onCreate initialises AppConfig, takes its sorted
 * visible preferences into items, and binds them through SettingsAdapter. Each row is built in one
 * of three layouts: a boolean value gets an animated toggle, the default-workdays preference gets
 * seven toggle buttons, and the snooze count gets a three-choice radio group. The row listeners
 * are given the adapter. When the activity pauses, onPause saves the config and starts the misc
 * service, but only if AppConfig reports itself dirty.
 */
package com.pelrivio.wanalarm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.alarm.TypedValue2;
import com.pelrivio.wanalarm.widget.AnimateToggleButtonCompound;

import java.util.List;

public class AlarmAboutSetting extends Activity {

	private static final String logTag = "SETTING";

	List<TypedValue2<?>> items;

	Context appContext;
	private ListView settingsList;
	AppConfig settingsManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_general_setting);

		settingsList = (ListView) findViewById(R.id.global_setting);
		appContext = getApplicationContext();
		Log.i(logTag, "setting on create");

		// AppConfig is initialised with this activity before the shared instance is fetched and
		// read.
		AppConfig.init(this);
		settingsManager = AppConfig.getInstance();

		// The adapter reads this list by position, so its order is the row order on screen.
		items = settingsManager.getSortedVisiblePreferences();

		SettingsAdapter adapter = new SettingsAdapter();
		
		
		
		
		settingsList.setAdapter(adapter);

	}
	
	

	protected void onPause() {
		super.onPause();

		// If dirty, save
		if (settingsManager.isDirty()) {
			settingsManager.save();
			settingsManager.startMiscService();

			Toast.makeText(appContext, getString(R.string.settings_saved),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Custom adapter map the cfg list with view holders. 
	 * 
	 * */
	class SettingsAdapter extends BaseAdapter {
		protected static final String logTag = "SETTING";
		final AlarmAboutSetting outer = AlarmAboutSetting.this;
		Context context; 
		private LayoutInflater inflater;

		public SettingsAdapter(){
			context = getApplicationContext();

			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int pos) {
			return items.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// Every row reports id 0. BaseAdapter's default hasStableIds is false, so the list
			// does not depend on these ids.
			return 0;
		}
		
		// One view type per row layout, so a recycled row is only handed back for a row of its layout.
		@Override
		public int getViewTypeCount() {
			return 3;
		}

		/**
		 * The value must stay within 0 to getViewTypeCount()-1. A Boolean value gives 0, the
		 * workdays id gives 1, and everything else, snooze count included, gives 2.
		 */
		@Override
		public int getItemViewType(int position) {
			TypedValue2<?> cpref = (TypedValue2<?>) getItem(position);
			if (cpref.getValue().getClass().equals(Boolean.class)) {
				return 0;
			}
			return cpref.getId() == AppConfig.KEY_DEFAULT_WORKDAYS ? 1 : 2;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TypedValue2<?> cpref = (TypedValue2<?>) getItem(position);
			if (cpref==null) {
				Log.e(logTag, "cpref null");
			}
			Object iv = cpref.getValue();
			SettingViewHolder viewholder;

			View itemView = convertView;
			// A row is inflated only when there is no recycled view. The layout is chosen by the
			// same tests as getItemViewType, so a recycled view always carries the holder fields
			// its type needs.
			if (itemView == null) {
				viewholder = new SettingViewHolder();
				viewholder.position = position;
				// The Boolean test comes first, so a boolean preference gets the toggle row
				// whatever its id.
				if (iv.getClass().equals(Boolean.class)) {
					itemView = inflater.inflate(
							R.layout.gensetting_listview_item_main, null);
					viewholder.titleView = (TextView) itemView
							.findViewById(R.id.glb_setting_title);
					viewholder.animatedToggle = (AnimateToggleButtonCompound) itemView
							.findViewById(R.id.widget_animate_toggle_aboutsetting);
					viewholder.animatedToggle
							.setOnCheckChangeListener(new AboutToggleListener(
									this));
				} else if (cpref.getId() == AppConfig.KEY_DEFAULT_WORKDAYS) { // workdays
					itemView = inflater.inflate(
							R.layout.gensetting_listview_item_workdays, null);
					viewholder.titleView = (TextView) itemView
							.findViewById(R.id.glb_setting_title);

					viewholder.workdayButtons = new ToggleButton[7];
					LinearLayout toggleContainer = (LinearLayout) itemView
							.findViewById(R.id.glb_setting_workdays_btngroup);

					// Child i of the container is button i. Its tag holds the weekday that
					// nextWeekday(i) maps to, so the button itself records which weekday it stands
					// for.
					for (int i = 0; i < 7; i++) {
						viewholder.workdayButtons[i] = (ToggleButton) toggleContainer
								.getChildAt(i);
						viewholder.workdayButtons[i].setTag(AppConfig.nextWeekday(i));
					}

					
				} else if (cpref.getId() == AppConfig.KEY_SNOOZE_COUNT) { // snooze count
					itemView = inflater.inflate(
							R.layout.gensetting_listview_item_sub, null);
					viewholder.titleView = (TextView) itemView
							.findViewById(R.id.glb_setting_title);

					viewholder.snoozeGroup = (RadioGroup) itemView
							.findViewById(R.id.glb_setting_snooze_cnt);
					// The group is tagged with the row position it was built for.
					viewholder.snoozeGroup.setTag(position);

					// In order, the three buttons stand for 1, 3 and 5 snoozes, matching the bind
					// switch below.
					viewholder.snoozeButtons = new RadioButton[3];
					viewholder.snoozeButtons[0] = (RadioButton) itemView
							.findViewById(R.id.glb_setting_snooze_1);
					viewholder.snoozeButtons[1] = (RadioButton) itemView
							.findViewById(R.id.glb_setting_snooze_3);
					viewholder.snoozeButtons[2] = (RadioButton) itemView
							.findViewById(R.id.glb_setting_snooze_5);

					viewholder.snoozeGroup
							.setOnCheckedChangeListener(new SnoozeRadioListener(this));
				}
				// The holder is stored on the row view so that a recycled view can be rebound
				// without new lookups.
				itemView.setTag(viewholder);
			} else {
				viewholder = (SettingViewHolder) itemView.getTag();
			}

			viewholder.titleView.setText(cpref.getName());

			if (iv.getClass().equals(Boolean.class)) {
				// The position tag lets the shared toggle listener tell which preference
				// changed; it is set on every bind, as a recycled row shows another position.
				viewholder.animatedToggle.setTag(position);
				viewholder.animatedToggle.setChecked(
						cpref.getBooleanValue(), false);
			} else if (cpref.getId() == AppConfig.KEY_SNOOZE_COUNT) {
				// Any count other than 1, 3 or 5 selects the third button, so a stored 2 shows as
				// 5.
				switch (cpref.getIntValue()) {
				case 1:
					viewholder.snoozeButtons[0].setChecked(true);
					break;
				case 3:
					viewholder.snoozeButtons[1].setChecked(true);
					break;
				case 5:
					viewholder.snoozeButtons[2].setChecked(true);
					break;
				default:
					viewholder.snoozeButtons[2].setChecked(true);
					break;
				}
			} else if (cpref.getId() == AppConfig.KEY_DEFAULT_WORKDAYS) {
				// For each button, nextWeekday(i) gives a weekday d, and the bit d*4 is tested.
				// For example, d = 2 tests 1 << 8, which is 0x100, and the button is checked when
				// that bit is set.
				int workdays = (Integer)cpref.getValue();
				
				// each weekday occupies a 4-bit slot in the mask
				for(int i = 0; i<7; i++){
					if((workdays & (1 << AppConfig.nextWeekday(i) * 4) )== 0){
						viewholder.workdayButtons[i].setChecked(false);
					}else{
						viewholder.workdayButtons[i].setChecked(true);
					}
				}
				
				// One new listener is shared by all seven buttons, and it replaces any listener
				// left on a recycled row from an earlier bind.
				AboutSwitchListener swl = new AboutSwitchListener(this);
				for(int i =0; i<7; i++){
					viewholder.workdayButtons[i].setOnCheckedChangeListener(swl);
				}

			}

			return itemView;
		}
	}

	/**
	 * View holder for one settings row.
	 */
	public static final class SettingViewHolder {
		public TextView titleView;

		public ToggleButton toggle;
		public AnimateToggleButtonCompound animatedToggle;

		public ImageButton button;
		public ImageView imageView;

		public RadioGroup snoozeGroup;
		public RadioButton[] snoozeButtons;

		/**
		 * Set only when the row is first built and never updated on recycling; the toggle's tag is
		 * what tracks the current position.
		 */
		int position;
		
		public ToggleButton[] workdayButtons;
	}

}

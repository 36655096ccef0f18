/*
 * Lets the user pick an alarm tone from three swipeable pages: saved favorites, device music and
 * built-in alarm sounds. Tones come from MediaStore queries and a stored favorites list, and each
 * page gets a ToneListAdapter and a RingtoneItemClickListener that share its ToneEntry array. A
 * click starts AlarmOnClock to preview the tone and records it in the shared `selection`, which
 * every adapter reads to decide which row is checked. Save or cancel sends AlarmOnClock a type-5
 * intent, picks a result code from the selection type, may store the selection as a favorite, then
 * finishes. initCursor must run before initPager, because PageChangeListener computes its slide
 * width from cursorOffset and tabWidth when it is constructed.
 */
package com.pelrivio.wanalarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrivio.wanalarm.service.AlarmOnClock;
import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmRingToneSelectActivity extends Activity implements
        OnClickListener {
	private Button saveButton;
	private Button cancelButton;

	private ListView musicListView;
	private ListView alarmListView;
	private ListView favoriteListView;

	ArrayAdapter<String> ringtoneAdapter;
	ToneListAdapter musicAdapter;
	ToneListAdapter alarmAdapter;
	ToneListAdapter favoriteAdapter;

	ArrayList<FavoriteEntry> favorites;
	ToneEntry[] alarmTones;
	ToneEntry[] musicTones;
	ToneEntry[] favoriteTones;
	FavoriteEntry selection;

	private String logTag = "TONE_SELECT";

	/**
	 * Static selection state; only selectedPlaylistId is read back here, where it goes into the
	 * result intent.
	 */
	private static int selectedRingType = -1;
	private static long selectedPlaylistId = -1;
	private static String selectedPath = null;

	/**
	 * Type 3 keeps the playlist id and clears the path; any other type keeps the path and resets
	 * the id to -1, so only one of the two is ever set.
	 */
	public static void setSelectedTone(int type, long playlistId, String path) {
		selectedRingType = type;

		// type 3: playlist
		if (type == 3) {
			selectedPlaylistId = playlistId;
			selectedPath = null;
		} else {
			selectedPath = path;
			selectedPlaylistId = -1;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_ringtone_main);
		saveButton = (Button) findViewById(R.id.Ringtone_Save);
		cancelButton = (Button) findViewById(R.id.Ringtone_cancel);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		selection = new FavoriteEntry();
		favorites = new ArrayList<FavoriteEntry>();

		initCursor();
		initTabs();
		initPager();
	}

	/**
	 * Back is swallowed, so the activity only ends through onClick on save or cancel.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}

	/**
	 * Page 0 holds favorites, page 1 music and page 2 alarm sounds; all three inflate the same
	 * layout. The type codes 4, 2 and 1 given to each adapter and listener match
	 * FavoriteEntry.type, which is how a row is matched to the selection.
	 */
	private void initPager() {
		// 实例化ViewPager
		pager = (ViewPager) findViewById(R.id.vPager);

		// 页卡视图集合
		pageViews = new ArrayList<View>();

		// 实例化各个界面的布局对象
		LayoutInflater layoutInflater = getLayoutInflater();
		firstPageView = layoutInflater.inflate(R.layout.layout_pick_ringtone,
				null);
		secondPageView = layoutInflater.inflate(R.layout.layout_pick_ringtone,
				null);
		thirdPageView = layoutInflater.inflate(R.layout.layout_pick_ringtone,
				null);

		// 将要分页显示的View装入数组中
		pageViews.add(firstPageView);
		pageViews.add(secondPageView);
		pageViews.add(thirdPageView);

		pager.setAdapter(new TabPagerAdapter(pageViews));

		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new PageChangeListener());

		favoriteListView = (ListView) firstPageView
				.findViewById(R.id.lv_ringlist);
		musicListView = (ListView) secondPageView
				.findViewById(R.id.lv_ringlist);
		alarmListView = (ListView) thirdPageView.findViewById(R.id.lv_ringlist);

		// Called for its side effect of filling musicTones, which must happen before the music
		// adapter and listener are built from that array.
		ringtoneAdapter = createRingtoneAdapter();

		musicAdapter = new ToneListAdapter(getBaseContext(),
				R.layout.layout_ringtone_sub, musicTones, 2);
		musicListView.setAdapter(musicAdapter);
		musicListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		musicListView.setOnItemClickListener(new RingtoneItemClickListener(
				musicTones, 2));

		// If no alarm sounds are found alarmTones stays null, and the adapter then shows an empty
		// list.
		loadAlarmTones();
		alarmAdapter = new ToneListAdapter(getBaseContext(),
				R.layout.layout_ringtone_sub, alarmTones, 1);
		alarmListView.setAdapter(alarmAdapter);
		alarmListView.setOnItemClickListener(new RingtoneItemClickListener(
				alarmTones, 1));

		boolean favoritesLoaded = loadFavorites();
		favoriteAdapter = new ToneListAdapter(getBaseContext(),
				R.layout.layout_ringtone_sub, favoriteTones, 4);
		favoriteListView.setAdapter(favoriteAdapter);
		favoriteListView
				.setOnItemClickListener(new RingtoneItemClickListener(
						favoriteTones, 4));

		// With no stored favorites the favorites page would be empty, so the pager opens on the
		// music page instead.
		if (!favoritesLoaded)
			pager.setCurrentItem(1);
	}

	private void initTabs() {
		tabText1 = (TextView) findViewById(R.id.text1);
		tabText2 = (TextView) findViewById(R.id.text2);
		tabText3 = (TextView) findViewById(R.id.text3);
		// Both the label and the icon of a tab switch to the same page index.
		tabText1.setOnClickListener(new TabClickListener(0));
		tabText2.setOnClickListener(new TabClickListener(1));
		tabText3.setOnClickListener(new TabClickListener(2));

		tabIcon1 = (ImageView) findViewById(R.id.songsel_view1);
		tabIcon2 = (ImageView) findViewById(R.id.songsel_view2);
		tabIcon3 = (ImageView) findViewById(R.id.songsel_view3);
		tabIcon1.setOnClickListener(new TabClickListener(0));
		tabIcon2.setOnClickListener(new TabClickListener(1));
		tabIcon3.setOnClickListener(new TabClickListener(2));
	}

	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.cursor);

		// 获取宽度
		tabWidth = getResources().getDrawable(R.drawable.ringtone_tab_bar)
				.getIntrinsicWidth();
		// 获取分辨率宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centres the cursor inside the first third of the screen: a 1080 px display with a 120 px
		// tab image gives (360 - 120) / 2 = 120 px.
		cursorOffset = (dm.widthPixels / 3 - tabWidth) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		// 设置动画初始位置
		cursorView.setImageMatrix(matrix);
	}

	private class TabClickListener implements OnClickListener {
		private int pageIndex = 0;

		public TabClickListener(int pageIndex) {
			this.pageIndex = pageIndex;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(pageIndex);
		}

	}

	/**
	 * 控件
	 */
	ImageView tabIcon1, tabIcon2, tabIcon3;

	Button tabButton;

	ImageView iconView;

	private ViewPager pager;

	private ImageView cursorView;

	private TextView tabText1, tabText2, tabText3;

	/**
	 * Tab页面列表
	 */
	private List<View> pageViews;

	/**
	 * 动画图片偏移量
	 */
	private int cursorOffset = 0;

	/**
	 * 当前页卡编号
	 */
	private int currentPage = 0;

	/**
	 * 光标图片宽度
	 */
	private int tabWidth;

	/**
	 * 各个页卡
	 */
	private View firstPageView, secondPageView, thirdPageView;
	/**
     * <p>
     * 功能：按钮响应函数
     * <p>
     * 使用说明： 点保存或取消，都执行finish，返回之前的Activity<br>
     * 之前的activity会收到onActivityResult调用<br>
     * 结果码由当前选中铃声的类型决定，取消时为3且不返回数据
     */
	@Override
	public void onClick(View v) {
		// Result codes come from the type before any change: alarm (1) and favorite (4) give 6,
		// playlist (3) gives 4, music (2) gives 5, and no selection gives 3.
		int code;
		switch (selection.type) {
		case 4:
		case 1:
			code = 6;
			break;
		case 3:
			code = 4;
			break;
		case 2:
			code = 5;
			break;
		default:
			code = 3;
		}

		switch (v.getId()) {
		case R.id.Ringtone_cancel:
			// Cancel clears the static selection and forces code 3, whatever was picked.
			setSelectedTone(-1, -1, null);
			code = 3;
			break;
		case R.id.Ringtone_Save:

			// Only a real selection that is not already a favorite is stored. addFavorite sets
			// selection.type to 4, so a saved music tone returns code 5 while its
			// AlarmRingToneType extra holds 4.
			if (selection.type != 4
					&& selection.type != -1) {
				addFavorite(selection);
			}

			break;
		default:
			break;
		}

		// Sent on both buttons, just as on every page change, after any preview started with type
		// 4.
		Intent i = new Intent(AlarmRingToneSelectActivity.this,
				AlarmOnClock.class);
		i.putExtra("type", 5);
		startService(i);

		Intent intent = null;
		// Code 3 (cancel or nothing picked) returns no data; otherwise selection.tone was set by
		// select, so its path and title exist.
		if (code != 3) {
			intent = new Intent();
			intent.putExtra("AlarmRingToneType", selection.type);
			intent.putExtra("AlarmTonePlayListId", selectedPlaylistId);
			intent.putExtra("AlarmRingTonePath", selection.tone.path);
			intent.putExtra("AlarmRingToneTitle", selection.tone.title);
		}
		setResult(code, intent);
		finish();
	}

	public ArrayAdapter<String> createRingtoneAdapter() {
		loadMusicTones();

		return null;
	}

	/**
     * 页卡切换监听
     */
	
    public class PageChangeListener implements OnPageChangeListener
    {
        /**
         * Distance between the centres of neighbouring tabs, about a third of the screen width:
         * with offset 120 and tab 120 it is 120 * 2 + 120 = 360.
         */
        int currentSlideWidth = cursorOffset * 2 + tabWidth;
        int slideWidth = currentSlideWidth * 2;

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Slides from the old tab to the new one: going from page 0 to page 2 with a width of
            // 360 moves the cursor from 0 to 720 px. currentPage is updated only after the start
            // point is taken from it.
            Animation animation = new TranslateAnimation(currentSlideWidth*currentPage, currentSlideWidth*position, 0, 0);

            currentPage = position;
            // Without fill-after the cursor would jump back to its start once the animation ends.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            cursorView.startAnimation(animation);
            
            Intent i = new Intent(AlarmRingToneSelectActivity.this,
                    AlarmOnClock.class);
            i.putExtra("type", 5);
            startService(i);
        }

    }

	/**
	 * Serves the prebuilt page views. instantiateItem returns the view itself as the page key, so
	 * isViewFromObject can compare by identity.
	 */
	public class TabPagerAdapter extends PagerAdapter {
		private List<View> views;

		public TabPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Serializable so the favorites list can be written by Utils.saveObject; its ToneEntry field
	 * is Serializable for the same reason. index is the row position in the list the tone was
	 * picked from.
	 */
	static class FavoriteEntry implements Serializable {
		public FavoriteEntry() {
		}

		void select(ToneEntry tone, int type, int index) {
			this.tone = tone;
			this.type = type;
			this.index = index;
		}

		public void setType(int type) {
			this.type = type;
		}

		ToneEntry tone;
		// 1 = alarm ringtone, 2 = music, 3 = playlist, 4 = favorite, -1 = none
		int type = -1;
		int index = -1;

		long addedTime;
	}

	static class ToneEntry implements Serializable {
		public ToneEntry(String t, String p) {
			title = t;
			path = p;
		}

		String title;
		String path;
	}

	/**
	 * favoriteTones is filled in the same order as favorites, so a row position in the favorites
	 * page is also an index into favorites. With nothing stored it returns false and leaves
	 * favoriteTones null, which the adapter turns into an empty list.
	 */
	private boolean loadFavorites() {
		boolean loaded = false;

		Object list = Utils.loadObject(this, "pref_tone_favorite");
		if (list != null) {
			Log.i(logTag, list.getClass().toString());
			favorites = (ArrayList<FavoriteEntry>) list;
			favoriteTones = new ToneEntry[favorites.size()];
			int n = 0;
			for (FavoriteEntry f : favorites)
				favoriteTones[n++] = f.tone;
			loaded = true;
			Log.i(logTag, "favorite loaded");
		}
		return loaded;
	}

	/**
	 * Removes only the stored copy; the favorites list in memory is left as it is.
	 */
	private void clearFavorites() {
		Utils.clearPreferences(this, "pref_tone_favorite");
	}

	private void loadAlarmTones() {
		// Column 1 (_data) is the file path and column 2 is the title, in the order read below.
		final String[] sourceTypes = { "_id", "_data", MediaStore.MediaColumns.TITLE };
        // Internal audio whose IS_ALARM flag is not 0, ordered by id.
        String where = MediaStore.Audio.Media.IS_ALARM + " != ?";
        Cursor mCursor = getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
        		sourceTypes, where, new String[] { "0" },
                MediaStore.Audio.Media._ID + " asc");
        
        // A null or empty cursor leaves alarmTones null.
        if(mCursor == null || mCursor.getCount() == 0){
        	if (mCursor != null) {
        		mCursor.close();
        	}
        	return;
        }
        alarmTones = new ToneEntry[mCursor.getCount()];
        
        while(mCursor.moveToNext()){
        	// The cursor position doubles as the array index, so rows land in query order.
        	int n = mCursor.getPosition();
			alarmTones[n] = new ToneEntry(mCursor.getString(2), mCursor.getString(1));
        }
        mCursor.close();
	}

	private void loadMusicTones() {
		final String[] SIMPLE_PROJECTION = new String[] {
				MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
				MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.MIME_TYPE,
				MediaStore.Audio.Media.ALBUM_ID,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.SIZE };
		Uri mUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		int mMinimumDuration = 10000;
		Cursor mCursor = null;
		
		try {
	            // 只查找长度大于指定毫秒的音乐
	        String selctionStr = "is_music!=0" + " AND " + MediaStore.Audio.Media.DURATION + " > ?";
	        String selection[];
	        selection = new String[]{ String.valueOf(mMinimumDuration)};

	        mCursor = getContentResolver().query(mUri, SIMPLE_PROJECTION, selctionStr, selection,
	                MediaStore.Audio.Media.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
	            
	        if (mCursor == null) {
	            Log.i(logTag, "No music has found!!!!!!\n");
	        } else if (mCursor.getCount() == 0) {
	        	Log.i(logTag, "No music has found!!!!!! mCursor.getCount() == 0\n");
	        }
	        else
	        {
	        // If an exception stops the loop partway, later slots stay null. getView skips null
	        // entries, but a click on such a row would fail.
	        musicTones = new ToneEntry[mCursor.getCount()];

	            if(mCursor.moveToFirst()) {
	                do {
	              String title = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
	              String filePath = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
	              int size = (int)mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
	              int artistIndex = mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
	              String artistName = mCursor.getString(artistIndex);
	              Log.d(logTag, "-->"+filePath);
	              int duration = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
	            // Only title and path are stored; the other columns read here just feed the log.
	            musicTones[mCursor.getPosition()] = new ToneEntry(title, filePath);
	            Log.d(logTag, "title:" + musicTones[mCursor.getPosition()].title + ", path:" + musicTones[mCursor.getPosition()].path);
	                }while (mCursor.moveToNext());
	            }
	        }
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(logTag, "onCreate() getContentResolver ERROR.");
		}
		finally
		{
			if (mCursor != null) {
				mCursor.close();
			}
		}
		
	}

	static class ViewHolder {
		TextView titleView;
		CheckBox select;
		ImageView icon;
	}

	/**
	 * A null tone array becomes an empty one, so getCount never fails. listType is compared with
	 * selection.type to find the checked row.
	 */
	class ToneListAdapter extends BaseAdapter {
		private LayoutInflater inflater = (LayoutInflater) AlarmRingToneSelectActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		private ArrayList<String> labels = null;
		Context context;
		int layoutId;
		private ToneEntry[] tones;
		int listType;

		@Override
		public Object getItem(int position) {
			return getTone(position);
		}

		public ToneListAdapter(Context context, int layoutId,
				ToneEntry[] entry, int type) {

			super();
			this.context = context;
			this.layoutId = layoutId;
			if (entry != null)
				this.tones = entry;
			else
				this.tones = new ToneEntry[0];
			listType = type;
		}

		@Override
		public int getCount() {
			return tones.length;
		}

		public ToneEntry getTone(int item) {
			return tones[item];
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse their ViewHolder through the view tag, so the lookups run only
			// once per new row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater
						.inflate(R.layout.layout_ringtone_sub, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.ringtone_list_title);
				holder.select = (CheckBox) convertView
						.findViewById(R.id.ringtone_list_select);
				convertView.setTag(holder);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (tones != null && tones[position] != null) {
				holder.titleView.setText(tones[position].title);
				// The checkbox is cleared first because a recycled row may still show the check
				// from the row it last displayed.
				holder.select.setChecked(false);
			}

			// Both index and type must match: with selection type 2 and index 5, only row 5 of the
			// music page is checked, even though the other pages also have a row 5.
			if (selection.index == position && selection.type == listType) {
				holder.select.setChecked(true);
			}

			return convertView;
		}

	}

	class RingtoneItemClickListener implements OnItemClickListener {
		ToneEntry[] tones;
		int listType;

		int selectedIndex = -1;

		public RingtoneItemClickListener(ToneEntry[] entry, int type) {
			tones = entry;
			listType = type;
		}

		int pendingPosition;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.i("", "listview item click: start service for music preview");
			CheckBox cb = (CheckBox) view
					.findViewById(R.id.ringtone_list_select);

			// getItemAtPosition goes through ToneListAdapter.getItem, so it returns this list's
			// ToneEntry.
			ToneEntry t = (ToneEntry) parent.getItemAtPosition(position);
			String title = t.title;
			String path = t.path;

			Intent i = new Intent(AlarmRingToneSelectActivity.this, AlarmOnClock.class);
			// Type 4 asks AlarmOnClock to play the given path as a preview.
			i.putExtra("type", 4);
			// The duration is in seconds: music previews run for 30 s and alarm previews for 10 s.
			// Favorites send no duration.
			if (listType == 2) // 如果为音乐试听，设置时间为30秒
			{
				i.putExtra("duration", 30);
			} else if (listType == 1) {
				i.putExtra("duration", 10);
			}
			i.putExtra("path", path);
			startService(i);
			// The clicked row is checked at once, before any adapter refresh.
			cb.setChecked(true);

			int oldType = selection.type;
			selection.select((ToneEntry) parent.getItemAtPosition(position),
					listType, position);

			// With the same list or no earlier pick, refreshing the clicked list is enough to move
			// the check. Otherwise the old list is refreshed so its row loses the check: moving
			// from music (2) to alarm (1) refreshes musicAdapter.
			if (listType == oldType || oldType == -1) {
				// The clicked row's parent is the ListView that owns it, which gives its adapter.
				ListView listView = (ListView) view.getParent();
				ToneListAdapter listAdapter = (ToneListAdapter) listView
						.getAdapter();
				listAdapter.notifyDataSetChanged();
			} else {
				// update listviews

				switch (oldType) {
				case 2:
					musicAdapter.notifyDataSetChanged();
					break;
				case 4:
					favoriteAdapter.notifyDataSetChanged();
					break;
				case 1:
					alarmAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * The entry passed in is the live selection object, so retyping it to 4 also changes
	 * selection.type. Nothing checks for duplicates, so saving the same tone twice stores it
	 * twice, and the whole list is written back on every save.
	 */
	private void addFavorite(FavoriteEntry entry) {
		entry.addedTime = System.currentTimeMillis();

		entry.setType(4);
		favorites.add(entry);
		Log.i(logTag, "ring added to favorite");
		Utils.saveObject(this, "pref_tone_favorite", favorites);
	}

}

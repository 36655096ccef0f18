package com.pelrivio.wanalarm.alarm;

import com.pelrivio.wanalarm.R;

/**
 * Icon arrays of the alarm setting grid and the tag colours. A grid cell cycles through its
 * array, so an array's length is the number of choices, and its order follows the stored value.
 */
public class AppConstants {

	/**
	 * Indexed by the repeat type: once, every day, workdays, weekend.
	 */
	public static final int[] REPEAT_ICON_IDS = { R.drawable.repeat_single, R.drawable.repeat_everyday,
			R.drawable.repeat_workday, R.drawable.repeat_weekend };

	public static final int[] RINGTONE_ICON_IDS = { R.drawable.almrset_ringtone };

	/**
	 * Indexed by the volume: full, half, a quarter, muted.
	 */
	public static final int[] VOLUME_ICON_IDS = { R.drawable.almrset_vol_max, R.drawable.almrset_vol_mid,
			R.drawable.almrset_vol_min, R.drawable.almrset_vol_0 };

	/**
	 * Indexed by the repeat mode: ring and vibrate, ring only, vibrate only.
	 */
	public static final int[] RING_TYPE_ICON_IDS = { R.drawable.almrset_ring_type_both,
			R.drawable.almrset_ring_type_ring, R.drawable.almrset_ring_type_vibr };

	/**
	 * Indexed by the snooze option: 5 minutes, 10 minutes, none.
	 */
	public static final int[] SNOOZE_ICON_IDS = { R.drawable.almrset_snooze_5, R.drawable.almrset_snooze_10,
			R.drawable.almrset_snooze_none };

	/**
	 * The three tag colour arrays run parallel: an alarm's toneIndex indexes each of them.
	 */
	public static final int[] TAG_COLOR_IDS = { R.drawable.tag_col_blue, R.drawable.tag_col_green,
			R.drawable.tag_col_orange, R.drawable.tag_col_pink, R.drawable.tag_col_purple,
			R.drawable.tag_col_yellow };
	public static final int[] TAG_COLOR_SOLID_IDS = { R.drawable.tag_col_sblue, R.drawable.tag_col_sgreen,
			R.drawable.tag_col_sorange, R.drawable.tag_col_spink, R.drawable.tag_col_spurple,
			R.drawable.tag_col_syellow };
	public static final int[] TAG_COLOR_ICON_IDS = { R.drawable.colortag_icon_blue,
			R.drawable.colortag_icon_green, R.drawable.colortag_icon_orange, R.drawable.colortag_icon_pink,
			R.drawable.colortag_icon_purple, R.drawable.colortag_icon_yellow };

	/**
	 * Preset tag names, the same four that AlarmTagDialog shows.
	 */
	public static final String[] MISC_CATEGORY_NAMES = { "起床", "工作", "睡觉", "电影" };
}

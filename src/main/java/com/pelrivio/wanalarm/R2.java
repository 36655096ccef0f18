/*
 * Maps resource names to fixed int IDs, one nested class per resource type, so code can name
 * layouts, views, strings, colors, drawables, styles and attributes instead of writing numbers.
 * Every ID in the twelve type classes equals 2130706432 plus 65536 times a per-type index plus an
 * entry offset below 65536, which keeps values from different types apart. Styleable pairs int
 * arrays of attribute IDs with int index constants into those arrays, and each array element is
 * the value of the Attr field with the same suffix. No method is declared, and the only shared
 * objects are the Styleable arrays.
 */
package com.pelrivio.wanalarm;

/**
 * All members are static, so callers reach a value as R2.Id.name and never need an instance.
 * Inside R2 the simple names String, Color and Array mean the nested classes below rather than
 * java.lang.String or any other class of those names, so a member added here that needs text must
 * write java.lang.String in full. Each int field is a compile-time constant, so javac copies its
 * value into every class that reads it, and a number changed here reaches a caller only when that
 * caller is recompiled.
 */
public final class R2 {
	/**
	 * Each nested class starts at a base exactly 65536 above the previous type's base. Attr starts
	 * at 2130771968 and Drawable at 2130837504, and so on up to Menu at 2131492864, so no two
	 * types share a value. Within a type, a value is base plus an offset. Anim has 27 IDs,
	 * 2130968576 through 2130968602, assigned in listing order: shrink_from_bottom, the sixteenth
	 * line, is offset 15, giving 2130968591.
	 */
	public static final class Anim {
		/**
		 * Offset 0, the Anim base itself: 2130771968 + 3 × 65536 = 2130968576, three type steps
		 * above Attr. An Anim offset has to stay below 65536, since offset 65536 would give
		 * 2131034112, the value already held by Raw.beep, and the two names would then collide.
		 */
		public static final int diag_push_up_in = 2130968576;
		public static final int diag_push_up_out = 2130968577;
		public static final int grow_from_bottom = 2130968578;
		public static final int grow_from_bottomleft_to_topright = 2130968579;
		public static final int grow_from_bottomright_to_topleft = 2130968580;
		public static final int grow_from_top = 2130968581;
		public static final int grow_from_topleft_to_bottomright = 2130968582;
		public static final int grow_from_topright_to_bottomleft = 2130968583;
		public static final int rail = 2130968584;
		/**
		 * The six shake_umeng_socialize entries take offsets 9 through 14, 2130968585 to
		 * 2130968590. Moving these declarations around would change no value, because each field
		 * carries its own literal; order in the source matters to readers only.
		 */
		public static final int shake_umeng_socialize_cycle_5 = 2130968585;
		public static final int shake_umeng_socialize_dlg_alpha = 2130968586;
		public static final int shake_umeng_socialize_dlg_scale = 2130968587;
		public static final int shake_umeng_socialize_edit_anim = 2130968588;
		public static final int shake_umeng_socialize_imageview_rotate = 2130968589;
		public static final int shake_umeng_socialize_scrshot_dlg = 2130968590;
		public static final int shrink_from_bottom = 2130968591;
		public static final int shrink_from_bottomleft_to_topright = 2130968592;
		public static final int shrink_from_bottomright_to_topleft = 2130968593;
		public static final int shrink_from_top = 2130968594;
		public static final int shrink_from_topleft_to_bottomright = 2130968595;
		public static final int shrink_from_topright_to_bottomleft = 2130968596;
		public static final int umeng_socialize_fade_in = 2130968597;
		public static final int umeng_socialize_fade_out = 2130968598;
		public static final int umeng_socialize_shareboard_animation_in = 2130968599;
		public static final int umeng_socialize_shareboard_animation_out = 2130968600;
		public static final int umeng_socialize_slide_in_from_bottom = 2130968601;
		/**
		 * Offset 26, because 2130968602 − 2130968576 = 26, the highest Anim value. A new animation
		 * needs a value not yet used in this class; 2130968603 is the first free one above the
		 * run.
		 */
		public static final int umeng_socialize_slide_out_from_bottom = 2130968602;
	}
	/**
	 * Five IDs at offsets 0 to 4 from 2131361792, declared alphabetically but numbered otherwise:
	 * snooze_dismiss_drawables is offset 0 and beep_freq is offset 3, 2131361795. Each names an
	 * array resource, so the elements come only from resolving the ID; the int itself holds no
	 * array data.
	 */
	public static final class Array {
		public static final int beep_freq = 2131361795;
		/**
		 * The three snooze_dismiss entries sit at offsets 0, 1 and 2 in the order drawables,
		 * descriptions, direction_descriptions, so their numeric order differs from the
		 * alphabetical order of the declarations. Nothing in this class links them beyond the
		 * shared prefix.
		 */
		public static final int snooze_dismiss_descriptions = 2131361793;
		public static final int snooze_dismiss_direction_descriptions = 2131361794;
		public static final int snooze_dismiss_drawables = 2131361792;
		/**
		 * Offset 4, 2131361796, the highest Array value; a sixth array would need a value outside
		 * 2131361792 to 2131361796 to avoid sharing an ID with one of these five.
		 */
		public static final int warning = 2131361796;
	}
	/**
	 * 37 attribute IDs, 2130771968 through 2130772004, offsets 0 to 36 with none skipped. Unlike
	 * every other type here, Attr values are repeated as literals inside the Styleable arrays, so
	 * each array element must equal the Attr field with the same suffix:
	 * Styleable.AbstractWheelView[8] is 2130771976, the value of isCyclic. Changing an Attr
	 * literal without the matching array element makes the index constant fetch a different
	 * attribute.
	 */
	public static final class Attr {
		/**
		 * Offset 11. This value and alertFullScreenBackground at offset 28 appear in none of the
		 * Styleable arrays, so no Styleable index constant reads them; each of the other 35 Attr
		 * values appears in exactly one array.
		 */
		public static final int abstractWheelViewStyle = 2130771979;
		public static final int alertFullScreenBackground = 2130771996;
		public static final int alwaysTrackFinger = 2130771992;
		/**
		 * Offset 30, just above thumb at offset 29. In Styleable.AnimationToggleButton thumb is
		 * index 0 and back index 1 because 2130771997 is less than 2130771998, even though back
		 * sorts first by name.
		 */
		public static final int back = 2130771998;
		public static final int directionDescriptions = 2130771982;
		public static final int feedbackCount = 2130771991;
		public static final int glowRadius = 2130771988;
		public static final int handleDrawable = 2130771983;
		public static final int innerRadius = 2130771986;
		public static final int isAllVisible = 2130771969;
		public static final int itemOffsetPercent = 2130771970;
		public static final int itemsPadding = 2130771971;
		public static final int jewelColor = 2130771995;
		public static final int jewelOffset = 2130771994;
		/**
		 * jewelRadius, jewelOffset and jewelColor hold offsets 25, 26 and 27.
		 * Styleable.AnalogClock lists them in that numeric order, giving indexes 0, 1 and 2, the
		 * reverse of the alphabetical order in which they are declared here.
		 */
		public static final int jewelRadius = 2130771993;
		public static final int outerRadius = 2130771987;
		public static final int outerRingDrawable = 2130771984;
		public static final int pieColor = 2130772000;
		public static final int pieSliceAngle = 2130772002;
		public static final int pieSliceColor = 2130772001;
		public static final int pieSliceMargin = 2130772003;
		public static final int pieSliceValue = 2130772004;
		public static final int pointDrawable = 2130771985;
		/**
		 * Offset 31, 2130771999, the lowest of the six PieSlice attributes. That is why
		 * Styleable.PieSlice_radius is 0 although radius sorts after pieColor and the pieSlice
		 * names alphabetically.
		 */
		public static final int radius = 2130771999;
		public static final int selectionDivider = 2130771974;
		public static final int selectionDividerActiveAlpha = 2130771973;
		public static final int selectionDividerDimmedAlpha = 2130771972;
		/**
		 * Offset 9; selectionDividerWidth is offset 10. Each forms a one-element Styleable array,
		 * WheelVerticalView and WheelHorizontalView, so both index constants are 0 although the
		 * attributes differ.
		 */
		public static final int selectionDividerHeight = 2130771977;
		public static final int selectionDividerWidth = 2130771978;
		public static final int snapMargin = 2130771990;
		public static final int targetDescriptions = 2130771981;
		public static final int targetDrawables = 2130771980;
		public static final int thumb = 2130771997;
		public static final int vibrationDuration = 2130771989;
		public static final int visibleItems = 2130771968;
		/**
		 * itemsDimmedAlpha at offset 7 and isCyclic at offset 8 break the alphabetical declaration
		 * order, but their values still fill the run 0 to 8 used by Styleable.AbstractWheelView,
		 * where they are elements 7 and 8.
		 */
		public static final int itemsDimmedAlpha = 2130771975;
		public static final int isCyclic = 2130771976;
	}
	/**
	 * 193 IDs, 2131165184 through 2131165376, one per entry. These are identifiers, not colors:
	 * Color.red is 2131165258, which has to be resolved through Resources to get the color value.
	 * Passed directly where an ARGB int is expected, the ID itself would be drawn as a color.
	 */
	public static final class Color {
		public static final int aliceblue = 2131165272;
		/**
		 * ampm_selector_font, color_radiobutton and test_selector hold the last three Color
		 * offsets, 190, 191 and 192. As with every Color field, the ID does not reveal what form
		 * the resource takes; that is fixed by the resource the ID is resolved against.
		 */
		public static final int ampm_selector_font = 2131165374;
		public static final int antiquewhite = 2131165262;
		public static final int apple_bg_grey = 2131165202;
		/**
		 * apple_div_grey is offset 16; the five apple_ entries fill offsets 14 to 18 in the order
		 * green, red, div_grey, headdiv_grey, bg_grey, and light_green sits just before them at
		 * offset 13.
		 */
		public static final int apple_div_grey = 2131165200;
		public static final int apple_green = 2131165198;
		public static final int apple_headdiv_grey = 2131165201;
		public static final int apple_red = 2131165199;
		public static final int aqua = 2131165358;
		public static final int aquamarine = 2131165327;
		public static final int azure = 2131165270;
		public static final int beige = 2131165267;
		public static final int bisque = 2131165241;
		public static final int black = 2131165373;
		public static final int blanchedalmond = 2131165239;
		public static final int blue = 2131165369;
		public static final int blueviolet = 2131165319;
		public static final int brown = 2131165308;
		public static final int burlywood = 2131165280;
		public static final int cadetblue = 2131165341;
		public static final int chartreuse = 2131165328;
		public static final int chocolate = 2131165291;
		public static final int color_radiobutton = 2131165375;
		public static final int coral = 2131165251;
		public static final int cornflowerblue = 2131165340;
		public static final int cornsilk = 2131165235;
		public static final int crimson = 2131165283;
		public static final int cyan = 2131165359;
		public static final int darkblue = 2131165371;
		public static final int darkcyan = 2131165365;
		public static final int darkgoldenrod = 2131165299;
		/**
		 * darkgray 2131165306 and darkgrey 2131165307 are separate IDs one apart, and the same
		 * gray and grey pairing recurs for dimgray, lightgray, slategray and others. An int
		 * comparison against one spelling never matches the other, whatever colors the two resolve
		 * to.
		 */
		public static final int darkgray = 2131165306;
		public static final int darkgreen = 2131165368;
		public static final int darkgrey = 2131165307;
		public static final int darkkhaki = 2131165296;
		public static final int darkmagenta = 2131165317;
		public static final int darkolivegreen = 2131165342;
		public static final int darkorange = 2131165250;
		public static final int darkorchid = 2131165310;
		public static final int darkred = 2131165318;
		public static final int darksalmon = 2131165277;
		public static final int darkseagreen = 2131165315;
		public static final int darkslateblue = 2131165345;
		public static final int darkslategray = 2131165351;
		public static final int darkslategrey = 2131165352;
		public static final int darkturquoise = 2131165363;
		public static final int darkviolet = 2131165312;
		public static final int deeppink = 2131165255;
		public static final int deepskyblue = 2131165364;
		public static final int dimgray = 2131165337;
		public static final int dimgrey = 2131165338;
		public static final int dodgerblue = 2131165356;
		public static final int firebrick = 2131165300;
		public static final int floralwhite = 2131165233;
		public static final int forestgreen = 2131165354;
		public static final int fuchsia = 2131165256;
		public static final int gainsboro = 2131165282;
		public static final int ghostwhite = 2131165264;
		public static final int gold = 2131165245;
		public static final int goldenrod = 2131165285;
		public static final int gray = 2131165322;
		public static final int green = 2131165367;
		public static final int greenyellow = 2131165304;
		public static final int grey = 2131165323;
		public static final int honeydew = 2131165271;
		public static final int hotpink = 2131165252;
		public static final int indianred = 2131165293;
		public static final int indigo = 2131165343;
		public static final int ivory = 2131165229;
		public static final int khaki = 2131165273;
		public static final int lavender = 2131165278;
		public static final int lavenderblush = 2131165237;
		public static final int lawngreen = 2131165329;
		public static final int lemonchiffon = 2131165234;
		public static final int light_green = 2131165197;
		public static final int lightblue = 2131165305;
		public static final int lightcoral = 2131165274;
		public static final int lightcyan = 2131165279;
		public static final int lightgoldenrodyellow = 2131165260;
		public static final int lightgray = 2131165288;
		public static final int lightgreen = 2131165314;
		public static final int lightgrey = 2131165289;
		public static final int lightpink = 2131165247;
		public static final int lightsalmon = 2131165249;
		public static final int lightseagreen = 2131165355;
		public static final int lightskyblue = 2131165320;
		public static final int lightslategray = 2131165331;
		public static final int lightslategrey = 2131165332;
		public static final int lightsteelblue = 2131165302;
		public static final int lightyellow = 2131165230;
		public static final int lime = 2131165361;
		public static final int limegreen = 2131165350;
		public static final int linen = 2131165261;
		public static final int m_dark_grey = 2131165204;
		public static final int m_dark_red = 2131165219;
		public static final int m_dark_red2 = 2131165221;
		public static final int m_deep_grey = 2131165205;
		public static final int m_light_blue_grey = 2131165206;
		public static final int m_light_grey = 2131165203;
		public static final int m_lucent_blue = 2131165222;
		public static final int m_lucent_green = 2131165223;
		public static final int m_lucent_orange = 2131165224;
		public static final int m_lucent_pink = 2131165225;
		public static final int m_lucent_purple = 2131165226;
		public static final int m_lucent_yellow = 2131165227;
		public static final int m_mild_blue = 2131165208;
		/**
		 * The m_mtd_blue IDs run opposite to their shade suffix: _100 is 2131165218 and _800 is
		 * 2131165212, covering _100, _200, _300, _400, _600, _700 and _800 in seven consecutive
		 * values. Comparing two of these IDs says nothing about which color is lighter; only
		 * resolved colors can be compared.
		 */
		public static final int m_mtd_blue_100 = 2131165218;
		public static final int m_mtd_blue_200 = 2131165217;
		public static final int m_mtd_blue_300 = 2131165216;
		public static final int m_mtd_blue_400 = 2131165215;
		public static final int m_mtd_blue_600 = 2131165214;
		public static final int m_mtd_blue_700 = 2131165213;
		public static final int m_mtd_blue_800 = 2131165212;
		public static final int m_mtd_red_600 = 2131165211;
		public static final int m_mtd_red_700 = 2131165210;
		public static final int m_mtd_red_900 = 2131165209;
		public static final int m_pale_blue_grey = 2131165207;
		/**
		 * 2131165220 written as hex is 0x7F070024, so used directly as an ARGB int it would have
		 * alpha 0x7F, 127 of 255, roughly half opaque rather than transparent. Only the value
		 * obtained by resolving this ID carries the intended color.
		 */
		public static final int m_transparent = 2131165220;
		public static final int magenta = 2131165257;
		public static final int maroon = 2131165326;
		public static final int mediumaquamarine = 2131165339;
		public static final int mediumblue = 2131165370;
		public static final int mediumorchid = 2131165298;
		public static final int mediumpurple = 2131165313;
		public static final int mediumseagreen = 2131165349;
		public static final int mediumslateblue = 2131165330;
		public static final int mediumspringgreen = 2131165362;
		public static final int mediumturquoise = 2131165344;
		public static final int mediumvioletred = 2131165294;
		public static final int midnightblue = 2131165357;
		public static final int mintcream = 2131165265;
		public static final int mistyrose = 2131165240;
		public static final int moccasin = 2131165242;
		public static final int navajowhite = 2131165243;
		public static final int navy = 2131165372;
		public static final int oldlace = 2131165259;
		public static final int olive = 2131165324;
		public static final int olivedrab = 2131165335;
		public static final int orange = 2131165248;
		public static final int orangered = 2131165254;
		public static final int orchid = 2131165286;
		public static final int palegoldenrod = 2131165275;
		public static final int palegreen = 2131165311;
		public static final int paleturquoise = 2131165303;
		public static final int palevioletred = 2131165284;
		public static final int papayawhip = 2131165238;
		public static final int peachpuff = 2131165244;
		public static final int peru = 2131165292;
		public static final int pink = 2131165246;
		public static final int plum = 2131165281;
		public static final int powderblue = 2131165301;
		public static final int purple = 2131165325;
		public static final int red = 2131165258;
		public static final int rosybrown = 2131165297;
		public static final int royalblue = 2131165347;
		public static final int saddlebrown = 2131165316;
		public static final int salmon = 2131165263;
		public static final int sandybrown = 2131165269;
		public static final int seagreen = 2131165353;
		public static final int seashell = 2131165236;
		public static final int sienna = 2131165309;
		public static final int silver = 2131165295;
		public static final int skyblue = 2131165321;
		public static final int slateblue = 2131165336;
		public static final int slategray = 2131165333;
		public static final int slategrey = 2131165334;
		public static final int snow = 2131165232;
		public static final int springgreen = 2131165360;
		public static final int steelblue = 2131165346;
		public static final int tan = 2131165290;
		public static final int teal = 2131165366;
		public static final int test_selector = 2131165376;
		public static final int thistle = 2131165287;
		public static final int tomato = 2131165253;
		public static final int turquoise = 2131165348;
		public static final int umeng_socialize_color_group = 2131165185;
		/**
		 * Offset 0 of Color. The thirteen umeng_socialize Color entries together fill offsets 0
		 * through 12, 2131165184 to 2131165196, ahead of every other color in this class.
		 */
		public static final int umeng_socialize_comments_bg = 2131165184;
		public static final int umeng_socialize_divider = 2131165188;
		public static final int umeng_socialize_edit_bg = 2131165195;
		public static final int umeng_socialize_grid_divider_line = 2131165196;
		public static final int umeng_socialize_list_item_bgcolor = 2131165187;
		public static final int umeng_socialize_list_item_textcolor = 2131165186;
		public static final int umeng_socialize_text_friends_list = 2131165191;
		public static final int umeng_socialize_text_share_content = 2131165192;
		public static final int umeng_socialize_text_time = 2131165189;
		public static final int umeng_socialize_text_title = 2131165190;
		public static final int umeng_socialize_text_ucenter = 2131165194;
		public static final int umeng_socialize_ucenter_bg = 2131165193;
		public static final int violet = 2131165276;
		public static final int wheat = 2131165268;
		public static final int white = 2131165228;
		public static final int whitesmoke = 2131165266;
		public static final int yellow = 2131165231;
	}
	/**
	 * 56 IDs, 2131296256 for alphabet_size at offset 0 through 2131296311 for
	 * setting_list_workday_btn_size at offset 55, each value used once. Each names a dimension
	 * resource, not a size: about_btn_size is 2131296308, and the actual size, with its unit and
	 * density scaling, comes only from resolving it.
	 */
	public static final class Dimen {
		public static final int about_btn_size = 2131296308;
		public static final int activity_horizontal_margin = 2131296266;
		public static final int activity_vertical_margin = 2131296267;
		public static final int alarmset_ampm_btn = 2131296296;
		public static final int alarmset_ampm_font = 2131296295;
		public static final int alarmset_ampm_height = 2131296294;
		public static final int alarmset_bgcard_margin = 2131296298;
		public static final int alarmset_bgcard_sidemargin = 2131296299;
		public static final int alarmset_btm_height = 2131296300;
		public static final int alarmset_cardbg_width = 2131296303;
		public static final int alarmset_confirm_btn_size = 2131296293;
		public static final int alarmset_confirm_font_size = 2131296304;
		public static final int alarmset_date_font = 2131296297;
		public static final int alarmset_func_sel_btn_margin = 2131296301;
		public static final int alarmset_func_sel_btn_size = 2131296292;
		public static final int alarmset_func_sel_font_size = 2131296302;
		public static final int alarmset_tagcard_height = 2131296291;
		public static final int alarmset_timelog_font = 2131296290;
		public static final int alarmset_timelog_height = 2131296275;
		public static final int alphabet_size = 2131296256;
		public static final int bottom_tab_font_size = 2131296270;
		public static final int bottom_tab_padding_drawable = 2131296268;
		public static final int bottom_tab_padding_up = 2131296269;
		public static final int brand_token_width = 2131296273;
		public static final int delete_action_len = 2131296274;
		public static final int general_btn_size = 2131296309;
		/**
		 * The seven glowpadview entries take offsets 3 through 9, 2131296259 to 2131296265,
		 * starting with outerring_diameter and ending with margin_right. They are dimension IDs
		 * and differ from the Attr values glowRadius, innerRadius and snapMargin, which sit in the
		 * Attr range.
		 */
		public static final int glowpadview_glow_radius = 2131296261;
		public static final int glowpadview_inner_radius = 2131296263;
		public static final int glowpadview_margin_bottom = 2131296264;
		public static final int glowpadview_margin_right = 2131296265;
		public static final int glowpadview_outerring_diameter = 2131296259;
		public static final int glowpadview_snap_margin = 2131296262;
		public static final int glowpadview_target_placement_radius = 2131296260;
		public static final int head_title_font_size = 2131296271;
		public static final int head_title_height = 2131296272;
		public static final int setting_list_font_size = 2131296289;
		public static final int setting_list_height = 2131296288;
		public static final int setting_list_workday_btn_size = 2131296311;
		public static final int setting_list_workday_font_size = 2131296310;
		public static final int songsel_cursor_length = 2131296307;
		public static final int stopwatch_btngroup_width = 2131296305;
		/**
		 * The stopwatch_counter entries take offsets 20 to 24 in the order size, full_size,
		 * ms_size, width, height, 2131296276 to 2131296280, which is not their alphabetical order,
		 * so counting declarations here does not give their offsets.
		 */
		public static final int stopwatch_counter_full_size = 2131296277;
		public static final int stopwatch_counter_height = 2131296280;
		public static final int stopwatch_counter_ms_size = 2131296278;
		public static final int stopwatch_counter_size = 2131296276;
		public static final int stopwatch_counter_width = 2131296279;
		public static final int stopwatch_listview_width = 2131296282;
		public static final int stopwatch_timelog_height = 2131296281;
		public static final int timer_btn_preset_font_padding = 2131296306;
		public static final int timer_btn_preset_font_size = 2131296286;
		public static final int timer_btn_preset_size = 2131296285;
		public static final int timer_btn_size = 2131296283;
		public static final int timer_font_size = 2131296284;
		public static final int timer_timelog_height = 2131296287;
		/**
		 * Offsets 1 and 2, 2131296257 and 2131296258, directly after alphabet_size at offset 0;
		 * they appear last here only because the declarations are alphabetical.
		 */
		public static final int umeng_socialize_pad_window_height = 2131296257;
		public static final int umeng_socialize_pad_window_width = 2131296258;
	}
	/**
	 * 329 IDs from 2130837504 for actbar_alarm to 2130837832 for zzz_normal, numbered in the same
	 * order as the alphabetical listing, so each value is the base plus the entry's zero-based
	 * position: ic_launcher is entry 113, giving 2130837617. A drawable inserted mid-list still
	 * needs a value unused here, since reusing a neighbour's number would make two names fetch one
	 * image.
	 */
	public static final class Drawable {
		/**
		 * Offsets 0 to 9 form five pairs, each plain name followed one higher by its _active
		 * partner, as with actbar_alarm 2130837504 and actbar_alarm_active 2130837505. Moving from
		 * a plain ID to its partner by adding 1 works for these pairs only because the literals
		 * happen to be adjacent.
		 */
		public static final int actbar_alarm = 2130837504;
		public static final int actbar_alarm_active = 2130837505;
		public static final int actbar_info = 2130837506;
		public static final int actbar_info_active = 2130837507;
		public static final int actbar_stopwatch = 2130837508;
		public static final int actbar_stopwatch_active = 2130837509;
		public static final int actbar_timer = 2130837510;
		public static final int actbar_timer_active = 2130837511;
		public static final int actbar_world = 2130837512;
		public static final int actbar_world_active = 2130837513;
		public static final int actionsheet_bottom_selector = 2130837514;
		public static final int actionsheet_bottoml_selector = 2130837515;
		public static final int actionsheet_bottomr_selector = 2130837516;
		public static final int actionsheet_cancel_selector = 2130837517;
		public static final int actionsheet_selector = 2130837518;
		public static final int actionsheet_selector_bot = 2130837519;
		public static final int actionsheet_selector_top = 2130837520;
		public static final int alarm_divider = 2130837521;
		public static final int alarm_listview_selector = 2130837522;
		public static final int album = 2130837523;
		public static final int almrset_addnew = 2130837524;
		public static final int almrset_camera = 2130837525;
		public static final int almrset_mic = 2130837526;
		public static final int almrset_photo = 2130837527;
		public static final int almrset_ring_type_both = 2130837528;
		public static final int almrset_ring_type_ring = 2130837529;
		public static final int almrset_ring_type_vibr = 2130837530;
		public static final int almrset_ringtone = 2130837531;
		public static final int almrset_ringtones = 2130837532;
		public static final int almrset_snooze_10 = 2130837533;
		public static final int almrset_snooze_5 = 2130837534;
		public static final int almrset_snooze_none = 2130837535;
		public static final int almrset_tag_0 = 2130837536;
		public static final int almrset_tag_bed = 2130837537;
		public static final int almrset_vol_0 = 2130837538;
		public static final int almrset_vol_max = 2130837539;
		public static final int almrset_vol_mid = 2130837540;
		public static final int almrset_vol_min = 2130837541;
		public static final int ampm_selector = 2130837542;
		public static final int arrow_right = 2130837543;
		public static final int barcolor = 2130837544;
		public static final int bed_lock = 2130837545;
		public static final int bg_about = 2130837546;
		public static final int bg_btn_blue400_s = 2130837547;
		public static final int bg_btn_blue600 = 2130837548;
		public static final int bg_btn_bot_litegrey = 2130837549;
		public static final int bg_btn_botleft_litegrey = 2130837550;
		public static final int bg_btn_botright_litegrey = 2130837551;
		public static final int bg_btn_darkgrey = 2130837552;
		public static final int bg_btn_mid_litegrey = 2130837553;
		public static final int bg_btn_top_litegrey = 2130837554;
		public static final int bg_btn_white = 2130837555;
		public static final int bg_card = 2130837556;
		public static final int bg_card_lightgrey_ring = 2130837557;
		public static final int bg_card_withborder = 2130837558;
		public static final int bg_edittext_focused = 2130837559;
		public static final int bg_edittext_normal = 2130837560;
		public static final int bg_edittext_sel = 2130837561;
		public static final int bg_listview_sel = 2130837562;
		public static final int bg_pulldown_add = 2130837563;
		public static final int bg_texttag = 2130837564;
		public static final int bg_texttagbak = 2130837565;
		public static final int bg_toggle_transition = 2130837566;
		public static final int bg_white_grey = 2130837567;
		public static final int btn_bg_blueball_200 = 2130837568;
		public static final int btn_bg_blueball_700 = 2130837569;
		public static final int btn_bg_bluering = 2130837570;
		public static final int btn_bg_bluering_hit = 2130837571;
		public static final int btn_bg_bluering_sel = 2130837572;
		public static final int btn_bg_bluering_sel_4togglebtn = 2130837573;
		public static final int btn_bg_bluesolid = 2130837574;
		public static final int btn_bg_bluesolid_hit = 2130837575;
		public static final int btn_bg_bluesolid_sel = 2130837576;
		public static final int btn_bg_bluesolid_with_ring = 2130837577;
		public static final int btn_bg_lightbluesolid = 2130837578;
		public static final int btn_bg_lightbluesolid_hit = 2130837579;
		public static final int btn_bg_lightbluesolid_sel = 2130837580;
		public static final int btn_bg_nullsolid = 2130837581;
		public static final int btn_bg_whiteliteblue_sel = 2130837582;
		public static final int btn_shade = 2130837583;
		public static final int circle_white_bg = 2130837584;
		public static final int circle_white_bg_border = 2130837585;
		public static final int circle_white_bg_border_g = 2130837586;
		/**
		 * The six colortag_icon entries hold offsets 83 to 88 and the thirteen tag_col entries
		 * offsets 161 to 173; the color word in their names is the only link between the two
		 * ranges in this class.
		 */
		public static final int colortag_icon_blue = 2130837587;
		public static final int colortag_icon_green = 2130837588;
		public static final int colortag_icon_orange = 2130837589;
		public static final int colortag_icon_pink = 2130837590;
		public static final int colortag_icon_purple = 2130837591;
		public static final int colortag_icon_yellow = 2130837592;
		public static final int compoundbutton = 2130837593;
		public static final int cross = 2130837594;
		public static final int del = 2130837595;
		public static final int del_icon_normal = 2130837596;
		public static final int divider_dark_gradient_horizontal = 2130837597;
		public static final int edit = 2130837598;
		public static final int favorate = 2130837599;
		public static final int gd_alarmlist = 2130837600;
		public static final int gd_stopwatch = 2130837601;
		public static final int gd_timer = 2130837602;
		public static final int holder_bg = 2130837603;
		public static final int hour_thumb = 2130837604;
		public static final int ic_about_buy = 2130837605;
		public static final int ic_about_circle = 2130837606;
		public static final int ic_about_logo = 2130837607;
		public static final int ic_about_upgradable = 2130837608;
		public static final int ic_about_upgrade = 2130837609;
		public static final int ic_action_good = 2130837610;
		public static final int ic_action_settings = 2130837611;
		public static final int ic_action_share = 2130837612;
		public static final int ic_alarm_alert_outerring = 2130837613;
		public static final int ic_alarm_alert_touch_handle = 2130837614;
		public static final int ic_item_wakeup = 2130837615;
		public static final int ic_item_zzz = 2130837616;
		public static final int ic_launcher = 2130837617;
		public static final int ic_lockscreen_glowdot = 2130837618;
		public static final int ic_lockscreen_handle_normal = 2130837619;
		public static final int ic_lockscreen_handle_pressed = 2130837620;
		public static final int ic_logo_28x28 = 2130837621;
		public static final int ic_logo_58h = 2130837622;
		public static final int item_point_bg = 2130837623;
		public static final int item_short_bg = 2130837624;
		public static final int lightbulb_active = 2130837625;
		public static final int lightbulb_normal = 2130837626;
		public static final int list_divider = 2130837627;
		public static final int list_item_bg = 2130837628;
		public static final int maintab_toolbar_bg = 2130837629;
		public static final int music = 2130837630;
		public static final int radiobutton_alarm = 2130837631;
		public static final int radiobutton_info = 2130837632;
		public static final int radiobutton_stopwatch = 2130837633;
		public static final int radiobutton_timer = 2130837634;
		public static final int radiobutton_world = 2130837635;
		public static final int rectange_button_selector = 2130837636;
		public static final int repeat_everyday = 2130837637;
		public static final int repeat_single = 2130837638;
		public static final int repeat_weekend = 2130837639;
		public static final int repeat_workday = 2130837640;
		public static final int reset_blue = 2130837641;
		public static final int ringbell = 2130837642;
		public static final int ringtone_tab_bar = 2130837643;
		public static final int ringtong_default = 2130837644;
		public static final int rnd = 2130837645;
		public static final int rnd_filled = 2130837646;
		public static final int rnd_red = 2130837647;
		public static final int seekbar_btn_rnd = 2130837648;
		public static final int shake_umeng_socialize_close = 2130837649;
		public static final int shake_umeng_socialize_close_button_style = 2130837650;
		public static final int shake_umeng_socialize_close_pressed = 2130837651;
		public static final int shake_umeng_socialize_edittext_corner = 2130837652;
		public static final int shake_umeng_socialize_imgview_border = 2130837653;
		public static final int shake_umeng_socialize_preview_edit_corners_style = 2130837654;
		public static final int shake_umeng_socialize_shake_layout_corner = 2130837655;
		public static final int shake_umeng_socialize_share_btn_style = 2130837656;
		/**
		 * snooze_1, snooze_10 and snooze_5 take 2130837657, 2130837658 and 2130837659 in string
		 * sort order, so the numeric suffix does not follow the IDs: snooze_5 is higher than
		 * snooze_10. The almrset_snooze_10, _5 and _none drawables show the same pattern at
		 * 2130837533 to 2130837535.
		 */
		public static final int snooze_1 = 2130837657;
		public static final int snooze_10 = 2130837658;
		public static final int snooze_5 = 2130837659;
		public static final int switch_thumb_selector_off = 2130837660;
		public static final int switch_thumb_selector_on = 2130837661;
		public static final int tag_airplane = 2130837662;
		public static final int tag_ball = 2130837663;
		public static final int tag_birthday = 2130837664;
		public static final int tag_col_blue = 2130837665;
		public static final int tag_col_green = 2130837666;
		public static final int tag_col_orange = 2130837667;
		public static final int tag_col_pink = 2130837668;
		public static final int tag_col_purple = 2130837669;
		public static final int tag_col_sblue = 2130837670;
		public static final int tag_col_sgreen = 2130837671;
		public static final int tag_col_sorange = 2130837672;
		public static final int tag_col_sphoto = 2130837673;
		public static final int tag_col_spink = 2130837674;
		public static final int tag_col_spurple = 2130837675;
		public static final int tag_col_syellow = 2130837676;
		public static final int tag_col_yellow = 2130837677;
		public static final int tag_drug = 2130837678;
		public static final int timer_raw = 2130837679;
		public static final int timer_raw_hit = 2130837680;
		public static final int titlebar_bg = 2130837681;
		public static final int tmr_tm_sel = 2130837682;
		public static final int toggle_btn_bg_off = 2130837683;
		public static final int toggle_btn_bg_on = 2130837684;
		public static final int toggle_selector = 2130837685;
		public static final int ts_bg_grey_to_white = 2130837686;
		public static final int ts_text_color_light_to_dark = 2130837687;
		public static final int txl_custom_top_menu_item_add_mark = 2130837688;
		public static final int txl_custom_top_menu_item_remove_mark = 2130837689;
		/**
		 * Offset 186, 2130837690, the first of an unbroken block of 138 umeng_socialize drawables
		 * that ends at umeng_socialize_ynote_gray, offset 323, 2130837827.
		 */
		public static final int umeng_socialize_action_back = 2130837690;
		public static final int umeng_socialize_action_back_normal = 2130837691;
		public static final int umeng_socialize_action_back_selected = 2130837692;
		public static final int umeng_socialize_action_like = 2130837693;
		public static final int umeng_socialize_action_personal_icon = 2130837694;
		public static final int umeng_socialize_action_personal_normal = 2130837695;
		public static final int umeng_socialize_action_personal_selected = 2130837696;
		public static final int umeng_socialize_action_share_icon = 2130837697;
		public static final int umeng_socialize_action_share_normal = 2130837698;
		public static final int umeng_socialize_action_share_selected = 2130837699;
		public static final int umeng_socialize_action_unlike = 2130837700;
		public static final int umeng_socialize_actionbar_bg = 2130837701;
		public static final int umeng_socialize_at_button = 2130837702;
		public static final int umeng_socialize_at_normal = 2130837703;
		public static final int umeng_socialize_at_selected = 2130837704;
		public static final int umeng_socialize_bind_bg = 2130837705;
		public static final int umeng_socialize_button_blue = 2130837706;
		public static final int umeng_socialize_button_grey = 2130837707;
		public static final int umeng_socialize_button_grey_blue = 2130837708;
		public static final int umeng_socialize_button_login = 2130837709;
		public static final int umeng_socialize_button_login_normal = 2130837710;
		public static final int umeng_socialize_button_login_pressed = 2130837711;
		public static final int umeng_socialize_button_red = 2130837712;
		public static final int umeng_socialize_button_red_blue = 2130837713;
		public static final int umeng_socialize_button_white = 2130837714;
		public static final int umeng_socialize_button_white_blue = 2130837715;
		public static final int umeng_socialize_checked = 2130837716;
		public static final int umeng_socialize_comment_bg = 2130837717;
		public static final int umeng_socialize_comment_icon = 2130837718;
		public static final int umeng_socialize_comment_item_bg_shape = 2130837719;
		public static final int umeng_socialize_comment_normal = 2130837720;
		public static final int umeng_socialize_comment_selected = 2130837721;
		public static final int umeng_socialize_commnet_header_bg = 2130837722;
		public static final int umeng_socialize_default_avatar = 2130837723;
		public static final int umeng_socialize_divider_line = 2130837724;
		public static final int umeng_socialize_douban_off = 2130837725;
		public static final int umeng_socialize_douban_on = 2130837726;
		public static final int umeng_socialize_evernote = 2130837727;
		public static final int umeng_socialize_evernote_gray = 2130837728;
		public static final int umeng_socialize_facebook = 2130837729;
		public static final int umeng_socialize_facebook_close = 2130837730;
		public static final int umeng_socialize_facebook_off = 2130837731;
		public static final int umeng_socialize_fetch_image = 2130837732;
		public static final int umeng_socialize_fetch_location_disabled = 2130837733;
		public static final int umeng_socialize_flickr = 2130837734;
		public static final int umeng_socialize_flickr_gray = 2130837735;
		public static final int umeng_socialize_follow_check = 2130837736;
		public static final int umeng_socialize_follow_off = 2130837737;
		public static final int umeng_socialize_follow_on = 2130837738;
		public static final int umeng_socialize_gmail_off = 2130837739;
		public static final int umeng_socialize_gmail_on = 2130837740;
		public static final int umeng_socialize_google = 2130837741;
		public static final int umeng_socialize_instagram_off = 2130837742;
		public static final int umeng_socialize_instagram_on = 2130837743;
		public static final int umeng_socialize_kakao = 2130837744;
		public static final int umeng_socialize_kakao_gray = 2130837745;
		public static final int umeng_socialize_laiwang = 2130837746;
		public static final int umeng_socialize_laiwang_dynamic = 2130837747;
		public static final int umeng_socialize_laiwang_dynamic_gray = 2130837748;
		public static final int umeng_socialize_laiwang_gray = 2130837749;
		public static final int umeng_socialize_light_bar_bg = 2130837750;
		public static final int umeng_socialize_light_bar_bg_pad = 2130837751;
		public static final int umeng_socialize_line = 2130837752;
		public static final int umeng_socialize_line_gray = 2130837753;
		public static final int umeng_socialize_linkedin = 2130837754;
		public static final int umeng_socialize_linkedin_gray = 2130837755;
		public static final int umeng_socialize_location_grey = 2130837756;
		public static final int umeng_socialize_location_ic = 2130837757;
		public static final int umeng_socialize_location_mark = 2130837758;
		public static final int umeng_socialize_location_off = 2130837759;
		public static final int umeng_socialize_location_on = 2130837760;
		public static final int umeng_socialize_nav_bar_bg = 2130837761;
		public static final int umeng_socialize_nav_bar_bg_pad = 2130837762;
		public static final int umeng_socialize_oauth_check = 2130837763;
		public static final int umeng_socialize_oauth_check_off = 2130837764;
		public static final int umeng_socialize_oauth_check_on = 2130837765;
		public static final int umeng_socialize_pinterest = 2130837766;
		public static final int umeng_socialize_pinterest_gray = 2130837767;
		public static final int umeng_socialize_pocket = 2130837768;
		public static final int umeng_socialize_pocket_gray = 2130837769;
		public static final int umeng_socialize_pulltorefresh_arrow = 2130837770;
		public static final int umeng_socialize_pv = 2130837771;
		public static final int umeng_socialize_qq_off = 2130837772;
		public static final int umeng_socialize_qq_on = 2130837773;
		public static final int umeng_socialize_qzone_off = 2130837774;
		public static final int umeng_socialize_qzone_on = 2130837775;
		public static final int umeng_socialize_refersh = 2130837776;
		public static final int umeng_socialize_renren_off = 2130837777;
		public static final int umeng_socialize_renren_on = 2130837778;
		public static final int umeng_socialize_search_icon = 2130837779;
		public static final int umeng_socialize_shape_solid_black = 2130837780;
		public static final int umeng_socialize_shape_solid_grey = 2130837781;
		public static final int umeng_socialize_share_music = 2130837782;
		public static final int umeng_socialize_share_pic = 2130837783;
		public static final int umeng_socialize_share_to_button = 2130837784;
		public static final int umeng_socialize_share_transparent_corner = 2130837785;
		public static final int umeng_socialize_share_video = 2130837786;
		public static final int umeng_socialize_shareboard_item_background = 2130837787;
		public static final int umeng_socialize_sidebar_normal = 2130837788;
		public static final int umeng_socialize_sidebar_selected = 2130837789;
		public static final int umeng_socialize_sidebar_selector = 2130837790;
		public static final int umeng_socialize_sina_off = 2130837791;
		public static final int umeng_socialize_sina_on = 2130837792;
		public static final int umeng_socialize_sms_off = 2130837793;
		public static final int umeng_socialize_sms_on = 2130837794;
		public static final int umeng_socialize_switchimage_choose = 2130837795;
		public static final int umeng_socialize_switchimage_unchoose = 2130837796;
		public static final int umeng_socialize_title_back_bt = 2130837797;
		public static final int umeng_socialize_title_back_bt_normal = 2130837798;
		public static final int umeng_socialize_title_back_bt_selected = 2130837799;
		public static final int umeng_socialize_title_right_bt = 2130837800;
		public static final int umeng_socialize_title_right_bt_normal = 2130837801;
		public static final int umeng_socialize_title_right_bt_selected = 2130837802;
		public static final int umeng_socialize_title_tab_button_left = 2130837803;
		public static final int umeng_socialize_title_tab_button_right = 2130837804;
		public static final int umeng_socialize_title_tab_left_normal = 2130837805;
		public static final int umeng_socialize_title_tab_left_pressed = 2130837806;
		public static final int umeng_socialize_title_tab_right_normal = 2130837807;
		public static final int umeng_socialize_title_tab_right_pressed = 2130837808;
		public static final int umeng_socialize_tumblr = 2130837809;
		public static final int umeng_socialize_tumblr_gray = 2130837810;
		public static final int umeng_socialize_twitter = 2130837811;
		public static final int umeng_socialize_tx_off = 2130837812;
		public static final int umeng_socialize_tx_on = 2130837813;
		public static final int umeng_socialize_wechat = 2130837814;
		public static final int umeng_socialize_wechat_gray = 2130837815;
		public static final int umeng_socialize_whatsapp = 2130837816;
		public static final int umeng_socialize_whatsapp_gray = 2130837817;
		public static final int umeng_socialize_window_shadow_pad = 2130837818;
		public static final int umeng_socialize_wxcircle = 2130837819;
		public static final int umeng_socialize_wxcircle_gray = 2130837820;
		public static final int umeng_socialize_x_button = 2130837821;
		public static final int umeng_socialize_yixin = 2130837822;
		public static final int umeng_socialize_yixin_circle = 2130837823;
		public static final int umeng_socialize_yixin_circle_gray = 2130837824;
		public static final int umeng_socialize_yixin_gray = 2130837825;
		public static final int umeng_socialize_ynote = 2130837826;
		public static final int umeng_socialize_ynote_gray = 2130837827;
		/**
		 * Offsets 324 and 325, 2130837828 and 2130837829. These are drawable IDs; the Attr values
		 * selectionDividerWidth and selectionDividerHeight are attribute IDs in another type range
		 * and cannot stand in for them.
		 */
		public static final int wheel_bg_hor = 2130837828;
		public static final int wheel_bg_ver = 2130837829;
		public static final int wheel_val = 2130837830;
		public static final int zzz_active = 2130837831;
		public static final int zzz_normal = 2130837832;
	}
	/**
	 * 336 view IDs with values from 2131427328 for my_content_view at offset 0 up to 2131427663
	 * for action_settings. The declarations are alphabetical with uppercase names first, while the
	 * values follow a different order, so a neighbouring declaration says nothing about a field's
	 * number. Being constant ints, these can serve as switch case labels when branching on a
	 * view's ID.
	 */
	public static final class Id {
		/**
		 * RingTong_buttons 2131427467 and Ringtone_buttons 2131427456 are distinct IDs whose names
		 * differ only in spelling and case, as are Ringtong_Save 2131427468 versus Ringtone_Save
		 * 2131427458 and Ringtong_cancel 2131427469 versus Ringtone_cancel 2131427457. Java names
		 * are case-sensitive, so choosing the other spelling still compiles but refers to a
		 * different view ID.
		 */
		public static final int RingTong_buttons = 2131427467;
		public static final int Ringtone_Save = 2131427458;
		public static final int Ringtone_buttons = 2131427456;
		public static final int Ringtone_cancel = 2131427457;
		public static final int Ringtong_Save = 2131427468;
		public static final int Ringtong_cancel = 2131427469;
		public static final int Ringtong_listview = 2131427466;
		public static final int Ringtong_sd = 2131427465;
		public static final int aaa = 2131427488;
		public static final int about_buy = 2131427374;
		public static final int about_divider = 2131427367;
		public static final int about_logo = 2131427368;
		public static final int about_setting = 2131427373;
		public static final int about_share = 2131427371;
		public static final int about_tx1 = 2131427369;
		public static final int about_tx2 = 2131427370;
		public static final int about_upgrade = 2131427372;
		/**
		 * 2131427663, the highest Id value. String.action_settings is a separate constant,
		 * 2131230838, in the String range; the two share only a simple name, and the enclosing
		 * class decides which resource type a reference means.
		 */
		public static final int action_settings = 2131427663;
		public static final int alarm_btn_add = 2131427382;
		public static final int alarm_btn_edit = 2131427381;
		public static final int alarm_list_container = 2131427385;
		public static final int alarm_list_icon_add = 2131427384;
		public static final int alarm_listview = 2131427386;
		public static final int alarm_setting_display = 2131427337;
		public static final int alarmlist_item_container = 2131427332;
		public static final int alarmlist_main = 2131427335;
		public static final int alarmlist_wrapper = 2131427333;
		public static final int alarmlst_addnew = 2131427389;
		public static final int alarmlst_heading = 2131427380;
		public static final int alarmlst_nextalarm = 2131427388;
		public static final int alarmlst_panel = 2131427387;
		public static final int alarmset_cam = 2131427413;
		public static final int alarmset_ctrlpanel_grids = 2131427402;
		public static final int alarmset_extramedia_pic = 2131427416;
		public static final int alarmset_extrameida = 2131427415;
		public static final int alarmset_panel_top_divider = 2131427400;
		public static final int alarmset_photo = 2131427414;
		public static final int alarmset_predefine_tags = 2131427417;
		public static final int alarmset_set_alarm_time = 2131427393;
		public static final int alarmset_set_date = 2131427397;
		public static final int alarmset_tag_cancel = 2131427378;
		public static final int alarmset_tag_confirm = 2131427379;
		public static final int alarmset_tag_griditem = 2131427420;
		public static final int alarmset_tag_griditem_bg = 2131427419;
		public static final int alarmset_taglogos = 2131427418;
		public static final int alarmset_tagtext = 2131427412;
		public static final int alert_bagckground = 2131427329;
		public static final int alert_stop = 2131427505;
		public static final int almrlst_item_tagicon = 2131427339;
		public static final int almrlst_item_tv_alarm_days = 2131427340;
		public static final int almrlst_item_tv_alarmtime = 2131427338;
		public static final int almrlst_item_tv_ampm = 2131427336;
		public static final int almrlst_item_tv_onoff = 2131427341;
		public static final int almrlst_toggle_btn = 2131427357;
		public static final int almrlst_togglebgn_thumb = 2131427359;
		public static final int almrlst_togglebtn_bg = 2131427358;
		/**
		 * am is 2131427395 and pm 2131427396, right after radiogroup_ampm at 2131427394, so the
		 * group and these two IDs occupy offsets 66, 67 and 68.
		 */
		public static final int am = 2131427395;
		public static final int animated_toggle_btn = 2131427343;
		public static final int animated_togglebtn_bg = 2131427344;
		public static final int animated_togglebtn_container = 2131427342;
		public static final int animated_togglebtn_thumb = 2131427345;
		public static final int body = 2131427377;
		public static final int btn_new_playlist = 2131427444;
		public static final int btn_select_cancel = 2131427476;
		public static final int btn_select_save = 2131427475;
		public static final int btn_set = 2131427510;
		public static final int button_cancle = 2131427404;
		public static final int button_confirm = 2131427405;
		public static final int button_delete = 2131427406;
		public static final int button_sw_reset = 2131427483;
		public static final int button_sw_start = 2131427482;
		public static final int cancel = 2131427434;
		public static final int cancelBtn = 2131427517;
		public static final int com_facebook_login_activity_progress_bar = 2131427598;
		public static final int confirm = 2131427435;
		public static final int contentBtnLayout = 2131427516;
		public static final int contentEdit = 2131427524;
		public static final int contentLayout = 2131427515;
		public static final int currentTime = 2131427330;
		public static final int cursor = 2131427454;
		public static final int date = 2131427410;
		public static final int del_holder = 2131427334;
		public static final int delete = 2131427527;
		public static final int editInput = 2131427354;
		/**
		 * glb_setting_snooze_cnt, _1, _3 and _5 are offsets 32 to 35, 2131427360 to 2131427363, in
		 * that order; the digit in each name carries no arithmetic link to its ID.
		 */
		public static final int glb_setting_snooze_1 = 2131427361;
		public static final int glb_setting_snooze_3 = 2131427362;
		public static final int glb_setting_snooze_5 = 2131427363;
		public static final int glb_setting_snooze_cnt = 2131427360;
		public static final int glb_setting_title = 2131427355;
		public static final int glb_setting_workdays_btngroup = 2131427364;
		public static final int global_setting = 2131427439;
		public static final int glow_pad_view = 2131427331;
		public static final int half_textview = 2131427514;
		public static final int header = 2131427597;
		public static final int holder = 2131427526;
		public static final int hour_horizontal = 2131427398;
		public static final int image = 2131427365;
		public static final int imageView2 = 2131427445;
		public static final int image_tag = 2131427353;
		public static final int indicator = 2131427507;
		public static final int info_logo = 2131427383;
		public static final int itemImage = 2131427351;
		public static final int itemText = 2131427352;
		public static final int listView = 2131427565;
		public static final int lv_playlist = 2131427446;
		public static final int lv_ringlist = 2131427443;
		public static final int lv_songlist = 2131427473;
		public static final int main_radio = 2131427346;
		public static final int mins = 2131427399;
		public static final int misc_about = 2131427432;
		public static final int misc_evaluate = 2131427431;
		public static final int misc_logo = 2131427427;
		public static final int misc_settings = 2131427430;
		public static final int misc_share = 2131427428;
		public static final int misc_upgrade = 2131427429;
		public static final int month = 2131427409;
		public static final int my_content_view = 2131427328;
		/**
		 * platform_btn1 to platform_btn5 run 2131427518 to 2131427522 in step with their digit, so
		 * platform_btn1 plus k is the ID of the button numbered 1 + k for k from 0 to 4. This
		 * adjacency belongs to these five literals, not to Id in general.
		 */
		public static final int platform_btn1 = 2131427518;
		public static final int platform_btn2 = 2131427519;
		public static final int platform_btn3 = 2131427520;
		public static final int platform_btn4 = 2131427521;
		public static final int platform_btn5 = 2131427522;
		public static final int playlist_buttons = 2131427474;
		public static final int playlist_divider = 2131427472;
		public static final int playlist_title = 2131427471;
		public static final int playlist_titlebar = 2131427470;
		public static final int pm = 2131427396;
		public static final int progress = 2131427508;
		public static final int progress_bar_parent = 2131427609;
		public static final int pull_to_refresh_image = 2131427634;
		public static final int pull_to_refresh_progress = 2131427633;
		public static final int pull_to_refresh_text = 2131427635;
		public static final int pull_to_refresh_updated_at = 2131427636;
		/**
		 * The four radio_button IDs are 2131427347 for alarm, 2131427348 for stopwatch, 2131427349
		 * for timer and 2131427350 for info, consecutive after main_radio at 2131427346. info is
		 * last numerically though second alphabetically.
		 */
		public static final int radio_button_alarm = 2131427347;
		public static final int radio_button_info = 2131427350;
		public static final int radio_button_stopwatch = 2131427348;
		public static final int radio_button_timer = 2131427349;
		public static final int radiogroup_ampm = 2131427394;
		public static final int refresh_hint = 2131427509;
		public static final int relativeLayout1 = 2131427390;
		public static final int relativeLayout2 = 2131427477;
		public static final int relativeLayout3 = 2131427481;
		public static final int relativeLayout_main = 2131427391;
		public static final int relativelayout_confirm = 2131427403;
		public static final int ringtone_list_select = 2131427460;
		public static final int ringtone_list_title = 2131427459;
		public static final int ringtong_divider = 2131427442;
		public static final int ringtong_recommend = 2131427463;
		public static final int ringtong_rg = 2131427462;
		public static final int ringtong_system = 2131427464;
		public static final int ringtong_title = 2131427461;
		public static final int ringtong_titlebar = 2131427440;
		public static final int screen_snapshot_imageview = 2131427511;
		public static final int scrshot_previewImg = 2131427512;
		public static final int search_text = 2131427564;
		public static final int section = 2131427562;
		public static final int sendBtn = 2131427523;
		public static final int setalarm_hidden_panel = 2131427401;
		public static final int settingRelLayout1 = 2131427436;
		public static final int setting_divider = 2131427438;
		public static final int setting_titlebar = 2131427437;
		public static final int slideBar = 2131427566;
		public static final int songsel_view1 = 2131427448;
		public static final int songsel_view2 = 2131427450;
		public static final int songsel_view3 = 2131427452;
		public static final int sw_copy_all = 2131427484;
		public static final int sw_copy_cancel = 2131427487;
		public static final int sw_copy_result = 2131427485;
		public static final int sw_listview_timelog = 2131427480;
		public static final int sw_share_result = 2131427486;
		public static final int sw_timestamp_nr = 2131427529;
		public static final int sw_timestamp_time = 2131427530;
		public static final int tagGridView = 2131427447;
		public static final int tagsel_show_workday = 2131427421;
		public static final int test_atb = 2131427489;
		public static final int test_btn = 2131427490;
		public static final int text = 2131427433;
		public static final int text1 = 2131427449;
		public static final int text2 = 2131427451;
		public static final int text3 = 2131427453;
		public static final int textView1 = 2131427504;
		public static final int text_alarm_titlebar = 2131427366;
		public static final int textview_time = 2131427392;
		public static final int time2_weekday = 2131427422;
		public static final int timerRelLayout2 = 2131427492;
		public static final int timer_action_select_when_fini = 2131427493;
		/**
		 * timer_addmin_1, _5, _10 and _30 take 2131427495 to 2131427498, ascending with the
		 * minutes they name, whereas the alphabetical declarations put _10 and _30 before _5.
		 */
		public static final int timer_addmin_1 = 2131427495;
		public static final int timer_addmin_10 = 2131427497;
		public static final int timer_addmin_30 = 2131427498;
		public static final int timer_addmin_5 = 2131427496;
		public static final int timer_button_set2 = 2131427506;
		public static final int timer_pause = 2131427502;
		public static final int timer_select_song = 2131427494;
		public static final int timer_start = 2131427503;
		public static final int timmer_tv_cnt = 2131427491;
		public static final int title = 2131427375;
		public static final int titleRight = 2131427376;
		public static final int tmr_btn_tweek_panel = 2131427499;
		public static final int tmr_dismiss_wheel = 2131427501;
		public static final int tmr_reset_wheel = 2131427500;
		/**
		 * today, year, month, date and weekday run 2131427407 to 2131427411 in that order, five
		 * consecutive offsets, 79 to 83, although their declarations are scattered across the
		 * alphabet.
		 */
		public static final int today = 2131427407;
		public static final int toolbar_layout = 2131427513;
		public static final int tvTimeElapse = 2131427478;
		public static final int tvTimeElapseMs = 2131427479;
		public static final int tv_rgtitle = 2131427441;
		public static final int umeng_socialize_action_comment_im = 2131427547;
		public static final int umeng_socialize_action_comment_tv = 2131427548;
		public static final int umeng_socialize_action_like_tv = 2131427552;
		public static final int umeng_socialize_action_pv_im = 2131427560;
		public static final int umeng_socialize_action_pv_tv = 2131427561;
		public static final int umeng_socialize_action_share_im = 2131427555;
		public static final int umeng_socialize_action_share_tv = 2131427556;
		public static final int umeng_socialize_action_user_center_im = 2131427558;
		public static final int umeng_socialize_action_user_center_tv = 2131427559;
		public static final int umeng_socialize_alert_body = 2131427569;
		public static final int umeng_socialize_alert_button = 2131427571;
		public static final int umeng_socialize_alert_footer = 2131427570;
		public static final int umeng_socialize_avatar_imv = 2131427536;
		public static final int umeng_socialize_bind_cancel = 2131427578;
		public static final int umeng_socialize_bind_douban = 2131427576;
		public static final int umeng_socialize_bind_no_tip = 2131427577;
		public static final int umeng_socialize_bind_qzone = 2131427572;
		public static final int umeng_socialize_bind_renren = 2131427575;
		public static final int umeng_socialize_bind_sina = 2131427574;
		public static final int umeng_socialize_bind_tel = 2131427573;
		public static final int umeng_socialize_comment_avatar = 2131427581;
		public static final int umeng_socialize_comment_bt = 2131427546;
		public static final int umeng_socialize_comment_item = 2131427579;
		public static final int umeng_socialize_comment_item_content = 2131427583;
		public static final int umeng_socialize_comment_item_has_location = 2131427585;
		public static final int umeng_socialize_comment_item_name = 2131427582;
		public static final int umeng_socialize_comment_item_profile_gp = 2131427580;
		public static final int umeng_socialize_comment_item_time = 2131427584;
		public static final int umeng_socialize_comment_list = 2131427595;
		public static final int umeng_socialize_comment_list_progress = 2131427596;
		public static final int umeng_socialize_comment_more_root = 2131427589;
		public static final int umeng_socialize_comment_write = 2131427594;
		public static final int umeng_socialize_content = 2131427590;
		/**
		 * Id.umeng_socialize_divider is 2131427662; Color and Style each declare a field of the
		 * same name, 2131165188 and 2131099664. All three differ, and only the enclosing class
		 * tells which resource type the number belongs to.
		 */
		public static final int umeng_socialize_divider = 2131427662;
		public static final int umeng_socialize_first_area = 2131427601;
		public static final int umeng_socialize_first_area_title = 2131427600;
		public static final int umeng_socialize_follow = 2131427606;
		public static final int umeng_socialize_follow_check = 2131427607;
		public static final int umeng_socialize_follow_layout = 2131427624;
		public static final int umeng_socialize_full_alert_dialog_divider = 2131427604;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 2131427538;
		public static final int umeng_socialize_full_alert_dialog_item_status = 2131427540;
		public static final int umeng_socialize_full_alert_dialog_item_text = 2131427539;
		public static final int umeng_socialize_funcation_area = 2131427545;
		public static final int umeng_socialize_ic = 2131427650;
		public static final int umeng_socialize_icon = 2131427659;
		public static final int umeng_socialize_info = 2131427588;
		public static final int umeng_socialize_like_bt = 2131427549;
		public static final int umeng_socialize_like_bt_progress = 2131427553;
		public static final int umeng_socialize_like_bt_show = 2131427550;
		public static final int umeng_socialize_like_icon = 2131427551;
		public static final int umeng_socialize_line_edit = 2131427593;
		public static final int umeng_socialize_line_serach = 2131427563;
		public static final int umeng_socialize_list_fds = 2131427533;
		public static final int umeng_socialize_list_fds_root = 2131427535;
		public static final int umeng_socialize_list_progress = 2131427534;
		public static final int umeng_socialize_list_recently_fds_root = 2131427532;
		public static final int umeng_socialize_load_error = 2131427648;
		public static final int umeng_socialize_location_ic = 2131427614;
		public static final int umeng_socialize_location_progressbar = 2131427615;
		public static final int umeng_socialize_loginAddr = 2131427655;
		public static final int umeng_socialize_loginButton = 2131427654;
		public static final int umeng_socialize_loginNm = 2131427652;
		public static final int umeng_socialize_login_switch = 2131427653;
		public static final int umeng_socialize_map = 2131427586;
		public static final int umeng_socialize_map_invisable = 2131427587;
		public static final int umeng_socialize_msg = 2131427660;
		public static final int umeng_socialize_pb = 2131427592;
		public static final int umeng_socialize_platforms_lv = 2131427543;
		public static final int umeng_socialize_platforms_lv_second = 2131427544;
		public static final int umeng_socialize_post_comment_bottom_area = 2131427611;
		public static final int umeng_socialize_post_comment_edittext = 2131427617;
		public static final int umeng_socialize_post_comment_fetch_img = 2131427618;
		public static final int umeng_socialize_post_comment_location = 2131427612;
		public static final int umeng_socialize_post_comment_previewImg = 2131427613;
		public static final int umeng_socialize_post_comment_titlebar = 2131427610;
		public static final int umeng_socialize_post_cws_ic = 2131427619;
		public static final int umeng_socialize_post_cws_selected = 2131427620;
		public static final int umeng_socialize_post_fetch_image = 2131427632;
		public static final int umeng_socialize_post_ws_area = 2131427616;
		public static final int umeng_socialize_progress = 2131427567;
		public static final int umeng_socialize_second_area = 2131427603;
		public static final int umeng_socialize_second_area_title = 2131427602;
		public static final int umeng_socialize_share_area = 2131427656;
		public static final int umeng_socialize_share_at = 2131427626;
		public static final int umeng_socialize_share_bottom_area = 2131427623;
		public static final int umeng_socialize_share_bt = 2131427554;
		public static final int umeng_socialize_share_config_area = 2131427658;
		public static final int umeng_socialize_share_edittext = 2131427630;
		public static final int umeng_socialize_share_info = 2131427542;
		public static final int umeng_socialize_share_location = 2131427625;
		public static final int umeng_socialize_share_previewImg = 2131427627;
		public static final int umeng_socialize_share_previewImg_progressbar = 2131427629;
		public static final int umeng_socialize_share_previewImg_remove = 2131427628;
		public static final int umeng_socialize_share_root = 2131427621;
		public static final int umeng_socialize_share_titlebar = 2131427622;
		public static final int umeng_socialize_share_tv = 2131427657;
		public static final int umeng_socialize_share_word_num = 2131427631;
		public static final int umeng_socialize_shareboard_image = 2131427637;
		public static final int umeng_socialize_shareboard_pltform_name = 2131427638;
		public static final int umeng_socialize_spinner_img = 2131427639;
		public static final int umeng_socialize_spinner_txt = 2131427640;
		public static final int umeng_socialize_switcher = 2131427531;
		public static final int umeng_socialize_text = 2131427591;
		public static final int umeng_socialize_text_view = 2131427537;
		public static final int umeng_socialize_tipinfo = 2131427568;
		public static final int umeng_socialize_title = 2131427541;
		public static final int umeng_socialize_title_bar_leftBt = 2131427641;
		public static final int umeng_socialize_title_bar_middleTv = 2131427642;
		public static final int umeng_socialize_title_bar_middle_tab = 2131427643;
		public static final int umeng_socialize_title_bar_rightBt = 2131427646;
		public static final int umeng_socialize_title_bar_rightBt_progress = 2131427647;
		public static final int umeng_socialize_title_middle_left = 2131427644;
		public static final int umeng_socialize_title_middle_right = 2131427645;
		public static final int umeng_socialize_title_tv = 2131427651;
		public static final int umeng_socialize_titlebar = 2131427605;
		public static final int umeng_socialize_toggle = 2131427661;
		public static final int umeng_socialize_ucenter_info = 2131427649;
		public static final int umeng_socialize_user_center_bt = 2131427557;
		public static final int umeng_xp_ScrollView = 2131427599;
		public static final int update_progress = 2131427528;
		public static final int usr_icon = 2131427423;
		public static final int usr_login = 2131427424;
		public static final int usr_name = 2131427425;
		public static final int usr_passwd = 2131427426;
		public static final int vPager = 2131427455;
		public static final int view_content = 2131427525;
		public static final int webView = 2131427608;
		public static final int weekday = 2131427411;
		public static final int widget_animate_toggle_aboutsetting = 2131427356;
		public static final int year = 2131427408;
	}
	/**
	 * 82 IDs, 2130903040 for alarm_alert_action at offset 0 to 2130903121 for
	 * wheel_text_centered_dark_back at offset 81, consecutive in listing order, so each value is
	 * the base plus the zero-based position: layout_alarm_set, the fourteenth entry, is offset 13,
	 * 2130903053.
	 */
	public static final class Layout {
		public static final int alarm_alert_action = 2130903040;
		public static final int alarm_list_item = 2130903041;
		public static final int alarm_tabhost = 2130903042;
		public static final int almrset_grid_element_image = 2130903043;
		public static final int almrset_tag_element = 2130903044;
		public static final int dialog_new_playlist = 2130903045;
		public static final int gensetting_listview_item_main = 2130903046;
		public static final int gensetting_listview_item_sub = 2130903047;
		public static final int gensetting_listview_item_workdays = 2130903048;
		public static final int in_alert_firewindow_content = 2130903049;
		public static final int layout_about = 2130903050;
		public static final int layout_alarm_alert_diag = 2130903051;
		public static final int layout_alarm_list = 2130903052;
		public static final int layout_alarm_set = 2130903053;
		public static final int layout_alarmset_date_diag = 2130903054;
		public static final int layout_alarmset_tag_diag = 2130903055;
		public static final int layout_alarmset_tag_griditem = 2130903056;
		public static final int layout_alarmset_workday_diag = 2130903057;
		public static final int layout_date_picker = 2130903058;
		public static final int layout_discovery = 2130903059;
		public static final int layout_feedback_diag = 2130903060;
		public static final int layout_general_setting = 2130903061;
		public static final int layout_hidden_bottom = 2130903062;
		public static final int layout_inform_diag = 2130903063;
		public static final int layout_pick_ringtone = 2130903064;
		public static final int layout_playlist = 2130903065;
		public static final int layout_popupwindow = 2130903066;
		public static final int layout_ringtone_main = 2130903067;
		public static final int layout_ringtone_sub = 2130903068;
		public static final int layout_ringtong = 2130903069;
		public static final int layout_selectplaylist = 2130903070;
		public static final int layout_stopwatch = 2130903071;
		public static final int layout_sw_share_diag = 2130903072;
		public static final int layout_test = 2130903073;
		public static final int layout_timer = 2130903074;
		public static final int layout_timer_alert = 2130903075;
		public static final int layout_timer_btn_set_popup = 2130903076;
		public static final int layout_user_guide = 2130903077;
		public static final int layout_world = 2130903078;
		public static final int refresh_top_item = 2130903079;
		public static final int setting_grid_element = 2130903080;
		public static final int shake_umeng_socialize_scrshot_snapshot = 2130903081;
		public static final int shake_umeng_socialize_share_dlg = 2130903082;
		public static final int slide_view_merge = 2130903083;
		public static final int softupdate_progress = 2130903084;
		public static final int sw_timelog_list = 2130903085;
		/**
		 * Offsets 46 through 79 are the 34 umeng_ layouts, umeng_bak_ first and then
		 * umeng_socialize_; only the two wheel_text_centered layouts at offsets 80 and 81 come
		 * after them.
		 */
		public static final int umeng_bak_at_list = 2130903086;
		public static final int umeng_bak_at_list_item = 2130903087;
		public static final int umeng_bak_platform_item_simple = 2130903088;
		public static final int umeng_bak_platform_selector_dialog = 2130903089;
		public static final int umeng_socialize_actionbar = 2130903090;
		public static final int umeng_socialize_at_item = 2130903091;
		public static final int umeng_socialize_at_overlay = 2130903092;
		public static final int umeng_socialize_at_view = 2130903093;
		public static final int umeng_socialize_base_alert_dialog = 2130903094;
		public static final int umeng_socialize_base_alert_dialog_button = 2130903095;
		public static final int umeng_socialize_bind_select_dialog = 2130903096;
		public static final int umeng_socialize_comment_content = 2130903097;
		public static final int umeng_socialize_comment_detail = 2130903098;
		public static final int umeng_socialize_comment_detail_nomap = 2130903099;
		public static final int umeng_socialize_comment_item = 2130903100;
		public static final int umeng_socialize_comment_more = 2130903101;
		public static final int umeng_socialize_comment_view = 2130903102;
		public static final int umeng_socialize_composer_header = 2130903103;
		public static final int umeng_socialize_facebook_login_activity_layout = 2130903104;
		public static final int umeng_socialize_failed_load_page = 2130903105;
		public static final int umeng_socialize_full_alert_dialog = 2130903106;
		public static final int umeng_socialize_full_alert_dialog_item = 2130903107;
		public static final int umeng_socialize_full_curtain = 2130903108;
		public static final int umeng_socialize_oauth_dialog = 2130903109;
		public static final int umeng_socialize_post_comment = 2130903110;
		public static final int umeng_socialize_post_comment_platform = 2130903111;
		public static final int umeng_socialize_post_share = 2130903112;
		public static final int umeng_socialize_pull_to_refresh_header = 2130903113;
		public static final int umeng_socialize_shareboard_item = 2130903114;
		public static final int umeng_socialize_simple_spinner_item = 2130903115;
		public static final int umeng_socialize_titile_bar = 2130903116;
		public static final int umeng_socialize_titile_bar_comment = 2130903117;
		public static final int umeng_socialize_ucenter = 2130903118;
		public static final int umeng_socialize_ucenter_platform_item = 2130903119;
		public static final int wheel_text_centered = 2130903120;
		public static final int wheel_text_centered_dark_back = 2130903121;
	}
	/**
	 * One entry equal to the Menu base, 2131492864, offset 0, which is also the highest value
	 * anywhere in R2: 2130706432 + 11 × 65536. A second menu would take 2131492865 or any other
	 * unused offset under 65536.
	 */
	public static final class Menu {
		public static final int main = 2131492864;
	}
	/**
	 * Three IDs at offsets 0, 1 and 2 from 2131034112. Each names a raw resource, and the int is
	 * neither a file path nor a stream; content comes only from opening the resource through this
	 * ID.
	 */
	public static final class Raw {
		public static final int beep = 2131034112;
		public static final int selva = 2131034113;
		public static final int shake_sound = 2131034114;
	}
	/**
	 * 303 fields with values from 2131230720, com_facebook_dialogloginactivity_ok_button at offset
	 * 0, to 2131231022, social_channel_declare at offset 302. Each field is an int ID, so text
	 * comes only from resolving it; an int from another type range passed where a string ID is
	 * expected names a different resource.
	 */
	public static final class String {
		public static final int abt_buy_text = 2131230994;
		public static final int abt_copyright = 2131230989;
		public static final int abt_copyright_1 = 2131230990;
		public static final int abt_info_page = 2131230991;
		public static final int abt_info_page_tm = 2131230992;
		public static final int abt_share_text = 2131230993;
		public static final int abt_update_latest = 2131230995;
		public static final int abt_update_network_unavail = 2131230996;
		public static final int action_settings = 2131230838;
		public static final int alarm = 2131230890;
		public static final int alarm_notify_alert_time_remains = 2131230952;
		public static final int alarm_notify_alert_toast_on_clock = 2131230953;
		public static final int alarm_notify_cancel_snooze = 2131230950;
		public static final int alarm_notify_nextmonth = 2131230957;
		public static final int alarm_notify_nextweek = 2131230956;
		public static final int alarm_notify_nextyear = 2131230958;
		public static final int alarm_notify_snooze = 2131230949;
		public static final int alarm_notify_snooze_over = 2131230951;
		public static final int alarm_notify_sound_exired = 2131230948;
		public static final int alarm_notify_title = 2131230947;
		public static final int alarm_notify_tomorrow = 2131230954;
		public static final int alarm_notify_tomorrowafter = 2131230955;
		public static final int alarm_text = 2131230895;
		public static final int almrlst_add_new = 2131230931;
		public static final int almrlst_addnew = 2131230933;
		public static final int almrlst_next = 2131230934;
		public static final int almrlst_pulldown_addnew = 2131230932;
		public static final int almrset_func_repeat = 2131230935;
		public static final int almrset_func_repeat_everyday = 2131230941;
		public static final int almrset_func_repeat_selfdef = 2131230945;
		public static final int almrset_func_repeat_singled = 2131230942;
		public static final int almrset_func_repeat_weekend = 2131230944;
		public static final int almrset_func_repeat_workday = 2131230943;
		public static final int almrset_func_ringtone = 2131230936;
		public static final int almrset_func_ringtype = 2131230939;
		public static final int almrset_func_snooze = 2131230940;
		public static final int almrset_func_tag = 2131230937;
		public static final int almrset_func_vol = 2131230938;
		public static final int almrset_timeset_past = 2131230946;
		public static final int app_name = 2131230837;
		/**
		 * cancle is 2131230897, between confirm 2131230896 and delete 2131230898; common_cancel at
		 * 2131230843 is another string ID, so code wanting a cancel label must pick one by its
		 * name as spelled.
		 */
		public static final int cancle = 2131230897;
		/**
		 * The twelve channel_ entries occupy offsets 140 to 151, 2131230860 to 2131230871, with
		 * channel_umeng lowest at 2131230860.
		 */
		public static final int channel_91 = 2131230864;
		public static final int channel_baidu = 2131230865;
		public static final int channel_flyme = 2131230870;
		public static final int channel_googleplay = 2131230871;
		public static final int channel_hiapk = 2131230868;
		public static final int channel_qq = 2131230861;
		public static final int channel_taobao = 2131230869;
		public static final int channel_umeng = 2131230860;
		public static final int channel_wandoujia = 2131230863;
		public static final int channel_wb = 2131230866;
		public static final int channel_wx = 2131230862;
		public static final int channel_xiaomi = 2131230867;
		/**
		 * The com_facebook_ strings fill offsets 0 to 23, 2131230720 to 2131230743, except
		 * com_facebook_loading, which sits apart at 2131230824, offset 104.
		 */
		public static final int com_facebook_choose_friends = 2131230735;
		public static final int com_facebook_dialogloginactivity_ok_button = 2131230720;
		public static final int com_facebook_internet_permission_error_message = 2131230738;
		public static final int com_facebook_internet_permission_error_title = 2131230737;
		public static final int com_facebook_loading = 2131230824;
		public static final int com_facebook_loginview_cancel_action = 2131230726;
		public static final int com_facebook_loginview_log_in_button = 2131230722;
		public static final int com_facebook_loginview_log_out_action = 2131230725;
		public static final int com_facebook_loginview_log_out_button = 2131230721;
		public static final int com_facebook_loginview_logged_in_as = 2131230723;
		public static final int com_facebook_loginview_logged_in_using_facebook = 2131230724;
		public static final int com_facebook_logo_content_description = 2131230727;
		public static final int com_facebook_nearby = 2131230736;
		public static final int com_facebook_picker_done_button_text = 2131230734;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131230732;
		public static final int com_facebook_placepicker_subtitle_format = 2131230731;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131230733;
		public static final int com_facebook_requesterror_password_changed = 2131230741;
		public static final int com_facebook_requesterror_permissions = 2131230743;
		public static final int com_facebook_requesterror_reconnect = 2131230742;
		public static final int com_facebook_requesterror_relogin = 2131230740;
		public static final int com_facebook_requesterror_web_login = 2131230739;
		public static final int com_facebook_usersettingsfragment_log_in_button = 2131230728;
		public static final int com_facebook_usersettingsfragment_logged_in = 2131230729;
		public static final int com_facebook_usersettingsfragment_not_logged_in = 2131230730;
		public static final int common_add = 2131230845;
		public static final int common_cancel = 2131230843;
		public static final int common_comments = 2131230854;
		public static final int common_confirm = 2131230840;
		public static final int common_day = 2131230846;
		public static final int common_dear = 2131230858;
		public static final int common_delete = 2131230844;
		public static final int common_dont_notify_again = 2131230853;
		/**
		 * Short weekday names common_sun to common_sat run 2131230873 to 2131230879 Sunday first,
		 * and the long forms common_sunday to common_saturday follow at 2131230880 to 2131230886.
		 * Across all seven pairs a long form is its short form plus 7, and a weekday index 0 to 6
		 * counted from Sunday maps to common_sun plus that index; this holds only for these
		 * literals.
		 */
		public static final int common_fri = 2131230878;
		public static final int common_friday = 2131230885;
		public static final int common_hour = 2131230847;
		public static final int common_igotit = 2131230859;
		public static final int common_min = 2131230848;
		public static final int common_minutes = 2131230849;
		public static final int common_mon = 2131230874;
		public static final int common_monday = 2131230881;
		public static final int common_notice = 2131230857;
		public static final int common_ok = 2131230841;
		public static final int common_passwd = 2131230888;
		public static final int common_sat = 2131230879;
		public static final int common_saturday = 2131230886;
		public static final int common_sec = 2131230850;
		public static final int common_send = 2131230856;
		public static final int common_sun = 2131230873;
		public static final int common_sunday = 2131230880;
		public static final int common_tag = 2131230872;
		public static final int common_thisisabucket = 2131230855;
		public static final int common_thu = 2131230877;
		public static final int common_thursday = 2131230884;
		public static final int common_today = 2131230851;
		public static final int common_tomorrow = 2131230852;
		public static final int common_tue = 2131230875;
		public static final int common_tuesday = 2131230882;
		public static final int common_usr = 2131230887;
		public static final int common_wait = 2131230842;
		public static final int common_wed = 2131230876;
		/**
		 * Offset 163, the Wednesday long form, placed between common_tuesday 2131230882 and
		 * common_thursday 2131230884; code must use the field name exactly as spelled here.
		 */
		public static final int common_wensday = 2131230883;
		public static final int confirm = 2131230896;
		public static final int default_playlist_title = 2131230927;
		public static final int delete = 2131230898;
		public static final int discovery_about = 2131230906;
		public static final int discovery_checkupdate = 2131230903;
		public static final int discovery_setting = 2131230904;
		public static final int discovery_share = 2131230902;
		public static final int discovery_thumb = 2131230905;
		public static final int edit = 2131230893;
		public static final int flickr_content = 2131230746;
		public static final int flickr_no_client = 2131230745;
		public static final int flickr_no_content = 2131230747;
		public static final int flickr_showword = 2131230744;
		public static final int fragment_alarm_title = 2131230921;
		public static final int fragment_discover_title = 2131230924;
		public static final int fragment_stopwatch_title = 2131230922;
		public static final int fragment_timer_title = 2131230923;
		public static final int gbl_set_alarm_on_clock = 2131230998;
		public static final int gbl_set_alarm_when_silent = 2131230997;
		public static final int gbl_set_auto_upgrade = 2131231000;
		public static final int gbl_set_default_vol = 2131231001;
		public static final int gbl_set_snooze_cnt = 2131230999;
		public static final int glb_settings = 2131230839;
		public static final int grid_repeat = 2131230907;
		public static final int grid_ringtong = 2131230908;
		public static final int grid_snooze = 2131230911;
		public static final int grid_tag = 2131230909;
		public static final int grid_type = 2131230912;
		public static final int grid_volume = 2131230910;
		public static final int info = 2131230920;
		public static final int kakao_content = 2131230750;
		public static final int kakao_no_client = 2131230749;
		public static final int kakao_no_content = 2131230751;
		public static final int kakao_showword = 2131230748;
		public static final int line_content = 2131230757;
		public static final int line_no_client = 2131230756;
		public static final int line_no_content = 2131230758;
		public static final int line_showword = 2131230755;
		public static final int linkedin_content = 2131230761;
		public static final int linkedin_no_client = 2131230760;
		public static final int linkedin_showword = 2131230759;
		public static final int local_playlist = 2131230929;
		public static final int local_songs = 2131230928;
		public static final int local_systemring = 2131230930;
		public static final int misc_alarmonclock = 2131230974;
		public static final int misc_feeback_mail_title = 2131230959;
		public static final int new_playlist = 2131230926;
		public static final int no_alarm = 2131230900;
		public static final int no_playlist = 2131230901;
		public static final int pl_add = 2131230899;
		public static final int pocket_content = 2131230764;
		public static final int pocket_no_client = 2131230763;
		public static final int pocket_showword = 2131230762;
		public static final int pull_to_refresh_pull_label = 2131230765;
		public static final int pull_to_refresh_refreshing_label = 2131230767;
		public static final int pull_to_refresh_release_label = 2131230766;
		public static final int pull_to_refresh_tap_label = 2131230768;
		public static final int ringtong_bell = 2131230919;
		public static final int ringtong_favorate = 2131230917;
		public static final int ringtong_music = 2131230918;
		public static final int ringtong_recommend = 2131230914;
		public static final int ringtong_selfdefine = 2131230915;
		public static final int ringtong_system = 2131230913;
		public static final int ringtong_title = 2131230916;
		/**
		 * The eighteen settings_ strings run 2131231002 to 2131231019, and the five gbl_set_
		 * strings just before them hold 2131230997 to 2131231001. gbl_set_snooze_cnt 2131230999
		 * and settings_alarm_snooze_cnt 2131231004 are two separate string IDs.
		 */
		public static final int settings_alarm_alert_when_silent = 2131231002;
		public static final int settings_alarm_ampm = 2131231009;
		public static final int settings_alarm_beep_on_clock = 2131231003;
		public static final int settings_alarm_default_vol = 2131231006;
		public static final int settings_alarm_default_workdays = 2131231007;
		public static final int settings_alarm_play_intermittent_noise = 2131231011;
		public static final int settings_alarm_snooze_cnt = 2131231004;
		public static final int settings_alarm_snooze_time = 2131231005;
		public static final int settings_alarm_tag_defined = 2131231008;
		public static final int settings_alarm_workday_notify = 2131231010;
		public static final int settings_invisible = 2131231018;
		public static final int settings_misc_autocheck_upgrade = 2131231014;
		public static final int settings_misc_show_guide = 2131231015;
		public static final int settings_misc_version = 2131231016;
		public static final int settings_saved = 2131231019;
		public static final int settings_song_preview = 2131231017;
		public static final int settings_timer_show_tweeker = 2131231013;
		public static final int settings_timer_vibrate = 2131231012;
		public static final int social_channel_declare = 2131231022;
		public static final int social_desc = 2131231020;
		public static final int social_shareurl = 2131231021;
		public static final int soft_update_cancel = 2131230973;
		public static final int soft_update_info = 2131230969;
		public static final int soft_update_later = 2131230971;
		public static final int soft_update_no = 2131230967;
		public static final int soft_update_title = 2131230968;
		public static final int soft_update_updatebtn = 2131230970;
		public static final int soft_updating = 2131230972;
		public static final int stopwatch = 2131230891;
		public static final int stopwatch_copy_all = 2131230964;
		public static final int stopwatch_copy_result = 2131230965;
		public static final int stopwatch_log = 2131230962;
		public static final int stopwatch_reset = 2131230963;
		public static final int stopwatch_share_result = 2131230966;
		public static final int stopwatch_start = 2131230960;
		public static final int stopwatch_stop = 2131230961;
		public static final int timer = 2131230892;
		/**
		 * tmr_action_dummy, pause, start and reset are 2131230976 to 2131230979 in that order,
		 * directly after tmr_action_when_timesup at 2131230975.
		 */
		public static final int tmr_action_dummy = 2131230976;
		public static final int tmr_action_pause = 2131230977;
		public static final int tmr_action_reset = 2131230979;
		public static final int tmr_action_start = 2131230978;
		public static final int tmr_action_when_timesup = 2131230975;
		public static final int tmr_default_ring = 2131230984;
		public static final int tmr_notification_sound_expire = 2131230987;
		public static final int tmr_notification_text = 2131230986;
		public static final int tmr_notification_title = 2131230985;
		/**
		 * tmr_time_1min, _5min, _10min and _30min are 2131230980 to 2131230983, ascending with the
		 * minutes, the same order as Id.timer_addmin_1 to _30, though the two sets lie in
		 * different type ranges.
		 */
		public static final int tmr_time_10min = 2131230982;
		public static final int tmr_time_1min = 2131230980;
		public static final int tmr_time_30min = 2131230983;
		public static final int tmr_time_5min = 2131230981;
		public static final int tmr_tips_show_wheel = 2131230988;
		public static final int tumblr_content = 2131230827;
		public static final int tumblr_no_client = 2131230826;
		public static final int tumblr_no_content = 2131230828;
		public static final int tumblr_showword = 2131230825;
		public static final int umeng_example_home_btn_plus = 2131230817;
		public static final int umeng_socialize_back = 2131230772;
		public static final int umeng_socialize_cancel_btn_str = 2131230820;
		public static final int umeng_socialize_comment = 2131230770;
		public static final int umeng_socialize_comment_detail = 2131230771;
		public static final int umeng_socialize_content_hint = 2131230819;
		public static final int umeng_socialize_friends = 2131230774;
		public static final int umeng_socialize_img_des = 2131230822;
		public static final int umeng_socialize_laiwang_default_content = 2131230754;
		public static final int umeng_socialize_login = 2131230785;
		public static final int umeng_socialize_login_qq = 2131230784;
		public static final int umeng_socialize_msg_hor = 2131230780;
		public static final int umeng_socialize_msg_min = 2131230779;
		public static final int umeng_socialize_msg_sec = 2131230778;
		public static final int umeng_socialize_near_At = 2131230773;
		public static final int umeng_socialize_network_break_alert = 2131230769;
		public static final int umeng_socialize_send = 2131230775;
		public static final int umeng_socialize_send_btn_str = 2131230821;
		public static final int umeng_socialize_share = 2131230823;
		public static final int umeng_socialize_share_content = 2131230783;
		public static final int umeng_socialize_text_add_custom_platform = 2131230816;
		public static final int umeng_socialize_text_authorize = 2131230787;
		public static final int umeng_socialize_text_choose_account = 2131230786;
		public static final int umeng_socialize_text_comment_hint = 2131230791;
		public static final int umeng_socialize_text_douban_key = 2131230813;
		public static final int umeng_socialize_text_friend_list = 2131230792;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 2131230753;
		public static final int umeng_socialize_text_laiwang_key = 2131230752;
		public static final int umeng_socialize_text_loading_message = 2131230807;
		public static final int umeng_socialize_text_login_fail = 2131230790;
		public static final int umeng_socialize_text_qq_key = 2131230810;
		public static final int umeng_socialize_text_qq_zone_key = 2131230811;
		public static final int umeng_socialize_text_renren_key = 2131230812;
		public static final int umeng_socialize_text_sina_key = 2131230809;
		public static final int umeng_socialize_text_tencent_key = 2131230808;
		public static final int umeng_socialize_text_tencent_no_connection = 2131230794;
		public static final int umeng_socialize_text_tencent_no_install = 2131230797;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131230795;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131230796;
		public static final int umeng_socialize_text_ucenter = 2131230789;
		public static final int umeng_socialize_text_unauthorize = 2131230788;
		public static final int umeng_socialize_text_visitor = 2131230793;
		public static final int umeng_socialize_text_waitting = 2131230798;
		public static final int umeng_socialize_text_waitting_message = 2131230806;
		public static final int umeng_socialize_text_waitting_qq = 2131230803;
		public static final int umeng_socialize_text_waitting_qzone = 2131230804;
		public static final int umeng_socialize_text_waitting_redirect = 2131230805;
		public static final int umeng_socialize_text_waitting_share = 2131230818;
		public static final int umeng_socialize_text_waitting_weixin = 2131230799;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131230800;
		public static final int umeng_socialize_text_waitting_yixin = 2131230801;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131230802;
		public static final int umeng_socialize_text_weixin_circle_key = 2131230815;
		public static final int umeng_socialize_text_weixin_key = 2131230814;
		public static final int umeng_socialize_tip_blacklist = 2131230776;
		public static final int umeng_socialize_tip_loginfailed = 2131230777;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131230781;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131230782;
		public static final int unknown = 2131230925;
		public static final int whatsapp_content = 2131230831;
		public static final int whatsapp_no_client = 2131230830;
		public static final int whatsapp_no_content = 2131230832;
		public static final int whatsapp_showword = 2131230829;
		/**
		 * world_timer 2131230889 and worldtimer 2131230894 are two string IDs whose names differ
		 * by a single underscore.
		 */
		public static final int world_timer = 2131230889;
		public static final int worldtimer = 2131230894;
		public static final int ynote_content = 2131230835;
		public static final int ynote_no_client = 2131230834;
		public static final int ynote_no_content = 2131230836;
		public static final int ynote_showword = 2131230833;
	}
	/**
	 * 40 style IDs, 2131099648 for scrshot_dlg_style at offset 0 to 2131099687 for
	 * NotificationTitle at offset 39, with none skipped. A Layout or Drawable ID passed where a
	 * style ID is expected is a number from another type range and names a different resource.
	 */
	public static final class Style {
		public static final int ActionSheet = 2131099685;
		public static final int ActionSheetAnimation = 2131099684;
		public static final int AlarmAlertFullScreenDarkTheme = 2131099672;
		/**
		 * Each Animations_ family is numbered parent, Left, Right, Center: Animations_PopDownMenu
		 * 2131099676 then 677, 678, 679, and Animations_PopUpMenu 2131099680 then 681, 682, 683,
		 * while the alphabetical declarations put Center first.
		 */
		public static final int Animations = 2131099675;
		public static final int Animations_PopDownMenu = 2131099676;
		public static final int Animations_PopDownMenu_Center = 2131099679;
		public static final int Animations_PopDownMenu_Left = 2131099677;
		public static final int Animations_PopDownMenu_Right = 2131099678;
		public static final int Animations_PopUpMenu = 2131099680;
		public static final int Animations_PopUpMenu_Center = 2131099683;
		public static final int Animations_PopUpMenu_Left = 2131099681;
		public static final int Animations_PopUpMenu_Right = 2131099682;
		/**
		 * AppBaseTheme 2131099667 and AppTheme 2131099668 are adjacent offsets 19 and 20;
		 * Theme_UMDialog 2131099662 and Theme_UMDefault 2131099663 form another adjacent pair,
		 * numbered against their alphabetical order.
		 */
		public static final int AppBaseTheme = 2131099667;
		public static final int AppTheme = 2131099668;
		public static final int DarkAlertFullScreenBackground = 2131099673;
		public static final int Dialog_Fullscreen = 2131099652;
		public static final int NotificationText = 2131099686;
		public static final int NotificationTitle = 2131099687;
		public static final int Notitle_Fullscreen = 2131099653;
		public static final int Theme_UMDefault = 2131099663;
		public static final int Theme_UMDialog = 2131099662;
		public static final int lan_DialogWindowAnim = 2131099649;
		public static final int main_tab_bottom = 2131099670;
		public static final int notitle = 2131099669;
		public static final int notitleDialog = 2131099651;
		public static final int player_progressBarStyleHorizontal = 2131099674;
		public static final int ringtone_tab_bottom = 2131099671;
		public static final int scrshot_dlg_style = 2131099648;
		public static final int snapshotDialogWindowAnim = 2131099650;
		public static final int umeng_socialize_action_bar_item_im = 2131099655;
		public static final int umeng_socialize_action_bar_item_tv = 2131099656;
		public static final int umeng_socialize_action_bar_itemlayout = 2131099654;
		public static final int umeng_socialize_dialog_anim_fade = 2131099660;
		public static final int umeng_socialize_dialog_animations = 2131099659;
		public static final int umeng_socialize_divider = 2131099664;
		public static final int umeng_socialize_edit_padding = 2131099666;
		public static final int umeng_socialize_list_item = 2131099665;
		public static final int umeng_socialize_popup_dialog = 2131099658;
		public static final int umeng_socialize_popup_dialog_anim = 2131099657;
		public static final int umeng_socialize_shareboard_animation = 2131099661;
	}
	/**
	 * Holds the attribute lists as int arrays and, for each element, an index constant named
	 * list_attribute giving that element's position: AnalogClock_jewelColor is 2 because
	 * AnalogClock[2] is 2130771995, the value of Attr.jewelColor. Every list here is in ascending
	 * numeric order, so an index is the attribute's rank by ID within its list, not its rank by
	 * name.
	 */
	public static final class Styleable {
		/**
		 * The nine AbstractWheelView indexes 0 to 8 track Attr offsets 0 to 8: isCyclic is 8
		 * because 2130771976 − 2130771968 = 8 and the list begins with visibleItems at 2130771968.
		 */
		public static final int AbstractWheelView_isAllVisible = 1;
		public static final int AbstractWheelView_isCyclic = 8;
		public static final int AbstractWheelView_itemOffsetPercent = 2;
		public static final int AbstractWheelView_itemsDimmedAlpha = 7;
		public static final int AbstractWheelView_itemsPadding = 3;
		public static final int AbstractWheelView_selectionDivider = 6;
		public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;
		public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;
		public static final int AbstractWheelView_visibleItems = 0;
		public static final int AnalogClock_jewelColor = 2;
		public static final int AnalogClock_jewelOffset = 1;
		public static final int AnalogClock_jewelRadius = 0;
		/**
		 * back is 1 and thumb 0 because AnimationToggleButton lists 2130771997, thumb, before
		 * 2130771998, back.
		 */
		public static final int AnimationToggleButton_back = 1;
		public static final int AnimationToggleButton_thumb = 0;
		/**
		 * 13, the last index of the fourteen-element GlowPadView list. Index 0 is the
		 * android_gravity element, and indexes 1 to 13 are Attr offsets 12 to 24, so for i from 1
		 * to 13 the element equals 2130771968 + 11 + i; for alwaysTrackFinger that is 2130771992.
		 */
		public static final int GlowPadView_alwaysTrackFinger = 13;
		/**
		 * 0 because its list element, 16842927, is below 2130706432 and so smaller than every
		 * other element in GlowPadView; in the ascending list it comes first and pushes each app
		 * attribute one place along.
		 */
		public static final int GlowPadView_android_gravity = 0;
		public static final int GlowPadView_directionDescriptions = 3;
		public static final int GlowPadView_feedbackCount = 12;
		public static final int GlowPadView_glowRadius = 9;
		public static final int GlowPadView_handleDrawable = 4;
		public static final int GlowPadView_innerRadius = 7;
		public static final int GlowPadView_outerRadius = 8;
		public static final int GlowPadView_outerRingDrawable = 5;
		public static final int GlowPadView_pointDrawable = 6;
		public static final int GlowPadView_snapMargin = 11;
		public static final int GlowPadView_targetDescriptions = 2;
		public static final int GlowPadView_targetDrawables = 1;
		public static final int GlowPadView_vibrationDuration = 10;
		/**
		 * PieSlice indexes are radius 0, pieColor 1, pieSliceColor 2, pieSliceAngle 3,
		 * pieSliceMargin 4 and pieSliceValue 5, each equal to its Attr value minus 2130771999.
		 */
		public static final int PieSlice_pieColor = 1;
		public static final int PieSlice_pieSliceAngle = 3;
		public static final int PieSlice_pieSliceColor = 2;
		public static final int PieSlice_pieSliceMargin = 4;
		public static final int PieSlice_pieSliceValue = 5;
		public static final int PieSlice_radius = 0;
		/**
		 * Both one-element lists give index 0. Reading index 0 of values obtained with
		 * WheelVerticalView returns selectionDividerHeight, not selectionDividerWidth, because
		 * each list holds only its own attribute.
		 */
		public static final int WheelHorizontalView_selectionDividerWidth = 0;
		public static final int WheelVerticalView_selectionDividerHeight = 0;
		/**
		 * final fixes only the reference: the nine elements stay writable, and every reader shares
		 * this one array, so it has to be passed on without being modified. Its elements are Attr
		 * offsets 0 to 8 in order.
		 */
		public static final int[] AbstractWheelView = { 2130771968, 2130771969, 2130771970,
				2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976 };
		/**
		 * Three elements, Attr offsets 25, 26 and 27, ascending, matching the AnalogClock index
		 * constants 0, 1 and 2.
		 */
		public static final int[] AnalogClock = { 2130771993, 2130771994, 2130771995 };
		/**
		 * Two elements, Attr offsets 29 and 30, the values read through
		 * AnimationToggleButton_thumb and AnimationToggleButton_back.
		 */
		public static final int[] AnimationToggleButton = { 2130771997, 2130771998 };
		/**
		 * Fourteen elements; the first, 16842927, is the one Styleable value outside the range
		 * based at 2130706432, matching the constant GlowPadView_android_gravity. Adding an
		 * attribute means inserting its ID at its ascending rank and raising every index constant
		 * that comes after it by one.
		 */
		public static final int[] GlowPadView = { 16842927, 2130771980, 2130771981, 2130771982,
				2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989,
				2130771990, 2130771991, 2130771992 };
		/**
		 * Six elements, Attr offsets 31 to 36 in ascending order; each element's position equals
		 * its value minus 2130771999, the rule the PieSlice index constants follow.
		 */
		public static final int[] PieSlice = { 2130771999, 2130772000, 2130772001, 2130772002,
				2130772003, 2130772004 };
		/**
		 * One element, Attr.selectionDividerWidth at offset 10; its only index constant is
		 * WheelHorizontalView_selectionDividerWidth, 0.
		 */
		public static final int[] WheelHorizontalView = { 2130771978 };
		/**
		 * One element, Attr.selectionDividerHeight at offset 9, read at index 0 through
		 * WheelVerticalView_selectionDividerHeight.
		 */
		public static final int[] WheelVerticalView = { 2130771977 };

	}
}

/*
 * Maps each named dimension to a fixed int identifier held in a static final field, so other code
 * can pass a name instead of a bare number. No instance is ever created, and no field changes
 * after the class is initialized, so callers read values directly as Dimens.name. Most fields are
 * compile-time constants that the Java compiler copies into each caller. The four uik_refresh
 * fields are assigned in the static initializer instead, so callers read them from this class at
 * run time.
 */
package unnamed;

/**
 * Dimension resource identifiers.
 */
public final class Dimens
{
	/**
	 * A final class whose only constructor is private cannot be instantiated or subclassed from
	 * outside, so the static fields are the whole usable surface.
	 */
	private Dimens()
	{
	}

	/**
	 * Each initializer here is a literal, which makes the field a compile-time constant. Callers
	 * get the number baked in when they compile, so changing a value here does not reach them
	 * until they are recompiled. Because they are constants, these fields may also serve as switch
	 * case labels. Values rise from each field to the next all the way down the class, and every
	 * one fits in a positive int.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165398;
	public static final int abc_action_bar_content_inset_with_nav = 2131165399;
	public static final int abc_action_bar_default_height_material = 2131165400;
	public static final int abc_action_bar_default_padding_end_material = 2131165401;
	public static final int abc_action_bar_default_padding_start_material = 2131165402;
	public static final int abc_action_bar_elevation_material = 2131165403;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165404;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165405;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165406;
	public static final int abc_action_bar_stacked_max_height = 2131165407;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165408;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165409;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165410;
	public static final int abc_action_button_min_height_material = 2131165411;
	public static final int abc_action_button_min_width_material = 2131165412;
	public static final int abc_action_button_min_width_overflow_material = 2131165413;
	public static final int abc_alert_dialog_button_bar_height = 2131165414;
	public static final int abc_alert_dialog_button_dimen = 2131165415;
	public static final int abc_button_inset_horizontal_material = 2131165416;
	public static final int abc_button_inset_vertical_material = 2131165417;
	public static final int abc_button_padding_horizontal_material = 2131165418;
	public static final int abc_button_padding_vertical_material = 2131165419;
	public static final int abc_cascading_menus_min_smallest_width = 2131165420;
	public static final int abc_config_prefDialogWidth = 2131165421;
	public static final int abc_control_corner_material = 2131165422;
	public static final int abc_control_inset_material = 2131165423;
	/**
	 * The numbering is not contiguous: 2131165424 is followed by 2131165426, so one identifier
	 * cannot be derived from a neighbour by adding an offset.
	 */
	public static final int abc_control_padding_material = 2131165424;
	public static final int abc_dialog_fixed_height_major = 2131165426;
	public static final int abc_dialog_fixed_height_minor = 2131165427;
	public static final int abc_dialog_fixed_width_major = 2131165428;
	public static final int abc_dialog_fixed_width_minor = 2131165429;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165430;
	public static final int abc_dialog_list_padding_top_no_title = 2131165431;
	public static final int abc_dialog_min_width_major = 2131165432;
	public static final int abc_dialog_min_width_minor = 2131165433;
	public static final int abc_dialog_padding_material = 2131165434;
	public static final int abc_dialog_padding_top_material = 2131165435;
	public static final int abc_dialog_title_divider_material = 2131165436;
	public static final int abc_disabled_alpha_material_dark = 2131165437;
	public static final int abc_disabled_alpha_material_light = 2131165438;
	public static final int abc_dropdownitem_icon_width = 2131165439;
	public static final int abc_dropdownitem_text_padding_left = 2131165440;
	public static final int abc_dropdownitem_text_padding_right = 2131165441;
	public static final int abc_edit_text_inset_bottom_material = 2131165442;
	public static final int abc_edit_text_inset_horizontal_material = 2131165443;
	public static final int abc_edit_text_inset_top_material = 2131165444;
	public static final int abc_floating_window_z = 2131165445;
	/**
	 * A wider gap sits here, with 2131165445 followed by 2131165449, which leaves three skipped
	 * values that no field in this class holds.
	 */
	public static final int abc_list_item_padding_horizontal_material = 2131165449;
	public static final int abc_panel_menu_list_width = 2131165450;
	public static final int abc_progress_bar_height_material = 2131165451;
	public static final int abc_search_view_preferred_height = 2131165452;
	public static final int abc_search_view_preferred_width = 2131165453;
	public static final int abc_seekbar_track_background_height_material = 2131165454;
	public static final int abc_seekbar_track_progress_height_material = 2131165455;
	public static final int abc_select_dialog_padding_start_material = 2131165456;
	public static final int abc_switch_padding = 2131165457;
	public static final int abc_text_size_body_1_material = 2131165458;
	public static final int abc_text_size_body_2_material = 2131165459;
	public static final int abc_text_size_button_material = 2131165460;
	public static final int abc_text_size_caption_material = 2131165461;
	public static final int abc_text_size_display_1_material = 2131165462;
	public static final int abc_text_size_display_2_material = 2131165463;
	public static final int abc_text_size_display_3_material = 2131165464;
	public static final int abc_text_size_display_4_material = 2131165465;
	public static final int abc_text_size_headline_material = 2131165466;
	public static final int abc_text_size_large_material = 2131165467;
	public static final int abc_text_size_medium_material = 2131165468;
	public static final int abc_text_size_menu_header_material = 2131165469;
	public static final int abc_text_size_menu_material = 2131165470;
	public static final int abc_text_size_small_material = 2131165471;
	public static final int abc_text_size_subhead_material = 2131165472;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165473;
	public static final int abc_text_size_title_material = 2131165474;
	public static final int abc_text_size_title_material_toolbar = 2131165475;
	/**
	 * The compat_ names start well above the previous field, jumping from 2131165475 to
	 * 2131165973, so the prefix groups do not share one block of numbers.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165973;
	public static final int compat_button_inset_vertical_material = 2131165974;
	public static final int compat_button_padding_horizontal_material = 2131165975;
	public static final int compat_button_padding_vertical_material = 2131165976;
	public static final int compat_control_corner_material = 2131165977;
	public static final int design_appbar_elevation = 2131166071;
	public static final int design_bottom_navigation_active_item_max_width = 2131166072;
	/**
	 * 2131166073 is skipped between this field and the one above, so design_ values are not a
	 * dense run either.
	 */
	public static final int design_bottom_navigation_active_text_size = 2131166074;
	public static final int design_bottom_navigation_elevation = 2131166075;
	public static final int design_bottom_navigation_height = 2131166076;
	public static final int design_bottom_navigation_item_max_width = 2131166078;
	public static final int design_bottom_navigation_item_min_width = 2131166079;
	public static final int design_bottom_navigation_margin = 2131166080;
	public static final int design_bottom_navigation_shadow_height = 2131166081;
	public static final int design_bottom_navigation_text_size = 2131166082;
	public static final int design_bottom_sheet_modal_elevation = 2131166083;
	public static final int design_bottom_sheet_peek_height_min = 2131166084;
	public static final int design_fab_border_width = 2131166085;
	public static final int design_fab_elevation = 2131166086;
	public static final int design_fab_image_size = 2131166087;
	public static final int design_fab_size_mini = 2131166088;
	public static final int design_fab_size_normal = 2131166089;
	/**
	 * Another skipped value, 2131166090, lies between this field and design_fab_size_normal.
	 */
	public static final int design_fab_translation_z_pressed = 2131166091;
	public static final int design_navigation_elevation = 2131166092;
	public static final int design_navigation_icon_padding = 2131166093;
	public static final int design_navigation_icon_size = 2131166094;
	/**
	 * Two values, 2131166095 and 2131166096, are skipped after design_navigation_icon_size.
	 */
	public static final int design_navigation_max_width = 2131166097;
	public static final int design_navigation_padding_bottom = 2131166098;
	public static final int design_navigation_separator_vertical_padding = 2131166099;
	public static final int design_snackbar_action_inline_max_width = 2131166100;
	public static final int design_snackbar_background_corner_radius = 2131166101;
	public static final int design_snackbar_elevation = 2131166102;
	public static final int design_snackbar_extra_spacing_horizontal = 2131166103;
	public static final int design_snackbar_max_width = 2131166104;
	public static final int design_snackbar_min_width = 2131166105;
	public static final int design_snackbar_padding_horizontal = 2131166106;
	public static final int design_snackbar_padding_vertical = 2131166107;
	public static final int design_snackbar_padding_vertical_2lines = 2131166108;
	public static final int design_snackbar_text_size = 2131166109;
	public static final int design_tab_max_width = 2131166110;
	public static final int design_tab_scrollable_min_width = 2131166111;
	public static final int design_tab_text_size = 2131166112;
	public static final int design_tab_text_size_2line = 2131166113;
	/**
	 * These names differ from abc_disabled_alpha_material_dark and
	 * abc_disabled_alpha_material_light only by prefix, but they hold different numbers
	 * (2131166189 against 2131165437), so the two sets are not interchangeable.
	 */
	public static final int disabled_alpha_material_dark = 2131166189;
	public static final int disabled_alpha_material_light = 2131166190;
	/**
	 * 20dp; res/values/public.xml pins this number to the dimen of the same name.
	 */
	public static final int dp20 = 2131166191;
	/**
	 * The run after dp20 resumes at 2131166457, well past 2131166191.
	 */
	public static final int fastscroll_default_thickness = 2131166457;
	public static final int fastscroll_margin = 2131166458;
	public static final int fastscroll_minimum_range = 2131166459;
	public static final int highlight_alpha_material_colored = 2131166681;
	public static final int highlight_alpha_material_dark = 2131166682;
	public static final int highlight_alpha_material_light = 2131166683;
	public static final int hint_alpha_material_dark = 2131166684;
	public static final int hint_alpha_material_light = 2131166685;
	public static final int hint_pressed_alpha_material_dark = 2131166686;
	public static final int hint_pressed_alpha_material_light = 2131166687;
	/**
	 * These three fields take three consecutive values, 2131166871 through 2131166873.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166871;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131166872;
	public static final int item_touch_helper_swipe_escape_velocity = 2131166873;
	/**
	 * The fifteen notification_ fields take the fifteen consecutive values 2131167238 through
	 * 2131167252, one each, with no gaps.
	 */
	public static final int notification_action_icon_size = 2131167238;
	public static final int notification_action_text_size = 2131167239;
	public static final int notification_big_circle_margin = 2131167240;
	public static final int notification_content_margin_start = 2131167241;
	public static final int notification_large_icon_height = 2131167242;
	public static final int notification_large_icon_width = 2131167243;
	public static final int notification_main_column_padding_top = 2131167244;
	public static final int notification_media_narrow_margin = 2131167245;
	public static final int notification_right_icon_size = 2131167246;
	public static final int notification_right_side_padding_top = 2131167247;
	public static final int notification_small_icon_background_padding = 2131167248;
	public static final int notification_small_icon_size_as_large = 2131167249;
	public static final int notification_subtext_size = 2131167250;
	public static final int notification_top_pad = 2131167251;
	public static final int notification_top_pad_large_text = 2131167252;
	/**
	 * The eight tooltip_ fields likewise cover 2131168345 through 2131168352 without gaps.
	 */
	public static final int tooltip_corner_radius = 2131168345;
	public static final int tooltip_horizontal_padding = 2131168346;
	public static final int tooltip_margin = 2131168347;
	public static final int tooltip_precise_anchor_extra_offset = 2131168348;
	public static final int tooltip_precise_anchor_threshold = 2131168349;
	public static final int tooltip_vertical_padding = 2131168350;
	public static final int tooltip_y_offset_non_touch = 2131168351;
	public static final int tooltip_y_offset_touch = 2131168352;
	/**
	 * These four are blank finals, with no initializer on the declaration. Java then requires each
	 * to be assigned exactly once in a static initializer, and they are not compile-time
	 * constants. Unlike the fields above, they are not copied into callers, they cannot be used as
	 * switch case labels, and reading one triggers initialization of Dimens.
	 */
	public static final int uik_refresh_footer_height;
	public static final int uik_refresh_footer_max_height;
	public static final int uik_refresh_header_height;
	public static final int uik_refresh_second_floor_gap;

	/**
	 * Runs once, on the first active use of Dimens such as reading a uik_refresh field. Reading
	 * only the constant fields above does not run it, because their values are already inlined in
	 * the caller.
	 */
	static
	{
		// The four assignments take consecutive values 2131168570 through 2131168573, above
		// tooltip_y_offset_touch's 2131168352, which keeps the rising order to the end of the
		// class. Each blank final is assigned exactly once, and dropping or repeating an
		// assignment fails compilation.
		uik_refresh_footer_height = 2131168570;
		uik_refresh_footer_max_height = 2131168571;
		uik_refresh_header_height = 2131168572;
		uik_refresh_second_floor_gap = 2131168573;
	}
}

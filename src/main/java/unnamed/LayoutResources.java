/*
 * Gives each of 218 names a fixed int through public static fields, with no methods or logic. The
 * values climb in the same order as the names, which run alphabetically, from 2131558400 for
 * abc_action_bar_title_item to 2131558942 for wechat_camera_scan. That range has 543 values, so
 * many values between neighbours have no field. Nothing here checks values or maps them back to
 * names.
 */
package unnamed;

public final class LayoutResources {
    /**
     * Every field is static but not final, so none is a compile-time constant. javac does not
     * inline it into callers, it cannot be a switch case label, and an assignment at run time
     * changes what every later reader in that class loader sees; no line in this class writes one.
     */
    public static int abc_action_bar_title_item = 2131558400;

    /**
     * Nothing enforces unique or ascending values, so two fields could hold the same int without
     * any error and a new entry has to be checked by hand against its neighbours.
     */
    public static int abc_action_bar_up_container = 2131558401;

    public static int abc_action_menu_item_layout = 2131558402;

    public static int abc_action_menu_layout = 2131558403;

    public static int abc_action_mode_bar = 2131558404;

    public static int abc_action_mode_close_item_material = 2131558405;

    public static int abc_activity_chooser_view = 2131558406;

    public static int abc_activity_chooser_view_list_item = 2131558407;

    public static int abc_alert_dialog_button_bar_material = 2131558408;

    public static int abc_alert_dialog_material = 2131558409;

    public static int abc_alert_dialog_title_material = 2131558410;

    public static int abc_cascading_menu_item_layout = 2131558411;

    public static int abc_dialog_title_material = 2131558412;

    public static int abc_expanded_menu_layout = 2131558413;

    public static int abc_list_menu_item_checkbox = 2131558414;

    public static int abc_list_menu_item_icon = 2131558415;

    public static int abc_list_menu_item_layout = 2131558416;

    public static int abc_list_menu_item_radio = 2131558417;

    public static int abc_popup_menu_header_item_layout = 2131558418;

    public static int abc_popup_menu_item_layout = 2131558419;

    public static int abc_screen_content_include = 2131558420;

    public static int abc_screen_simple = 2131558421;

    public static int abc_screen_simple_overlay_action_mode = 2131558422;

    public static int abc_screen_toolbar = 2131558423;

    public static int abc_search_dropdown_item_icons_2line = 2131558424;

    public static int abc_search_view = 2131558425;

    public static int abc_select_dialog_material = 2131558426;

    /**
     * abc_tooltip closes an unbroken run of 28 names: 2131558400 plus 27 steps of one gives
     * 2131558427.
     */
    public static int abc_tooltip = 2131558427;

    /**
     * The step from 2131558427 to 2131558442 is 15, so 14 values between abc_tooltip and this
     * field belong to no name here. app_picker_list_item then skips one more value, to 2131558444.
     */
    public static int activity_wechat_qrcode = 2131558442;

    public static int app_picker_list_item = 2131558444;

    /**
     * bookmark_picker_list_item at 2131558451 starts a run of 13 consecutive values. The run
     * passes through browser_, brvah_, camera_scan, capture and the seven cast_ names, ending at
     * 2131558463.
     */
    public static int bookmark_picker_list_item = 2131558451;

    public static int browser_actions_context_menu_page = 2131558452;

    public static int browser_actions_context_menu_row = 2131558453;

    public static int brvah_quick_view_load_more = 2131558454;

    public static int camera_scan = 2131558455;

    public static int capture = 2131558456;

    public static int cast_device_chooser_dialog = 2131558457;

    public static int cast_expanded_controller_activity = 2131558458;

    public static int cast_help_text = 2131558459;

    public static int cast_intro_overlay = 2131558460;

    public static int cast_mini_controller = 2131558461;

    public static int cast_tracks_chooser_dialog_layout = 2131558462;

    public static int cast_tracks_chooser_dialog_row_layout = 2131558463;

    /**
     * custom_dialog sits 8 above 2131558463, leaving seven unnamed values before it. The fifteen
     * design_ names that follow run without a break from 2131558472 to 2131558486.
     */
    public static int custom_dialog = 2131558471;

    public static int design_bottom_navigation_item = 2131558472;

    public static int design_bottom_sheet_dialog = 2131558473;

    public static int design_layout_snackbar = 2131558474;

    public static int design_layout_snackbar_include = 2131558475;

    public static int design_layout_tab_icon = 2131558476;

    public static int design_layout_tab_text = 2131558477;

    public static int design_menu_item_action_area = 2131558478;

    public static int design_navigation_item = 2131558479;

    public static int design_navigation_item_header = 2131558480;

    public static int design_navigation_item_separator = 2131558481;

    public static int design_navigation_item_subheader = 2131558482;

    public static int design_navigation_menu = 2131558483;

    public static int design_navigation_menu_item = 2131558484;

    public static int design_text_input_end_icon = 2131558485;

    public static int design_text_input_start_icon = 2131558486;

    /**
     * dialog_alert at 2131558487 and dialog_loading at 2131558489 are two apart, so 2131558488 has
     * no field. The same single skip repeats before empty_control_video at 2131558492.
     */
    public static int dialog_alert = 2131558487;

    public static int dialog_loading = 2131558489;

    public static int dialog_map_choose = 2131558490;

    public static int empty_control_video = 2131558492;

    public static int encode = 2131558493;

    /**
     * The ten exo_ names hold 2131558494 to 2131558503, and expand_button takes 2131558504 right
     * after them, matching name order since exo sorts before exp.
     */
    public static int exo_legacy_player_control_view = 2131558494;

    public static int exo_list_divider = 2131558495;

    public static int exo_player_control_ffwd_button = 2131558496;

    public static int exo_player_control_rewind_button = 2131558497;

    public static int exo_player_control_view = 2131558498;

    public static int exo_player_view = 2131558499;

    public static int exo_styled_settings_list = 2131558500;

    public static int exo_styled_settings_list_item = 2131558501;

    public static int exo_styled_sub_settings_list_item = 2131558502;

    public static int exo_track_selection_dialog = 2131558503;

    public static int expand_button = 2131558504;

    public static int gallery_item = 2131558510;

    public static int history_list_item = 2131558511;

    /**
     * image_frame at 2131558611 is 100 above history_list_item at 2131558511, the widest step
     * between neighbouring values anywhere in this class.
     */
    public static int image_frame = 2131558611;

    public static int ime_base_split_test_activity = 2131558612;

    public static int ime_secondary_split_test_activity = 2131558613;

    /**
     * layout_tab sorts ahead of its own extensions because a name that is a prefix of another
     * comes first. The six layout_tab names fill 2131558658 through 2131558663.
     */
    public static int layout_tab = 2131558658;

    public static int layout_tab_bottom = 2131558659;

    public static int layout_tab_left = 2131558660;

    public static int layout_tab_right = 2131558661;

    public static int layout_tab_segment = 2131558662;

    public static int layout_tab_top = 2131558663;

    /**
     * The nine media3_ names take 2131558669 to 2131558677, and the fifteen mr_ names continue
     * straight on from 2131558678 to 2131558692.
     */
    public static int media3_notification_media_action = 2131558669;

    public static int media3_notification_media_cancel_action = 2131558670;

    public static int media3_notification_template_big_media = 2131558671;

    public static int media3_notification_template_big_media_custom = 2131558672;

    public static int media3_notification_template_big_media_narrow = 2131558673;

    public static int media3_notification_template_big_media_narrow_custom = 2131558674;

    public static int media3_notification_template_lines_media = 2131558675;

    public static int media3_notification_template_media = 2131558676;

    public static int media3_notification_template_media_custom = 2131558677;

    public static int mr_cast_dialog = 2131558678;

    public static int mr_cast_group_item = 2131558679;

    public static int mr_cast_group_volume_item = 2131558680;

    public static int mr_cast_header_item = 2131558681;

    public static int mr_cast_media_metadata = 2131558682;

    public static int mr_cast_route_item = 2131558683;

    public static int mr_chooser_dialog = 2131558684;

    public static int mr_chooser_list_item = 2131558685;

    public static int mr_controller_material_dialog_b = 2131558686;

    public static int mr_controller_volume_item = 2131558687;

    public static int mr_picker_dialog = 2131558688;

    public static int mr_picker_header_item = 2131558689;

    public static int mr_picker_route_item = 2131558690;

    public static int mr_playback_control = 2131558691;

    public static int mr_volume_control = 2131558692;

    /**
     * mtrl_ ties abc_ for the most names under one prefix, with 28 running unbroken from
     * 2131558693 to 2131558720. The calendar names come before the picker names, as alphabetical
     * order requires.
     */
    public static int mtrl_alert_dialog = 2131558693;

    public static int mtrl_alert_dialog_actions = 2131558694;

    public static int mtrl_alert_dialog_title = 2131558695;

    public static int mtrl_alert_select_dialog_item = 2131558696;

    public static int mtrl_alert_select_dialog_multichoice = 2131558697;

    public static int mtrl_alert_select_dialog_singlechoice = 2131558698;

    public static int mtrl_calendar_day = 2131558699;

    /**
     * mtrl_calendar_day_of_week comes before mtrl_calendar_days_of_week because an underscore
     * sorts before the letter s. Their values, 2131558700 and 2131558701, follow that same order.
     */
    public static int mtrl_calendar_day_of_week = 2131558700;

    public static int mtrl_calendar_days_of_week = 2131558701;

    public static int mtrl_calendar_horizontal = 2131558702;

    public static int mtrl_calendar_month = 2131558703;

    public static int mtrl_calendar_month_labeled = 2131558704;

    public static int mtrl_calendar_month_navigation = 2131558705;

    public static int mtrl_calendar_months = 2131558706;

    public static int mtrl_calendar_vertical = 2131558707;

    public static int mtrl_calendar_year = 2131558708;

    public static int mtrl_layout_snackbar = 2131558709;

    public static int mtrl_layout_snackbar_include = 2131558710;

    public static int mtrl_picker_actions = 2131558711;

    public static int mtrl_picker_dialog = 2131558712;

    public static int mtrl_picker_fullscreen = 2131558713;

    public static int mtrl_picker_header_dialog = 2131558714;

    public static int mtrl_picker_header_fullscreen = 2131558715;

    public static int mtrl_picker_header_selection_text = 2131558716;

    public static int mtrl_picker_header_title_text = 2131558717;

    public static int mtrl_picker_header_toggle = 2131558718;

    public static int mtrl_picker_text_input_date = 2131558719;

    public static int mtrl_picker_text_input_date_range = 2131558720;

    /**
     * Two values, 2131558721 and 2131558722, go unnamed before the fifteen notification_ names,
     * which run from 2131558723 to 2131558737.
     */
    public static int notification_action = 2131558723;

    public static int notification_action_tombstone = 2131558724;

    public static int notification_media_action = 2131558725;

    public static int notification_media_cancel_action = 2131558726;

    public static int notification_template_big_media = 2131558727;

    public static int notification_template_big_media_custom = 2131558728;

    public static int notification_template_big_media_narrow = 2131558729;

    public static int notification_template_big_media_narrow_custom = 2131558730;

    public static int notification_template_custom_big = 2131558731;

    public static int notification_template_icon_group = 2131558732;

    public static int notification_template_lines_media = 2131558733;

    public static int notification_template_media = 2131558734;

    public static int notification_template_media_custom = 2131558735;

    public static int notification_template_part_chronometer = 2131558736;

    public static int notification_template_part_time = 2131558737;

    /**
     * The seven picture_ names take 2131558740 to 2131558746, and popup_permission then lands ten
     * higher at 2131558756.
     */
    public static int picture_activity_gallery = 2131558740;

    public static int picture_activity_image_folder = 2131558741;

    public static int picture_activity_item_pictures = 2131558742;

    public static int picture_activity_photo = 2131558743;

    public static int picture_activity_pictures = 2131558744;

    public static int picture_code_popup = 2131558745;

    public static int picture_image_folder_item = 2131558746;

    public static int popup_permission = 2131558756;

    /**
     * preference opens sixteen consecutive names that end at preference_widget_switch_compat,
     * 2131558776. round_dialog_alert follows 43 higher, at 2131558819.
     */
    public static int preference = 2131558761;

    public static int preference_category = 2131558762;

    public static int preference_category_material = 2131558763;

    public static int preference_dialog_edittext = 2131558764;

    public static int preference_dropdown = 2131558765;

    public static int preference_dropdown_material = 2131558766;

    public static int preference_information = 2131558767;

    public static int preference_information_material = 2131558768;

    public static int preference_list_fragment = 2131558769;

    public static int preference_material = 2131558770;

    public static int preference_recyclerview = 2131558771;

    public static int preference_widget_checkbox = 2131558772;

    public static int preference_widget_seekbar = 2131558773;

    public static int preference_widget_seekbar_material = 2131558774;

    public static int preference_widget_switch = 2131558775;

    public static int preference_widget_switch_compat = 2131558776;

    public static int round_dialog_alert = 2131558819;

    public static int sample_control_video = 2131558820;

    public static int search_book_contents = 2131558821;

    public static int search_book_contents_header = 2131558822;

    public static int select_dialog_item_material = 2131558823;

    public static int select_dialog_multichoice_material = 2131558824;

    public static int select_dialog_singlechoice_material = 2131558825;

    public static int srl_classics_footer = 2131558826;

    public static int srl_classics_header = 2131558827;

    public static int support_simple_spinner_dropdown_item = 2131558828;

    /**
     * support_simple_spinner_dropdown_item at 2131558828 and test_action_chip at 2131558830 leave
     * 2131558829 unnamed. The nine test_ names then run unbroken to 2131558838.
     */
    public static int test_action_chip = 2131558830;

    public static int test_chip_zero_corner_radius = 2131558831;

    public static int test_design_checkbox = 2131558832;

    public static int test_design_radiobutton = 2131558833;

    public static int test_reflow_chipgroup = 2131558834;

    public static int test_toolbar = 2131558835;

    public static int test_toolbar_custom_background = 2131558836;

    public static int test_toolbar_elevation = 2131558837;

    public static int test_toolbar_surface = 2131558838;

    /**
     * The five text_view_ names take 2131558839 to 2131558843. text_view_with_theme_line_height
     * precedes text_view_without_line_height because an underscore sorts before o.
     */
    public static int text_view_with_line_height_from_appearance = 2131558839;

    public static int text_view_with_line_height_from_layout = 2131558840;

    public static int text_view_with_line_height_from_style = 2131558841;

    public static int text_view_with_theme_line_height = 2131558842;

    public static int text_view_without_line_height = 2131558843;

    public static int toast_layout = 2131558847;

    public static int tsnackbar_layout = 2131558848;

    public static int tsnackbar_layout_include = 2131558849;

    /**
     * video_brightness at 2131558923 is 74 above tsnackbar_layout_include at 2131558849, the
     * second widest step here. The eight video_ names then run unbroken to 2131558930.
     */
    public static int video_brightness = 2131558923;

    public static int video_layout_ad = 2131558924;

    public static int video_layout_custom = 2131558925;

    public static int video_layout_normal = 2131558926;

    public static int video_layout_sample_ad = 2131558927;

    public static int video_layout_standard = 2131558928;

    public static int video_progress_dialog = 2131558929;

    public static int video_volume_dialog = 2131558930;

    /**
     * view_empty at 2131558931 continues the video_ run by one, but the later view_ names skip
     * values: 2131558934, 2131558936, 2131558937 and 2131558940.
     */
    public static int view_empty = 2131558931;

    public static int view_loading = 2131558934;

    public static int view_network_error = 2131558936;

    public static int view_pass_edit = 2131558937;

    public static int view_sms_code = 2131558940;

    /**
     * wechat_camera_scan holds 2131558942, the largest value in the table, two above
     * view_sms_code.
     */
    public static int wechat_camera_scan = 2131558942;
}

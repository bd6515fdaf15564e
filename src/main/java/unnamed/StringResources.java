/*
 * Holds 527 named int values as public static fields of a final class that declares no methods and
 * no constructor, so the language supplies a public no-argument constructor, though an instance
 * carries no state. Callers read a field by name and pass the int on; nothing here looks a value
 * up, checks it or maps it back to a name. The fields are declared in character-code order of
 * their names and, checked down the list, every value is larger than the one above it, so no two
 * names share a value. The values run from 2131820544 to 2131821736, a span of 1193 numbers
 * holding only 527 fields, so they cannot serve as dense array indexes.
 */
package unnamed;

/**
 * String resource ids.
 */
public final class StringResources {
    /**
     * The fields are static but not final, so none is a constant variable: callers compile to a
     * field read rather than an inlined number, a value changed here reaches callers without
     * recompiling them, and no field can appear as a switch case label or an annotation argument.
     * Nothing stops other code from assigning a new value at run time.
     */
    public static int abc_action_bar_home_description = 2131820544;
    public static int abc_action_bar_up_description = 2131820545;
    public static int abc_action_menu_overflow_description = 2131820546;
    public static int abc_action_mode_done = 2131820547;
    public static int abc_activity_chooser_view_see_all = 2131820548;
    public static int abc_activitychooserview_choose_application = 2131820549;
    public static int abc_capital_off = 2131820550;
    public static int abc_capital_on = 2131820551;
    public static int abc_menu_alt_shortcut_label = 2131820552;
    public static int abc_menu_ctrl_shortcut_label = 2131820553;
    public static int abc_menu_delete_shortcut_label = 2131820554;
    public static int abc_menu_enter_shortcut_label = 2131820555;
    public static int abc_menu_function_shortcut_label = 2131820556;
    public static int abc_menu_meta_shortcut_label = 2131820557;
    public static int abc_menu_shift_shortcut_label = 2131820558;
    public static int abc_menu_space_shortcut_label = 2131820559;
    public static int abc_menu_sym_shortcut_label = 2131820560;
    public static int abc_prepend_shortcut_label = 2131820561;
    public static int abc_search_hint = 2131820562;
    public static int abc_searchview_description_clear = 2131820563;
    public static int abc_searchview_description_query = 2131820564;
    public static int abc_searchview_description_search = 2131820565;
    public static int abc_searchview_description_submit = 2131820566;
    public static int abc_searchview_description_voice = 2131820567;
    public static int abc_shareactionprovider_share_with = 2131820568;
    public static int abc_shareactionprovider_share_with_application = 2131820569;
    /**
     * Closes the abc_ run: 2131820570 minus the first value 2131820544 is 26, matching 27 fields
     * that each sit exactly one above the previous, so within this run a value equals 2131820544
     * plus the field's position counted from zero.
     */
    public static int abc_toolbar_collapse_description = 2131820570;
    /**
     * The sequence jumps from 2131820570 to 2131820612, a step of 42, so neighbouring fields do
     * not always hold neighbouring numbers, and code must not derive one value by adding an offset
     * to another across such a jump. Names still climb in character-code order, abc_ sorting
     * before androidx_ because 'b' precedes 'n'.
     */
    public static int androidx_startup = 2131820612;
    public static int app_name = 2131820613;
    public static int app_picker_name = 2131820614;
    public static int appbar_scrolling_view_behavior = 2131820615;
    /**
     * Another jump: appbar_scrolling_view_behavior at 2131820615 is followed by 2131820628, a step
     * of 13, and the two banner_adapter_ fields take the next two values in name order, null
     * before use.
     */
    public static int banner_adapter_null_error = 2131820628;
    public static int banner_adapter_use_error = 2131820629;
    public static int bookmark_picker_name = 2131820630;
    /**
     * bottom_sheet_behavior is 7 above bookmark_picker_name (2131820637 against 2131820630), so
     * name order and value order still agree where numbers are skipped.
     */
    public static int bottom_sheet_behavior = 2131820637;
    /**
     * The brvah_ fields run from 2131820638 to 2131820641, and button_add_calendar continues
     * straight on at 2131820642 with no jump between the two prefixes.
     */
    public static int brvah_app_name = 2131820638;
    public static int brvah_load_end = 2131820639;
    public static int brvah_load_failed = 2131820640;
    public static int brvah_loading = 2131820641;
    /**
     * The button_ block holds 24 fields with consecutive values from 2131820642 to 2131820665; the
     * difference, 23, is one less than the field count, as it must be for a run without gaps.
     */
    public static int button_add_calendar = 2131820642;
    public static int button_add_contact = 2131820643;
    public static int button_book_search = 2131820644;
    public static int button_cancel = 2131820645;
    public static int button_custom_product_search = 2131820646;
    public static int button_dial = 2131820647;
    public static int button_email = 2131820648;
    public static int button_get_directions = 2131820649;
    public static int button_mms = 2131820650;
    public static int button_ok = 2131820651;
    public static int button_open_browser = 2131820652;
    public static int button_product_search = 2131820653;
    public static int button_refresh = 2131820654;
    public static int button_search_book_contents = 2131820655;
    public static int button_share_app = 2131820656;
    public static int button_share_bookmark = 2131820657;
    public static int button_share_by_email = 2131820658;
    public static int button_share_by_sms = 2131820659;
    public static int button_share_clipboard = 2131820660;
    public static int button_share_contact = 2131820661;
    public static int button_show_map = 2131820662;
    public static int button_sms = 2131820663;
    public static int button_web_search = 2131820664;
    public static int button_wifi = 2131820665;
    /**
     * call_notification_answer_action is 2131820667, two above button_wifi, so the single value
     * 2131820666 between them belongs to no field in this class.
     */
    public static int call_notification_answer_action = 2131820667;
    public static int call_notification_answer_video_action = 2131820668;
    public static int call_notification_decline_action = 2131820669;
    public static int call_notification_hang_up_action = 2131820670;
    public static int call_notification_incoming_text = 2131820671;
    public static int call_notification_ongoing_text = 2131820672;
    public static int call_notification_screening_text = 2131820673;
    /**
     * The cast_ block spans 2131820675 to 2131820726 over 52 consecutive fields. A name that is a
     * prefix of another sorts first, so cast_forward takes 2131820692 before cast_forward_10 at
     * 2131820693 and cast_forward_30 at 2131820694.
     */
    public static int cast_ad_label = 2131820675;
    public static int cast_casting_to_device = 2131820676;
    public static int cast_closed_captions = 2131820677;
    public static int cast_closed_captions_unavailable = 2131820678;
    public static int cast_connecting_to_device = 2131820679;
    public static int cast_device_chooser_searching_for_devices = 2131820680;
    public static int cast_device_chooser_title = 2131820681;
    public static int cast_disconnect = 2131820682;
    public static int cast_dynamic_group_name_format = 2131820683;
    public static int cast_expanded_controller_ad_image_description = 2131820684;
    public static int cast_expanded_controller_ad_in_progress = 2131820685;
    public static int cast_expanded_controller_background_image = 2131820686;
    public static int cast_expanded_controller_live_head_description = 2131820687;
    public static int cast_expanded_controller_live_stream_indicator = 2131820688;
    public static int cast_expanded_controller_loading = 2131820689;
    public static int cast_expanded_controller_skip_ad_label = 2131820690;
    public static int cast_expanded_controller_skip_ad_text = 2131820691;
    public static int cast_forward = 2131820692;
    public static int cast_forward_10 = 2131820693;
    public static int cast_forward_30 = 2131820694;
    public static int cast_intro_overlay_button_text = 2131820695;
    public static int cast_invalid_stream_duration_text = 2131820696;
    public static int cast_invalid_stream_position_text = 2131820697;
    public static int cast_live_label = 2131820698;
    public static int cast_mute = 2131820699;
    public static int cast_notification_connected_message = 2131820700;
    public static int cast_notification_connecting_message = 2131820701;
    public static int cast_notification_default_channel_name = 2131820702;
    public static int cast_notification_disconnect = 2131820703;
    public static int cast_pause = 2131820704;
    public static int cast_play = 2131820705;
    public static int cast_rewind = 2131820706;
    public static int cast_rewind_10 = 2131820707;
    public static int cast_rewind_30 = 2131820708;
    public static int cast_seek_bar = 2131820709;
    public static int cast_skip_next = 2131820710;
    public static int cast_skip_prev = 2131820711;
    public static int cast_stop = 2131820712;
    public static int cast_stop_live_stream = 2131820713;
    public static int cast_tracks_chooser_dialog_audio = 2131820714;
    public static int cast_tracks_chooser_dialog_cancel = 2131820715;
    public static int cast_tracks_chooser_dialog_closed_captions = 2131820716;
    public static int cast_tracks_chooser_dialog_default_track_name = 2131820717;
    public static int cast_tracks_chooser_dialog_none = 2131820718;
    public static int cast_tracks_chooser_dialog_ok = 2131820719;
    public static int cast_tracks_chooser_dialog_subtitles = 2131820720;
    public static int cast_unmute = 2131820721;
    public static int cast_wifi_warning_description = 2131820722;
    public static int cast_wifi_warning_title = 2131820723;
    public static int cast_zero_devices_found = 2131820724;
    public static int cast_zero_devices_found_done_button_label = 2131820725;
    public static int cast_zero_devices_learn_more_description = 2131820726;
    /**
     * character_counter_content_description continues directly at 2131820727 after the last cast_
     * value 2131820726, because "cast" sorts before "character" on the second letter, 'a' ahead of
     * 'h'.
     */
    public static int character_counter_content_description = 2131820727;
    public static int character_counter_overflowed_content_description = 2131820728;
    public static int character_counter_pattern = 2131820729;
    public static int chip_text = 2131820730;
    /**
     * clear_text_end_icon_content_description at 2131820732 skips one value after chip_text at
     * 2131820730.
     */
    public static int clear_text_end_icon_content_description = 2131820732;
    /**
     * The common_google_play_services_ entries take 15 consecutive values, 2131820733 through
     * 2131820747; common_open_on_phone follows at 2131820748, and common_signin_button_text skips
     * one, landing on 2131820750.
     */
    public static int common_google_play_services_enable_button = 2131820733;
    public static int common_google_play_services_enable_text = 2131820734;
    public static int common_google_play_services_enable_title = 2131820735;
    public static int common_google_play_services_install_button = 2131820736;
    public static int common_google_play_services_install_text = 2131820737;
    public static int common_google_play_services_install_title = 2131820738;
    public static int common_google_play_services_notification_channel_name = 2131820739;
    public static int common_google_play_services_notification_ticker = 2131820740;
    public static int common_google_play_services_unknown_issue = 2131820741;
    public static int common_google_play_services_unsupported_text = 2131820742;
    public static int common_google_play_services_update_button = 2131820743;
    public static int common_google_play_services_update_text = 2131820744;
    public static int common_google_play_services_update_title = 2131820745;
    public static int common_google_play_services_updating_text = 2131820746;
    public static int common_google_play_services_wear_update_text = 2131820747;
    public static int common_open_on_phone = 2131820748;
    public static int common_signin_button_text = 2131820750;
    public static int common_signin_button_text_long = 2131820751;
    /**
     * The six contents_ fields run 2131820752 to 2131820757 and copy follows at 2131820758, since
     * "contents" sorts before "copy" with 'n' ahead of 'p'.
     */
    public static int contents_contact = 2131820752;
    public static int contents_email = 2131820753;
    public static int contents_location = 2131820754;
    public static int contents_phone = 2131820755;
    public static int contents_sms = 2131820756;
    public static int contents_text = 2131820757;
    public static int copy = 2131820758;
    public static int copy_toast_msg = 2131820759;
    /**
     * default_notification_channel_name precedes define_roundedimageview because "defa" sorts
     * ahead of "defi"; after define_roundedimageview at 2131820761 the values jump by 5 to
     * error_icon_content_description at 2131820766.
     */
    public static int default_notification_channel_name = 2131820760;
    public static int define_roundedimageview = 2131820761;
    public static int error_icon_content_description = 2131820766;
    /**
     * The 17 error_message_ fields fill 2131820767 through 2131820783, after which the exo_ block
     * starts at 2131820785, skipping one value.
     */
    public static int error_message_authentication_expired = 2131820767;
    public static int error_message_bad_value = 2131820768;
    public static int error_message_concurrent_stream_limit = 2131820769;
    public static int error_message_content_already_playing = 2131820770;
    public static int error_message_disconnected = 2131820771;
    public static int error_message_end_of_playlist = 2131820772;
    public static int error_message_fallback = 2131820773;
    public static int error_message_info_cancelled = 2131820774;
    public static int error_message_invalid_state = 2131820775;
    public static int error_message_io = 2131820776;
    public static int error_message_not_available_in_region = 2131820777;
    public static int error_message_not_supported = 2131820778;
    public static int error_message_parental_control_restricted = 2131820779;
    public static int error_message_permission_denied = 2131820780;
    public static int error_message_premium_account_required = 2131820781;
    public static int error_message_setup_required = 2131820782;
    public static int error_message_skip_limit_reached = 2131820783;
    /**
     * The exo_ block covers 52 consecutive values from 2131820785 to 2131820836. Inside it
     * exo_track_surround, exo_track_surround_5_point_1 and exo_track_surround_7_point_1 come in
     * that order, the digit '5' having a lower character code than '7'.
     */
    public static int exo_controls_cc_disabled_description = 2131820785;
    public static int exo_controls_cc_enabled_description = 2131820786;
    public static int exo_controls_custom_playback_speed = 2131820787;
    public static int exo_controls_fastforward_description = 2131820788;
    public static int exo_controls_fullscreen_enter_description = 2131820789;
    public static int exo_controls_fullscreen_exit_description = 2131820790;
    public static int exo_controls_hide = 2131820791;
    public static int exo_controls_next_description = 2131820792;
    public static int exo_controls_overflow_hide_description = 2131820793;
    public static int exo_controls_overflow_show_description = 2131820794;
    public static int exo_controls_pause_description = 2131820795;
    public static int exo_controls_play_description = 2131820796;
    public static int exo_controls_playback_speed = 2131820797;
    public static int exo_controls_previous_description = 2131820798;
    public static int exo_controls_repeat_all_description = 2131820799;
    public static int exo_controls_repeat_off_description = 2131820800;
    public static int exo_controls_repeat_one_description = 2131820801;
    public static int exo_controls_rewind_description = 2131820802;
    public static int exo_controls_seek_bar_description = 2131820803;
    public static int exo_controls_settings_description = 2131820804;
    public static int exo_controls_show = 2131820805;
    public static int exo_controls_shuffle_off_description = 2131820806;
    public static int exo_controls_shuffle_on_description = 2131820807;
    public static int exo_controls_stop_description = 2131820808;
    public static int exo_controls_time_placeholder = 2131820809;
    public static int exo_controls_vr_description = 2131820810;
    public static int exo_download_completed = 2131820811;
    public static int exo_download_description = 2131820812;
    public static int exo_download_downloading = 2131820813;
    public static int exo_download_failed = 2131820814;
    public static int exo_download_notification_channel_name = 2131820815;
    public static int exo_download_paused = 2131820816;
    public static int exo_download_paused_for_network = 2131820817;
    public static int exo_download_paused_for_wifi = 2131820818;
    public static int exo_download_removing = 2131820819;
    public static int exo_item_list = 2131820820;
    public static int exo_track_bitrate = 2131820821;
    public static int exo_track_mono = 2131820822;
    public static int exo_track_resolution = 2131820823;
    public static int exo_track_role_alternate = 2131820824;
    public static int exo_track_role_closed_captions = 2131820825;
    public static int exo_track_role_commentary = 2131820826;
    public static int exo_track_role_supplementary = 2131820827;
    public static int exo_track_selection_auto = 2131820828;
    public static int exo_track_selection_none = 2131820829;
    public static int exo_track_selection_title_audio = 2131820830;
    public static int exo_track_stereo = 2131820831;
    public static int exo_track_surround = 2131820832;
    public static int exo_track_surround_5_point_1 = 2131820833;
    public static int exo_track_surround_7_point_1 = 2131820834;
    public static int exo_track_unknown = 2131820835;
    public static int exo_track_unknown_name = 2131820836;
    /**
     * expand_button_title continues at 2131820837 right after the exo_ block, since "exo" sorts
     * before "expand" with 'o' ahead of 'p'.
     */
    public static int expand_button_title = 2131820837;
    public static int exposed_dropdown_menu_content_description = 2131820838;
    public static int fab_transformation_scrim_behavior = 2131820839;
    public static int fab_transformation_sheet_behavior = 2131820840;
    /**
     * The three fallback_menu_item_ fields start at 2131820846, a jump of 6 from
     * fab_transformation_sheet_behavior at 2131820840.
     */
    public static int fallback_menu_item_copy_link = 2131820846;
    public static int fallback_menu_item_open_in_browser = 2131820847;
    public static int fallback_menu_item_share_link = 2131820848;
    /**
     * hide_bottom_view_on_scroll_behavior holds 2131820855; the history_ fields then start at
     * 2131820857, skipping one, and their seven values run to 2131820863.
     */
    public static int hide_bottom_view_on_scroll_behavior = 2131820855;
    public static int history_clear_one_history_text = 2131820857;
    public static int history_clear_text = 2131820858;
    public static int history_email_title = 2131820859;
    public static int history_empty = 2131820860;
    public static int history_empty_detail = 2131820861;
    public static int history_send = 2131820862;
    public static int history_title = 2131820863;
    /**
     * The icon_ block begins at 2131820918, 55 above history_title, and from here through
     * icon_radio_n at 2131820974 its 57 fields hold consecutive values.
     */
    public static int icon_alipay = 2131820918;
    public static int icon_btn_cancel = 2131820919;
    public static int icon_btn_massage = 2131820920;
    public static int icon_btn_setting = 2131820921;
    public static int icon_calendar = 2131820922;
    public static int icon_camera = 2131820923;
    public static int icon_cancel = 2131820924;
    public static int icon_checked = 2131820925;
    public static int icon_checked_hint = 2131820926;
    public static int icon_clock = 2131820927;
    public static int icon_clock_min = 2131820928;
    public static int icon_code = 2131820929;
    public static int icon_contact = 2131820930;
    public static int icon_content_description = 2131820931;
    public static int icon_del = 2131820932;
    public static int icon_discount = 2131820933;
    public static int icon_down = 2131820934;
    public static int icon_drag_left = 2131820935;
    public static int icon_face = 2131820936;
    public static int icon_food = 2131820937;
    public static int icon_gift = 2131820938;
    public static int icon_group = 2131820939;
    public static int icon_gym_card = 2131820940;
    public static int icon_home = 2131820941;
    public static int icon_ic = 2131820942;
    public static int icon_info = 2131820943;
    public static int icon_invite = 2131820944;
    public static int icon_list_menu_triangle_d = 2131820945;
    public static int icon_list_menu_triangle_u = 2131820946;
    public static int icon_list_tag = 2131820947;
    public static int icon_list_tag_jz = 2131820948;
    public static int icon_list_tag_my = 2131820949;
    public static int icon_loading = 2131820950;
    public static int icon_location = 2131820951;
    /**
     * icon_location2 sorts between icon_location and icon_location_fil because the digit '2' has a
     * lower character code than '_', so the values 2131820951, 2131820952 and 2131820953 follow
     * that order.
     */
    public static int icon_location2 = 2131820952;
    public static int icon_location_fil = 2131820953;
    public static int icon_nav_button_back = 2131820954;
    public static int icon_nav_button_scan = 2131820955;
    public static int icon_nav_button_search = 2131820956;
    public static int icon_nav_button_share = 2131820957;
    public static int icon_nav_scan = 2131820958;
    public static int icon_nav_search = 2131820959;
    public static int icon_next = 2131820960;
    public static int icon_next_round = 2131820961;
    public static int icon_order = 2131820962;
    public static int icon_people_checked = 2131820963;
    public static int icon_people_d = 2131820964;
    public static int icon_people_n = 2131820965;
    public static int icon_person = 2131820966;
    public static int icon_phone = 2131820967;
    public static int icon_pic = 2131820968;
    public static int icon_picture = 2131820969;
    public static int icon_price = 2131820970;
    public static int icon_private = 2131820971;
    public static int icon_qq = 2131820972;
    public static int icon_radio = 2131820973;
    public static int icon_radio_n = 2131820974;
    /**
     * icon_record jumps to 2131820977 from icon_radio_n at 2131820974, leaving 2131820975 and
     * 2131820976 to no field in this class.
     */
    public static int icon_record = 2131820977;
    public static int icon_run = 2131820978;
    public static int icon_satis_down = 2131820979;
    public static int icon_satis_up = 2131820980;
    public static int icon_search = 2131820981;
    public static int icon_set = 2131820982;
    public static int icon_shopping = 2131820983;
    public static int icon_star = 2131820984;
    public static int icon_support = 2131820985;
    /**
     * Each icon_tab_ name sits one below its _n twin, as icon_tab_home at 2131820988 and
     * icon_tab_home_n at 2131820989, because a name sorts before any longer name that extends it.
     */
    public static int icon_tab_appointment = 2131820986;
    public static int icon_tab_appointment_n = 2131820987;
    public static int icon_tab_home = 2131820988;
    public static int icon_tab_home_n = 2131820989;
    public static int icon_tab_my = 2131820990;
    public static int icon_tab_my_n = 2131820991;
    public static int icon_up = 2131820992;
    public static int icon_wechat = 2131820993;
    /**
     * ijkplayer_dummy at 2131820994 is one above icon_wechat, "ic" sorting before "ij"; the
     * indicator_ fields then resume at 2131820996 after a skip of one.
     */
    public static int ijkplayer_dummy = 2131820994;
    public static int indicator_color_error = 2131820996;
    public static int indicator_null_error = 2131820997;
    public static int item_view_role_description = 2131820998;
    /**
     * jump_ad at 2131821003 is 5 above item_view_role_description, and the
     * library_roundedimageview_ entries start another 5 higher at 2131821008, running nine
     * consecutive values to 2131821016.
     */
    public static int jump_ad = 2131821003;
    public static int library_roundedimageview_author = 2131821008;
    /**
     * authorWebsite keeps its capital letter and sorts straight after author as a longer name
     * sharing that whole prefix; the capitals later in the block order by character code, so
     * libraryDescription, libraryName, libraryVersion and libraryWebsite follow D, N, V, W.
     */
    public static int library_roundedimageview_authorWebsite = 2131821009;
    public static int library_roundedimageview_isOpenSource = 2131821010;
    public static int library_roundedimageview_libraryDescription = 2131821011;
    public static int library_roundedimageview_libraryName = 2131821012;
    public static int library_roundedimageview_libraryVersion = 2131821013;
    public static int library_roundedimageview_libraryWebsite = 2131821014;
    public static int library_roundedimageview_licenseId = 2131821015;
    public static int library_roundedimageview_repositoryLink = 2131821016;
    /**
     * material_slider_range_end precedes _start; media3_controls_ then begins at 2131821020,
     * before media_notification_channel_name at 2131821026, because '3' sorts ahead of '_'.
     */
    public static int material_slider_range_end = 2131821018;
    public static int material_slider_range_start = 2131821019;
    public static int media3_controls_pause_description = 2131821020;
    public static int media3_controls_play_description = 2131821021;
    public static int media3_controls_seek_back_description = 2131821022;
    public static int media3_controls_seek_forward_description = 2131821023;
    public static int media3_controls_seek_to_next_description = 2131821024;
    public static int media3_controls_seek_to_previous_description = 2131821025;
    public static int media_notification_channel_name = 2131821026;
    /**
     * The six menu_ fields run 2131821027 to 2131821032, and module_name skips one to 2131821034.
     */
    public static int menu_encode_mecard = 2131821027;
    public static int menu_encode_vcard = 2131821028;
    public static int menu_help = 2131821029;
    public static int menu_history = 2131821030;
    public static int menu_settings = 2131821031;
    public static int menu_share = 2131821032;
    public static int module_name = 2131821034;
    /**
     * The 25 mr_ fields fill 2131821035 through 2131821059, and msg_ continues at 2131821060
     * without a jump, "mr" sorting before "ms".
     */
    public static int mr_button_content_description = 2131821035;
    public static int mr_cast_button_connected = 2131821036;
    public static int mr_cast_button_connecting = 2131821037;
    public static int mr_cast_button_disconnected = 2131821038;
    public static int mr_cast_dialog_title_view_placeholder = 2131821039;
    public static int mr_chooser_searching = 2131821040;
    public static int mr_chooser_title = 2131821041;
    public static int mr_controller_album_art = 2131821042;
    public static int mr_controller_casting_screen = 2131821043;
    public static int mr_controller_close_description = 2131821044;
    public static int mr_controller_collapse_group = 2131821045;
    public static int mr_controller_disconnect = 2131821046;
    public static int mr_controller_expand_group = 2131821047;
    public static int mr_controller_no_info_available = 2131821048;
    public static int mr_controller_no_media_selected = 2131821049;
    public static int mr_controller_pause = 2131821050;
    public static int mr_controller_play = 2131821051;
    public static int mr_controller_stop = 2131821052;
    public static int mr_controller_stop_casting = 2131821053;
    public static int mr_controller_volume_slider = 2131821054;
    public static int mr_dialog_default_group_name = 2131821055;
    public static int mr_dialog_groupable_header = 2131821056;
    public static int mr_dialog_transferable_header = 2131821057;
    public static int mr_system_route_name = 2131821058;
    public static int mr_user_route_category_name = 2131821059;
    /**
     * The msg_ block holds 28 consecutive values up to 2131821087; mtrl_ follows directly at
     * 2131821088.
     */
    public static int msg_bulk_mode_scanned = 2131821060;
    public static int msg_camera_framework_bug = 2131821061;
    public static int msg_default_format = 2131821062;
    public static int msg_default_meta = 2131821063;
    public static int msg_default_mms_subject = 2131821064;
    public static int msg_default_status = 2131821065;
    public static int msg_default_time = 2131821066;
    public static int msg_default_type = 2131821067;
    public static int msg_empty = 2131821068;
    public static int msg_encode_contents_failed = 2131821069;
    public static int msg_error = 2131821070;
    public static int msg_google_books = 2131821071;
    public static int msg_google_product = 2131821072;
    public static int msg_intent_failed = 2131821073;
    public static int msg_invalid_value = 2131821074;
    public static int msg_network_anomaly = 2131821075;
    public static int msg_redirect = 2131821076;
    public static int msg_sbc_book_not_searchable = 2131821077;
    public static int msg_sbc_failed = 2131821078;
    public static int msg_sbc_no_page_returned = 2131821079;
    public static int msg_sbc_page = 2131821080;
    public static int msg_sbc_results = 2131821081;
    public static int msg_sbc_searching_book = 2131821082;
    public static int msg_sbc_snippet_unavailable = 2131821083;
    public static int msg_share_explanation = 2131821084;
    public static int msg_share_text = 2131821085;
    public static int msg_sure = 2131821086;
    public static int msg_unmount_usb = 2131821087;
    /**
     * The 35 mtrl_ fields fill 2131821088 through 2131821122, a difference of 34, and no_net
     * continues at 2131821123.
     */
    public static int mtrl_badge_numberless_content_description = 2131821088;
    public static int mtrl_chip_close_icon_content_description = 2131821089;
    public static int mtrl_exceed_max_badge_number_content_description = 2131821090;
    public static int mtrl_exceed_max_badge_number_suffix = 2131821091;
    public static int mtrl_picker_a11y_next_month = 2131821092;
    public static int mtrl_picker_a11y_prev_month = 2131821093;
    public static int mtrl_picker_announce_current_selection = 2131821094;
    public static int mtrl_picker_cancel = 2131821095;
    public static int mtrl_picker_confirm = 2131821096;
    public static int mtrl_picker_date_header_selected = 2131821097;
    public static int mtrl_picker_date_header_title = 2131821098;
    public static int mtrl_picker_date_header_unselected = 2131821099;
    public static int mtrl_picker_day_of_week_column_header = 2131821100;
    public static int mtrl_picker_invalid_format = 2131821101;
    public static int mtrl_picker_invalid_format_example = 2131821102;
    public static int mtrl_picker_invalid_format_use = 2131821103;
    public static int mtrl_picker_invalid_range = 2131821104;
    public static int mtrl_picker_navigate_to_year_description = 2131821105;
    public static int mtrl_picker_out_of_range = 2131821106;
    public static int mtrl_picker_range_header_only_end_selected = 2131821107;
    public static int mtrl_picker_range_header_only_start_selected = 2131821108;
    public static int mtrl_picker_range_header_selected = 2131821109;
    public static int mtrl_picker_range_header_title = 2131821110;
    public static int mtrl_picker_range_header_unselected = 2131821111;
    public static int mtrl_picker_save = 2131821112;
    public static int mtrl_picker_text_input_date_hint = 2131821113;
    public static int mtrl_picker_text_input_date_range_end_hint = 2131821114;
    public static int mtrl_picker_text_input_date_range_start_hint = 2131821115;
    public static int mtrl_picker_text_input_day_abbr = 2131821116;
    public static int mtrl_picker_text_input_month_abbr = 2131821117;
    public static int mtrl_picker_text_input_year_abbr = 2131821118;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131821119;
    public static int mtrl_picker_toggle_to_day_selection = 2131821120;
    public static int mtrl_picker_toggle_to_text_input_mode = 2131821121;
    public static int mtrl_picker_toggle_to_year_selection = 2131821122;
    public static int no_net = 2131821123;
    /**
     * no_url at 2131821125 skips one after no_net; not_set follows at 2131821126 because '_' has a
     * lower character code than 't'.
     */
    public static int no_url = 2131821125;
    public static int not_set = 2131821126;
    /**
     * password_toggle_content_description jumps 14 above not_set to 2131821140, and the four path_
     * fields take the next four values.
     */
    public static int password_toggle_content_description = 2131821140;
    public static int path_password_eye = 2131821141;
    public static int path_password_eye_mask_strike_through = 2131821142;
    public static int path_password_eye_mask_visible = 2131821143;
    public static int path_password_strike_through = 2131821144;
    /**
     * preference_copied at 2131821153 sorts before every preferences_ field because '_' has a
     * lower character code than 's'; the 41 preferences_ entries then fill 2131821154 through
     * 2131821194.
     */
    public static int preference_copied = 2131821153;
    public static int preferences_actions_title = 2131821154;
    public static int preferences_auto_focus_title = 2131821155;
    public static int preferences_auto_open_web_title = 2131821156;
    public static int preferences_bulk_mode_summary = 2131821157;
    public static int preferences_bulk_mode_title = 2131821158;
    public static int preferences_copy_to_clipboard_title = 2131821159;
    public static int preferences_custom_product_search_summary = 2131821160;
    public static int preferences_custom_product_search_title = 2131821161;
    /**
     * preferences_decode_1D_industrial_title sorts ahead of preferences_decode_Aztec_title because
     * digits have lower character codes than capital letters; Data_Matrix, PDF417 and QR then
     * follow in capital-letter order.
     */
    public static int preferences_decode_1D_industrial_title = 2131821162;
    public static int preferences_decode_1D_product_title = 2131821163;
    public static int preferences_decode_Aztec_title = 2131821164;
    public static int preferences_decode_Data_Matrix_title = 2131821165;
    public static int preferences_decode_PDF417_title = 2131821166;
    public static int preferences_decode_QR_title = 2131821167;
    public static int preferences_device_bug_workarounds_title = 2131821168;
    public static int preferences_disable_barcode_scene_mode_title = 2131821169;
    public static int preferences_disable_continuous_focus_summary = 2131821170;
    public static int preferences_disable_continuous_focus_title = 2131821171;
    public static int preferences_disable_exposure_title = 2131821172;
    public static int preferences_disable_metering_title = 2131821173;
    /**
     * Among the front_light_ fields, off (2131821175) comes before on (2131821176) because 'f'
     * sorts ahead of 'n'.
     */
    public static int preferences_front_light_auto = 2131821174;
    public static int preferences_front_light_off = 2131821175;
    public static int preferences_front_light_on = 2131821176;
    public static int preferences_front_light_summary = 2131821177;
    public static int preferences_front_light_title = 2131821178;
    public static int preferences_general_title = 2131821179;
    public static int preferences_history_summary = 2131821180;
    public static int preferences_history_title = 2131821181;
    public static int preferences_invert_scan_summary = 2131821182;
    public static int preferences_invert_scan_title = 2131821183;
    public static int preferences_name = 2131821184;
    public static int preferences_orientation_title = 2131821185;
    public static int preferences_play_beep_title = 2131821186;
    public static int preferences_remember_duplicates_summary = 2131821187;
    public static int preferences_remember_duplicates_title = 2131821188;
    public static int preferences_result_title = 2131821189;
    public static int preferences_scanning_title = 2131821190;
    public static int preferences_search_country = 2131821191;
    public static int preferences_supplemental_summary = 2131821192;
    public static int preferences_supplemental_title = 2131821193;
    public static int preferences_vibrate_title = 2131821194;
    /**
     * The eleven result_ fields fill 2131821214 through 2131821224, a jump of 20 from
     * preferences_vibrate_title at 2131821194.
     */
    public static int result_address_book = 2131821214;
    public static int result_calendar = 2131821215;
    public static int result_email_address = 2131821216;
    public static int result_geo = 2131821217;
    public static int result_isbn = 2131821218;
    public static int result_product = 2131821219;
    public static int result_sms = 2131821220;
    public static int result_tel = 2131821221;
    public static int result_text = 2131821222;
    public static int result_uri = 2131821223;
    public static int result_wifi = 2131821224;
    /**
     * sbc_name at 2131821227 and search_menu_title at 2131821228 follow a skip of two values, and
     * srl_ starts after one more skip at 2131821230.
     */
    public static int sbc_name = 2131821227;
    public static int search_menu_title = 2131821228;
    /**
     * The 17 srl_ fields run 2131821230 to 2131821246; srl_footer_release comes after
     * srl_footer_refreshing because "ref" sorts ahead of "rel".
     */
    public static int srl_component_falsify = 2131821230;
    public static int srl_content_empty = 2131821231;
    public static int srl_footer_failed = 2131821232;
    public static int srl_footer_finish = 2131821233;
    public static int srl_footer_loading = 2131821234;
    public static int srl_footer_nothing = 2131821235;
    public static int srl_footer_pulling = 2131821236;
    public static int srl_footer_refreshing = 2131821237;
    public static int srl_footer_release = 2131821238;
    public static int srl_header_failed = 2131821239;
    public static int srl_header_finish = 2131821240;
    public static int srl_header_loading = 2131821241;
    public static int srl_header_pulling = 2131821242;
    public static int srl_header_refreshing = 2131821243;
    public static int srl_header_release = 2131821244;
    public static int srl_header_secondary = 2131821245;
    public static int srl_header_update = 2131821246;
    /**
     * status_bar_notification_info_overflow and summary_collapsed_preference_list take 2131821247
     * and 2131821248, then the tips_ fields jump to 2131821253.
     */
    public static int status_bar_notification_info_overflow = 2131821247;
    public static int summary_collapsed_preference_list = 2131821248;
    public static int tips_not_wifi = 2131821253;
    public static int tips_not_wifi_cancel = 2131821254;
    public static int tips_not_wifi_confirm = 2131821255;
    /**
     * v7_preference_off at 2131821283 is 28 above tips_not_wifi_confirm at 2131821255.
     */
    public static int v7_preference_off = 2131821283;
    public static int v7_preference_on = 2131821284;
    public static int wifi_changing_network = 2131821285;
    /**
     * The seven zxing_ fields start at 2131821730, 445 above wifi_changing_network at 2131821285,
     * the largest jump in the class.
     */
    public static int zxing_button_close_light = 2131821730;
    public static int zxing_button_gallery = 2131821731;
    public static int zxing_button_open_light = 2131821732;
    public static int zxing_button_select_done = 2131821733;
    public static int zxing_contents_scan_hint = 2131821734;
    public static int zxing_msg_all_photo = 2131821735;
    /**
     * 2131821736 is the highest value here and sits 15661911 below Integer.MAX_VALUE, 2147483647,
     * so every value fits in an int as a positive number.
     */
    public static int zxing_title_scan = 2131821736;
}

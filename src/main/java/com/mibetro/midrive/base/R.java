package com.mibetro.midrive.base;

public final class R {
    private R() {
    }

    /**
     * Holds view and resource id constants as plain ints. Each is a static final int set from a
     * literal, so it is a compile-time constant. Java copies its value into every class that reads it
     * when that class is compiled, so a changed value here only reaches callers that are compiled
     * again. Names are sorted in plain character order, upper case before lower case, and the values
     * climb in that same order.
     */
    public static final class id {
       /**
        * An Android resource id packs three fields as 0xPPTTEEEE: package byte, type byte, then entry
        * index. For example, 2131361793 is 0x7F0A0001, which is package 0x7F, type 0x0A and entry 1.
        * Every constant in this class shares the 0x7F0A prefix.
        */
       public static final int BOTTOM_END = 2131361793;
       public static final int BOTTOM_START = 2131361794;
       /**
        * Values are not consecutive. BOTTOM_START is 2131361794 and NO_DEBUG is 2131361805, eleven
        * apart. No code may compute one id from another by adding an offset.
        */
       public static final int NO_DEBUG = 2131361805;
       public static final int SHOW_ALL = 2131361807;
       public static final int SHOW_PATH = 2131361808;
       public static final int SHOW_PROGRESS = 2131361809;
       public static final int TOP_END = 2131361813;
       public static final int TOP_START = 2131361814;
       /**
        * Lower-case names start here because character order puts every upper-case letter first. The
        * values keep climbing across that boundary: TOP_START is 2131361814 and accelerate is
        * 2131361817.
        */
       public static final int accelerate = 2131361817;
       public static final int accessibility_action_clickable_span = 2131361818;
       /**
        * These 32 names sort as text, so _1 is followed by _10 to _19, and _2 comes after _19. The
        * suffix is therefore not the position. For example, _0 is 2131361819, _1 is 2131361820 and _2
        * is 2131361831, twelve above _0. Code that turns an action number into an id has to map each
        * name, not add the number to _0.
        */
       public static final int accessibility_custom_action_0 = 2131361819;
       public static final int accessibility_custom_action_1 = 2131361820;
       public static final int accessibility_custom_action_10 = 2131361821;
       public static final int accessibility_custom_action_11 = 2131361822;
       public static final int accessibility_custom_action_12 = 2131361823;
       public static final int accessibility_custom_action_13 = 2131361824;
       public static final int accessibility_custom_action_14 = 2131361825;
       public static final int accessibility_custom_action_15 = 2131361826;
       public static final int accessibility_custom_action_16 = 2131361827;
       public static final int accessibility_custom_action_17 = 2131361828;
       public static final int accessibility_custom_action_18 = 2131361829;
       public static final int accessibility_custom_action_19 = 2131361830;
       public static final int accessibility_custom_action_2 = 2131361831;
       public static final int accessibility_custom_action_20 = 2131361832;
       public static final int accessibility_custom_action_21 = 2131361833;
       public static final int accessibility_custom_action_22 = 2131361834;
       public static final int accessibility_custom_action_23 = 2131361835;
       public static final int accessibility_custom_action_24 = 2131361836;
       public static final int accessibility_custom_action_25 = 2131361837;
       public static final int accessibility_custom_action_26 = 2131361838;
       public static final int accessibility_custom_action_27 = 2131361839;
       public static final int accessibility_custom_action_28 = 2131361840;
       public static final int accessibility_custom_action_29 = 2131361841;
       public static final int accessibility_custom_action_3 = 2131361842;
       public static final int accessibility_custom_action_30 = 2131361843;
       public static final int accessibility_custom_action_31 = 2131361844;
       public static final int accessibility_custom_action_4 = 2131361845;
       public static final int accessibility_custom_action_5 = 2131361846;
       public static final int accessibility_custom_action_6 = 2131361847;
       public static final int accessibility_custom_action_7 = 2131361848;
       public static final int accessibility_custom_action_8 = 2131361849;
       public static final int accessibility_custom_action_9 = 2131361850;
       public static final int action0 = 2131361853;
       public static final int action_bar = 2131361857;
       public static final int action_bar_activity_content = 2131361858;
       public static final int action_bar_container = 2131361859;
       public static final int action_bar_root = 2131361860;
       public static final int action_bar_spinner = 2131361861;
       public static final int action_bar_subtitle = 2131361862;
       public static final int action_bar_title = 2131361863;
       public static final int action_container = 2131361864;
       public static final int action_context_bar = 2131361865;
       public static final int action_divider = 2131361866;
       public static final int action_image = 2131361867;
       public static final int action_menu_divider = 2131361868;
       public static final int action_menu_presenter = 2131361869;
       public static final int action_mode_bar = 2131361870;
       public static final int action_mode_bar_stub = 2131361871;
       public static final int action_mode_close_button = 2131361872;
       public static final int action_text = 2131361873;
       public static final int actions = 2131361874;
       public static final int activity_chooser_view_content = 2131361875;
       public static final int add = 2131361876;
       public static final int alertTitle = 2131361884;
       public static final int aligned = 2131361885;
       public static final int animateToEnd = 2131361892;
       public static final int animateToStart = 2131361893;
       public static final int appbar_layout = 2131361898;
       public static final int arrow = 2131361900;
       public static final int asConfigured = 2131361901;
       public static final int async = 2131361902;
       public static final int auto = 2131361905;
       public static final int autoComplete = 2131361906;
       public static final int autoCompleteToEnd = 2131361907;
       public static final int autoCompleteToStart = 2131361908;
       public static final int banner_data_key = 2131361912;
       public static final int banner_pos_key = 2131361913;
       public static final int base_content = 2131361916;
       public static final int base_content_root = 2131361917;
       public static final int baseline = 2131361918;
       public static final int blocking = 2131361923;
       public static final int bottom = 2131361924;
       public static final int bounce = 2131361928;
       public static final int btn_container = 2131361940;
       public static final int btn_left = 2131361941;
       public static final int btn_right = 2131361942;
       public static final int btn_single = 2131361943;
       public static final int buttonPanel = 2131361946;
       /**
        * Names that look alike are still separate ids. cancel, cancel_action and cancel_button each
        * have their own value, so a lookup by one of them finds no view declared under another. The
        * same holds for des and desc, and for text, text1 and text2.
        */
       public static final int cancel = 2131361952;
       public static final int cancel_action = 2131361953;
       public static final int cancel_button = 2131361954;
       public static final int car_plate = 2131361955;
       public static final int center = 2131361957;
       public static final int chain = 2131361962;
       public static final int check = 2131361965;
       public static final int checkbox = 2131361966;
       public static final int checked = 2131361967;
       public static final int chronometer = 2131361968;
       public static final int circle = 2131361969;
       public static final int clamp = 2131361972;
       public static final int clear_text = 2131361975;
       public static final int close = 2131361979;
       public static final int confirm_button = 2131362002;
       public static final int container = 2131362006;
       public static final int content = 2131362007;
       public static final int contentPanel = 2131362008;
       public static final int coordinator = 2131362012;
       public static final int coordinator_layout = 2131362013;
       public static final int cos = 2131362014;
       public static final int count = 2131362015;
       public static final int custom = 2131362045;
       public static final int customPanel = 2131362046;
       public static final int cut = 2131362048;
       public static final int date_picker_actions = 2131362056;
       public static final int day = 2131362058;
       public static final int decelerate = 2131362059;
       public static final int decelerateAndComplete = 2131362060;
       public static final int decor_content_parent = 2131362061;
       public static final int default_activity_button = 2131362062;
       public static final int deltaRelative = 2131362064;
       public static final int des = 2131362067;
       public static final int desc = 2131362068;
       public static final int design_bottom_sheet = 2131362069;
       public static final int design_menu_item_action_area = 2131362070;
       public static final int design_menu_item_action_area_stub = 2131362071;
       public static final int design_menu_item_text = 2131362072;
       public static final int design_navigation_view = 2131362073;
       public static final int detail = 2131362074;
       public static final int dialog_button = 2131362075;
       public static final int dialog_list_btn_single = 2131362076;
       public static final int dot = 2131362086;
       public static final int dragDown = 2131362091;
       public static final int dragEnd = 2131362092;
       public static final int dragLeft = 2131362093;
       public static final int dragRight = 2131362094;
       public static final int dragStart = 2131362095;
       public static final int dragUp = 2131362096;
       public static final int dropdown_menu = 2131362097;
       public static final int easeIn = 2131362098;
       public static final int easeInOut = 2131362099;
       public static final int easeOut = 2131362100;
       public static final int edit = 2131362103;
       public static final int edit_clear = 2131362104;
       public static final int edit_container = 2131362105;
       public static final int edit_query = 2131362106;
       public static final int end = 2131362112;
       public static final int end_padder = 2131362116;
       public static final int error_action = 2131362119;
       public static final int error_container = 2131362120;
       public static final int error_icon = 2131362121;
       public static final int error_msg = 2131362122;
       public static final int error_msg_sub = 2131362123;
       public static final int error_page = 2131362124;
       public static final int expand_activities_button = 2131362128;
       public static final int expanded_menu = 2131362129;
       public static final int fade = 2131362130;
       public static final int fill = 2131362133;
       public static final int filled = 2131362136;
       public static final int fixed = 2131362144;
       public static final int fl_custom_content = 2131362148;
       public static final int flip = 2131362149;
       public static final int floating = 2131362151;
       public static final int forever = 2131362152;
       /**
        * View.setTag(int, Object) throws IllegalArgumentException for a key whose top byte is zero or
        * that belongs to the framework package. These ids have top byte 0x7F, so that check accepts
        * them as tag keys.
        */
       public static final int fragment_container_view_tag = 2131362154;
       public static final int fragment_content = 2131362155;
       public static final int fragment_error_container = 2131362156;
       public static final int fullscreen_error_root = 2131362158;
       public static final int ghost_view = 2131362160;
       public static final int ghost_view_holder = 2131362161;
       public static final int glide_custom_view_target_tag = 2131362162;
       public static final int gone = 2131362163;
       public static final int grid = 2131362166;
       public static final int group_divider = 2131362167;
       public static final int hierarchy = 2131362176;
       public static final int home = 2131362177;
       public static final int honorRequest = 2131362179;
       public static final int horizontal = 2131362180;
       public static final int hour = 2131362182;
       public static final int icon = 2131362183;
       public static final int icon_group = 2131362184;
       public static final int ignore = 2131362187;
       public static final int ignoreRequest = 2131362188;
       public static final int image = 2131362189;
       public static final int image_icon = 2131362191;
       public static final int img_close = 2131362195;
       public static final int immersion_fits_layout_overlap = 2131362198;
       public static final int immersion_navigation_bar_view = 2131362199;
       public static final int immersion_status_bar_view = 2131362200;
       public static final int info = 2131362204;
       public static final int invisible = 2131362208;
       public static final int isexpand = 2131362213;
       public static final int italic = 2131362214;
       public static final int item = 2131362215;
       public static final int item_touch_helper_previous_elevation = 2131362216;
       public static final int ivBack = 2131362219;
       public static final int ivLoading = 2131362222;
       public static final int ivMore = 2131362223;
       public static final int iv_select = 2131362245;
       public static final int iv_switch = 2131362247;
       public static final int jumpToEnd = 2131362250;
       public static final int jumpToStart = 2131362251;
       public static final int labeled = 2131362252;
       public static final int lay_down = 2131362254;
       public static final int layout = 2131362255;
       public static final int left = 2131362281;
       public static final int line1 = 2131362287;
       public static final int line3 = 2131362288;
       public static final int linear = 2131362290;
       public static final int list = 2131362291;
       public static final int listMode = 2131362292;
       public static final int list_item = 2131362293;
       public static final int masked = 2131362320;
       public static final int media_actions = 2131362363;
       public static final int menu_root = 2131362365;
       public static final int message = 2131362366;
       public static final int message_container = 2131362367;
       public static final int middle = 2131362368;
       public static final int mini = 2131362369;
       public static final int mirror = 2131362370;
       public static final int month = 2131362372;
       public static final int month_grid = 2131362375;
       public static final int month_navigation_bar = 2131362376;
       public static final int month_navigation_fragment_toggle = 2131362377;
       public static final int month_navigation_next = 2131362378;
       public static final int month_navigation_previous = 2131362379;
       public static final int month_title = 2131362380;
       public static final int motion_base = 2131362382;
       public static final int mtrl_calendar_day_selector_frame = 2131362384;
       public static final int mtrl_calendar_days_of_week = 2131362385;
       public static final int mtrl_calendar_frame = 2131362386;
       public static final int mtrl_calendar_main_pane = 2131362387;
       public static final int mtrl_calendar_months = 2131362388;
       public static final int mtrl_calendar_selection_frame = 2131362389;
       public static final int mtrl_calendar_text_input_frame = 2131362390;
       public static final int mtrl_calendar_year_selector_frame = 2131362391;
       public static final int mtrl_card_checked_layer_id = 2131362392;
       public static final int mtrl_child_content_container = 2131362393;
       public static final int mtrl_internal_children_alpha_tag = 2131362394;
       public static final int mtrl_motion_snapshot_view = 2131362395;
       public static final int mtrl_picker_fullscreen = 2131362396;
       public static final int mtrl_picker_header = 2131362397;
       public static final int mtrl_picker_header_selection_text = 2131362398;
       public static final int mtrl_picker_header_title_and_selection = 2131362399;
       public static final int mtrl_picker_header_toggle = 2131362400;
       public static final int mtrl_picker_text_input_date = 2131362401;
       public static final int mtrl_picker_text_input_range_end = 2131362402;
       public static final int mtrl_picker_text_input_range_start = 2131362403;
       public static final int mtrl_picker_title_text = 2131362404;
       public static final int multiply = 2131362406;
       public static final int name = 2131362407;
       public static final int navigation_header_container = 2131362420;
       public static final int none = 2131362427;
       public static final int normal = 2131362428;
       public static final int notification_background = 2131362430;
       public static final int notification_main_column = 2131362431;
       public static final int notification_main_column_container = 2131362432;
       public static final int numberpicker_input = 2131362433;
       public static final int off = 2131362448;
       public static final int on = 2131362449;
       public static final int outline = 2131362470;
       public static final int packed = 2131362473;
       public static final int pad = 2131362474;
       public static final int parallax = 2131362477;
       public static final int parent = 2131362478;
       public static final int parentPanel = 2131362479;
       public static final int parentRelative = 2131362480;
       public static final int parent_matrix = 2131362481;
       public static final int password_toggle = 2131362485;
       public static final int path = 2131362488;
       public static final int pathRelative = 2131362489;
       public static final int percent = 2131362494;
       public static final int photo_view = 2131362495;
       public static final int pierced_view = 2131362497;
       public static final int pin = 2131362498;
       public static final int poll_loading = 2131362500;
       public static final int poll_refreshing = 2131362501;
       public static final int poll_text = 2131362502;
       public static final int position = 2131362504;
       public static final int postLayout = 2131362505;
       public static final int progress_bar = 2131362508;
       public static final int progress_circular = 2131362509;
       public static final int progress_horizontal = 2131362510;
       public static final int progress_message = 2131362511;
       public static final int progress_percent = 2131362512;
       public static final int ptr_classic_header_rotate_view = 2131362515;
       public static final int ptr_classic_header_rotate_view_header_last_update = 2131362516;
       public static final int ptr_classic_header_rotate_view_header_text = 2131362517;
       public static final int ptr_classic_header_rotate_view_header_title = 2131362518;
       public static final int ptr_classic_header_rotate_view_progressbar = 2131362519;
       public static final int pull_out = 2131362520;
       public static final int radio = 2131362527;
       public static final int rectangles = 2131362529;
       public static final int recyclerView = 2131362531;
       public static final int red_dot = 2131362535;
       public static final int repeat = 2131362538;
       public static final int reverseSawtooth = 2131362543;
       public static final int right = 2131362544;
       public static final int right_icon = 2131362546;
       public static final int right_side = 2131362547;
       public static final int root = 2131362550;
       public static final int rotate_header_frame = 2131362551;
       public static final int rounded = 2131362552;
       public static final int row_index_key = 2131362553;
       public static final int save_non_transition_alpha = 2131362558;
       public static final int save_overlay_view = 2131362559;
       public static final int sawtooth = 2131362560;
       public static final int scale = 2131362561;
       public static final int screen = 2131362564;
       public static final int scrollIndicatorDown = 2131362566;
       public static final int scrollIndicatorUp = 2131362567;
       public static final int scrollView = 2131362568;
       public static final int scrollable = 2131362569;
       public static final int search_badge = 2131362570;
       public static final int search_bar = 2131362571;
       public static final int search_button = 2131362572;
       public static final int search_close_btn = 2131362573;
       public static final int search_edit_frame = 2131362574;
       public static final int search_go_btn = 2131362575;
       public static final int search_mag_icon = 2131362576;
       public static final int search_plate = 2131362577;
       public static final int search_src_text = 2131362578;
       public static final int search_voice_btn = 2131362579;
       public static final int select = 2131362580;
       public static final int select_dialog_listview = 2131362581;
       public static final int select_mode_action_container = 2131362582;
       public static final int select_mode_action_icon = 2131362583;
       public static final int select_mode_action_title = 2131362584;
       public static final int select_mode_container = 2131362585;
       public static final int select_mode_title_bar = 2131362586;
       public static final int select_mode_title_bar_cancel = 2131362587;
       public static final int select_mode_title_bar_option = 2131362588;
       public static final int select_mode_title_bar_title = 2131362589;
       public static final int selected = 2131362590;
       public static final int shortcut = 2131362596;
       public static final int sin = 2131362600;
       public static final int slide = 2131362606;
       public static final int snackbar_action = 2131362610;
       public static final int snackbar_text = 2131362611;
       public static final int spacer = 2131362616;
       public static final int special_effects_controller_view_tag = 2131362617;
       public static final int spline = 2131362619;
       public static final int split_action_bar = 2131362620;
       public static final int spread = 2131362623;
       public static final int spread_inside = 2131362624;
       public static final int square = 2131362626;
       public static final int src_atop = 2131362627;
       public static final int src_in = 2131362628;
       public static final int src_over = 2131362629;
       public static final int standard = 2131362637;
       public static final int start = 2131362638;
       public static final int startHorizontal = 2131362639;
       public static final int startVertical = 2131362641;
       public static final int staticLayout = 2131362642;
       public static final int staticPostLayout = 2131362643;
       public static final int status_bar_latest_event_content = 2131362644;
       public static final int status_bar_view = 2131362645;
       public static final int status_icon = 2131362646;
       public static final int stop = 2131362647;
       public static final int stretch = 2131362648;
       public static final int sub_des = 2131362649;
       public static final int sub_title = 2131362650;
       public static final int submenuarrow = 2131362651;
       public static final int submit_area = 2131362653;
       public static final int tabMode = 2131362656;
       /**
        * The tag_ ids are distinct values in this one id space, so tags stored on the same view under
        * different ones do not overwrite each other.
        */
       public static final int tag_accessibility_actions = 2131362660;
       public static final int tag_accessibility_clickable_spans = 2131362661;
       public static final int tag_accessibility_heading = 2131362662;
       public static final int tag_accessibility_pane_title = 2131362663;
       public static final int tag_on_apply_window_listener = 2131362664;
       public static final int tag_on_receive_content_listener = 2131362665;
       public static final int tag_on_receive_content_mime_types = 2131362666;
       public static final int tag_screen_reader_focusable = 2131362667;
       public static final int tag_state_description = 2131362668;
       public static final int tag_transition_group = 2131362669;
       public static final int tag_unhandled_key_event_manager = 2131362670;
       public static final int tag_unhandled_key_listeners = 2131362671;
       public static final int tag_window_insets_animation_callback = 2131362672;
       public static final int text = 2131362673;
       public static final int text1 = 2131362674;
       public static final int text2 = 2131362675;
       public static final int textSpacerNoButtons = 2131362680;
       public static final int textSpacerNoTitle = 2131362681;
       public static final int text_input_end_icon = 2131362685;
       public static final int text_input_start_icon = 2131362687;
       public static final int textinput_counter = 2131362688;
       public static final int textinput_error = 2131362689;
       public static final int textinput_helper_text = 2131362690;
       public static final int textinput_placeholder = 2131362691;
       public static final int textinput_prefix_text = 2131362692;
       public static final int textinput_suffix_text = 2131362693;
       public static final int time = 2131362694;
       public static final int tip_icon = 2131362700;
       public static final int tip_message = 2131362701;
       public static final int tip_message_container = 2131362702;
       public static final int tip_message_left_bg = 2131362703;
       public static final int tips = 2131362704;
       public static final int tips_checkbox = 2131362705;
       public static final int tips_txt = 2131362706;
       public static final int title = 2131362707;
       public static final int titleDividerNoCustom = 2131362708;
       public static final int title_bar = 2131362709;
       public static final int title_bar_divider = 2131362710;
       public static final int title_bar_img_more_container = 2131362711;
       public static final int title_bar_more = 2131362713;
       public static final int title_bar_more1 = 2131362714;
       public static final int title_bar_more2 = 2131362715;
       public static final int title_bar_next = 2131362716;
       public static final int title_bar_return = 2131362717;
       public static final int title_bar_title = 2131362718;
       public static final int title_bar_title2 = 2131362719;
       public static final int title_bar_title2_container = 2131362720;
       public static final int title_bar_title2_sub = 2131362721;
       public static final int title_bar_title_container = 2131362722;
       public static final int title_bottom_pad = 2131362723;
       public static final int title_container = 2131362724;
       public static final int title_template = 2131362726;
       public static final int title_top_pad = 2131362727;
       /**
        * top is 2131362734 and topBar is 2131362735, one apart, because "top" sorts just before
        * "topBar". Being adjacent in value means nothing beyond their sort order.
        */
       public static final int top = 2131362734;
       public static final int topBar = 2131362735;
       public static final int topPanel = 2131362736;
       public static final int top_mark = 2131362738;
       public static final int touch_outside = 2131362741;
       public static final int transition_current_scene = 2131362744;
       public static final int transition_layout_save = 2131362745;
       public static final int transition_position = 2131362746;
       public static final int transition_scene_layoutid_cache = 2131362747;
       public static final int transition_transform = 2131362748;
       public static final int triangle = 2131362749;
       public static final int tvTitle = 2131362757;
       public static final int tv_message = 2131362796;
       public static final int txt = 2131362822;
       public static final int unchecked = 2131362826;
       public static final int uniform = 2131362827;
       public static final int unlabeled = 2131362829;
       public static final int up = 2131362830;
       public static final int value = 2131362838;
       public static final int version = 2131362842;
       public static final int vertical = 2131362843;
       public static final int videoContainer = 2131362845;
       public static final int view_offset_helper = 2131362847;
       public static final int view_tree_lifecycle_owner = 2131362849;
       public static final int view_tree_saved_state_registry_owner = 2131362851;
       public static final int view_tree_view_model_store_owner = 2131362852;
       public static final int visible = 2131362853;
       public static final int visible_removing_fragment_view_tag = 2131362854;
       public static final int web_view = 2131362858;
       public static final int web_view_container = 2131362859;
       public static final int withinBounds = 2131362866;
       public static final int wrap = 2131362867;
       public static final int wrap_content = 2131362868;
       /**
        * Last and highest entry: 2131362875 is 0x7F0A043B, which is entry index 1083 within type 0x0A.
        * Every value fits in a positive int because the top byte 0x7F is below 0x80.
        */
       public static final int year = 2131362875;

       /**
        * The private constructor means the class is never instantiated; it is read only through its
        * static fields.
        */
       private id() {
       }
    }

    /**
     * These values are ids of integer resources, not the numbers themselves. The number is read at run
     * time with Resources.getInteger(id).
     */
    public static final class integer {
       /**
        * 2131427328 is 0x7F0B0000, entry 0 of type 0x0B. That type byte differs from the 0x0A used by
        * R$id, so these ids cannot stand in for view ids.
        */
       public static final int abc_config_activityDefaultDur = 2131427328;
       public static final int abc_config_activityShortDur = 2131427329;
       public static final int app_bar_elevation_anim_duration = 2131427330;
       public static final int bottom_sheet_slide_duration = 2131427331;
       public static final int cancel_button_image_alpha = 2131427332;
       public static final int config_tooltipAnimTime = 2131427334;
       public static final int design_snackbar_text_max_lines = 2131427336;
       public static final int design_tab_indicator_anim_duration_ms = 2131427337;
       public static final int hide_password_duration = 2131427339;
       public static final int image_url_tag = 2131427340;
       public static final int mtrl_badge_max_character_count = 2131427378;
       public static final int mtrl_btn_anim_delay_ms = 2131427379;
       public static final int mtrl_btn_anim_duration_ms = 2131427380;
       public static final int mtrl_calendar_header_orientation = 2131427381;
       public static final int mtrl_calendar_selection_text_lines = 2131427382;
       public static final int mtrl_calendar_year_selector_span = 2131427383;
       public static final int mtrl_card_anim_delay_ms = 2131427384;
       public static final int mtrl_card_anim_duration_ms = 2131427385;
       public static final int mtrl_chip_anim_duration = 2131427386;
       public static final int mtrl_tab_indicator_anim_duration_ms = 2131427395;
       public static final int show_password_duration = 2131427399;
       public static final int status_bar_notification_info_maxnum = 2131427400;

       /**
        * The private constructor means the class is never instantiated.
        */
       private integer() {
       }
    }

    public static final class color {
        private color() {
        }

        public static final int colorPrimary = com.mibetro.hiigge.intl.R.color.colorPrimary;
        public static final int textColorPrimary = com.mibetro.hiigge.intl.R.color.textColorPrimary;
        public static final int textColorSecondary = com.mibetro.hiigge.intl.R.color.textColorSecondary;
        public static final int transparent = com.mibetro.hiigge.intl.R.color.transparent;
        public static final int image_default_color = com.mibetro.hiigge.intl.R.color.image_default_color;
        public static final int colorAccent = com.mibetro.hiigge.intl.R.color.colorAccent;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_nav_back = com.mibetro.hiigge.intl.R.drawable.ic_nav_back;
        public static final int base_ic_circle_select_checked = com.mibetro.hiigge.intl.R.drawable.base_ic_circle_select_checked;
        public static final int base_ic_circle_select_uncheck = com.mibetro.hiigge.intl.R.drawable.base_ic_circle_select_uncheck;
        public static final int base_ic_select_tick = com.mibetro.hiigge.intl.R.drawable.base_ic_select_tick;
        public static final int item_select_white = com.mibetro.hiigge.intl.R.drawable.item_select_white;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_base_webview = com.mibetro.hiigge.intl.R.layout.activity_base_webview;
        public static final int fragment_base = com.mibetro.hiigge.intl.R.layout.fragment_base;
        public static final int dialog_field_select = com.mibetro.hiigge.intl.R.layout.dialog_field_select;
        public static final int item_field_select = com.mibetro.hiigge.intl.R.layout.item_field_select;
        public static final int item_field_select_sub = com.mibetro.hiigge.intl.R.layout.item_field_select_sub;
        public static final int fragment_base_title = com.mibetro.hiigge.intl.R.layout.fragment_base_title;
        public static final int item_dialog_single_choose = com.mibetro.hiigge.intl.R.layout.item_dialog_single_choose;
    }

    public static final class string {
        private string() {
        }

        public static final int cancel = com.mibetro.hiigge.intl.R.string.cancel;
        public static final int cant_open = com.mibetro.hiigge.intl.R.string.cant_open;
        public static final int common_page_not_find = com.mibetro.hiigge.intl.R.string.common_page_not_find;
        public static final int confirm = com.mibetro.hiigge.intl.R.string.confirm;
        public static final int delete = com.mibetro.hiigge.intl.R.string.delete;
        public static final int next = com.mibetro.hiigge.intl.R.string.next;
        public static final int notification_error_ssl_cert_invalid = com.mibetro.hiigge.intl.R.string.notification_error_ssl_cert_invalid;
        public static final int notification_error_ssl_date_invalid = com.mibetro.hiigge.intl.R.string.notification_error_ssl_date_invalid;
        public static final int notification_error_ssl_expired = com.mibetro.hiigge.intl.R.string.notification_error_ssl_expired;
        public static final int notification_error_ssl_idmismatch = com.mibetro.hiigge.intl.R.string.notification_error_ssl_idmismatch;
        public static final int notification_error_ssl_not_yet_valid = com.mibetro.hiigge.intl.R.string.notification_error_ssl_not_yet_valid;
        public static final int notification_error_ssl_untrusted = com.mibetro.hiigge.intl.R.string.notification_error_ssl_untrusted;
        public static final int permission_name_bluetooth = com.mibetro.hiigge.intl.R.string.permission_name_bluetooth;
        public static final int permission_name_camera = com.mibetro.hiigge.intl.R.string.permission_name_camera;
        public static final int permission_name_contacts = com.mibetro.hiigge.intl.R.string.permission_name_contacts;
        public static final int permission_name_location = com.mibetro.hiigge.intl.R.string.permission_name_location;
        public static final int permission_name_phone = com.mibetro.hiigge.intl.R.string.permission_name_phone;
        public static final int permission_name_record_audio = com.mibetro.hiigge.intl.R.string.permission_name_record_audio;
        public static final int permission_name_storage = com.mibetro.hiigge.intl.R.string.permission_name_storage;
        public static final int permission_query = com.mibetro.hiigge.intl.R.string.permission_query;
        public static final int select_file = com.mibetro.hiigge.intl.R.string.select_file;
        public static final int select_picture = com.mibetro.hiigge.intl.R.string.select_picture;
        public static final int select_video = com.mibetro.hiigge.intl.R.string.select_video;
        public static final int today = com.mibetro.hiigge.intl.R.string.today;
        public static final int login_account_not_exsit = com.mibetro.hiigge.intl.R.string.login_account_not_exsit;
        public static final int login_account_pwd_err = com.mibetro.hiigge.intl.R.string.login_account_pwd_err;
        public static final int regist_account_exist = com.mibetro.hiigge.intl.R.string.regist_account_exist;
        public static final int verift_code_frequent = com.mibetro.hiigge.intl.R.string.verift_code_frequent;
        public static final int verift_code_get_fail = com.mibetro.hiigge.intl.R.string.verift_code_get_fail;
        public static final int verift_code_lock = com.mibetro.hiigge.intl.R.string.verift_code_lock;
        public static final int verift_code_too_many = com.mibetro.hiigge.intl.R.string.verift_code_too_many;
        public static final int verify_err = com.mibetro.hiigge.intl.R.string.verify_err;
        public static final int net_error = com.mibetro.hiigge.intl.R.string.net_error;
        public static final int community_system_maintenance = com.mibetro.hiigge.intl.R.string.community_system_maintenance;
        public static final int device_not_belong_user = com.mibetro.hiigge.intl.R.string.device_not_belong_user;
        public static final int find_sensitive_word = com.mibetro.hiigge.intl.R.string.find_sensitive_word;
        public static final int request_email_illegal = com.mibetro.hiigge.intl.R.string.request_email_illegal;
        public static final int request_parameter_illegal = com.mibetro.hiigge.intl.R.string.request_parameter_illegal;
        public static final int request_phone_illegal = com.mibetro.hiigge.intl.R.string.request_phone_illegal;
        public static final int sever_internal_error = com.mibetro.hiigge.intl.R.string.sever_internal_error;
        public static final int verift_code_expired = com.mibetro.hiigge.intl.R.string.verift_code_expired;
        public static final int verift_code_server_error_wait = com.mibetro.hiigge.intl.R.string.verift_code_server_error_wait;
        public static final int add_device = com.mibetro.hiigge.intl.R.string.add_device;
        public static final int download_cancel_message = com.mibetro.hiigge.intl.R.string.download_cancel_message;
        public static final int download_fail = com.mibetro.hiigge.intl.R.string.download_fail;
        public static final int downloada_now = com.mibetro.hiigge.intl.R.string.downloada_now;
        public static final int go_connect = com.mibetro.hiigge.intl.R.string.go_connect;
        public static final int retry = com.mibetro.hiigge.intl.R.string.retry;
        public static final int setting = com.mibetro.hiigge.intl.R.string.setting;
        public static final int upgrade_remark_laber = com.mibetro.hiigge.intl.R.string.upgrade_remark_laber;
    }
}

package com.zaldalor.aagxsjpcall;

/**
 * 资源引用类 (R.java)
 * <p>
 * 建立代码和资源（res 文件夹下的文件）之间的映射：每个资源对应一个 int 类型的 ID，
 * 代码通过这个 ID 来引用对应的资源。
 */
public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099688;
        public static int light_blue = 2131099895;
        public static int white = 2131100664;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int avatar_placeholder = 2131230873;
        public static int bg_anniversary = 2131230993;
        public static int bg_button_gradient_purple = 2131230994;
        public static int bg_check_in = 2131230995;
        public static int bg_check_in_card = 2131230996;
        public static int bg_detail_moon = 2131230997;
        public static int bg_detail_temp = 2131230998;
        public static int bg_detail_uv = 2131230999;
        public static int bg_detail_wind = 2131231000;
        public static int bg_dialog_rounded_white = 2131231001;
        public static int bg_fortune_bazi = 2131231002;
        public static int bg_fortune_star = 2131231003;
        public static int bg_fortune_today = 2131231004;
        public static int bg_my_fortune_card = 2131231005;
        public static int bg_pressure_card = 2131231006;
        public static int bg_share_btn = 2131231009;
        public static int bg_share_card = 2131231010;
        public static int bg_sunrise_sunset = 2131231011;
        public static int bg_temp_card = 2131231012;
        public static int bg_weather_100 = 2131231013;
        public static int bg_weather_101 = 2131231014;
        public static int bg_weather_102 = 2131231015;
        public static int bg_weather_103 = 2131231016;
        public static int bg_weather_104 = 2131231017;
        public static int bg_weather_150 = 2131231018;
        public static int bg_weather_151 = 2131231019;
        public static int bg_weather_152 = 2131231020;
        public static int bg_weather_153 = 2131231021;
        public static int bg_weather_300 = 2131231022;
        public static int bg_weather_301 = 2131231023;
        public static int bg_weather_302 = 2131231024;
        public static int bg_weather_303 = 2131231025;
        public static int bg_weather_304 = 2131231026;
        public static int bg_weather_305 = 2131231027;
        public static int bg_weather_306 = 2131231028;
        public static int bg_weather_307 = 2131231029;
        public static int bg_weather_308 = 2131231030;
        public static int bg_weather_309 = 2131231031;
        public static int bg_weather_310 = 2131231032;
        public static int bg_weather_311 = 2131231033;
        public static int bg_weather_312 = 2131231034;
        public static int bg_weather_313 = 2131231035;
        public static int bg_weather_314 = 2131231036;
        public static int bg_weather_315 = 2131231037;
        public static int bg_weather_316 = 2131231038;
        public static int bg_weather_317 = 2131231039;
        public static int bg_weather_318 = 2131231040;
        public static int bg_weather_350 = 2131231041;
        public static int bg_weather_351 = 2131231042;
        public static int bg_weather_399 = 2131231043;
        public static int bg_weather_400 = 2131231044;
        public static int bg_weather_401 = 2131231045;
        public static int bg_weather_402 = 2131231046;
        public static int bg_weather_403 = 2131231047;
        public static int bg_weather_404 = 2131231048;
        public static int bg_weather_405 = 2131231049;
        public static int bg_weather_406 = 2131231050;
        public static int bg_weather_407 = 2131231051;
        public static int bg_weather_408 = 2131231052;
        public static int bg_weather_409 = 2131231053;
        public static int bg_weather_410 = 2131231054;
        public static int bg_weather_456 = 2131231055;
        public static int bg_weather_457 = 2131231056;
        public static int bg_weather_499 = 2131231057;
        public static int bg_weather_500 = 2131231058;
        public static int bg_weather_501 = 2131231059;
        public static int bg_weather_502 = 2131231060;
        public static int bg_weather_503 = 2131231061;
        public static int bg_weather_504 = 2131231062;
        public static int bg_weather_507 = 2131231063;
        public static int bg_weather_508 = 2131231064;
        public static int bg_weather_509 = 2131231065;
        public static int bg_weather_510 = 2131231066;
        public static int bg_weather_511 = 2131231067;
        public static int bg_weather_512 = 2131231068;
        public static int bg_weather_513 = 2131231069;
        public static int bg_weather_514 = 2131231070;
        public static int bg_weather_515 = 2131231071;
        public static int bg_weather_main = 2131231072;
        public static int bg_weather_share = 2131231073;
        public static int bg_weather_sunny = 2131231074;
        public static int bg_widget_black_transparent = 2131231075;
        public static int bg_widget_business = 2131231076;
        public static int bg_widget_camping = 2131231077;
        public static int bg_widget_countryside = 2131231078;
        public static int bg_widget_fashion = 2131231079;
        public static int bg_widget_forecast = 2131231080;
        public static int bg_widget_graduation = 2131231081;
        public static int bg_widget_motherly = 2131231082;
        public static int bg_widget_office = 2131231083;
        public static int bg_widget_reminder = 2131231084;
        public static int bg_widget_scifi = 2131231085;
        public static int bg_widget_singingcloud = 2131231086;
        public static int bg_widget_transparent = 2131231087;
        public static int bg_widget_villagenight = 2131231088;
        public static int btn_style = 2131231097;
        public static int check_in_banner = 2131231101;
        public static int check_in_banner_01 = 2131231102;
        public static int ic_add_location = 2131231185;
        public static int ic_ai_fortune_btn = 2131231186;
        public static int ic_alipay = 2131231187;
        public static int ic_arrow_left_wing = 2131231189;
        public static int ic_arrow_right_white = 2131231190;
        public static int ic_arrow_right_wing = 2131231191;
        public static int ic_avg_temp = 2131231192;
        public static int ic_bazi_fortune = 2131231193;
        public static int ic_bracket_left = 2131231194;
        public static int ic_bracket_right = 2131231195;
        public static int ic_check = 2131231202;
        public static int ic_check_mark = 2131231203;
        public static int ic_check_marked = 2131231204;
        public static int ic_checked = 2131231205;
        public static int ic_color_fortune = 2131231208;
        public static int ic_constellation_fortune = 2131231209;
        public static int ic_copy = 2131231210;
        public static int ic_daily_fortune = 2131231211;
        public static int ic_delete_city = 2131231212;
        public static int ic_delete_white = 2131231213;
        public static int ic_dialog_hourglass = 2131231214;
        public static int ic_drag_handle = 2131231216;
        public static int ic_dropdown = 2131231217;
        public static int ic_ear_monitoring = 2131231218;
        public static int ic_ear_off = 2131231219;
        public static int ic_ear_open = 2131231220;
        public static int ic_edit = 2131231221;
        public static int ic_edit_tag = 2131231222;
        public static int ic_edit_white = 2131231223;
        public static int ic_hang_up = 2131231224;
        public static int ic_hangup = 2131231225;
        public static int ic_hangup_selector = 2131231226;
        public static int ic_huangli_bg = 2131231227;
        public static int ic_humidity = 2131231228;
        public static int ic_ji_round = 2131231229;
        public static int ic_launcher_background = 2131231231;
        public static int ic_launcher_foreground = 2131231232;
        public static int ic_location = 2131231233;
        public static int ic_lock_outline = 2131231234;
        public static int ic_mic_off = 2131231238;
        public static int ic_mic_on = 2131231239;
        public static int ic_moon_full = 2131231240;
        public static int ic_moon_illumination = 2131231241;
        public static int ic_moon_phase = 2131231242;
        public static int ic_moon_set = 2131231243;
        public static int ic_mute = 2131231248;
        public static int ic_mute_hover = 2131231249;
        public static int ic_mute_selector = 2131231250;
        public static int ic_my_birthday = 2131231251;
        public static int ic_my_constellation = 2131231252;
        public static int ic_my_vip_tag = 2131231253;
        public static int ic_my_zodiac = 2131231254;
        public static int ic_permission_location = 2131231255;
        public static int ic_permission_notification = 2131231256;
        public static int ic_phone_android = 2131231257;
        public static int ic_power_off = 2131231258;
        public static int ic_precipitation = 2131231259;
        public static int ic_pressure = 2131231260;
        public static int ic_pressure_grid = 2131231261;
        public static int ic_profile_about = 2131231262;
        public static int ic_profile_bg = 2131231263;
        public static int ic_profile_checkin = 2131231264;
        public static int ic_profile_feedback = 2131231265;
        public static int ic_profile_game = 2131231266;
        public static int ic_profile_info = 2131231267;
        public static int ic_profile_invite = 2131231268;
        public static int ic_profile_service = 2131231269;
        public static int ic_profile_setting = 2131231270;
        public static int ic_profile_settings = 2131231271;
        public static int ic_profile_widget1 = 2131231272;
        public static int ic_profile_widget2 = 2131231273;
        public static int ic_profile_widget3 = 2131231274;
        public static int ic_question_mark = 2131231275;
        public static int ic_refresh = 2131231276;
        public static int ic_rules_icon = 2131231277;
        public static int ic_screen_share_off = 2131231278;
        public static int ic_screen_share_on = 2131231279;
        public static int ic_setting_about = 2131231281;
        public static int ic_setting_account = 2131231282;
        public static int ic_setting_agreement = 2131231283;
        public static int ic_setting_policy = 2131231284;
        public static int ic_setting_privacy = 2131231285;
        public static int ic_share = 2131231286;
        public static int ic_speaker_off = 2131231287;
        public static int ic_speaker_on = 2131231288;
        public static int ic_sunset = 2131231290;
        public static int ic_system_audio_off = 2131231291;
        public static int ic_system_audio_on = 2131231292;
        public static int ic_tab_anniversary = 2131231293;
        public static int ic_tab_anniversary_selected = 2131231294;
        public static int ic_tab_calendar = 2131231295;
        public static int ic_tab_calendar_selected = 2131231296;
        public static int ic_tab_devices = 2131231297;
        public static int ic_tab_devices_selected = 2131231298;
        public static int ic_tab_profile = 2131231299;
        public static int ic_tab_profile_selected = 2131231300;
        public static int ic_tab_remote = 2131231301;
        public static int ic_tab_remote_selected = 2131231302;
        public static int ic_tab_weather = 2131231303;
        public static int ic_tab_weather_selected = 2131231304;
        public static int ic_temp = 2131231305;
        public static int ic_today = 2131231306;
        public static int ic_top_calendar = 2131231307;
        public static int ic_top_more = 2131231308;
        public static int ic_uv = 2131231309;
        public static int ic_vip_bg = 2131231310;
        public static int ic_vip_purchase_tag = 2131231311;
        public static int ic_visibility = 2131231312;
        public static int ic_wechat = 2131231313;
        public static int ic_wechat_timeline = 2131231314;
        public static int ic_widget_1 = 2131231316;
        public static int ic_widget_2 = 2131231317;
        public static int ic_widget_3 = 2131231318;
        public static int ic_wind_direction = 2131231319;
        public static int ic_wind_gust = 2131231320;
        public static int ic_wind_power = 2131231321;
        public static int ic_wind_title = 2131231322;
        public static int ic_yi_round = 2131231323;
        public static int icon_check_in_tag = 2131231325;
        public static int icon_life_1 = 2131231326;
        public static int icon_life_16 = 2131231327;
        public static int icon_life_2 = 2131231328;
        public static int icon_life_3 = 2131231329;
        public static int icon_life_4 = 2131231330;
        public static int icon_life_6 = 2131231331;
        public static int icon_life_7 = 2131231332;
        public static int icon_life_9 = 2131231333;
        public static int icon_main_bg = 2131231334;
        public static int icon_mobile_type = 2131231335;
        public static int icon_my_bg = 2131231337;
        public static int icon_qrcode = 2131231340;
        public static int icon_remote_bg = 2131231341;
        public static int icon_scane = 2131231342;
        public static int icon_share_qrcode_tag = 2131231343;
        public static int icon_share_tag = 2131231344;
        public static int icon_weather_100 = 2131231345;
        public static int icon_weather_101 = 2131231346;
        public static int icon_weather_102 = 2131231347;
        public static int icon_weather_103 = 2131231348;
        public static int icon_weather_104 = 2131231349;
        public static int icon_weather_150 = 2131231350;
        public static int icon_weather_151 = 2131231351;
        public static int icon_weather_152 = 2131231352;
        public static int icon_weather_153 = 2131231353;
        public static int icon_weather_300 = 2131231354;
        public static int icon_weather_301 = 2131231355;
        public static int icon_weather_302 = 2131231356;
        public static int icon_weather_303 = 2131231357;
        public static int icon_weather_304 = 2131231358;
        public static int icon_weather_305 = 2131231359;
        public static int icon_weather_306 = 2131231360;
        public static int icon_weather_307 = 2131231361;
        public static int icon_weather_308 = 2131231362;
        public static int icon_weather_309 = 2131231363;
        public static int icon_weather_310 = 2131231364;
        public static int icon_weather_311 = 2131231365;
        public static int icon_weather_312 = 2131231366;
        public static int icon_weather_313 = 2131231367;
        public static int icon_weather_314 = 2131231368;
        public static int icon_weather_315 = 2131231369;
        public static int icon_weather_316 = 2131231370;
        public static int icon_weather_317 = 2131231371;
        public static int icon_weather_318 = 2131231372;
        public static int icon_weather_350 = 2131231373;
        public static int icon_weather_351 = 2131231374;
        public static int icon_weather_399 = 2131231375;
        public static int icon_weather_400 = 2131231376;
        public static int icon_weather_401 = 2131231377;
        public static int icon_weather_402 = 2131231378;
        public static int icon_weather_403 = 2131231379;
        public static int icon_weather_404 = 2131231380;
        public static int icon_weather_405 = 2131231381;
        public static int icon_weather_406 = 2131231382;
        public static int icon_weather_407 = 2131231383;
        public static int icon_weather_408 = 2131231384;
        public static int icon_weather_409 = 2131231385;
        public static int icon_weather_410 = 2131231386;
        public static int icon_weather_456 = 2131231387;
        public static int icon_weather_457 = 2131231388;
        public static int icon_weather_499 = 2131231389;
        public static int icon_weather_500 = 2131231390;
        public static int icon_weather_501 = 2131231391;
        public static int icon_weather_502 = 2131231392;
        public static int icon_weather_503 = 2131231393;
        public static int icon_weather_504 = 2131231394;
        public static int icon_weather_507 = 2131231395;
        public static int icon_weather_508 = 2131231396;
        public static int icon_weather_509 = 2131231397;
        public static int icon_weather_510 = 2131231398;
        public static int icon_weather_511 = 2131231399;
        public static int icon_weather_512 = 2131231400;
        public static int icon_weather_513 = 2131231401;
        public static int icon_weather_514 = 2131231402;
        public static int icon_weather_515 = 2131231403;
        public static int icon_weather_900 = 2131231404;
        public static int icon_weather_901 = 2131231405;
        public static int qr_code_placeholder = 2131231836;
        public static int splash_background = 2131231868;
        public static int vip_background = 2131232029;
        public static int widget_preview_business = 2131232032;
        public static int widget_preview_camping = 2131232033;
        public static int widget_preview_countryside = 2131232034;
        public static int widget_preview_graduation = 2131232035;
        public static int widget_preview_motherly = 2131232036;
        public static int widget_preview_scifi = 2131232037;
        public static int widget_preview_singingcloud = 2131232038;
        public static int widget_preview_villagenight = 2131232039;
        public static int ic_back = 2131232040;
        public static int ic_delete = 2131232041;
        public static int ic_exit = 2131232042;
    }

    public static final class id {
        private id() {
        }

        public static int btn_action = 2131296585;
        public static int btn_dialog_confirm = 2131296586;
        public static int btn_dialog_dismiss = 2131296587;
        public static int btn_join_room = 2131296589;
        public static int btn_login = 2131296590;
        public static int btn_reload_success = 2131296591;
        public static int btn_retry = 2131296592;
        public static int btn_toggle_mic = 2131296593;
        public static int btn_toggle_speaker = 2131296594;
        public static int btn_toggle_system_audio = 2131296595;
        public static int cl_video1 = 2131296627;
        public static int cl_video2 = 2131296628;
        public static int cl_video3 = 2131296629;
        public static int cl_video4 = 2131296630;
        public static int cl_videos = 2131296631;
        public static int control_action_layout = 2131296689;
        public static int control_mic_layout = 2131296690;
        public static int control_speaker_layout = 2131296691;
        public static int control_system_audio_layout = 2131296692;
        public static int desktop_share = 2131296718;
        public static int error_layout = 2131296775;
        public static int et_room_number = 2131296777;
        public static int et_userId = 2131296778;
        public static int fl_remote_screen_share_container = 2131296808;
        public static int fl_video0 = 2131296810;
        public static int fl_video1 = 2131296811;
        public static int fl_video2 = 2131296812;
        public static int fl_video3 = 2131296813;
        public static int forecast_condition = 2131296816;
        public static int forecast_day = 2131296817;
        public static int forecast_icon = 2131296818;
        public static int forecast_temp = 2131296819;
        public static int gl_horizontal = 2131296826;
        public static int gl_vertical = 2131296827;
        public static int iv_dialog_icon = 2131296971;
        public static int iv_ear_monitoring = 2131296973;
        public static int iv_hangup = 2131296975;
        public static int iv_mute = 2131296978;
        public static int ll_bottom_controls = 2131297711;
        public static int ll_waiting_view = 2131297714;
        public static int progress_bar = 2131298083;
        public static int splash_ad_container = 2131298266;
        public static int splash_container = 2131298268;
        public static int success_layout = 2131298301;
        public static int tv_action_label = 2131298397;
        public static int tv_config_info = 2131298409;
        public static int tv_dialog_message = 2131298413;
        public static int tv_dialog_title = 2131298414;
        public static int tv_error_message = 2131298421;
        public static int tv_error_title = 2131298422;
        public static int tv_explain = 2131298423;
        public static int tv_input_room_id = 2131298425;
        public static int tv_inputid = 2131298426;
        public static int tv_other_login = 2131298427;
        public static int tv_rongcloud = 2131298431;
        public static int tv_title = 2131298439;
        public static int tv_waiting_status = 2131298441;
        public static int widget_background_image = 2131298471;
        public static int widget_city = 2131298472;
        public static int widget_city_temp = 2131298473;
        public static int widget_date = 2131298474;
        public static int widget_date_text = 2131298475;
        public static int widget_day_text = 2131298476;
        public static int widget_forecast_container = 2131298477;
        public static int widget_icon = 2131298478;
        public static int widget_lunar_date = 2131298479;
        public static int widget_motto_text = 2131298480;
        public static int widget_reminder = 2131298481;
        public static int widget_root_layout = 2131298482;
        public static int widget_solar_date = 2131298483;
        public static int widget_temp = 2131298484;
        public static int widget_time = 2131298485;
        public static int widget_weather_icon = 2131298486;
        public static int widget_weather_text = 2131298487;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_desktop_sharing = 2131492894;
        public static int activity_login = 2131492896;
        public static int activity_main = 2131492897;
        public static int activity_meeting = 2131492898;
        public static int activity_screen_share = 2131492899;
        public static int activity_splash_ad = 2131492900;
        public static int custom_full_port = 2131492935;
        public static int dialog_custom_prompt = 2131492951;
        public static int dialog_keep_alive = 2131492952;
        public static int layout_loading = 2131493210;
        public static int layout_meeting_full_screen = 2131493211;
        public static int layout_meeting_video1 = 2131493212;
        public static int layout_meeting_video2 = 2131493213;
        public static int layout_meeting_video3 = 2131493214;
        public static int layout_meeting_video4 = 2131493215;
        public static int layout_meeting_videos = 2131493216;
        public static int time_weather_widget_layout = 2131493355;
        public static int widget_forecast_item = 2131493364;
        public static int widget_layout_business = 2131493365;
        public static int widget_layout_camping = 2131493366;
        public static int widget_layout_countryside = 2131493367;
        public static int widget_layout_fashion = 2131493368;
        public static int widget_layout_full_weather = 2131493369;
        public static int widget_layout_graduation = 2131493370;
        public static int widget_layout_location_weather = 2131493371;
        public static int widget_layout_motherly = 2131493372;
        public static int widget_layout_office = 2131493373;
        public static int widget_layout_scifi = 2131493374;
        public static int widget_layout_singingcloud = 2131493375;
        public static int widget_layout_time_weather = 2131493376;
        public static int widget_layout_villagenight = 2131493377;
    }

    public static final class menu {
        private menu() {
        }

        public static int desktop_sharing_menu = 2131623936;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int app_logo = 2131689473;
        public static int ic_launcher = 2131689494;
        public static int ic_launcher_round = 2131689495;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886142;
        public static int login_hint_user_id = 2131886471;
        public static int login_text_user_id = 2131886472;
        public static int logout = 2131886473;
        public static int meeting = 2131886580;
        public static int meeting_1v1 = 2131886581;
        public static int permission_rationale_camera_and_mic = 2131886681;
        public static int permission_rationale_camera_only = 2131886682;
        public static int permission_rationale_mic_only = 2131886683;
        public static int back = 2131886684;
        public static int instructions = 2131886685;
        public static int login = 2131886686;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Theme_ShareScreen = 2131951740;
        public static int Theme_ShareScreen = 2131952304;
        public static int TransparentDialog = 2131952419;
    }

    public static final class xml {
        private xml() {
        }

        public static int asnp_file_paths = 2132082688;
        public static int backup_rules = 2132082689;
        public static int business_widget_info = 2132082692;
        public static int camping_widget_info = 2132082693;
        public static int countryside_widget_info = 2132082694;
        public static int data_extraction_rules = 2132082696;
        public static int fashion_widget_info = 2132082697;
        public static int full_weather_widget_info = 2132082698;
        public static int graduation_widget_info = 2132082700;
        public static int location_weather_widget_info = 2132082702;
        public static int motherly_widget_info = 2132082704;
        public static int office_widget_info = 2132082706;
        public static int pangle_file_paths = 2132082707;
        public static int scifi_widget_info = 2132082708;
        public static int singingcloud_widget_info = 2132082710;
        public static int time_weather_widget_info = 2132082711;
        public static int villagenight_widget_info = 2132082712;
    }
}

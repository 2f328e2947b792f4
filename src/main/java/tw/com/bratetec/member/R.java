package tw.com.bratetec.member;

public final class R {
  private R() {}

  public static final class anim {
    public static int alpha_in = 2130771980;

    public static int alpha_out = 2130771981;

    public static int none = 2130772006;

    public static int pop = 2130772007;

    public static int shake = 2130772008;

    public static int trans_bottom_in = 2130772009;

    public static int trans_bottom_out = 2130772010;

    public static int trans_left_in = 2130772011;

    public static int trans_left_out = 2130772012;

    public static int trans_right_in = 2130772013;

    public static int trans_right_out = 2130772014;

    public static int trans_top_in = 2130772015;

    public static int trans_top_out = 2130772016;

    private anim() {}
  }

  public static final class attr {
    public static int banner_inch = 2130968658;

    public static int banner_interval = 2130968659;

    public static int digits = 2130968886;

    public static int indicator_gain = 2130969050;

    public static int indicator_gravity = 2130969051;

    public static int indicator_margin = 2130969052;

    public static int indicator_miss = 2130969053;

    public static int indicator_show = 2130969054;

    public static int indicator_size = 2130969055;

    public static int indicator_space = 2130969056;

    public static int nested_enabled = 2130969275;

    public static int type = 2130969575;

    private attr() {}
  }

  public static final class bool {
    public static int is_release = 2131034116;

    private bool() {}
  }

  public static final class color {
    public static int background_payment = 2131099681;

    public static int blue = 2131099683;

    public static int colorAccent = 2131099703;

    public static int colorPrimary = 2131099704;

    public static int colorPrimaryDark = 2131099705;

    public static int deep_gray = 2131099734;

    public static int green = 2131099784;

    public static int light_blue = 2131099787;

    public static int light_gray = 2131099788;

    public static int mid_deep_gray = 2131099823;

    public static int orange = 2131099878;

    public static int selector_coin_text = 2131099894;

    public static int selector_coin_title_text = 2131099895;

    public static int selector_coupon_text = 2131099896;

    public static int selector_mobile_code_text = 2131099897;

    public static int selector_qr_code_coupon_text = 2131099898;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin = 2131165266;

    public static int activity_vertical_margin = 2131165267;

    public static int height_extra_space_payment_reset_ui = 2131165357;

    public static int height_item_payment_qrcode = 2131165358;

    public static int height_member_page_marquee_message = 2131165359;

    public static int height_user_card_pager_title_view = 2131165360;

    public static int margin_google_logo_offset_bottom = 2131165371;

    public static int margin_google_logo_offset_left = 2131165372;

    public static int margin_qrcode = 2131165373;

    public static int margin_setup_parking_auto_charge = 2131165374;

    public static int member_number_size = 2131165410;

    public static int min_width_dialog = 2131165411;

    public static int qrcode_size = 2131165622;

    public static int radius_app_button = 2131165623;

    public static int radius_credit_card = 2131165624;

    public static int transaction_detail_receipt_info_spacing = 2131165650;

    private dimen() {}
  }

  public static final class drawable {
    public static int aboutus = 2131230819;

    public static int ad_close_btn = 2131230820;

    public static int app_loading = 2131230821;

    public static int appbar_back = 2131230822;

    public static int appbar_menu = 2131230823;

    public static int arrowdowm = 2131230824;

    public static int arrowleft = 2131230825;

    public static int arrowright = 2131230826;

    public static int arrowup = 2131230827;

    public static int back_without_tail = 2131230830;

    public static int band_link_checked = 2131230831;

    public static int band_link_unchecked = 2131230832;

    public static int banner_loading = 2131230833;

    public static int bar_shadow = 2131230834;

    public static int bg_app_button_blue = 2131230835;

    public static int bg_app_button_deep_gray = 2131230836;

    public static int bg_app_button_disabled = 2131230837;

    public static int bg_app_button_grey = 2131230838;

    public static int bg_app_button_orange = 2131230839;

    public static int bg_banner = 2131230840;

    public static int bg_bind_card_edit = 2131230841;

    public static int bg_bind_card_suitable_cards = 2131230842;

    public static int bg_bind_card_view = 2131230843;

    public static int bg_blue_curve_big = 2131230844;

    public static int bg_blue_curve_small = 2131230845;

    public static int bg_btn_common_dialog = 2131230846;

    public static int bg_card_setup_bottom = 2131230847;

    public static int bg_credit_card_list_bottom = 2131230848;

    public static int bg_credit_set_up_top = 2131230849;

    public static int bg_dali_exchange_panel = 2131230850;

    public static int bg_dali_point_exchange_result = 2131230851;

    public static int bg_fido_review = 2131230852;

    public static int bg_input_bind_card_disabled = 2131230853;

    public static int bg_input_payment_forget_password_otp_validation = 2131230854;

    public static int bg_item_payment_auth_setting = 2131230855;

    public static int bg_item_payment_feature = 2131230856;

    public static int bg_item_payment_method = 2131230857;

    public static int bg_item_payment_qrcode_page = 2131230858;

    public static int bg_landscape = 2131230859;

    public static int bg_loading_progressbar_circle = 2131230860;

    public static int bg_main_tab_bar = 2131230861;

    public static int bg_member_card_barcode = 2131230862;

    public static int bg_member_card_empty_placeholder = 2131230863;

    public static int bg_member_card_offline = 2131230864;

    public static int bg_member_card_online = 2131230865;

    public static int bg_member_card_qrcode_bottom = 2131230866;

    public static int bg_member_card_qrcode_upper = 2131230867;

    public static int bg_member_card_strip = 2131230868;

    public static int bg_member_mileage_hint = 2131230869;

    public static int bg_payment_blue_point = 2131230870;

    public static int bg_payment_orange_point = 2131230871;

    public static int bg_payment_password_auth = 2131230872;

    public static int bg_payment_qrcode_referesh_button = 2131230873;

    public static int bg_payment_setting_bottom = 2131230874;

    public static int bg_payment_setting_top = 2131230875;

    public static int bg_payment_yellow_point = 2131230876;

    public static int bg_qrcode_bottom = 2131230877;

    public static int bg_refuel_coin_expire_date = 2131230878;

    public static int bg_refuel_exchange_gift = 2131230879;

    public static int bg_refuel_exchange_gift_barcode = 2131230880;

    public static int bg_round_dialog = 2131230881;

    public static int bg_setup_parking_auto_charge_button = 2131230882;

    public static int bg_shopping_mileage_explain = 2131230883;

    public static int bg_view_redeem_refuel_coin_checkbox_not_selected = 2131230884;

    public static int bg_view_redeem_refuel_coin_checkbox_selected = 2131230885;

    public static int brand_coupon = 2131230886;

    public static int brand_delivery = 2131230887;

    public static int brand_exchange_half_arrow = 2131230888;

    public static int brand_exchange_icon_with_word = 2131230889;

    public static int brand_exchange_rate_background = 2131230890;

    public static int brand_other = 2131230891;

    public static int brand_point_exchange = 2131230892;

    public static int brand_point_usage = 2131230893;

    public static int bravo = 2131230894;

    public static int btn_clock_selector = 2131230899;

    public static int btn_next = 2131230900;

    public static int btn_previous = 2131230901;

    public static int bubble = 2131230906;

    public static int button_invoice_close = 2131230907;

    public static int calendar = 2131230908;

    public static int cardapply = 2131230909;

    public static int check_box_off = 2131230910;

    public static int check_box_on = 2131230911;

    public static int circle_gray_shadow = 2131230912;

    public static int circle_green = 2131230913;

    public static int circle_red = 2131230914;

    public static int circle_white = 2131230915;

    public static int closewindow = 2131230916;

    public static int collected_icon = 2131230917;

    public static int collected_stars_icon = 2131230918;

    public static int coupon = 2131230961;

    public static int coupon_active = 2131230962;

    public static int coupon_add_carrier = 2131230963;

    public static int coupon_added_qrcode = 2131230964;

    public static int coupon_barcode_img = 2131230965;

    public static int coupon_given_icon = 2131230966;

    public static int coupon_given_selected_icon = 2131230967;

    public static int coupon_given_stamp = 2131230968;

    public static int coupon_given_unselect_icon = 2131230969;

    public static int coupon_no_record = 2131230970;

    public static int coupon_receive_stamp = 2131230971;

    public static int coupon_setting_img = 2131230972;

    public static int coupon_used_stamp = 2131230973;

    public static int curvebg = 2131230974;

    public static int d_blue = 2131230975;

    public static int d_green = 2131230976;

    public static int d_silver = 2131230977;

    public static int dali_car = 2131230978;

    public static int dali_card = 2131230979;

    public static int delete_notification = 2131230980;

    public static int dialog_base = 2131230986;

    public static int dialog_bg = 2131230987;

    public static int dialog_bg_ios = 2131230988;

    public static int event = 2131230989;

    public static int event_active = 2131230990;

    public static int fake_map = 2131230991;

    public static int fake_mission = 2131230992;

    public static int fake_mission2 = 2131230993;

    public static int family_mart_fa_icon = 2131230994;

    public static int family_mart_icon = 2131230995;

    public static int fido_star_rating_bar = 2131230996;

    public static int filter = 2131230997;

    public static int fuelprice = 2131231000;

    public static int fuelprice_active = 2131231001;

    public static int gift = 2131231002;

    public static int gotop = 2131231005;

    public static int gradient_bg = 2131231006;

    public static int gradient_bg_password = 2131231007;

    public static int home_delivery_bottom_selected = 2131231008;

    public static int home_delivery_bottom_unselect = 2131231009;

    public static int ic_alert = 2131231010;

    public static int ic_arrow_navigation_blue = 2131231011;

    public static int ic_arrow_navigation_deep_gray = 2131231012;

    public static int ic_arrow_navigation_green = 2131231013;

    public static int ic_arrow_navigation_orange = 2131231014;

    public static int ic_arrow_shopping_history = 2131231015;

    public static int ic_arrow_shopping_history_item = 2131231016;

    public static int ic_back = 2131231017;

    public static int ic_baseline_arrow_forward_ios_24 = 2131231018;

    public static int ic_bind_card = 2131231019;

    public static int ic_blue_point = 2131231020;

    public static int ic_car = 2131231027;

    public static int ic_car_transparent_bg = 2131231028;

    public static int ic_carrier = 2131231029;

    public static int ic_carrier_add = 2131231030;

    public static int ic_carrier_done = 2131231031;

    public static int ic_check_redeem_refuel_coin = 2131231032;

    public static int ic_checkbox_selected = 2131231033;

    public static int ic_checkbox_unselected = 2131231034;

    public static int ic_close = 2131231036;

    public static int ic_close_dialog = 2131231037;

    public static int ic_close_transparent = 2131231038;

    public static int ic_coupon = 2131231039;

    public static int ic_coupon_unselected = 2131231040;

    public static int ic_credit_card_first_use_gift = 2131231041;

    public static int ic_dali_point = 2131231042;

    public static int ic_dali_point_exchange_done = 2131231043;

    public static int ic_default_coupon_selected = 2131231044;

    public static int ic_default_coupon_unselected = 2131231045;

    public static int ic_fido_review_empty = 2131231046;

    public static int ic_fido_review_filled = 2131231047;

    public static int ic_forgot_password_key = 2131231048;

    public static int ic_gift_exchange = 2131231049;

    public static int ic_give_remind = 2131231050;

    public static int ic_launcher_background = 2131231053;

    public static int ic_m_coin = 2131231054;

    public static int ic_member_button_coupon = 2131231055;

    public static int ic_member_button_event = 2131231056;

    public static int ic_member_button_fido = 2131231057;

    public static int ic_member_button_parking_auto_charge = 2131231058;

    public static int ic_member_button_pay = 2131231059;

    public static int ic_member_button_pay_setting = 2131231060;

    public static int ic_member_button_refuel_coin_discount = 2131231061;

    public static int ic_member_button_refuel_exchange_gift = 2131231062;

    public static int ic_menu = 2131231063;

    public static int ic_miles_blue = 2131231064;

    public static int ic_mobile_code_setting_selected = 2131231065;

    public static int ic_mobile_code_setting_unselected = 2131231066;

    public static int ic_mobile_code_unselected = 2131231067;

    public static int ic_nav = 2131231072;

    public static int ic_notification = 2131231073;

    public static int ic_orange_coin = 2131231074;

    public static int ic_orange_point = 2131231075;

    public static int ic_orange_water = 2131231076;

    public static int ic_payment_auth_setting_face = 2131231077;

    public static int ic_payment_auth_setting_lock = 2131231078;

    public static int ic_payment_auth_setting_nav = 2131231079;

    public static int ic_payment_co_brand_static = 2131231337;

    public static int ic_payment_credit_card = 2131231080;

    public static int ic_payment_parking_auto_charge = 2131231081;

    public static int ic_payment_qrcode_add = 2131231082;

    public static int ic_payment_trasaction_detail = 2131231083;

    public static int ic_refresh = 2131231338;

    public static int ic_refresh_payment_qrcode = 2131231084;

    public static int ic_refuel_coin = 2131231085;

    public static int ic_refuel_coin_exchange_done = 2131231086;

    public static int ic_shopping_history_empty_list_dali_point = 2131231087;

    public static int ic_shopping_history_empty_list_mileage = 2131231088;

    public static int ic_shopping_history_empty_list_refuel_coin = 2131231089;

    public static int ic_tab_dalipay = 2131231090;

    public static int ic_tab_dalipay_clicked = 2131231091;

    public static int ic_tab_homepage = 2131231092;

    public static int ic_tab_homepage_clicked = 2131231093;

    public static int ic_tab_location = 2131231094;

    public static int ic_tab_location_active = 2131231095;

    public static int ic_tab_member = 2131231096;

    public static int ic_tab_member_active = 2131231097;

    public static int ic_tab_membercard = 2131231098;

    public static int ic_tab_membercard_clicked = 2131231099;

    public static int ic_tab_oil_price = 2131231100;

    public static int ic_tab_oil_price_active = 2131231101;

    public static int ic_tab_pay = 2131231102;

    public static int ic_tab_point_mail = 2131231103;

    public static int ic_tab_point_mail_active = 2131231104;

    public static int ic_tab_redeem_barcode = 2131231105;

    public static int ic_tab_redeem_barcode_active = 2131231106;

    public static int ic_yellow_point = 2131231107;

    public static int ico_disconnect = 2131231108;

    public static int ico_info = 2131231109;

    public static int ico_like = 2131231110;

    public static int ico_points = 2131231111;

    public static int ico_unlike = 2131231112;

    public static int icon_bp = 2131231113;

    public static int icon_card_type_jcb = 2131231114;

    public static int icon_card_type_mastercard = 2131231115;

    public static int icon_card_type_visa = 2131231116;

    public static int icon_credit_card_check = 2131231117;

    public static int icon_credit_card_delete = 2131231118;

    public static int icon_member_button_mall = 2131231119;

    public static int icon_parking_auto_charge = 2131231120;

    public static int img_bg_payment_qrcode_bottom = 2131231121;

    public static int img_bg_payment_qrcode_top = 2131231122;

    public static int img_bind_card_curve = 2131231123;

    public static int img_biometric_fast_pass = 2131231124;

    public static int img_card_dali_blue = 2131231125;

    public static int img_card_dali_silver = 2131231126;

    public static int img_card_dali_virtual = 2131231127;

    public static int img_card_lianming_jcb = 2131231128;

    public static int img_card_lianming_mastercard = 2131231129;

    public static int img_card_lianming_visa = 2131231130;

    public static int img_dali_point_exchange_rate = 2131231131;

    public static int img_fido_activated = 2131231132;

    public static int img_fido_intro = 2131231133;

    public static int img_switch_biometric_auth_disabled = 2131231134;

    public static int img_switch_biometric_auth_enabled = 2131231135;

    public static int indicator_icon_hit = 2131231136;

    public static int indicator_icon_miss = 2131231137;

    public static int item_bg_payment_password_view_focused = 2131231139;

    public static int item_bg_payment_password_view_not_focused = 2131231140;

    public static int l_jcb = 2131231141;

    public static int l_master = 2131231142;

    public static int l_visa = 2131231143;

    public static int landscape = 2131231144;

    public static int light_icon_off = 2131231145;

    public static int light_icon_on = 2131231146;

    public static int location = 2131231147;

    public static int location_active = 2131231148;

    public static int location_point_near = 2131231149;

    public static int location_points = 2131231150;

    public static int main_page_ad = 2131231151;

    public static int main_page_ad_close = 2131231152;

    public static int maintain = 2131231153;

    public static int member = 2131231164;

    public static int member_active = 2131231165;

    public static int member_card_barcode_text = 2131231166;

    public static int member_center = 2131231167;

    public static int member_dali_card = 2131231168;

    public static int member_union_card = 2131231169;

    public static int msg_bubble = 2131231179;

    public static int msg_bubble_copy = 2131231180;

    public static int mt_car = 2131231181;

    public static int mt_moto = 2131231182;

    public static int my_coupon_home_delivery_date = 2131231193;

    public static int my_coupon_home_delivery_receive_info = 2131231194;

    public static int my_coupon_home_delivery_status = 2131231195;

    public static int navigation = 2131231196;

    public static int new_message_icon = 2131231198;

    public static int new_notification_readed = 2131231199;

    public static int new_notification_unread = 2131231200;

    public static int none = 2131231201;

    public static int normal_message_icon = 2131231202;

    public static int npc_logo = 2131231216;

    public static int oil_gun = 2131231217;

    public static int oildrop = 2131231218;

    public static int orange_v = 2131231219;

    public static int phone = 2131231220;

    public static int point = 2131231221;

    public static int point_exchage_clicked = 2131231222;

    public static int point_exchange = 2131231223;

    public static int point_exchange_mall_product_coupon = 2131231224;

    public static int point_exchange_mall_product_delivery = 2131231225;

    public static int point_exchange_mall_product_exchange = 2131231226;

    public static int point_exchange_mall_product_other = 2131231227;

    public static int point_exchange_mall_product_usage = 2131231228;

    public static int point_mall_coupon = 2131231229;

    public static int point_mall_medium_loading = 2131231230;

    public static int point_mall_small_loading = 2131231231;

    public static int pointbuy = 2131231232;

    public static int prize = 2131231233;

    public static int purple_circle = 2131231234;

    public static int qr_code_dark = 2131231235;

    public static int qr_code_lite = 2131231236;

    public static int rating_empty = 2131231237;

    public static int rating_fill = 2131231238;

    public static int receipt_image = 2131231239;

    public static int rect = 2131231240;

    public static int rect_gray = 2131231241;

    public static int rect_input = 2131231242;

    public static int rect_item = 2131231243;

    public static int rect_table_content = 2131231244;

    public static int rect_table_title = 2131231245;

    public static int rect_warning = 2131231246;

    public static int refresh_icon = 2131231247;

    public static int refuel_detail_barcode_setting_background = 2131231248;

    public static int right_arrow = 2131231249;

    public static int round_background_92 = 2131231250;

    public static int round_background_95 = 2131231251;

    public static int round_background_98 = 2131231252;

    public static int round_background_diesel = 2131231253;

    public static int round_background_none = 2131231254;

    public static int round_blue_background = 2131231255;

    public static int round_bottom_sheet = 2131231256;

    public static int round_bottom_white_background = 2131231257;

    public static int round_corner_blue_border = 2131231259;

    public static int round_corner_gray_border = 2131231263;

    public static int round_corner_white_bg_gray_border = 2131231264;

    public static int round_edge_gray_bg = 2131231265;

    public static int round_edge_trans_bg_white_border = 2131231266;

    public static int round_edge_white_bg_gray_border = 2131231267;

    public static int round_gray_background = 2131231268;

    public static int round_gray_background_2 = 2131231269;

    public static int round_item = 2131231270;

    public static int round_main_page_ad = 2131231271;

    public static int round_notification_activity = 2131231272;

    public static int round_notification_exclusive = 2131231273;

    public static int round_notification_maintain = 2131231274;

    public static int round_notification_personal = 2131231275;

    public static int round_orange_background = 2131231276;

    public static int round_orange_background_2 = 2131231277;

    public static int round_orange_background_3 = 2131231278;

    public static int round_orange_radius = 2131231279;

    public static int round_top_blue_background = 2131231280;

    public static int round_top_orange_background = 2131231281;

    public static int round_top_red_background = 2131231282;

    public static int round_upgrade_bottom_background = 2131231283;

    public static int round_upgrade_top_background = 2131231284;

    public static int round_white_background = 2131231285;

    public static int round_white_background_2 = 2131231286;

    public static int round_white_border_red_background = 2131231287;

    public static int search_icon_navi = 2131231288;

    public static int select_box_on = 2131231289;

    public static int selected = 2131231290;

    public static int selector_bg_view_redeem_refuel_coin_checkbox = 2131231291;

    public static int selector_coupon_background = 2131231292;

    public static int selector_coupon_icon = 2131231293;

    public static int selector_mobile_code_icon = 2131231294;

    public static int selector_mobile_code_setting_icon = 2131231295;

    public static int selector_payment_password_view = 2131231296;

    public static int selector_shopping_detail_tab_background = 2131231297;

    public static int selector_shopping_detail_tab_text = 2131231298;

    public static int selector_text_color_button_payment_step = 2131231299;

    public static int service = 2131231300;

    public static int setting = 2131231301;

    public static int shap_home_delivery_done = 2131231302;

    public static int shap_home_delivery_not_yet = 2131231303;

    public static int shape_indicator_rectangle_gain = 2131231304;

    public static int shape_indicator_rectangle_miss = 2131231305;

    public static int shape_orange_button = 2131231306;

    public static int shape_solid_orange_button = 2131231307;

    public static int shape_solid_orange_button_rad5 = 2131231308;

    public static int shape_spinner_shopping_history = 2131231309;

    public static int shape_unread_message_count = 2131231310;

    public static int shape_white_button_rad5 = 2131231311;

    public static int sort = 2131231312;

    public static int splash = 2131231313;

    public static int step1_text = 2131231314;

    public static int step1_title = 2131231315;

    public static int step2_text = 2131231316;

    public static int step2_title = 2131231317;

    public static int swap_hand = 2131231318;

    public static int sweet_reminder = 2131231319;

    public static int switch_off_2x = 2131231320;

    public static int switch_on_2x = 2131231321;

    public static int tab_selected = 2131231322;

    public static int tab_unselected = 2131231323;

    public static int to_gift_bg = 2131231326;

    public static int toast_bg_ios = 2131231327;

    public static int togglebtn_off = 2131231328;

    public static int togglebtn_on = 2131231329;

    public static int touch_id = 2131231332;

    public static int union_card = 2131231333;

    public static int unselect = 2131231334;

    public static int used_coupon_img = 2131231335;

    public static int zoomin = 2131231336;

    private drawable() {}
  }

  public static final class id {
    public static int CouponIcon = 2131296260;

    public static int CouponIconText = 2131296261;

    public static int MTImg = 2131296264;

    public static int MTbtn = 2131296265;

    public static int action_brandExchangeResultFragment_to_brandPointExchangeIntroductionFragment =
        2131296316;

    public static int action_brandExchangeSubmitFragment_to_brandExchangeResultFragment =
        2131296317;

    public static int action_brandPointExchangeIntroductionFragment_to_brandExchangeSubmitFragment =
        2131296318;

    public static int action_daliPointExchangeIntroductionFragment_to_daliPointExchangeSubmitFragment =
        2131296321;

    public static int action_daliPointExchangeResultFragment_to_daliPointExchangeIntroductionFragment =
        2131296322;

    public static int action_daliPointExchangeSubmitFragment_to_daliPointExchangeResultFragment =
        2131296323;

    public static int adCloseBtn = 2131296334;

    public static int allLinear = 2131296341;

    public static int allProductSortText = 2131296342;

    public static int allProductsGridView = 2131296343;

    public static int allProductsSortBtn = 2131296344;

    public static int allSelect = 2131296345;

    public static int applyCreditCardFirstGiftZone = 2131296351;

    public static int areaArrow = 2131296353;

    public static int areaBottomLine = 2131296354;

    public static int areaRelative = 2131296355;

    public static int areaText = 2131296356;

    public static int availableDate = 2131296364;

    public static int availableDateText = 2131296365;

    public static int banner = 2131296366;

    public static int banner_card = 2131296367;

    public static int banner_image_view_id = 2131296368;

    public static int barcodeImage = 2131296369;

    public static int barcodeLayout = 2131296370;

    public static int barcodeText = 2131296371;

    public static int barcodeTitle = 2131296372;

    public static int barcode_root = 2131296373;

    public static int barrier = 2131296374;

    public static int bgImg = 2131296378;

    public static int bindCardLayout = 2131296379;

    public static int bindCardView = 2131296380;

    public static int blue = 2131296382;

    public static int bookDate = 2131296383;

    public static int bookDateText = 2131296384;

    public static int bottomDivider = 2131296386;

    public static int bottomLine = 2131296387;

    public static int brandAll = 2131296390;

    public static int brandAllLinear = 2131296391;

    public static int brandAllSelect = 2131296392;

    public static int brandExchangeRateDali = 2131296393;

    public static int brandExchangeRateFamily = 2131296394;

    public static int brandExchangeResultFragment = 2131296395;

    public static int brandExchangeSubmitFragment = 2131296396;

    public static int brandFilterBtn = 2131296397;

    public static int brandGridView = 2131296398;

    public static int brandPointExchangeIntroductionFragment = 2131296399;

    public static int brandPointExchangeNavHostFragment = 2131296400;

    public static int brandProductSortBtn = 2131296401;

    public static int brandProductsGridView = 2131296402;

    public static int brandSortBtn = 2131296403;

    public static int brandSortText = 2131296404;

    public static int brandText = 2131296405;

    public static int brandTypeImg = 2131296406;

    public static int btnBack = 2131296412;

    public static int btnBindCard = 2131296413;

    public static int btnCancel = 2131296414;

    public static int btnCenterButton = 2131296415;

    public static int btnClose = 2131296416;

    public static int btnConfirm = 2131296417;

    public static int btnDaliPointExchange = 2131296418;

    public static int btnDelete = 2131296419;

    public static int btnDeleteConfig = 2131296420;

    public static int btnDeliMall = 2131296421;

    public static int btnDirectToCouponPage = 2131296422;

    public static int btnDirectToMemberCard = 2131296423;

    public static int btnDirectToNpcPay = 2131296424;

    public static int btnEditCard = 2131296425;

    public static int btnEnableBiometric = 2131296426;

    public static int btnEnableBiometricPass = 2131296427;

    public static int btnForgetPassword = 2131296428;

    public static int btnGoToBrandExchangeSubmitPage = 2131296429;

    public static int btnGoToDaliPointExchangeSubmitPage = 2131296430;

    public static int btnGotoCouponPage = 2131296431;

    public static int btnHistoryListToggle = 2131296432;

    public static int btnLightSwitch = 2131296433;

    public static int btnMenu = 2131296434;

    public static int btnNext = 2131296435;

    public static int btnPaymentPasswordSetting = 2131296436;

    public static int btnPhoneCarrierAction = 2131296437;

    public static int btnPhoneCarrierState = 2131296438;

    public static int btnRedeemWithRefuelCoin = 2131296439;

    public static int btnRefreshBarcode = 2131296440;

    public static int btnRefreshQRCode = 2131296441;

    public static int btnRefuelCoinExchange = 2131296442;

    public static int btnRefuelCoinExpireDate = 2131296443;

    public static int btnResendValidationOtp = 2131296444;

    public static int btnResetPassword = 2131296445;

    public static int btnResetPaymentConfig = 2131296446;

    public static int btnSmsCode = 2131296447;

    public static int btnSwitchCard = 2131296448;

    public static int btnTransactionDetail = 2131296449;

    public static int btnUpdate = 2131296450;

    public static int btnWhatIsRefuelCoin = 2131296451;

    public static int btnWhatIsShoppingMileage = 2131296452;

    public static int buttonCoupon = 2131296454;

    public static int buttonIcon = 2131296455;

    public static int buttonTicket = 2131296457;

    public static int buttonTitle = 2131296458;

    public static int buttonsView = 2131296459;

    public static int cancel = 2131296460;

    public static int cancelLinear = 2131296461;

    public static int carLife = 2131296464;

    public static int carLifeLinear = 2131296465;

    public static int carLifeSelect = 2131296466;

    public static int cardDeli = 2131296467;

    public static int cardLinear = 2131296468;

    public static int cardParent = 2131296469;

    public static int cardPointDataView = 2131296470;

    public static int cardSingle = 2131296471;

    public static int cardTitleLayout = 2131296472;

    public static int cardUnion = 2131296473;

    public static int carouselView = 2131296474;

    public static int carrierContent = 2131296475;

    public static int center = 2131296476;

    public static int centerSpace = 2131296477;

    public static int changeIcon = 2131296482;

    public static int coinImageView = 2131296498;

    public static int coinLayout = 2131296499;

    public static int coinPointUnit = 2131296500;

    public static int coinUnit = 2131296501;

    public static int composeView = 2131296513;

    public static int contentScrollView = 2131296522;

    public static int contentText = 2131296523;

    public static int countDownView = 2131296527;

    public static int countyArrow = 2131296529;

    public static int countyBottomLine = 2131296530;

    public static int countyRelative = 2131296531;

    public static int countyText = 2131296532;

    public static int coupon = 2131296533;

    public static int couponComposeView = 2131296534;

    public static int couponDes = 2131296535;

    public static int couponDesText = 2131296536;

    public static int couponFrg = 2131296537;

    public static int couponHomeDeliveryProdNum = 2131296538;

    public static int couponHomeDeliveryProdText = 2131296539;

    public static int couponImg = 2131296540;

    public static int couponLinear = 2131296541;

    public static int couponNotice = 2131296542;

    public static int couponSelect = 2131296543;

    public static int coupon_layout = 2131296544;

    public static int creditCardLayout = 2131296545;

    public static int creditCardView = 2131296546;

    public static int customToolbar = 2131296550;

    public static int custom_blue = 2131296551;

    public static int daliPointBinding = 2131296553;

    public static int daliPointExchangeIntroductionFragment = 2131296554;

    public static int daliPointExchangeResultFragment = 2131296555;

    public static int daliPointExchangeSubmitFragment = 2131296556;

    public static int daliPointView = 2131296557;

    public static int dateImg = 2131296559;

    public static int deep_grey = 2131296564;

    public static int deleteAll = 2131296566;

    public static int deleteAllLinear = 2131296567;

    public static int deliMallTitle = 2131296568;

    public static int detailFrg = 2131296576;

    public static int dialogNegativeButton = 2131296577;

    public static int dialogPositiveButton = 2131296578;

    public static int digitalCouponFamilyMarPin = 2131296580;

    public static int digitalCouponFamilyMartBarCode = 2131296581;

    public static int digitalCouponFamilyMartBarCodeString = 2131296582;

    public static int digitalCouponFamilyMartProdImg = 2131296583;

    public static int digitalCouponFamilyMartProdText = 2131296584;

    public static int discount_layout = 2131296590;

    public static int divider = 2131296593;

    public static int durationSpinner = 2131296601;

    public static int editBtn = 2131296605;

    public static int emptyView = 2131296609;

    public static int errorRefreshButton = 2131296615;

    public static int etExchangeCount = 2131296616;

    public static int etPasswordFirst = 2131296617;

    public static int etPasswordSecond = 2131296618;

    public static int etPhoneCarrierInput = 2131296619;

    public static int etPhoneNumberInput = 2131296620;

    public static int etValidationOtp = 2131296621;

    public static int exchange = 2131296622;

    public static int exchangeBtn = 2131296623;

    public static int exchangeLinear = 2131296624;

    public static int exchangeNum = 2131296625;

    public static int exchangePoint = 2131296626;

    public static int exchangeSelect = 2131296627;

    public static int familyExchangePoint = 2131296632;

    public static int familyMartWebView = 2131296633;

    public static int fidoLayout = 2131296634;

    public static int food = 2131296649;

    public static int foodLinear = 2131296650;

    public static int foodSelect = 2131296651;

    public static int frameLayout = 2131296654;

    public static int frameLayout2 = 2131296655;

    public static int frameLayout3 = 2131296656;

    public static int giftBarcodeImage = 2131296659;

    public static int grey = 2131296664;

    public static int groupInvoiceCarrier = 2131296665;

    public static int groupPaymentMethod = 2131296666;

    public static int guideline = 2131296669;

    public static int guideline2 = 2131296670;

    public static int guideline3 = 2131296671;

    public static int guideline4 = 2131296672;

    public static int guideline5 = 2131296673;

    public static int guideline6 = 2131296674;

    public static int guideline7 = 2131296675;

    public static int guideline8 = 2131296676;

    public static int guidelineBottom = 2131296677;

    public static int guidelineTop = 2131296678;

    public static int homeDelivery = 2131296685;

    public static int homeDeliveryAddress = 2131296686;

    public static int homeDeliveryExchangeBtn = 2131296687;

    public static int homeDeliveryExchangeInfo = 2131296688;

    public static int homeDeliveryExchangeNum = 2131296689;

    public static int homeDeliveryExchangeReceiverInfo = 2131296690;

    public static int homeDeliveryInfoBtn = 2131296691;

    public static int homeDeliveryLinear = 2131296692;

    public static int homeDeliveryName = 2131296693;

    public static int homeDeliveryPhone = 2131296694;

    public static int homeDeliveryProdExchangePoint = 2131296695;

    public static int homeDeliveryProdImg = 2131296696;

    public static int homeDeliveryProdText = 2131296697;

    public static int homeDeliverySelect = 2131296698;

    public static int hot = 2131296701;

    public static int hotLinear = 2131296702;

    public static int hotSelect = 2131296703;

    public static int ic_refuel_coin = 2131296705;

    public static int imageView = 2131296713;

    public static int imageView2 = 2131296714;

    public static int imageView3 = 2131296715;

    public static int imageView4 = 2131296716;

    public static int imgAlert = 2131296717;

    public static int imgArrow = 2131296718;

    public static int imgBarcode = 2131296719;

    public static int imgBindCard = 2131296720;

    public static int imgBiometric = 2131296721;

    public static int imgBiometricEnableState = 2131296722;

    public static int imgBlueArrow = 2131296723;

    public static int imgCar = 2131296724;

    public static int imgCreditCard = 2131296725;

    public static int imgCreditCardFirstUseGift = 2131296726;

    public static int imgDaliPoint = 2131296727;

    public static int imgEmptyViewIcon = 2131296728;

    public static int imgGreenArrow = 2131296729;

    public static int imgHistoryListToggle = 2131296730;

    public static int imgLogo = 2131296731;

    public static int imgMiles = 2131296732;

    public static int imgPaymentPasswordSetting = 2131296733;

    public static int imgPhoneCarrierBarcode = 2131296734;

    public static int imgQRCode = 2131296735;

    public static int imgRefuelCoin = 2131296736;

    public static int imgResetPassword = 2131296737;

    public static int imgSuitableCard1 = 2131296738;

    public static int imgSuitableCard2 = 2131296739;

    public static int imgSuitableCard3 = 2131296740;

    public static int imgTransactionDetail = 2131296741;

    public static int imgUserCard = 2131296742;

    public static int innerCircleFour = 2131296746;

    public static int innerCircleOne = 2131296747;

    public static int innerCircleThree = 2131296748;

    public static int innerCircleTwo = 2131296749;

    public static int inputCursor = 2131296750;

    public static int itemCard = 2131296756;

    public static int itemIcon = 2131296757;

    public static int itemName = 2131296758;

    public static int ivMobileCode = 2131296760;

    public static int layoutQRCode = 2131296766;

    public static int layoutQRCodeError = 2131296767;

    public static int left = 2131296768;

    public static int line = 2131296771;

    public static int line1 = 2131296772;

    public static int lineOne = 2131296774;

    public static int lineThree = 2131296775;

    public static int lineTwo = 2131296776;

    public static int listContainer = 2131296778;

    public static int listView = 2131296780;

    public static int mainPageAdImg = 2131296784;

    public static int maintainImage = 2131296785;

    public static int map = 2131296786;

    public static int map_container = 2131296787;

    public static int memberBarcodeImage = 2131296809;

    public static int memberBarcodeText = 2131296810;

    public static int menuItemLayout = 2131296811;

    public static int mileagePointBinding = 2131296815;

    public static int mileageProgressbar = 2131296816;

    public static int milesLayout = 2131296817;

    public static int milesZone = 2131296818;

    public static int minus = 2131296820;

    public static int mobile_code_layout = 2131296822;

    public static int msgContent = 2131296830;

    public static int msgTitle = 2131296831;

    public static int myNavHostFragment = 2131296856;

    public static int navigation_dali_point_exchange = 2131296863;

    public static int navigationn_brand_point_exchange = 2131296865;

    public static int necessary = 2131296866;

    public static int necessaryLinear = 2131296867;

    public static int necessarySelect = 2131296868;

    public static int nestedScrollView = 2131296869;

    public static int notificationArrow = 2131296875;

    public static int notificationContent = 2131296876;

    public static int notificationDeleteImg = 2131296877;

    public static int notificationDetailButton = 2131296878;

    public static int notificationDetailImg = 2131296879;

    public static int notificationDetailTime = 2131296880;

    public static int notificationDetailTitle = 2131296881;

    public static int notificationDetailType = 2131296882;

    public static int notificationFrg = 2131296883;

    public static int notificationIsRead = 2131296884;

    public static int notificationList = 2131296885;

    public static int notificationTime = 2131296886;

    public static int notificationType = 2131296887;

    public static int orange = 2131296894;

    public static int orderArrived = 2131296895;

    public static int orderDeliveryCompany = 2131296896;

    public static int orderDeliveryNumText = 2131296897;

    public static int orderDeliveryNumTwo = 2131296898;

    public static int orderReceivedDate = 2131296899;

    public static int orderSent = 2131296900;

    public static int orderSentDate = 2131296901;

    public static int orderSuccess = 2131296902;

    public static int orderSuccessDate = 2131296903;

    public static int other = 2131296904;

    public static int otherLinear = 2131296905;

    public static int otherSelect = 2131296906;

    public static int panelHeader = 2131296911;

    public static int panelView = 2131296912;

    public static int passwordInputDisplayView = 2131296918;

    public static int passwordInputInterceptorView = 2131296919;

    public static int passwordLayout = 2131296920;

    public static int phoneNumber = 2131296926;

    public static int plus = 2131296928;

    public static int pointAsc = 2131296929;

    public static int pointAscLinear = 2131296930;

    public static int pointAscSelect = 2131296931;

    public static int pointDesc = 2131296932;

    public static int pointDescLinear = 2131296933;

    public static int pointDescSelect = 2131296934;

    public static int pointExchange = 2131296935;

    public static int pointExchangeLinear = 2131296936;

    public static int pointExchangeSelect = 2131296937;

    public static int pointMallCardImg = 2131296938;

    public static int pointMallSubTitle = 2131296939;

    public static int pointMallTabs = 2131296940;

    public static int pointMallViewPage = 2131296941;

    public static int pointNum = 2131296942;

    public static int pointRedeem = 2131296943;

    public static int pointRedeemLinear = 2131296944;

    public static int pointRedeemSelect = 2131296945;

    public static int pointText = 2131296946;

    public static int pointUsage = 2131296947;

    public static int pointUsageLinear = 2131296948;

    public static int pointUsageSelect = 2131296949;

    public static int proCatTypeImage = 2131296953;

    public static int prodCatName = 2131296954;

    public static int prodImg = 2131296955;

    public static int prodName = 2131296956;

    public static int prodQty = 2131296957;

    public static int productAll = 2131296958;

    public static int productAllLinear = 2131296959;

    public static int productAllSelect = 2131296960;

    public static int productDetailTabs = 2131296961;

    public static int productImg = 2131296962;

    public static int productName = 2131296963;

    public static int productsFilterBtn = 2131296964;

    public static int progressBackground = 2131296965;

    public static int progressBar = 2131296966;

    public static int progressBarContainer = 2131296967;

    public static int progressIcon = 2131296968;

    public static int progressPartView = 2131296969;

    public static int qrcodeImage = 2131296973;

    public static int qrcodeProgressBar = 2131296974;

    public static int qrcodeText = 2131296975;

    public static int qrcodeTitle = 2131296976;

    public static int qrcodeView = 2131296977;

    public static int qrcodeViewBinding = 2131296978;

    public static int readAll = 2131296981;

    public static int readAllLinear = 2131296982;

    public static int recaptchaV3WebView = 2131296983;

    public static int receiptDesc = 2131296984;

    public static int receiverAddress = 2131296985;

    public static int receiverInfo = 2131296986;

    public static int receiverName = 2131296987;

    public static int receiverPhone = 2131296988;

    public static int recyclerview = 2131296990;

    public static int referCode = 2131296991;

    public static int referCodeBox = 2131296992;

    public static int referCodeInputInterceptorView = 2131296993;

    public static int refuelCoin = 2131296994;

    public static int refuelCoinZone = 2131296995;

    public static int refuelPointBinding = 2131296996;

    public static int refuelPointView = 2131296997;

    public static int right = 2131297001;

    public static int rootV = 2131297005;

    public static int rootView = 2131297006;

    public static int rvCenterButtons = 2131297010;

    public static int rvReceiptProducts = 2131297011;

    public static int rvShoppingHistory = 2131297012;

    public static int secondTitle = 2131297034;

    public static int seeMore = 2131297035;

    public static int serialNum = 2131297039;

    public static int serialNumText = 2131297040;

    public static int shoppingHistoryEmptyView = 2131297041;

    public static int shoppingHistoryPanel = 2131297042;

    public static int shoppingMileageView = 2131297043;

    public static int smsCode = 2131297055;

    public static int space = 2131297060;

    public static int spaceForMeetingDesignSpec = 2131297061;

    public static int spaceMeasureShoppingHistoryPanel = 2131297062;

    public static int statusImg = 2131297080;

    public static int status_linearlayout = 2131297082;

    public static int status_one = 2131297083;

    public static int status_three = 2131297084;

    public static int status_two = 2131297085;

    public static int streetName = 2131297087;

    public static int subTitleLinear = 2131297089;

    public static int suitablePlace = 2131297092;

    public static int suitablePlaceText = 2131297093;

    public static int swipeRefreshLayout = 2131297094;

    public static int switchCardBtn = 2131297095;

    public static int tabBar = 2131297096;

    public static int tabLayout = 2131297097;

    public static int terms = 2131297114;

    public static int test = 2131297116;

    public static int text = 2131297121;

    public static int textView = 2131297128;

    public static int textView1 = 2131297129;

    public static int textView10 = 2131297130;

    public static int textView12 = 2131297131;

    public static int textView13 = 2131297132;

    public static int textView14 = 2131297133;

    public static int textView15 = 2131297134;

    public static int textView16 = 2131297135;

    public static int textView2 = 2131297136;

    public static int textView3 = 2131297137;

    public static int textView4 = 2131297138;

    public static int textView5 = 2131297139;

    public static int textView7 = 2131297140;

    public static int textView8 = 2131297141;

    public static int textView9 = 2131297142;

    public static int title = 2131297153;

    public static int titleCoupon = 2131297154;

    public static int toast_layout = 2131297157;

    public static int topBgGuideline = 2131297160;

    public static int topLinear = 2131297161;

    public static int totalPointView = 2131297163;

    public static int tvAmount = 2131297173;

    public static int tvAmountInL = 2131297174;

    public static int tvAmountSource = 2131297175;

    public static int tvBarcodeText = 2131297176;

    public static int tvBindCardDescription = 2131297177;

    public static int tvBindCardTitle = 2131297178;

    public static int tvBindHint = 2131297179;

    public static int tvCardName = 2131297180;

    public static int tvCardNo = 2131297181;

    public static int tvCardTitle = 2131297182;

    public static int tvCardTypeName = 2131297183;

    public static int tvCountDownTimeLeft = 2131297184;

    public static int tvCouponDescription = 2131297185;

    public static int tvCouponTitle = 2131297186;

    public static int tvCreditCardNo = 2131297187;

    public static int tvDaliPointCount = 2131297188;

    public static int tvDaliPointExchangeRate = 2131297189;

    public static int tvDatetime = 2131297190;

    public static int tvDesDaliPointTotal = 2131297191;

    public static int tvDesRefuelCoinTotal = 2131297192;

    public static int tvDescriptionBiometric = 2131297193;

    public static int tvDescriptionResetPassword = 2131297194;

    public static int tvDialogContent = 2131297195;

    public static int tvDialogMessage = 2131297196;

    public static int tvDialogTitle = 2131297197;

    public static int tvEmptyViewHint = 2131297198;

    public static int tvExchangeDaliPoint = 2131297199;

    public static int tvExchangeRefuelCoin = 2131297200;

    public static int tvHint = 2131297201;

    public static int tvHintRefuelCoinExpire = 2131297202;

    public static int tvMiddleIntroHint = 2131297203;

    public static int tvMileageCount = 2131297204;

    public static int tvMileageTotal = 2131297205;

    public static int tvMilesCount = 2131297206;

    public static int tvMobileCode = 2131297207;

    public static int tvMobileCodeTitle = 2131297208;

    public static int tvMsg = 2131297209;

    public static int tvNotice = 2131297210;

    public static int tvNoticeContent1 = 2131297211;

    public static int tvNoticeContent2 = 2131297212;

    public static int tvNoticeContent3 = 2131297213;

    public static int tvNoticeContent4 = 2131297214;

    public static int tvNoticeContent5 = 2131297215;

    public static int tvNoticeContent6 = 2131297216;

    public static int tvNoticeContent7 = 2131297217;

    public static int tvNoticeContent8 = 2131297218;

    public static int tvNoticeContent9 = 2131297219;

    public static int tvNoticeNo0 = 2131297220;

    public static int tvNoticeNo1 = 2131297221;

    public static int tvNoticeNo2 = 2131297222;

    public static int tvNoticeNo2_1 = 2131297223;

    public static int tvNoticeNo3 = 2131297224;

    public static int tvNoticeNo4 = 2131297225;

    public static int tvNoticeNo5 = 2131297226;

    public static int tvNoticeNo6 = 2131297227;

    public static int tvNoticeNo7 = 2131297228;

    public static int tvNoticeNo8 = 2131297229;

    public static int tvNoticeNo9 = 2131297230;

    public static int tvPasswordNumber = 2131297231;

    public static int tvPaymentMethod = 2131297232;

    public static int tvProductName = 2131297233;

    public static int tvQRCodeCountDowPrefix = 2131297234;

    public static int tvQRCodeCountDowSuffix = 2131297235;

    public static int tvQRCodeCountDowTime = 2131297236;

    public static int tvQRCodeUpdateHint = 2131297237;

    public static int tvRandomNumber = 2131297238;

    public static int tvReceiptNumber = 2131297239;

    public static int tvRedeem = 2131297240;

    public static int tvRedeemIcon = 2131297241;

    public static int tvRefreshTimeLeft = 2131297242;

    public static int tvRefuelCoinCash = 2131297243;

    public static int tvRefuelCoinCount = 2131297244;

    public static int tvRefuelCoinExchangeRate = 2131297245;

    public static int tvRefuelCoinUnit = 2131297246;

    public static int tvShoppingHistoryHint = 2131297247;

    public static int tvShoppingStation = 2131297248;

    public static int tvShoppingTime = 2131297249;

    public static int tvSlash = 2131297250;

    public static int tvSource = 2131297251;

    public static int tvStation = 2131297252;

    public static int tvSuitableCards = 2131297253;

    public static int tvTabText = 2131297254;

    public static int tvTitle = 2131297255;

    public static int tvTitleBiometric = 2131297256;

    public static int tvTitleInvoiceCarrier = 2131297257;

    public static int tvTitlePaymentMethod = 2131297258;

    public static int tvTitleResetPassword = 2131297259;

    public static int tvTotalPrice = 2131297260;

    public static int tvUnitPrice = 2131297261;

    public static int tvUnreadCount = 2131297262;

    public static int tvUpperIntroHint = 2131297263;

    public static int tvUserInvoiceCarrier = 2131297264;

    public static int upperDivider = 2131297270;

    public static int userCardPagerView = 2131297272;

    public static int userCardTitle = 2131297273;

    public static int view = 2131297275;

    public static int viewFeasibleCardType = 2131297276;

    public static int viewPager = 2131297277;

    public static int viewTopEndAnchor = 2131297278;

    public static int webView = 2131297287;

    private id() {}
  }

  public static final class layout {
    public static int activity_brand_point_exchange = 2131492892;

    public static int activity_coupon = 2131492893;

    public static int activity_dali_point_exchange = 2131492894;

    public static int activity_default_coupon_compose = 2131492895;

    public static int activity_family_mart_web_view = 2131492896;

    public static int activity_fido_activated = 2131492897;

    public static int activity_fido_intro = 2131492898;

    public static int activity_fido_loading = 2131492899;

    public static int activity_fido_verify = 2131492900;

    public static int activity_general_compose = 2131492901;

    public static int activity_my_coupon = 2131492902;

    public static int activity_my_coupon_compose = 2131492903;

    public static int activity_new_notification = 2131492904;

    public static int activity_payment_auth_setting = 2131492905;

    public static int activity_payment_fast_pass_setting = 2131492906;

    public static int activity_payment_forget_password_otp_validation = 2131492907;

    public static int activity_payment_forget_password_reset = 2131492908;

    public static int activity_payment_password_auth = 2131492909;

    public static int activity_payment_password_reset = 2131492910;

    public static int activity_payment_password_setup = 2131492911;

    public static int activity_payment_qrcode = 2131492912;

    public static int activity_payment_setting = 2131492913;

    public static int activity_payment_webview = 2131492914;

    public static int activity_point_exchange_mall = 2131492915;

    public static int activity_recaptcha_v3_native = 2131492916;

    public static int activity_recaptcha_v3_web_view = 2131492917;

    public static int activity_receipt_detail = 2131492918;

    public static int activity_refuel_coin_discount_qrcode = 2131492919;

    public static int activity_refuel_exchange_gift = 2131492920;

    public static int activity_shopping_detail = 2131492921;

    public static int bottom_sheet_brand_filter = 2131492922;

    public static int bottom_sheet_new_notification = 2131492923;

    public static int bottom_sheet_product_filter = 2131492924;

    public static int bottom_sheet_product_sort = 2131492925;

    public static int credit_card_view = 2131492933;

    public static int dialog_bind_card_success = 2131492950;

    public static int dialog_common = 2131492951;

    public static int dialog_give_coupon_setup = 2131492952;

    public static int dialog_loading = 2131492953;

    public static int dialog_main_page_ad = 2131492954;

    public static int dialog_maintain_img = 2131492955;

    public static int dialog_member_page_error_redirect = 2131492956;

    public static int dialog_payment_setting_edit_option = 2131492957;

    public static int dialog_phone_carrier_display = 2131492958;

    public static int dialog_phone_carrier_edit = 2131492959;

    public static int dialog_phone_carrier_setup = 2131492960;

    public static int dialog_point_exchange_mall = 2131492961;

    public static int fragment_brand_exchange_result = 2131492964;

    public static int fragment_brand_exchange_submit = 2131492965;

    public static int fragment_brand_point_exchange_introduction = 2131492966;

    public static int fragment_coupon = 2131492967;

    public static int fragment_dali_point_exchange_introduction = 2131492968;

    public static int fragment_dali_point_exchange_result = 2131492969;

    public static int fragment_dali_point_exchange_submit = 2131492970;

    public static int fragment_digital_coupon_family_mart = 2131492971;

    public static int fragment_digital_coupon_home_delivery = 2131492972;

    public static int fragment_home_delivery_exchange = 2131492973;

    public static int fragment_m_t_insurance = 2131492974;

    public static int fragment_new_notification_detail = 2131492975;

    public static int fragment_notification_list = 2131492976;

    public static int fragment_point_exchange_mall = 2131492977;

    public static int fragment_point_mall_all_products = 2131492978;

    public static int fragment_point_mall_brand_products = 2131492979;

    public static int fragment_point_mall_home_delivery = 2131492980;

    public static int fragment_product_detail = 2131492981;

    public static int fragment_promotion = 2131492982;

    public static int fragment_shopping_detail = 2131492983;

    public static int google_map = 2131492984;

    public static int item_bottom_navigation_bar = 2131492987;

    public static int item_bottom_navigation_bar_icon_large = 2131492988;

    public static int item_member_center_button = 2131492989;

    public static int item_new_notification = 2131492990;

    public static int item_payment_password_view = 2131492991;

    public static int item_point_exchange_mall = 2131492992;

    public static int item_point_mall_product = 2131492993;

    public static int item_receipt_detail_unit_price = 2131492994;

    public static int item_shopping_history_dali_point = 2131492995;

    public static int item_shopping_history_refuel_coin = 2131492996;

    public static int item_shopping_history_shopping_mileage = 2131492997;

    public static int item_user_card_pager = 2131492998;

    public static int layout_card_total_dali_point = 2131492999;

    public static int layout_card_total_mileage_point = 2131493000;

    public static int layout_card_total_refuel_point = 2131493001;

    public static int layout_card_total_refuel_point_discount = 2131493002;

    public static int layout_member_card_offline = 2131493003;

    public static int layout_member_card_online = 2131493004;

    public static int layout_qrcode_info = 2131493005;

    public static int layout_refuel_point_detail_header = 2131493006;

    public static int toast_layout = 2131493090;

    public static int view_bottom_navigation_bar = 2131493091;

    public static int view_card_total_point = 2131493092;

    public static int view_card_total_point_refuel_discount = 2131493093;

    public static int view_cardimage_barwidget = 2131493094;

    public static int view_coupon_given_icon = 2131493096;

    public static int view_coupon_image = 2131493097;

    public static int view_member_activity_root = 2131493098;

    public static int view_multiple_part_progress = 2131493099;

    public static int view_notification_delete = 2131493100;

    public static int view_point_exchange_title = 2131493101;

    public static int view_qrcode_refresh = 2131493102;

    public static int view_redeem_refuel_coin_checkbox = 2131493103;

    public static int view_setup_parking_auto_charge_button = 2131493104;

    public static int view_shopping_detail_tab = 2131493105;

    public static int view_shopping_history_empty_list = 2131493106;

    public static int view_toolbar = 2131493107;

    public static int view_unread_message = 2131493108;

    public static int view_user_card_pager = 2131493109;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;

    public static int ic_launcher_round = 2131558401;

    private mipmap() {}
  }

  public static final class navigation {
    public static int navigation_brand_point_exchange = 2131623936;

    public static int navigation_dali_point_exchange = 2131623937;

    private navigation() {}
  }

  public static final class raw {
    public static int app_loading = 2131755008;

    public static int charles_ca = 2131755009;

    public static int proxyman_ca = 2131755012;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 2131820572;

    public static int asset_statements = 2131820574;

    public static int auto_focus = 2131820575;

    public static int barcode_error = 2131820576;

    public static int barcode_failure = 2131820577;

    public static int barcode_header = 2131820578;

    public static int barcode_success = 2131820579;

    public static int branch_io_is_test_mode = 2131820582;

    public static int branch_link_domain = 2131820583;

    public static int button_deli_mall = 2131820584;

    public static int button_refuel_coin_expire_date = 2131820585;

    public static int button_what_is_refuel_coin = 2131820586;

    public static int button_what_is_shopping_mileage = 2131820587;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820602;

    public static int com_google_firebase_crashlytics_version_control_info = 2131820603;

    public static int dali_point_total = 2131820646;

    public static int default_notification_channel_id = 2131820649;

    public static int default_web_client_id = 2131820651;

    public static int dialog_no_refuel_coin_msg = 2131820654;

    public static int dialog_no_refuel_coin_title = 2131820655;

    public static int dialog_qrcode_expire_msg = 2131820656;

    public static int dialog_qrcode_expire_positive_button = 2131820657;

    public static int dialog_qrcode_expire_title = 2131820658;

    public static int facebook_app_id = 2131820685;

    public static int firebase_database_url = 2131820694;

    public static int gcm_defaultSenderId = 2131820695;

    public static int google_api_key = 2131820699;

    public static int google_app_id = 2131820700;

    public static int google_crash_reporting_api_key = 2131820701;

    public static int google_maps_key = 2131820702;

    public static int google_storage_bucket = 2131820703;

    public static int low_storage_error = 2131820718;

    public static int member_page_center_button_apply_credit_card_config = 2131820739;

    public static int member_page_center_button_coupon = 2131820740;

    public static int member_page_center_button_dali_point_exchange = 2131820741;

    public static int member_page_center_button_event = 2131820742;

    public static int member_page_center_button_fido = 2131820743;

    public static int member_page_center_button_mall = 2131820744;

    public static int member_page_center_button_parking_auto_charge = 2131820745;

    public static int member_page_center_button_payment_config = 2131820746;

    public static int member_page_center_button_payment_entrance = 2131820747;

    public static int member_page_center_button_refuel_coin_discount = 2131820748;

    public static int member_page_center_button_refuel_exchange_gift = 2131820749;

    public static int mileage_total = 2131820751;

    public static int no_camera_permission = 2131820790;

    public static int ok = 2131820793;

    public static int payment_forget_password_otp_validation_count_down_text = 2131820800;

    public static int payment_forget_password_otp_validation_send_message_text = 2131820801;

    public static int permission_camera_rationale = 2131820802;

    public static int project_id = 2131820803;

    public static int qrcode_count_down_msg_prefix = 2131820804;

    public static int qrcode_count_down_msg_suffix = 2131820805;

    public static int qrcode_update_msg = 2131820806;

    public static int read_barcode = 2131820809;

    public static int refuel_coin_total = 2131820810;

    public static int scheme = 2131820811;

    public static int title_activity_main = 2131820818;

    public static int use_flash = 2131820821;

    private string() {}
  }

  public static final class style {
    public static int AppBottomSheetDialogTheme = 2131886088;

    public static int AppModalStyle = 2131886089;

    public static int AppTheme = 2131886090;

    public static int CommonDialog = 2131886314;

    public static int CustomCommonDialog = 2131886315;

    public static int CustomRatingBarStyle = 2131886316;

    public static int LoadingDialog = 2131886321;

    public static int MyTabLayoutTextAppearance = 2131886346;

    public static int com_anim_dialog = 2131886831;

    public static int common_dialog_button = 2131886840;

    public static int orange_btn = 2131886842;

    public static int tabTheme = 2131886843;

    private style() {}
  }

  public static final class styleable {
    public static int Banner_banner_inch = 0;

    public static int Banner_banner_interval = 1;

    public static int Banner_indicator_gain = 2;

    public static int Banner_indicator_gravity = 3;

    public static int Banner_indicator_margin = 4;

    public static int Banner_indicator_miss = 5;

    public static int Banner_indicator_show = 6;

    public static int Banner_indicator_size = 7;

    public static int Banner_indicator_space = 8;

    public static int Banner_nested_enabled = 9;

    public static int CommonButton_type = 0;

    public static int ProgressInputDisplayView_digits = 0;

    public static int[] Banner = new int[] {
        R.attr.banner_inch, R.attr.banner_interval, R.attr.indicator_gain, R.attr.indicator_gravity, R.attr.indicator_margin, R.attr.indicator_miss, R.attr.indicator_show, R.attr.indicator_size, R.attr.indicator_space, R.attr.nested_enabled
    };

    public static int[] CommonButton = new int[] {
        R.attr.type
    };

    public static int[] ProgressInputDisplayView = new int[] {
        R.attr.digits
    };

    private styleable() {}
  }

  public static final class xml {
    public static int network_security_config = 2132017152;

    private xml() {}
  }
}

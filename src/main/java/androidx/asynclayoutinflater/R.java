package androidx.asynclayoutinflater;

public final class R {

  private R() {
  }

  public static final class attr {
    public static int alpha = 2130968621;
    public static int font = 2130968985;
    public static int fontProviderAuthority = 2130968987;
    public static int fontProviderCerts = 2130968988;
    public static int fontProviderFetchStrategy = 2130968990;
    public static int fontProviderFetchTimeout = 2130968991;
    public static int fontProviderPackage = 2130968992;
    public static int fontProviderQuery = 2130968993;
    public static int fontStyle = 2130968995;
    public static int fontVariationSettings = 2130968996;
    public static int fontWeight = 2130968997;
    public static int ttcIndex = 2130969574;

    private attr() {
    }
  }

  public static final class color {
    public static int notification_action_color_filter = 2131099875;
    public static int notification_icon_bg_color = 2131099876;
    public static int ripple_material_light = 2131099889;
    public static int secondary_text_default_material_light = 2131099891;

    private color() {
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165291;
    public static int compat_button_inset_vertical_material = 2131165292;
    public static int compat_button_padding_horizontal_material = 2131165293;
    public static int compat_button_padding_vertical_material = 2131165294;
    public static int compat_control_corner_material = 2131165295;
    public static int compat_notification_large_icon_max_height = 2131165296;
    public static int compat_notification_large_icon_max_width = 2131165297;
    public static int notification_action_icon_size = 2131165607;
    public static int notification_action_text_size = 2131165608;
    public static int notification_big_circle_margin = 2131165609;
    public static int notification_content_margin_start = 2131165610;
    public static int notification_large_icon_height = 2131165611;
    public static int notification_large_icon_width = 2131165612;
    public static int notification_main_column_padding_top = 2131165613;
    public static int notification_media_narrow_margin = 2131165614;
    public static int notification_right_icon_size = 2131165615;
    public static int notification_right_side_padding_top = 2131165616;
    public static int notification_small_icon_background_padding = 2131165617;
    public static int notification_small_icon_size_as_large = 2131165618;
    public static int notification_subtext_size = 2131165619;
    public static int notification_top_pad = 2131165620;
    public static int notification_top_pad_large_text = 2131165621;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int notification_action_background = 2131231203;
    public static int notification_bg = 2131231204;
    public static int notification_bg_low = 2131231205;
    public static int notification_bg_low_normal = 2131231206;
    public static int notification_bg_low_pressed = 2131231207;
    public static int notification_bg_normal = 2131231208;
    public static int notification_bg_normal_pressed = 2131231209;
    public static int notification_icon_background = 2131231210;
    public static int notification_template_icon_bg = 2131231212;
    public static int notification_template_icon_low_bg = 2131231213;
    public static int notification_tile_bg = 2131231214;
    public static int notify_panel_notification_icon_bg = 2131231215;

    private drawable() {
    }
  }

  public static final class id {
    public static int action_container = 2131296319;
    public static int action_divider = 2131296324;
    public static int action_image = 2131296325;
    public static int action_text = 2131296331;
    public static int actions = 2131296332;
    public static int async = 2131296358;
    public static int blocking = 2131296381;
    public static int chronometer = 2131296490;
    public static int forever = 2131296652;
    public static int icon = 2131296706;
    public static int icon_group = 2131296707;
    public static int info = 2131296744;
    public static int italic = 2131296755;
    public static int line1 = 2131296772;
    public static int line3 = 2131296773;
    public static int normal = 2131296874;
    public static int notification_background = 2131296888;
    public static int notification_main_column = 2131296889;
    public static int notification_main_column_container = 2131296890;
    public static int right_icon = 2131297003;
    public static int right_side = 2131297004;
    public static int tag_transition_group = 2131297110;
    public static int tag_unhandled_key_event_manager = 2131297111;
    public static int tag_unhandled_key_listeners = 2131297112;
    public static int text = 2131297121;
    public static int text2 = 2131297122;
    public static int time = 2131297152;
    public static int title = 2131297153;

    private id() {
    }
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131361822;

    private integer() {
    }
  }

  public static final class layout {
    public static int notification_action = 2131493056;
    public static int notification_action_tombstone = 2131493057;
    public static int notification_template_custom_big = 2131493064;
    public static int notification_template_icon_group = 2131493065;
    public static int notification_template_part_chronometer = 2131493069;
    public static int notification_template_part_time = 2131493070;

    private layout() {
    }
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 2131820814;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2131886458;
    public static int TextAppearance_Compat_Notification_Info = 2131886459;
    public static int TextAppearance_Compat_Notification_Line2 = 2131886461;
    public static int TextAppearance_Compat_Notification_Time = 2131886464;
    public static int TextAppearance_Compat_Notification_Title = 2131886466;
    public static int Widget_Compat_NotificationActionContainer = 2131886698;
    public static int Widget_Compat_NotificationActionText = 2131886699;

    private style() {
    }
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha = 3;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color;
    public static int ColorStateListItem_android_lStar = 2;
    public static int ColorStateListItem_lStar = 4;
    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968621, 2130969089};
    public static int[] FontFamily = {2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994};
    public static int FontFamily_fontProviderAuthority;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFallbackQuery = 2;
    public static int FontFamily_fontProviderFetchStrategy = 3;
    public static int FontFamily_fontProviderFetchTimeout = 4;
    public static int FontFamily_fontProviderPackage = 5;
    public static int FontFamily_fontProviderQuery = 6;
    public static int FontFamily_fontProviderSystemFontFamily = 7;
    public static int FontFamilyFont_android_font;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int FontFamilyFont_font = 5;
    public static int FontFamilyFont_fontStyle = 6;
    public static int FontFamilyFont_fontVariationSettings = 7;
    public static int FontFamilyFont_fontWeight = 8;
    public static int FontFamilyFont_ttcIndex = 9;
    public static int[] FontFamilyFont = {};
    public static int GradientColor_android_centerColor = 7;
    public static int GradientColor_android_centerX = 3;
    public static int GradientColor_android_centerY = 4;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_endX = 10;
    public static int GradientColor_android_endY = 11;
    public static int GradientColor_android_gradientRadius = 5;
    public static int GradientColor_android_startColor;
    public static int GradientColor_android_startX = 8;
    public static int GradientColor_android_startY = 9;
    public static int GradientColor_android_tileMode = 6;
    public static int GradientColor_android_type = 2;
    public static int[] GradientColor = {};
    public static int GradientColorItem_android_color;
    public static int GradientColorItem_android_offset = 1;
    public static int[] GradientColorItem = {16843173, 16844052};

    private styleable() {
    }
  }
}

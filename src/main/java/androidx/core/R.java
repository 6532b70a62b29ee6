package androidx.core;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int alpha = 0x7f020027,

      font = 0x7f0200b5,

      fontProviderAuthority = 0x7f0200b7,

      fontProviderCerts = 0x7f0200b8,

      fontProviderFetchStrategy = 0x7f0200b9,

      fontProviderFetchTimeout = 0x7f0200ba,

      fontProviderPackage = 0x7f0200bb,

      fontProviderQuery = 0x7f0200bc,

      fontStyle = 0x7f0200bd,

      fontVariationSettings = 0x7f0200be,

      fontWeight = 0x7f0200bf,

      ttcIndex = 0x7f0201c3;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 0x7f040058,

      notification_icon_bg_color = 0x7f040059,

      ripple_material_light = 0x7f040064,

      secondary_text_default_material_light = 0x7f040066;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 0x7f05004e,

      compat_button_inset_vertical_material = 0x7f05004f,

      compat_button_padding_horizontal_material = 0x7f050050,

      compat_button_padding_vertical_material = 0x7f050051,

      compat_control_corner_material = 0x7f050052,

      compat_notification_large_icon_max_height = 0x7f050053,

      compat_notification_large_icon_max_width = 0x7f050054,

      notification_action_icon_size = 0x7f050065,

      notification_action_text_size = 0x7f050066,

      notification_big_circle_margin = 0x7f050067,

      notification_content_margin_start = 0x7f050068,

      notification_large_icon_height = 0x7f050069,

      notification_large_icon_width = 0x7f05006a,

      notification_main_column_padding_top = 0x7f05006b,

      notification_media_narrow_margin = 0x7f05006c,

      notification_right_icon_size = 0x7f05006d,

      notification_right_side_padding_top = 0x7f05006e,

      notification_small_icon_background_padding = 0x7f05006f,

      notification_small_icon_size_as_large = 0x7f050070,

      notification_subtext_size = 0x7f050071,

      notification_top_pad = 0x7f050072,

      notification_top_pad_large_text = 0x7f050073;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 0x7f060072,

      notification_bg = 0x7f060073,

      notification_bg_low = 0x7f060074,

      notification_bg_low_normal = 0x7f060075,

      notification_bg_low_pressed = 0x7f060076,

      notification_bg_normal = 0x7f060077,

      notification_bg_normal_pressed = 0x7f060078,

      notification_icon_background = 0x7f060079,

      notification_template_icon_bg = 0x7f06007a,

      notification_template_icon_low_bg = 0x7f06007b,

      notification_tile_bg = 0x7f06007c,

      notify_panel_notification_icon_bg = 0x7f06007d;
  }

  public static final class id {
    private id() {}

    public static final int action_container = 0x7f070013,

      action_divider = 0x7f070015,

      action_image = 0x7f070016,

      action_text = 0x7f07001c,

      actions = 0x7f07001d,

      async = 0x7f07002b,

      blocking = 0x7f070033,

      chronometer = 0x7f070043,

      forever = 0x7f070067,

      icon = 0x7f07006f,

      icon_group = 0x7f070070,

      info = 0x7f070077,

      italic = 0x7f070079,

      line1 = 0x7f07007f,

      line3 = 0x7f070080,

      normal = 0x7f07008c,

      notification_background = 0x7f07008d,

      notification_main_column = 0x7f07008e,

      notification_main_column_container = 0x7f07008f,

      right_icon = 0x7f0700a7,

      right_side = 0x7f0700a8,

      tag_transition_group = 0x7f0700d2,

      tag_unhandled_key_event_manager = 0x7f0700d3,

      tag_unhandled_key_listeners = 0x7f0700d4,

      text = 0x7f0700d5,

      text2 = 0x7f0700d6,

      time = 0x7f0700db,

      title = 0x7f0700dc;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 0x7f080005;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 0x7f090021,

      notification_action_tombstone = 0x7f090022,

      notification_template_custom_big = 0x7f090029,

      notification_template_icon_group = 0x7f09002a,

      notification_template_part_chronometer = 0x7f09002e,

      notification_template_part_time = 0x7f09002f;
  }

  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow = 0x7f0d0053;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 0x7f0e00f2,

      TextAppearance_Compat_Notification_Info = 0x7f0e00f3,

      TextAppearance_Compat_Notification_Line2 = 0x7f0e00f5,

      TextAppearance_Compat_Notification_Time = 0x7f0e00f8,

      TextAppearance_Compat_Notification_Title = 0x7f0e00fa,

      Widget_Compat_NotificationActionContainer = 0x7f0e0163,

      Widget_Compat_NotificationActionText = 0x7f0e0164;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] ColorStateListItem = {
      0x10101a5, 0x101031f, 0x7f020027
    };

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_alpha = 2;

    public static final int[] FontFamily = {
      0x7f0200b7, 0x7f0200b8, 0x7f0200b9, 0x7f0200ba, 0x7f0200bb, 0x7f0200bc
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = {
      0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f0200b5, 0x7f0200bd, 0x7f0200be, 0x7f0200bf, 0x7f0201c3
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int[] GradientColor = {
      0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513
    };

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_type = 2;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int[] GradientColorItem = {
      0x10101a5, 0x1010514
    };

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;
  }
}

package com.android.databinding.library;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int ripple_material_light = 2131099815;
        public static final int secondary_text_default_material_light = 2131099817;
        public static final int notification_icon_bg_color = 2131099800;
        public static final int notification_action_color_filter = 2131099799;

        private color() {
        }
    }

    public static final class drawable {
        public static final int notification_bg = 2131230948;
        public static final int notification_bg_low = 2131230949;
        public static final int notification_bg_normal = 2131230952;
        public static final int notification_icon_background = 2131230954;
        public static final int notification_template_icon_bg = 2131230955;
        public static final int notify_panel_notification_icon_bg = 2131230958;
        public static final int notification_template_icon_low_bg = 2131230956;
        public static final int notification_tile_bg = 2131230957;
        public static final int notification_action_background = 2131230947;
        public static final int notification_bg_low_pressed = 2131230951;
        public static final int notification_bg_low_normal = 2131230950;
        public static final int notification_bg_normal_pressed = 2131230953;

        private drawable() {
        }
    }

    public static final class id {
        public static final int right_icon = 2131296733;
        public static final int blocking = 2131296325;
        public static final int async = 2131296305;
        public static final int forever = 2131296479;
        public static final int chronometer = 2131296385;
        public static final int right_side = 2131296734;
        public static final int normal = 2131296682;
        public static final int action_text = 2131296293;
        public static final int line3 = 2131296565;
        public static final int text = 2131296839;
        public static final int line1 = 2131296564;
        public static final int text2 = 2131296840;
        public static final int time = 2131296905;
        public static final int title = 2131296906;
        public static final int dataBinding = 2131296398;
        public static final int action_divider = 2131296286;
        public static final int action_container = 2131296284;
        public static final int icon_group = 2131296493;
        public static final int italic = 2131296524;
        public static final int icon = 2131296492;
        public static final int actions = 2131296294;
        public static final int notification_background = 2131296684;
        public static final int action_image = 2131296287;
        public static final int info = 2131296522;
        public static final int notification_main_column_container = 2131296686;
        public static final int notification_main_column = 2131296685;

        private id() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755333;

        private string() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361806;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_template_custom_big = 2131493077;
        public static final int notification_action_tombstone = 2131493070;
        public static final int notification_template_part_chronometer = 2131493082;
        public static final int notification_action = 2131493069;
        public static final int notification_template_part_time = 2131493083;
        public static final int notification_template_icon_group = 2131493078;

        private layout() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification_Time = 2131820835;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820832;
        public static final int Widget_Compat_NotificationActionText = 2131821007;
        public static final int TextAppearance_Compat_Notification = 2131820829;
        public static final int TextAppearance_Compat_Notification_Title = 2131820837;
        public static final int Widget_Compat_NotificationActionContainer = 2131821006;
        public static final int TextAppearance_Compat_Notification_Info = 2131820830;

        private style() {
        }
    }

    public static final class dimen {
        public static final int compat_button_padding_vertical_material = 2131165277;
        public static final int compat_button_padding_horizontal_material = 2131165276;
        public static final int compat_button_inset_vertical_material = 2131165275;
        public static final int notification_large_icon_height = 2131165801;
        public static final int notification_right_icon_size = 2131165805;
        public static final int notification_main_column_padding_top = 2131165803;
        public static final int notification_big_circle_margin = 2131165799;
        public static final int compat_button_inset_horizontal_material = 2131165274;
        public static final int notification_top_pad_large_text = 2131165811;
        public static final int notification_action_text_size = 2131165798;
        public static final int notification_large_icon_width = 2131165802;
        public static final int notification_media_narrow_margin = 2131165804;
        public static final int notification_small_icon_size_as_large = 2131165808;
        public static final int notification_right_side_padding_top = 2131165806;
        public static final int notification_top_pad = 2131165810;
        public static final int notification_small_icon_background_padding = 2131165807;
        public static final int notification_subtext_size = 2131165809;
        public static final int notification_content_margin_start = 2131165800;
        public static final int compat_control_corner_material = 2131165278;
        public static final int notification_action_icon_size = 2131165797;

        private dimen() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int fontProviderCerts = 2130968857;
        public static final int fontProviderFetchTimeout = 2130968859;
        public static final int fontWeight = 2130968864;
        public static final int fontProviderFetchStrategy = 2130968858;
        public static final int fontStyle = 2130968862;
        public static final int fontProviderPackage = 2130968860;
        public static final int fontProviderAuthority = 2130968856;
        public static final int fontProviderQuery = 2130968861;
        public static final int font = 2130968854;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int[] FontFamily = {
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery
        };
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int[] FontFamilyFont = {
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.font,
            R.attr.fontStyle,
            2130968863,
            R.attr.fontWeight,
            2130969379
        };

        private styleable() {
        }
    }
}

package sqip.googlepay;

public final class R {
    private R() {
    }

    public static final class string {

        public static final int sqip_debug_message_unexpected = 2131821158;

        public static final int sqip_debug_message_unsupported_client_version = 2131821159;

        public static final int sqip_developer_error_message = 2131821160;

        public static final int sqip_error_message_no_network = 2131821163;

        public static final int sqip_error_message_unsupported_client_version = 2131821165;

        private string() {
        }
    }

    public static final class drawable {

        public static final int sqip_button_text_color = 2131231223;

        public static final int sqip_edit_text_background = 2131231224;

        public static final int sqip_edit_text_bg_selected = 2131231225;

        public static final int sqip_edit_text_bg_unselected = 2131231226;

        public static final int sqip_loader_background = 2131231228;

        public static final int sqip_loader_check = 2131231229;

        public static final int sqip_loader_circle = 2131231230;

        public static final int sqip_loader_circle_done = 2131231231;

        public static final int sqip_loader_lock_icon = 2131231232;

        public static final int sqip_loader_progress = 2131231233;

        public static final int sqip_loader_spinner = 2131231234;

        public static final int sqip_rectangle = 2131231235;

        public static final int sqip_save_button = 2131231236;

        private drawable() {
        }
    }

    public static final class color {

        public static final int sqip_black_14p = 2131099926;

        public static final int sqip_black_25p = 2131099927;

        public static final int sqip_black_7p = 2131099928;

        public static final int sqip_button_disabled = 2131099929;

        public static final int sqip_cutty_sark = 2131099930;

        public static final int sqip_cvv_dot_paint = 2131099931;

        public static final int sqip_cvv_focus_dot_paint = 2131099932;

        public static final int sqip_cvv_focus_paint = 2131099933;

        public static final int sqip_cvv_focus_shadow_paint = 2131099934;

        public static final int sqip_cvv_front_dot_paint = 2131099935;

        public static final int sqip_default_dark_grey = 2131099936;

        public static final int sqip_default_disabled_button_text_color = 2131099937;

        public static final int sqip_default_grey = 2131099938;

        public static final int sqip_error_color_red = 2131099939;

        public static final int sqip_french_gray = 2131099940;

        public static final int sqip_hint_color = 2131099941;

        public static final int sqip_iron_25p = 2131099942;

        public static final int sqip_mine_shaft = 2131099943;

        public static final int sqip_non_white_card_digit_paint = 2131099944;

        public static final int sqip_non_white_card_focused_paint = 2131099945;

        public static final int sqip_red_orange = 2131099946;

        public static final int sqip_regent_gray = 2131099947;

        public static final int sqip_silver_chalice = 2131099948;

        public static final int sqip_silver_chalice_50p = 2131099949;

        public static final int sqip_white = 2131099950;

        public static final int sqip_white_50p = 2131099951;

        public static final int sqip_white_90p = 2131099952;

        public static final int sqip_white_card_digit_paint = 2131099953;

        public static final int sqip_white_card_focused_paint = 2131099954;

        private color() {
        }
    }

    public static final class attr {

        public static final int sqipActivityTitle = 2130969529;

        public static final int sqipCustomParentTheme = 2130969530;

        public static final int sqipErrorColor = 2130969531;

        public static final int sqipSaveButtonText = 2130969532;

        private attr() {
        }
    }
}

package com.beltavex.scannerapp;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int scanner_line_animation = 2130772012;

        private anim() {
        }
    }

    public static final class drawable {
        public static int fab_background = 2131165338;
        public static int format_tag_background = 2131165339;
        public static int ic_delete = 2131165351;
        public static int ic_flash_off = 2131165352;
        public static int ic_flash_off_improved = 2131165353;
        public static int ic_flash_on = 2131165354;
        public static int ic_flash_on_improved = 2131165355;
        public static int ic_gallery = 2131165356;
        public static int ic_gallery_improved = 2131165357;
        public static int ic_history = 2131165358;
        public static int ic_history_improved = 2131165359;
        public static int ic_launcher_background = 2131165361;
        public static int ic_launcher_foreground = 2131165362;
        public static int ic_logo = 2131165363;
        public static int ic_search = 2131165371;
        public static int scanner_frame = 2131165446;
        public static int scanner_line = 2131165447;
        public static int splash_gradient_background = 2131165448;
        public static int splash_solid_background = 2131165449;
        public static int type_tag_background = 2131165453;

        private drawable() {
        }
    }

    public static final class color {
        public static int accent = 2131034137;
        public static int barcode_format = 2131034146;
        public static int black = 2131034147;
        public static int btn_background = 2131034154;
        public static int btn_background_pressed = 2131034155;
        public static int divider = 2131034217;
        public static int ic_launcher_background = 2131034224;
        public static int primary = 2131034881;
        public static int primary_dark = 2131034882;
        public static int primary_light = 2131034885;
        public static int primary_text = 2131034888;
        public static int product_type = 2131034893;
        public static int purple_700 = 2131034894;
        public static int qr_format = 2131034895;
        public static int scanner_area_highlight = 2131034898;
        public static int scanner_frame = 2131034899;
        public static int scanner_line = 2131034900;
        public static int scanner_overlay_background = 2131034901;
        public static int secondary_text = 2131034902;
        public static int splash_blue_dark = 2131034907;
        public static int splash_blue_light = 2131034908;
        public static int splash_blue_solid = 2131034909;
        public static int transparent = 2131034918;
        public static int url_type = 2131034919;
        public static int white = 2131034920;
        public static int wifi_type = 2131034921;

        private color() {
        }
    }

    public static final class id {
        public static int actionsLayout = 2131230790;
        public static int appBarLayout = 2131230804;
        public static int appNameTextView = 2131230805;
        public static int contentLabelTextView = 2131230855;
        public static int contentTextView = 2131230857;
        public static int copyButton = 2131230861;
        public static int deleteButton = 2131230875;
        public static int emptyHistoryTextView = 2131230909;
        public static int flashButton = 2131230932;
        public static int formatLabelTextView = 2131230936;
        public static int formatTextView = 2131230937;
        public static int galleryButton = 2131230941;
        public static int historyButton = 2131230954;
        public static int historyRecyclerView = 2131230955;
        public static int loadingProgressBar = 2131230989;
        public static int logoImageView = 2131230990;
        public static int main = 2131230992;
        public static int openButton = 2131231073;
        public static int previewView = 2131231107;
        public static int resultCardView = 2131231114;
        public static int scanAgainButton = 2131231126;
        public static int scannerContainer = 2131231127;
        public static int scannerLine = 2131231128;
        public static int scannerOverlay = 2131231129;
        public static int scannerText = 2131231130;
        public static int searchEditText = 2131231137;
        public static int searchLayout = 2131231138;
        public static int shareButton = 2131231152;
        public static int taglineTextView = 2131231205;
        public static int timestampTextView = 2131231223;
        public static int toolbar = 2131231228;
        public static int typeLabelTextView = 2131231243;
        public static int typeTextView = 2131231244;
        public static int versionTextView = 2131231250;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_history = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_result = 2131427358;
        public static int activity_splash = 2131427359;
        public static int item_scan_history = 2131427378;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int camera_permission_required = 2131755052;
        public static int content = 2131755075;
        public static int copied_to_clipboard = 2131755076;
        public static int copy = 2131755077;
        public static int delete = 2131755079;
        public static int failed_to_load_image = 2131755085;
        public static int format = 2131755086;
        public static int from_gallery = 2131755087;
        public static int history = 2131755089;
        public static int no_app_available = 2131755201;
        public static int no_code_found = 2131755202;
        public static int no_history = 2131755203;
        public static int open = 2131755204;
        public static int scan_again = 2131755210;
        public static int scan_history = 2131755211;
        public static int scan_instruction = 2131755212;
        public static int scan_result = 2131755213;
        public static int search_hint = 2131755214;
        public static int share = 2131755219;
        public static int toggle_flash = 2131755223;
        public static int type = 2131755224;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_ScannerApp = 2131820664;
        public static int BlueWhiteButtonStyle = 2131820832;
        public static int SearchHintTextAppearance = 2131820887;
        public static int Theme_ScannerApp = 2131821175;
        public static int Theme_ScannerApp_NoActionBar = 2131821176;
        public static int Theme_ScannerApp_Splash = 2131821177;
        public static int Theme_ScannerApp_Toolbar = 2131821178;
        public static int WhiteHintText = 2131821293;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}

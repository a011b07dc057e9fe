package net.norbenia.celldialer;

public final class R {

    public static final class attr {
        public static final int circleCrop = 2130771970;
        public static final int imageAspectRatio = 2130771969;
        public static final int imageAspectRatioAdjust = 2130771968;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131165184;
        public static final int common_signin_btn_dark_text_default = 2131165185;
        public static final int common_signin_btn_dark_text_disabled = 2131165186;
        public static final int common_signin_btn_dark_text_focused = 2131165187;
        public static final int common_signin_btn_dark_text_pressed = 2131165188;
        public static final int common_signin_btn_default_background = 2131165189;
        public static final int common_signin_btn_light_text_default = 2131165190;
        public static final int common_signin_btn_light_text_disabled = 2131165191;
        public static final int common_signin_btn_light_text_focused = 2131165192;
        public static final int common_signin_btn_light_text_pressed = 2131165193;
        public static final int common_signin_btn_text_dark = 2131165194;
        public static final int common_signin_btn_text_light = 2131165195;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class drawable {
        public static final int call_button = 2130837504;
        public static final int common_full_open_on_phone = 2130837505;
        public static final int common_ic_googleplayservices = 2130837506;
        public static final int ic_launcher = 2130837507;
        public static final int leather = 2130837508;
        public static final int leathersplash = 2130837509;
        public static final int loadinganimation = 2130837510;
        public static final int recording_button = 2130837511;
    }

    public static final class id {
        public static final int action_settings = 2131361809;
        public static final int adjust_height = 2131361792;
        public static final int adjust_width = 2131361793;
        public static final int btnLogin = 2131361799;
        public static final int button1 = 2131361807;
        public static final int deleteList = 2131361811;
        public static final int imageButton1 = 2131361806;
        public static final int imageButton2 = 2131361803;
        public static final int list = 2131361810;
        public static final int listText = 2131361808;
        public static final int loginView = 2131361795;
        public static final int none = 2131361794;
        public static final int phoneNumber = 2131361802;
        public static final int phoneNumberText = 2131361801;
        public static final int progressBarHolder = 2131361800;
        public static final int signIn = 2131361805;
        public static final int startRecording = 2131361804;
        public static final int textHomePage = 2131361796;
        public static final int textLogin = 2131361797;
        public static final int textPassword = 2131361798;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int activity_recording = 2130903041;
        public static final int activity_recording_list = 2130903042;
        public static final int activity_splach = 2130903043;
        public static final int loggedin_forreal = 2130903044;
        public static final int row = 2130903045;
    }

    public static final class menu {
        public static final int main = 2131296256;
        public static final int menu_recording = 2131296257;
        public static final int menu_recording__list_ = 2131296258;
        public static final int menu_recording_list = 2131296259;
        public static final int menu_splach = 2131296260;
    }

    public static final class string {
        public static final int action_settings = 2130968606;
        public static final int app_name = 2130968607;
        public static final int attempting_login = 2130968608;
        public static final int auth_google_play_services_client_facebook_display_name = 2130968609;
        public static final int auth_google_play_services_client_google_display_name = 2130968610;
        public static final int common_android_wear_notification_needs_update_text = 2130968576;
        public static final int common_android_wear_update_text = 2130968577;
        public static final int common_android_wear_update_title = 2130968578;
        public static final int common_google_play_services_api_unavailable_text = 2130968579;
        public static final int common_google_play_services_enable_button = 2130968580;
        public static final int common_google_play_services_enable_text = 2130968581;
        public static final int common_google_play_services_enable_title = 2130968582;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2130968583;
        public static final int common_google_play_services_install_button = 2130968584;
        public static final int common_google_play_services_install_text_phone = 2130968585;
        public static final int common_google_play_services_install_text_tablet = 2130968586;
        public static final int common_google_play_services_install_title = 2130968587;
        public static final int common_google_play_services_invalid_account_text = 2130968588;
        public static final int common_google_play_services_invalid_account_title = 2130968589;
        public static final int common_google_play_services_needs_enabling_title = 2130968590;
        public static final int common_google_play_services_network_error_text = 2130968591;
        public static final int common_google_play_services_network_error_title = 2130968592;
        public static final int common_google_play_services_notification_needs_update_title = 2130968593;
        public static final int common_google_play_services_notification_ticker = 2130968594;
        public static final int common_google_play_services_sign_in_failed_text = 2130968595;
        public static final int common_google_play_services_sign_in_failed_title = 2130968596;
        public static final int common_google_play_services_unknown_issue = 2130968597;
        public static final int common_google_play_services_unsupported_text = 2130968598;
        public static final int common_google_play_services_unsupported_title = 2130968599;
        public static final int common_google_play_services_update_button = 2130968600;
        public static final int common_google_play_services_update_text = 2130968601;
        public static final int common_google_play_services_update_title = 2130968602;
        public static final int common_google_play_services_updating_text = 2130968603;
        public static final int common_google_play_services_updating_title = 2130968604;
        public static final int common_open_on_phone = 2130968605;
        public static final int deleteList = 2130968611;
        public static final int dial = 2130968612;
        public static final int hello_world = 2130968613;
        public static final int list = 2130968614;
        public static final int loading = 2130968615;
        public static final int log_out = 2130968616;
        public static final int login = 2130968617;
        public static final int password = 2130968618;
        public static final int phone_number = 2130968619;
        public static final int pickHome = 2130968620;
        public static final int recording = 2130968621;
        public static final int sign_in = 2130968622;
        public static final int start_Recording = 2130968623;
        public static final int title_activity_recording = 2130968624;
        public static final int title_activity_recording__list_ = 2130968625;
        public static final int title_activity_recording_list = 2130968626;
        public static final int title_activity_splach = 2130968627;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130771968, 2130771969, 2130771970};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
    }
}

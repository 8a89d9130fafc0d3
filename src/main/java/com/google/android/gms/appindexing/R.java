package com.google.android.gms.appindexing;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] LoadingImageView = new int[]{attr.circleCrop, attr.imageAspectRatio, attr.imageAspectRatioAdjust};

        private styleable() {
        }
    }

    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131820608;
        public static final int auth_google_play_services_client_google_display_name = 2131820609;
        public static final int common_android_wear_notification_needs_update_text = 2131820628;
        public static final int common_android_wear_update_text = 2131820629;
        public static final int common_android_wear_update_title = 2131820630;
        public static final int common_google_play_services_api_unavailable_text = 2131820631;
        public static final int common_google_play_services_enable_button = 2131820632;
        public static final int common_google_play_services_enable_text = 2131820633;
        public static final int common_google_play_services_enable_title = 2131820634;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131820635;
        public static final int common_google_play_services_install_button = 2131820636;
        public static final int common_google_play_services_install_text_phone = 2131820637;
        public static final int common_google_play_services_install_text_tablet = 2131820638;
        public static final int common_google_play_services_install_title = 2131820639;
        public static final int common_google_play_services_invalid_account_text = 2131820640;
        public static final int common_google_play_services_invalid_account_title = 2131820641;
        public static final int common_google_play_services_needs_enabling_title = 2131820642;
        public static final int common_google_play_services_network_error_text = 2131820643;
        public static final int common_google_play_services_network_error_title = 2131820644;
        public static final int common_google_play_services_notification_needs_update_title = 2131820645;
        public static final int common_google_play_services_notification_ticker = 2131820646;
        public static final int common_google_play_services_sign_in_failed_text = 2131820647;
        public static final int common_google_play_services_sign_in_failed_title = 2131820648;
        public static final int common_google_play_services_unknown_issue = 2131820649;
        public static final int common_google_play_services_unsupported_text = 2131820650;
        public static final int common_google_play_services_unsupported_title = 2131820651;
        public static final int common_google_play_services_update_button = 2131820652;
        public static final int common_google_play_services_update_text = 2131820653;
        public static final int common_google_play_services_update_title = 2131820654;
        public static final int common_google_play_services_updating_text = 2131820655;
        public static final int common_google_play_services_updating_title = 2131820656;
        public static final int common_open_on_phone = 2131820657;

        private string() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427338;

        private integer() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131361879;
        public static final int adjust_width = 2131361880;
        public static final int none = 2131362241;
        public static final int normal = 2131362242;
        public static final int test = 2131362430;
        public static final int wrap_content = 2131362533;

        private id() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230854;
        public static final int common_ic_googleplayservices = 2131230855;

        private drawable() {
        }
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131099787;
        public static final int common_signin_btn_dark_text_default = 2131099788;
        public static final int common_signin_btn_dark_text_disabled = 2131099789;
        public static final int common_signin_btn_dark_text_focused = 2131099790;
        public static final int common_signin_btn_dark_text_pressed = 2131099791;
        public static final int common_signin_btn_default_background = 2131099792;
        public static final int common_signin_btn_light_text_default = 2131099793;
        public static final int common_signin_btn_light_text_disabled = 2131099794;
        public static final int common_signin_btn_light_text_focused = 2131099795;
        public static final int common_signin_btn_light_text_pressed = 2131099796;
        public static final int common_signin_btn_text_dark = 2131099797;
        public static final int common_signin_btn_text_light = 2131099798;

        private color() {
        }
    }

    public static final class attr {
        public static final int circleCrop = 2130968710;
        public static final int imageAspectRatio = 2130968861;
        public static final int imageAspectRatioAdjust = 2130968862;

        private attr() {
        }
    }
}

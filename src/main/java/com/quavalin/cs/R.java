package com.quavalin.cs;

public final class R {
    private R() {}
    public static final class bool {
        public static int firebase_performance_logcat_enabled=0x7f050005;
        public static int useCutout=0x7f050006;
        private bool() {}
    }
    public static final class color {
        public static int colorAccent=0x7f060055;
        public static int colorPrimary=0x7f060056;
        public static int colorPrimaryDark=0x7f060057;
        public static int colorStroke=0x7f060058;
        public static int colorWhite=0x7f060059;
        public static int ic_launcher_background=0x7f060083;
        private color() {}
    }
    public static final class drawable {
        public static int bg=0x7f080091;
        public static int bg_splash=0x7f080094;
        public static int ic_launcher_background=0x7f0800df;
        public static int ic_launcher_foreground=0x7f0800e0;
        public static int icon=0x7f0800e1;
        private drawable() {}
    }
    public static final class id {
        public static int bg_splash=0x7f09007f;
        public static int gameContent=0x7f09010d;
        public static int loadingBg=0x7f09013b;
        public static int number_progress_bar_tip=0x7f090159;
        public static int progressBar=0x7f090174;
        public static int progressText=0x7f090175;
        private id() {}
    }
    public static final class integer {
        public static int prinoRenId=0x7f0a0007;
        public static int screen_orientation_main=0x7f0a0009;
        private integer() {}
    }
    public static final class layout {
        public static int activity_main=0x7f0c001c;
        public static int activity_splash1=0x7f0c001d;
        public static int activity_update=0x7f0c001e;
        private layout() {}
    }
    public static final class mipmap {
        public static int ic_launcher=0x7f0e0000;
        public static int ic_launcher_round=0x7f0e0001;
        private mipmap() {}
    }
    public static final class string {
        public static int admob_appid=0x7f10001e;
        public static int app_name=0x7f10002a;
        public static int applovin_key=0x7f100030;
        public static int com_google_firebase_crashlytics_mapping_file_id=0x7f100050;
        public static int default_locale=0x7f100082;
        public static int default_web_client_id=0x7f100084;
        public static int facebook_app_id=0x7f100085;
        public static int facebook_authorities=0x7f100086;
        public static int facebook_client_token=0x7f100087;
        public static int fb_login_protocol_scheme=0x7f10008b;
        public static int games_app_id=0x7f100099;
        public static int gcm_defaultSenderId=0x7f10009a;
        public static int google_api_key=0x7f10009b;
        public static int google_app_id=0x7f10009c;
        public static int google_crash_reporting_api_key=0x7f10009d;
        public static int google_storage_bucket=0x7f10009e;
        public static int loadingbg=0x7f1000a1;
        public static int prinoRenKey=0x7f1000b3;
        public static int oauth2_client_id=0x7f1000c4;
        public static int project_id=0x7f1000d1;
        public static int rewarded_id=0x7f1000e5;
        public static int sdk_url_advanced=0x7f1000ed;
        public static int sdk_url_base=0x7f1000ee;
        public static int url_datareport=0x7f10010b;
        private string() {}
    }
    public static final class style {
        public static int AppTheme=0x7f110005;
        private style() {}
    }
}

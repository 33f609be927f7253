package com.evmedex.cplmaster;

public final class R {

    public static final class color {
        public static int casa_light_blue = 2130837512;
        public static int casa_navy_blue = 2130837513;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2130968604;
        public static int ic_launcher_foreground = 2130968605;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_foreground = 2131230721;
        public static int ic_launcher_round = 2131230722;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131361795;
        public static int gcm_defaultSenderId = 2131361830;
        public static int google_api_key = 2131361831;
        public static int google_app_id = 2131361832;
        public static int google_crash_reporting_api_key = 2131361833;
        public static int google_storage_bucket = 2131361834;
        public static int project_id = 2131361896;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_CASACPLMaster = 2131427338;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131558400;
        public static int data_extraction_rules = 2131558401;

        private xml() {
        }
    }

    private R() {
    }
}

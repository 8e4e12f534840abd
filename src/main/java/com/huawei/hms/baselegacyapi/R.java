package com.huawei.hms.baselegacyapi;

public final class R {

    private R() {
    }

    public static final class color {

        public static final int emui_color_gray_1 = 0x7f03000a;

        public static final int emui_color_gray_10 = 0x7f03000b;

        public static final int emui_color_gray_7 = 0x7f03000c;

        private color() {
        }
    }

    public static final class id {

        public static final int enable_service_text = 0x7f06006b;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_endisable_service = 0x7f070000;

        private layout() {
        }
    }

    public static final class string {

        public static final int hms_apk_not_installed_hints = 0x7f0a0122;

        public static final int hms_bindfaildlg_message = 0x7f0a0123;

        public static final int hms_bindfaildlg_title = 0x7f0a0124;

        public static final int hms_confirm = 0x7f0a012a;

        public static final int hms_is_spoof = 0x7f0a013c;

        public static final int hms_spoof_hints = 0x7f0a013e;

        private string() {
        }
    }

    public static final class style {

        public static final int Base_Translucent = 0x7f0b0003;

        private style() {
        }
    }
}

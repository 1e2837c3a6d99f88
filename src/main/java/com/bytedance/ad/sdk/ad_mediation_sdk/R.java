package com.bytedance.ad.sdk.ad_mediation_sdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int tt_mediation_transparent = 2131034821;

        private color() {
        }
    }

    public static final class id {
        public static final int tt_admob_developer_view_root_tag_key = 2131299748;
        public static final int tt_admob_developer_view_tag_key = 2131299749;
        public static final int tt_gdt_developer_view_logo_tag_key = 2131299762;
        public static final int tt_gdt_developer_view_root_tag_key = 2131299763;
        public static final int tt_gdt_developer_view_tag_key = 2131299764;
        public static final int tt_mtg_ad_choice = 2131299765;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755093;
        public static final int format_adapter_name = 2131755239;
        public static final int format_error_msg = 2131755240;
        public static final int format_no_ad_error_msg = 2131755241;
        public static final int format_setting_error_msg = 2131755242;
        public static final int format_show_success_msg = 2131755243;
        public static final int format_success_msg = 2131755244;
        public static final int tt_label_cancel = 2131755697;
        public static final int tt_label_ok = 2131755698;
        public static final int tt_permission_denied = 2131755699;
        public static final int tt_request_permission_descript_external_storage = 2131755700;
        public static final int tt_request_permission_descript_location = 2131755701;
        public static final int tt_request_permission_descript_read_phone_state = 2131755702;

        private string() {
        }
    }
}

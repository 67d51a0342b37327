/*
 * Holds Android resource ID constants, grouped by resource type into nested classes with one int
 * per named resource. Adapter code uses them to refer to animations, drawables, view IDs, an
 * integer, layouts, strings, styles and an xml file by name. Every constructor is private, so
 * neither the holder nor the groups can be instantiated. The fields are public static but not
 * final, so they are not inlined at compile time and each use reads the current value.
 */
package com.tapsdk.tapad.lib_gdtadapter;

public final class R_2 {
    private R_2() {
    }

    /**
     * Animation resource IDs. Like every group here, each value must exist in the packaged app's
     * resource table; otherwise a Resources lookup throws Resources.NotFoundException.
     */
    public static final class anim {

        public static int slide_right_in = 0x7f01004a;
        public static int slide_up = 0x7f01004b;

        private anim() {
        }
    }

    /**
     * Drawable resource IDs, resolved through Resources or Context drawable lookups.
     */
    public static final class drawable {

        public static int gdt_ic_express_pause = 0x7f070070;
        public static int gdt_ic_express_play = 0x7f070071;
        public static int tapad_banner_extreme_fallback = 0x7f0700d5;
        public static int tapad_bubble_default = 0x7f0700d6;
        public static int tapad_default_lava = 0x7f0700d7;
        public static int tapad_dirichlet_ic_back = 0x7f0700d8;
        public static int tapad_dirichlet_ic_close = 0x7f0700d9;
        public static int tapad_feed_extreme_fallback = 0x7f0700da;
        public static int tapad_ic_close = 0x7f0700db;
        public static int tapad_notification_button = 0x7f0700dc;
        public static int tapad_progress_horizontal_green = 0x7f0700dd;
        public static int tapad_webview_downloading_icon = 0x7f0700de;
        public static int tapad_webview_downloading_pause_icon = 0x7f0700df;

        private drawable() {
        }
    }

    /**
     * View IDs. Any entry passed as a key to View.setTag(int, Object) must be a declared resource
     * ID like these, or the call throws IllegalArgumentException.
     */
    public static final class id {

        public static int download_close_icon = 0x7f090097;
        public static int download_file_name_text = 0x7f090098;
        public static int download_file_size_text = 0x7f090099;
        public static int download_progress = 0x7f09009a;
        public static int download_state_icon = 0x7f09009b;
        public static int tapad_dirichlet_breathing_animator_tag = 0x7f090189;
        public static int tapad_dirichlet_core_action_tag = 0x7f09018a;
        public static int tapad_dirichlet_core_consuming_touch_tag = 0x7f09018b;
        public static int tapad_dirichlet_debug_key_tag = 0x7f09018c;
        public static int tapad_dirichlet_drawable_left_padding_tag = 0x7f09018d;
        public static int tapad_dirichlet_drawable_left_size_tag = 0x7f09018e;
        public static int tapad_dirichlet_drawable_left_tag = 0x7f09018f;
        public static int tapad_dirichlet_inline_surface_host_tag = 0x7f090190;
        public static int tapad_dirichlet_named_animation_tag = 0x7f090191;
        public static int tapad_dirichlet_playable_webview_binding_tag = 0x7f090192;
        public static int tapad_dirichlet_provider_action_callback_tag = 0x7f090193;
        public static int tapad_dirichlet_provider_action_role_tag = 0x7f090194;
        public static int tapad_dirichlet_provider_action_slot_tag = 0x7f090195;
        public static int tapad_dirichlet_provider_attribution_slot_tag = 0x7f090196;
        public static int tapad_dirichlet_provider_click_source_tag = 0x7f090197;
        public static int tapad_dirichlet_provider_media_slot_tag = 0x7f090198;
        public static int tapad_dirichlet_surface_window_focus_tag = 0x7f090199;
        public static int tapad_dirichlet_transition_motion_tag = 0x7f09019a;
        public static int tapad_dirichlet_view_id_tag = 0x7f09019b;
        public static int tapad_notification_action = 0x7f09019c;
        public static int tapad_notification_cancel = 0x7f09019d;
        public static int tapad_notification_content = 0x7f09019e;
        public static int tapad_notification_icon = 0x7f09019f;
        public static int tapad_notification_progress = 0x7f0901a0;
        public static int tapad_notification_progress_text = 0x7f0901a1;
        public static int tapad_notification_sub_content = 0x7f0901a2;
        public static int tapad_notification_title = 0x7f0901a3;

        private id() {
        }
    }

    /**
     * A single integer resource, read with Resources.getInteger.
     */
    public static final class integer {

        public static int min_screen_width_bucket = 0x7f0a0004;

        private integer() {
        }
    }

    /**
     * Layout resource IDs, inflated through LayoutInflater.
     */
    public static final class layout {

        public static int tapad_install_foward = 0x7f0c005d;
        public static int tapad_notification_content = 0x7f0c005e;
        public static int tapad_webview_bottom_downloading = 0x7f0c005f;

        private layout() {
        }
    }

    /**
     * String resource IDs, read with Context.getString or Resources.getString.
     */
    public static final class string {

        public static int app_name = 0x7f10001d;
        public static int tapad_btn_cancel = 0x7f10007e;
        public static int tapad_btn_continue = 0x7f10007f;
        public static int tapad_btn_install = 0x7f100080;
        public static int tapad_dirichlet_download_complete = 0x7f100081;
        public static int tapad_dirichlet_download_error = 0x7f100082;
        public static int tapad_dirichlet_download_paused = 0x7f100083;
        public static int tapad_download_complete = 0x7f100084;
        public static int tapad_download_error = 0x7f100085;
        public static int tapad_download_last_duration = 0x7f100086;
        public static int tapad_download_paused = 0x7f100087;
        public static int tapad_download_preparing = 0x7f100088;
        public static int tapad_huawei_identifier_hiad_str_2 = 0x7f100089;
        public static int tapad_huawei_identifier_hiad_str_3 = 0x7f10008a;
        public static int tapad_str_seconds = 0x7f10008b;

        private string() {
        }
    }

    /**
     * Style and theme resource IDs, applied to dialogs or activities by ID.
     */
    public static final class style {

        public static int DialogAnimationRight = 0x7f1100aa;
        public static int DialogAnimationUp = 0x7f1100ab;
        public static int DialogFullScreen = 0x7f1100ac;
        public static int tapad_dirichlet_full_screen_dialog = 0x7f11019f;
        public static int tapad_dirichlet_translucent_ad_activity = 0x7f1101a0;
        public static int tapad_download_progress_green = 0x7f1101a1;

        private style() {
        }
    }

    /**
     * An xml resource ID, readable with Resources.getXml.
     */
    public static final class xml {

        public static int gdt_file_path = 0x7f130001;

        private xml() {
        }
    }
}

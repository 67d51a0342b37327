/*
 * Central table of Android resource identifiers used by the profile view bindings: drawables,
 * layouts, view ids and styles, each in its own nested class. The binding classes inflate a
 * ResourceIds.layout entry and then search the inflated tree for ResourceIds.id entries, so a
 * layout value and the ids its binding expects must describe the same XML file. The fields are
 * static but not final, so they are not compile-time constants: they cannot serve as switch case
 * labels or annotation values, and any code can reassign them at run time.
 */
package com.taptap.sdk.profile.androidx;

public final class ResourceIds {

    /**
     * Private constructors here and in every nested class make the classes pure namespaces for
     * static fields.
     */
    private ResourceIds() {
    }

    public static final class drawable {
        private drawable() {
        }
        /**
         * Drawable names are used exactly as declared, including the spelling of
         * com_taptap_sdk_unfollow_dialog_cancal_bg.
         */
        public static int com_taptap_sdk_unfollow_dialog_background = 2131165281;
        public static int com_taptap_sdk_unfollow_dialog_cancal_bg = 2131165282;
        public static int com_taptap_sdk_unfollow_dialog_confirm = 2131165283;
        /**
         * Holds the same value as ProfileResourceIds.drawable.ic_achievement.
         */
        public static int ic_achievement = 2131165298;
        public static int ic_achievement_platinum = 2131165299;
        public static int ic_arrow_dropdown = 2131165300;
        public static int ic_leaderboard_close = 2131165302;
        public static int ic_placeholder_avatar = 2131165303;
        public static int ic_placeholder_user_profile_header = 2131165304;
        public static int ic_selected = 2131165305;

    }
    /**
     * Each layout is inflated by the binding class of matching name; for example
     * activity_user_profile is inflated by ActivityUserProfileBinding.inflate, which then requires
     * profile_fragment_container and both close ids to exist inside it.
     */
    public static final class layout {
        private layout() {
        }
        public static int activity_user_profile = 2131492892;
        public static int dialog_fragment_user_profile = 2131492905;
        public static int item_user_profile_achievement_landscape = 2131492910;
        public static int item_user_profile_achievement_portrait = 2131492911;
        public static int item_user_profile_follow_button_landscape = 2131492912;
        public static int item_user_profile_follow_button_portrait = 2131492913;
        public static int item_user_profile_game_duration_landscape = 2131492914;
        public static int item_user_profile_game_duration_portrait = 2131492915;
        public static int item_user_profile_header_landscape = 2131492916;
        public static int item_user_profile_header_portrait = 2131492917;
        public static int item_user_profile_leaderboard_landscape = 2131492918;
        public static int item_user_profile_leaderboard_portrait = 2131492919;
        public static int item_user_profile_relation = 2131492920;
        public static int user_profile_unfollow_dialog = 2131492963;
    }

    /**
     * Ids that a binding looks up with ViewBindings.findChildViewById; a bind method throws
     * NullPointerException naming the first required id it cannot find below the root. adapter,
     * adapter_item, adapter_recyclerView and list_adapter_binding carry the same values as in
     * ProfileResourceIds.id.
     */
    public static final class id {
        private id() {
        }

        public static int adapter = 2131296329;
        public static int adapter_item = 2131296330;
        public static int adapter_recyclerView = 2131296331;
        public static int btn_cancel = 2131296363;
        public static int btn_confirm = 2131296365;
        public static int ditem_user_profile_leaderboard_dropdown_icon = 2131296406;
        /**
         * The three achievement ids are required by both the landscape and portrait achievement
         * bindings, so both layouts must define all of them.
         */
        public static int item_user_profile_achievement_icon = 2131296466;
        public static int item_user_profile_achievement_label_text = 2131296467;
        public static int item_user_profile_achievement_value_text = 2131296468;
        /**
         * The only id required by ItemUserProfileFollowButtonLandscapeBinding.
         */
        public static int item_user_profile_follow_btn = 2131296469;
        public static int item_user_profile_game_duration_label = 2131296470;
        public static int item_user_profile_game_duration_value = 2131296471;
        public static int item_user_profile_header_avatar_container = 2131296472;
        public static int item_user_profile_header_avatar_iv = 2131296473;
        public static int item_user_profile_header_background = 2131296474;
        public static int item_user_profile_header_title_bar = 2131296475;
        public static int item_user_profile_header_title_tap_logo = 2131296476;
        public static int item_user_profile_header_username = 2131296477;
        public static int item_user_profile_leaderboard_rank_name = 2131296478;
        public static int item_user_profile_leaderboard_rank_name_container = 2131296479;
        public static int item_user_profile_leaderboard_rank_value = 2131296480;
        public static int list_adapter_binding = 2131296502;
        public static int profile_chat_container = 2131296541;
        /**
         * profile_fragment_container, profile_landscape_close and profile_portrait_close are all
         * required by ActivityUserProfileBinding, so the activity layout must contain both close
         * views at once.
         */
        public static int profile_fragment_container = 2131296542;
        public static int profile_invite_container = 2131296543;
        public static int profile_landscape_close = 2131296544;
        public static int profile_portrait_close = 2131296545;
        public static int profile_unfollow_button = 2131296546;
        public static int profile_unfollow_container = 2131296547;
        /**
         * rcv is the RecyclerView that DialogFragmentUserProfileBinding requires below its root.
         */
        public static int rcv = 2131296571;
        /**
         * DialogFragmentUserProfileBinding never searches for this id; it uses its root view
         * directly as the dialog container.
         */
        public static int user_profile_dialog_container = 2131296746;
    }

    /**
     * Theme style ids, grouped like the other resource types.
     */
    public static final class style {
        private style() {
        }

        public static int TapSDKTheme_ActivityDialogStyle = 2131820765;
        public static int TapSDKTheme_FullScreenTheme = 2131820766;
    }
}

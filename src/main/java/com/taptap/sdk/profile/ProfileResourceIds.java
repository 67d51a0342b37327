/*
 * Holds integer Android resource identifiers for profile drawables, one dimension and view ids,
 * grouped in nested classes named after resource types so code refers to them as
 * ProfileResourceIds.drawable.x. The fields are static but not final, so they are not compile-time
 * constants and cannot be used as switch case labels.
 */
package com.taptap.sdk.profile;

public final class ProfileResourceIds {
    /**
     * Private constructors here and in each nested class prevent instantiation, so the classes
     * only group static fields.
     */
    private ProfileResourceIds() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_user_profile = 2131165268;
        /**
         * Holds the same value as ResourceIds.drawable.ic_achievement.
         */
        public static int ic_achievement = 2131165298;
        public static int icon_user_profile_relation_chat = 2131165310;
        public static int icon_user_profile_relation_followed = 2131165311;
        public static int icon_user_profile_relation_game = 2131165312;
        public static int profile_tap_logo = 2131165329;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int tap_web_progress_height = 2131099769;
    }

    /**
     * These four values equal the same-named fields in
     * com.taptap.sdk.profile.androidx.ResourceIds.id, so lookups through either class resolve to
     * the same views.
     */
    public static final class id {
        private id() {
        }

        public static int adapter = 2131296329;
        public static int adapter_item = 2131296330;
        public static int adapter_recyclerView = 2131296331;
        public static int list_adapter_binding = 2131296502;
    }
}

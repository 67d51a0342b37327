/*
 * Groups numeric Android resource IDs into holder classes named after resource types (id, layout,
 * string, drawable), each with a private constructor so only the static fields are used; a value
 * must equal the ID in the app's resource table for a lookup to find the intended resource.
 */
package com.taptap.sdk.achievement;

public final class AchievementResources {
    private AchievementResources() {
    }

    public static final class id {
        private id() {
        }

        public static int achv_web_close = 2131296304;
        public static int achv_web_container = 2131296305;
        public static int achv_web_webview = 2131296306;

        public static int achv_toast_icon = 2131296303;
        public static int achv_toast_content = 2131296302;
        public static int achv_toast_achievement_name = 2131296300;
        public static int achv_toast_achievement_tips = 2131296301;

        public static int container = 2131296385;
    }

    public static final class layout {
        private layout() {
        }

        public static int layout_achievement_toast = 2131492921;
        public static int fragment_achievement_web = 2131492906;
    }

    public static final class string {
        private string() {
        }

        public static int achievement_tips_text = 2131755035;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_web_loading = 2131165269;

        /**
         * Same name as id.achv_toast_icon but a different value; the two fields are separate
         * resources and can't be swapped.
         */
        public static int achv_toast_icon = 2131165263;
        public static int bg_achievement_toast = 2131165264;
    }
}

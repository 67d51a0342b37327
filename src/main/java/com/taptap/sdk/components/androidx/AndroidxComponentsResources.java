/*
 * Holds numeric Android resource IDs for shared UI components, grouped by resource type in
 * non-instantiable holder classes. The attr holder gives each custom attribute its ID. The
 * styleable holder repeats those IDs in arrays with matching index constants, the form used to
 * read attributes from a TypedArray. The arrays copy the attr numbers as literals, so changing an
 * attr value means changing the same number in its array too.
 */
package com.taptap.sdk.components.androidx;

public final class AndroidxComponentsResources {
    private AndroidxComponentsResources() {
    }

    public static final class id {
        private id() {
        }

        public static int list_adapter_binding = 2131296502;

        public static int adapter = 2131296329;
        public static int adapter_item = 2131296330;
        public static int adapter_recyclerView = 2131296331;

        public static int com_taptap_sdk_common_popupwindow_recyclerview = 2131296383;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int tap_web_progress_height = 2131099769;
    }

    public static final class layout {
        private layout() {
        }

        public static int com_taptap_sdk_ui_list_popupwindow = 2131492894;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int com_taptap_sdk_ui_bg_list_popupwindow = 2131165280;
    }

    public static final class style {
        private style() {
        }

        public static int com_taptap_sdk_ui_common_dialog = 2131820931;
    }

    public static final class attr {
        private attr() {
        }

        /**
         * Listed by name here; in the styleable arrays the order is by ascending ID instead, so
         * borderColor, 2130903116, sits before borderWidth, 2130903119.
         */
        public static int borderWidth = 2130903119;
        public static int borderColor = 2130903116;
        public static int cornerRadius = 2130903206;
        public static int bottomLeftRadius = 2130903121;
        public static int bottomRightRadius = 2130903122;
        public static int topLeftRadius = 2130903621;
        public static int topRightRadius = 2130903622;

        /**
         * Declared in a different order from the SwitchButton array; only the ID values decide an
         * attribute's position there.
         */
        public static int sb_enable_effect = 2130903511;
        public static int sb_background = 2130903502;
        public static int sb_button_color = 2130903504;
        public static int sb_shadow_color = 2130903512;
        public static int sb_shadow_radius = 2130903515;
        public static int sb_shadow_offset = 2130903514;
        public static int sb_shadow_effect = 2130903513;
        public static int sb_checked = 2130903505;
        public static int sb_checked_color = 2130903506;
        public static int sb_uncheck_color = 2130903517;
        public static int sb_effect_duration = 2130903510;
        public static int sb_uncheckcircle_color = 2130903519;
        public static int sb_uncheckcircle_radius = 2130903520;
        public static int sb_checkline_color = 2130903508;
        public static int sb_checkline_width = 2130903509;
        public static int sb_uncheckcircle_width = 2130903521;
        public static int sb_border_width = 2130903503;
        public static int sb_show_indicator = 2130903516;
        public static int sb_checkedbutton_color = 2130903507;
        public static int sb_uncheckbutton_color = 2130903518;
    }

    public static final class styleable {
        private styleable() {
        }

        /**
         * Seven attr IDs in ascending order; each RoundedImageView_ constant below is a position
         * in this array.
         */
        public static int[] RoundedImageView = {2130903116, 2130903119, 2130903121, 2130903122, 2130903206,
                2130903621, 2130903622};

        /**
         * borderWidth's ID 2130903119 is second in the array, hence index 1 rather than the 0 its
         * declaration order would suggest.
         */
        public static int RoundedImageView_borderWidth = 0x01;
        public static int RoundedImageView_borderColor = 0x00;
        /**
         * Index 4 selects 2130903206, which is attr.cornerRadius; an attribute added to the array
         * shifts every later index, so the constants must be updated with it.
         */
        public static int RoundedImageView_cornerRadius = 0x04;
        public static int RoundedImageView_bottomLeftRadius = 0x02;
        public static int RoundedImageView_bottomRightRadius = 0x03;
        public static int RoundedImageView_topLeftRadius = 0x05;
        public static int RoundedImageView_topRightRadius = 0x06;

        /**
         * The twenty sb_ attribute IDs, 2130903502 to 2130903521, in ascending order without gaps,
         * which makes each index equal to the ID minus 2130903502.
         */
        public static int[] SwitchButton = {
                2130903502,
                2130903503,
                2130903504,
                2130903505,
                2130903506,
                2130903507,
                2130903508,
                2130903509,
                2130903510,
                2130903511,
                2130903512,
                2130903513,
                2130903514,
                2130903515,
                2130903516,
                2130903517,
                2130903518,
                2130903519,
                2130903520,
                2130903521
        };

        /**
         * sb_background has the lowest ID, 2130903502, so it takes index 0.
         */
        public static int SwitchButton_sb_background = 0x00;
        public static int SwitchButton_sb_border_width = 0x01;
        public static int SwitchButton_sb_button_color = 0x02;
        public static int SwitchButton_sb_checked = 0x03;
        public static int SwitchButton_sb_checked_color = 0x04;
        public static int SwitchButton_sb_checkedbutton_color = 0x05;
        public static int SwitchButton_sb_checkline_color = 0x06;
        public static int SwitchButton_sb_checkline_width = 0x07;
        public static int SwitchButton_sb_effect_duration = 0x08;
        public static int SwitchButton_sb_enable_effect = 0x09;
        /**
         * Hex indexes continue past 9: 0x0A is 10, pointing at 2130903512, attr.sb_shadow_color.
         */
        public static int SwitchButton_sb_shadow_color = 0x0A;
        public static int SwitchButton_sb_shadow_effect = 0x0B;
        public static int SwitchButton_sb_shadow_offset = 0x0C;
        public static int SwitchButton_sb_shadow_radius = 0x0D;
        public static int SwitchButton_sb_show_indicator = 0x0E;
        public static int SwitchButton_sb_uncheck_color = 0x0F;
        public static int SwitchButton_sb_uncheckbutton_color = 0x10;
        public static int SwitchButton_sb_uncheckcircle_color = 0x11;
        public static int SwitchButton_sb_uncheckcircle_radius = 0x12;
        /**
         * 0x13 is 19, the last of the twenty slots, holding 2130903521.
         */
        public static int SwitchButton_sb_uncheckcircle_width = 0x13;
    }
}

/*
 * Groups int resource ids for the leaderboard package into nested classes by resource type:
 * drawables, strings, a style, view ids and layouts. The fields are static but not final, so their
 * values can be reassigned at run time. The binding classes read the layout and id groups when
 * they inflate and look up views.
 */
package com.taptap.sdk.leaderboard.androidx;

public final class LeaderboardResources {
  /**
   * Private constructors on the outer and each nested class keep these holders from being
   * instantiated.
   */
  private LeaderboardResources() {
  }

  public static final class drawable {
    public static int ic_empty_placeholder = 2131165301;

    public static int ic_selected = 2131165305;

    public static int leaderboard_close_icon = 2131165313;

    public static int selector_item_filter_category = 2131165394;

    public static int selector_item_filter_leaderboard = 2131165395;

    private drawable() {
    }
  }

  public static final class string {
    public static int empty_leaderboard_description = 2131755045;

    public static int empty_leaderboard_title = 2131755046;

    private string() {
    }
  }

  public static final class style {
    public static int com_taptap_sdk_leaderboard_androidx_fullscreen_dialog = 2131820930;

    private style() {
    }
  }

  /**
   * The binding classes pass these ids to findChildViewById. A value that matches no view in the
   * inflated layout makes bind throw a NullPointerException naming that id.
   */
  public static final class id {
    public static int iv_empty_icon = 2131296487;

    public static int leaderboard_web_close = 2131296495;

    public static int radioButton = 2131296569;

    public static int rvLeftCategories = 2131296582;

    public static int rvRightItems = 2131296583;

    public static int selectedIndicator = 2131296601;

    public static int tvCategoryName = 2131296712;

    public static int tvOptionName = 2131296714;

    public static int tv_empty_description = 2131296728;

    public static int tv_empty_title = 2131296729;

    public static int webViewContainer = 2131296756;

    private id() {
    }
  }

  /**
   * Each binding class passes one of these ids to LayoutInflater.inflate before binding the
   * result.
   */
  public static final class layout {
    public static int dialog_fragment_filter = 2131492903;

    public static int dialog_fragment_leaderboard = 2131492904;

    public static int item_filter_category_selected = 2131492908;

    public static int item_filter_leaderboard_selected = 2131492909;

    public static int leaderboard_view_empty_tips = 2131492923;

    private layout() {
    }
  }
}

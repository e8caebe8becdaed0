/*
 * Gives 37 layout names int constants from 0x7f0d00b2 to 0x7f0d00d6, rising by one in sorted-name
 * order; 0xd6 minus 0xb2 is 0x24, or 36 steps, so no value repeats. The values share the upper
 * half 0x7f0d, distinct from the numbers in R$id even where a name matches.
 */
package com.calvofen.colorpuzzle;

public final class R$layout {
  public static final int mbridge_bt_container = 0x7f0d00b2;

  public static final int mbridge_cm_alertview = 0x7f0d00b3;

  public static final int mbridge_cm_feedback_notice_layout = 0x7f0d00b4;

  public static final int mbridge_cm_feedbackview = 0x7f0d00b5;

  public static final int mbridge_cm_loading_layout = 0x7f0d00b6;

  public static final int mbridge_more_offer_activity = 0x7f0d00b7;

  public static final int mbridge_nativex_fullbasescreen = 0x7f0d00b8;

  public static final int mbridge_nativex_fullscreen_top = 0x7f0d00b9;

  public static final int mbridge_nativex_mbmediaview = 0x7f0d00ba;

  public static final int mbridge_nativex_playerview = 0x7f0d00bb;

  public static final int mbridge_order_layout_item = 0x7f0d00bc;

  /**
   * The landscape and portrait forms of one layout sit next to each other, landscape first because
   * l precedes p, as with 0x7f0d00bd and 0x7f0d00be.
   */
  public static final int mbridge_order_layout_list_landscape = 0x7f0d00bd;

  public static final int mbridge_order_layout_list_portrait = 0x7f0d00be;

  public static final int mbridge_playercommon_player_view = 0x7f0d00bf;

  /**
   * video_templete and video_templete_transparent take 0x7f0d00c0 and 0x7f0d00c1, the shorter name
   * first.
   */
  public static final int mbridge_reward_activity_video_templete = 0x7f0d00c0;

  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d00c1;

  public static final int mbridge_reward_clickable_cta = 0x7f0d00c2;

  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d00c3;

  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d00c4;

  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d00c5;

  public static final int mbridge_reward_endcard_h5 = 0x7f0d00c6;

  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d00c7;

  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d00c8;

  public static final int mbridge_reward_endcard_native_hor = 0x7f0d00c9;

  public static final int mbridge_reward_endcard_native_land = 0x7f0d00ca;

  public static final int mbridge_reward_endcard_vast = 0x7f0d00cb;

  public static final int mbridge_reward_layer_floor = 0x7f0d00cc;

  /**
   * The numbered layer_floor variants follow the plain name and precede layer_floor_bottom,
   * because digits sort before letters: 0x7f0d00cc plain, then 302, 802, 904, then bottom at
   * 0x7f0d00d0.
   */
  public static final int mbridge_reward_layer_floor_302 = 0x7f0d00cd;

  public static final int mbridge_reward_layer_floor_802 = 0x7f0d00ce;

  public static final int mbridge_reward_layer_floor_904 = 0x7f0d00cf;

  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d00d0;

  public static final int mbridge_reward_more_offer_view = 0x7f0d00d1;

  public static final int mbridge_reward_videoend_cover = 0x7f0d00d2;

  public static final int mbridge_reward_videoview_item = 0x7f0d00d3;

  public static final int mbridge_reward_view_tag_item = 0x7f0d00d4;

  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d00d5;

  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d00d6;
}

/*
 * Maps each color name to a fixed int, one public static final field per name, in a final class
 * that holds nothing else. The names are sorted and the values climb by one with them, from
 * 0x7f0602cb to 0x7f060302: 0x302 minus 0x2cb is 0x37, or 55 steps, which gives exactly 56 values
 * for the 56 fields, so no number is skipped or used twice. Every value shares the upper half
 * 0x7f06.
 */
package com.calvofen.colorpuzzle;

public final class R$color {
  /**
   * As a static final int set from a literal, this is a compile-time constant: other classes copy
   * the number into their own compiled code, so a change here reaches them only when they are
   * recompiled too.
   */
  public static final int mbridge_black = 0x7f0602cb;

  public static final int mbridge_black_66 = 0x7f0602cc;

  /**
   * Sorts after mbridge_black_66 because the character 6 comes before a in character order, which
   * is why this value is one higher at 0x7f0602cd.
   */
  public static final int mbridge_black_alpha_50 = 0x7f0602cd;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f0602ce;

  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f0602cf;

  public static final int mbridge_color_999999 = 0x7f0602d0;

  public static final int mbridge_color_cc000000 = 0x7f0602d1;

  public static final int mbridge_common_white = 0x7f0602d2;

  public static final int mbridge_cpb_blue = 0x7f0602d3;

  public static final int mbridge_cpb_blue_dark = 0x7f0602d4;

  public static final int mbridge_cpb_green = 0x7f0602d5;

  public static final int mbridge_cpb_green_dark = 0x7f0602d6;

  public static final int mbridge_cpb_grey = 0x7f0602d7;

  public static final int mbridge_cpb_red = 0x7f0602d8;

  public static final int mbridge_cpb_red_dark = 0x7f0602d9;

  public static final int mbridge_cpb_white = 0x7f0602da;

  public static final int mbridge_dd_grey = 0x7f0602db;

  public static final int mbridge_ee_grey = 0x7f0602dc;

  public static final int mbridge_more_offer_list_bg = 0x7f0602dd;

  public static final int mbridge_nativex_cta_txt_nor = 0x7f0602de;

  public static final int mbridge_nativex_cta_txt_pre = 0x7f0602df;

  public static final int mbridge_nativex_land_cta_bg_nor = 0x7f0602e0;

  public static final int mbridge_nativex_por_cta_bg_nor = 0x7f0602e1;

  public static final int mbridge_nativex_por_cta_bg_pre = 0x7f0602e2;

  public static final int mbridge_nativex_sound_bg = 0x7f0602e3;

  public static final int mbridge_purple_200 = 0x7f0602e4;

  public static final int mbridge_purple_500 = 0x7f0602e5;

  public static final int mbridge_purple_700 = 0x7f0602e6;

  public static final int mbridge_reward_black = 0x7f0602e7;

  public static final int mbridge_reward_cta_bg = 0x7f0602e8;

  public static final int mbridge_reward_desc_textcolor = 0x7f0602e9;

  public static final int mbridge_reward_endcard_hor_bg = 0x7f0602ea;

  public static final int mbridge_reward_endcard_land_bg = 0x7f0602eb;

  public static final int mbridge_reward_endcard_line_bg = 0x7f0602ec;

  public static final int mbridge_reward_endcard_vast_bg = 0x7f0602ed;

  public static final int mbridge_reward_kiloo_background = 0x7f0602ee;

  public static final int mbridge_reward_layer_text_bg = 0x7f0602ef;

  public static final int mbridge_reward_minicard_bg = 0x7f0602f0;

  /**
   * A name that only adds a trailing digit sorts directly after the shorter name, so transparent,
   * transparent1 and transparent2 take 0x7f0602f1, 0x7f0602f2 and 0x7f0602f3.
   */
  public static final int mbridge_reward_six_black_transparent = 0x7f0602f1;

  public static final int mbridge_reward_six_black_transparent1 = 0x7f0602f2;

  public static final int mbridge_reward_six_black_transparent2 = 0x7f0602f3;

  public static final int mbridge_reward_title_textcolor = 0x7f0602f4;

  public static final int mbridge_reward_white = 0x7f0602f5;

  public static final int mbridge_teal_200 = 0x7f0602f6;

  public static final int mbridge_teal_700 = 0x7f0602f7;

  public static final int mbridge_video_common_alertview_bg = 0x7f0602f8;

  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0602f9;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0602fa;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0602fb;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0602fc;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0602fd;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0602fe;

  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0602ff;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f060300;

  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f060301;

  /**
   * Highest value here, 0x7f060302; it stays below 0x7f070265, the lowest value in R$dimen, since
   * every color value keeps the upper half 0x7f06.
   */
  public static final int mbridge_white = 0x7f060302;
}

/*
 * Binds 133 drawable names to int constants in one final class with no methods, so the class is
 * only read, never called. Names are sorted and each value is one more than the previous, from
 * 0x7f0802d4 to 0x7f080358; 0x358 minus 0x2d4 is 0x84, or 132 steps, which matches 133 fields, so
 * the values are all distinct. Every value keeps the upper half 0x7f08, unlike the 0x7f06 and
 * 0x7f0a numbers in R$color and R$id, so no drawable value equals one of theirs.
 */
package com.calvofen.colorpuzzle;

public final class R$drawable {
  /**
   * Compile-time constant: a switch on a drawable int may use it as a case label, and any class
   * that reads it holds a copy of 0x7f0802d4 rather than a reference to this field.
   */
  public static final int mbridge_banner_close = 0x7f0802d4;

  public static final int mbridge_bottom_media_control = 0x7f0802d5;

  public static final int mbridge_cm_alertview_bg = 0x7f0802d6;

  /**
   * A base name sorts before its suffixed forms, so mbridge_cm_alertview_cancel_bg takes
   * 0x7f0802d7 and its _nor and _pressed variants the next two numbers.
   */
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f0802d7;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0802d8;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0802d9;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f0802da;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0802db;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0802dc;

  /**
   * The four backward names run 0x7f0802dd to 0x7f0802e0 in the order plain, disabled, nor,
   * selected, which follows the letters d, n, s after the shared prefix.
   */
  public static final int mbridge_cm_backward = 0x7f0802dd;

  public static final int mbridge_cm_backward_disabled = 0x7f0802de;

  public static final int mbridge_cm_backward_nor = 0x7f0802df;

  public static final int mbridge_cm_backward_selected = 0x7f0802e0;

  public static final int mbridge_cm_btn_shake = 0x7f0802e1;

  public static final int mbridge_cm_circle_50black = 0x7f0802e2;

  public static final int mbridge_cm_end_animation = 0x7f0802e3;

  public static final int mbridge_cm_exits = 0x7f0802e4;

  public static final int mbridge_cm_exits_nor = 0x7f0802e5;

  public static final int mbridge_cm_exits_selected = 0x7f0802e6;

  public static final int mbridge_cm_feedback_btn_bg = 0x7f0802e7;

  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0802e8;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0802e9;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0802ea;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0802eb;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0802ec;

  public static final int mbridge_cm_forward = 0x7f0802ed;

  public static final int mbridge_cm_forward_disabled = 0x7f0802ee;

  public static final int mbridge_cm_forward_nor = 0x7f0802ef;

  public static final int mbridge_cm_forward_selected = 0x7f0802f0;

  public static final int mbridge_cm_head = 0x7f0802f1;

  public static final int mbridge_cm_highlight = 0x7f0802f2;

  public static final int mbridge_cm_progress = 0x7f0802f3;

  public static final int mbridge_cm_progress_drawable = 0x7f0802f4;

  public static final int mbridge_cm_progress_icon = 0x7f0802f5;

  public static final int mbridge_cm_refresh = 0x7f0802f6;

  public static final int mbridge_cm_refresh_nor = 0x7f0802f7;

  public static final int mbridge_cm_refresh_selected = 0x7f0802f8;

  public static final int mbridge_cm_tail = 0x7f0802f9;

  public static final int mbridge_demo_star_nor = 0x7f0802fa;

  public static final int mbridge_demo_star_sel = 0x7f0802fb;

  /**
   * Values follow sorted names, not meaning: dialog_star_sel gets 0x7f0802fc and dilaog_star_nor
   * gets 0x7f0802fd because a comes before l at the third letter of the differing word.
   */
  public static final int mbridge_download_message_dialog_star_sel = 0x7f0802fc;

  public static final int mbridge_download_message_dilaog_star_nor = 0x7f0802fd;

  public static final int mbridge_finger_media_control = 0x7f0802fe;

  public static final int mbridge_icon_click_circle = 0x7f0802ff;

  public static final int mbridge_icon_click_hand = 0x7f080300;

  public static final int mbridge_icon_play_bg = 0x7f080301;

  public static final int mbridge_native_bg_loading_camera = 0x7f080302;

  public static final int mbridge_nativex_close = 0x7f080303;

  public static final int mbridge_nativex_cta_land_nor = 0x7f080304;

  public static final int mbridge_nativex_cta_land_pre = 0x7f080305;

  public static final int mbridge_nativex_cta_por_nor = 0x7f080306;

  public static final int mbridge_nativex_cta_por_pre = 0x7f080307;

  public static final int mbridge_nativex_full_land_close = 0x7f080308;

  public static final int mbridge_nativex_full_protial_close = 0x7f080309;

  public static final int mbridge_nativex_fullview_background = 0x7f08030a;

  public static final int mbridge_nativex_pause = 0x7f08030b;

  public static final int mbridge_nativex_play = 0x7f08030c;

  public static final int mbridge_nativex_play_bg = 0x7f08030d;

  public static final int mbridge_nativex_play_progress = 0x7f08030e;

  /**
   * The eight numbered sound entries hold 0x7f08030f through 0x7f080316; with single digits,
   * character order equals numeric order, so soundN has the value 0x7f08030e plus N.
   */
  public static final int mbridge_nativex_sound1 = 0x7f08030f;

  public static final int mbridge_nativex_sound2 = 0x7f080310;

  public static final int mbridge_nativex_sound3 = 0x7f080311;

  public static final int mbridge_nativex_sound4 = 0x7f080312;

  public static final int mbridge_nativex_sound5 = 0x7f080313;

  public static final int mbridge_nativex_sound6 = 0x7f080314;

  public static final int mbridge_nativex_sound7 = 0x7f080315;

  public static final int mbridge_nativex_sound8 = 0x7f080316;

  /**
   * mbridge_nativex_sound_animation follows sound8 because the underscore sorts after every digit,
   * and sound_bg, sound_close and sound_open then continue the run.
   */
  public static final int mbridge_nativex_sound_animation = 0x7f080317;

  public static final int mbridge_nativex_sound_bg = 0x7f080318;

  public static final int mbridge_nativex_sound_close = 0x7f080319;

  public static final int mbridge_nativex_sound_open = 0x7f08031a;

  public static final int mbridge_order_layout_list_bg = 0x7f08031b;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f08031c;

  public static final int mbridge_reward_close = 0x7f08031d;

  public static final int mbridge_reward_close_ec = 0x7f08031e;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f08031f;

  public static final int mbridge_reward_end_land_shape = 0x7f080320;

  public static final int mbridge_reward_end_pager_logo = 0x7f080321;

  public static final int mbridge_reward_end_shape_oval = 0x7f080322;

  public static final int mbridge_reward_flag_cn = 0x7f080323;

  public static final int mbridge_reward_flag_en = 0x7f080324;

  public static final int mbridge_reward_more_offer_default_bg = 0x7f080325;

  public static final int mbridge_reward_notice = 0x7f080326;

  public static final int mbridge_reward_popview_close = 0x7f080327;

  public static final int mbridge_reward_shape_choice = 0x7f080328;

  public static final int mbridge_reward_shape_choice_rl = 0x7f080329;

  public static final int mbridge_reward_shape_end_pager = 0x7f08032a;

  public static final int mbridge_reward_shape_mf_selector = 0x7f08032b;

  /**
   * mof_like_normal and mof_like_pressed take adjacent values 0x7f08032c and 0x7f08032d, as do
   * shape_order and shape_order_history just after.
   */
  public static final int mbridge_reward_shape_mof_like_normal = 0x7f08032c;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f08032d;

  public static final int mbridge_reward_shape_order = 0x7f08032e;

  public static final int mbridge_reward_shape_order_history = 0x7f08032f;

  public static final int mbridge_reward_shape_progress = 0x7f080330;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f080331;

  public static final int mbridge_reward_sound_close = 0x7f080332;

  public static final int mbridge_reward_sound_open = 0x7f080333;

  /**
   * Each of the seven languages from arabia to russian has a _land and a _por entry next to each
   * other, land first, so for each pair the portrait value is the landscape value plus one, as
   * 0x7f080334 and 0x7f080335 show.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f080334;

  public static final int mbridge_reward_two_title_arabia_por = 0x7f080335;

  public static final int mbridge_reward_two_title_en_land = 0x7f080336;

  public static final int mbridge_reward_two_title_en_por = 0x7f080337;

  public static final int mbridge_reward_two_title_france_land = 0x7f080338;

  public static final int mbridge_reward_two_title_france_por = 0x7f080339;

  public static final int mbridge_reward_two_title_germany_land = 0x7f08033a;

  public static final int mbridge_reward_two_title_germany_por = 0x7f08033b;

  public static final int mbridge_reward_two_title_japan_land = 0x7f08033c;

  public static final int mbridge_reward_two_title_japan_por = 0x7f08033d;

  public static final int mbridge_reward_two_title_korea_land = 0x7f08033e;

  public static final int mbridge_reward_two_title_korea_por = 0x7f08033f;

  public static final int mbridge_reward_two_title_russian_land = 0x7f080340;

  public static final int mbridge_reward_two_title_russian_por = 0x7f080341;

  /**
   * zh sorts before zh_trad because a name that is a prefix of another comes first, giving
   * 0x7f080342 and 0x7f080343.
   */
  public static final int mbridge_reward_two_title_zh = 0x7f080342;

  public static final int mbridge_reward_two_title_zh_trad = 0x7f080343;

  public static final int mbridge_reward_user = 0x7f080344;

  public static final int mbridge_reward_vast_end_close = 0x7f080345;

  public static final int mbridge_reward_vast_end_ok = 0x7f080346;

  public static final int mbridge_reward_video_icon = 0x7f080347;

  public static final int mbridge_reward_video_progress_bg = 0x7f080348;

  public static final int mbridge_reward_video_progressbar_bg = 0x7f080349;

  public static final int mbridge_reward_video_time_count_num_bg = 0x7f08034a;

  public static final int mbridge_shape_btn = 0x7f08034b;

  public static final int mbridge_shape_line = 0x7f08034c;

  public static final int mbridge_shape_splash_corners_14 = 0x7f08034d;

  public static final int mbridge_slide_hand = 0x7f08034e;

  public static final int mbridge_slide_rightarrow = 0x7f08034f;

  public static final int mbridge_splash_adchoice = 0x7f080350;

  /**
   * splash_button_bg_gray, gray_55 and green take 0x7f080351 to 0x7f080353: gray is a prefix of
   * gray_55, and a precedes e at the third letter of gray and green.
   */
  public static final int mbridge_splash_button_bg_gray = 0x7f080351;

  public static final int mbridge_splash_button_bg_gray_55 = 0x7f080352;

  public static final int mbridge_splash_button_bg_green = 0x7f080353;

  public static final int mbridge_splash_close_bg = 0x7f080354;

  public static final int mbridge_splash_notice = 0x7f080355;

  /**
   * full_star, full_while_star and half_star end the class; full_star precedes full_while_star
   * because s comes before w.
   */
  public static final int mbridge_video_common_full_star = 0x7f080356;

  public static final int mbridge_video_common_full_while_star = 0x7f080357;

  /**
   * Highest value, 0x7f080358, equal to 0x7f0802d4 plus 132, one step per field after the first.
   */
  public static final int mbridge_video_common_half_star = 0x7f080358;
}

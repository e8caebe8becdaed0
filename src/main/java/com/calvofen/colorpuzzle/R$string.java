/*
 * Holds 22 string names as int constants, 0x7f1201dc to 0x7f1201f1 in sorted-name order with one
 * step between neighbors, 0x1f1 minus 0x1dc being 21. Every value shares the upper half 0x7f12.
 */
package com.calvofen.colorpuzzle;

public final class R$string {
  /**
   * Like every field here, this is a compile-time constant, so other classes embed 0x7f1201dc
   * itself when compiled.
   */
  public static final int mbridge_cm_feedback_btn_text = 0x7f1201dc;

  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f1201dd;

  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f1201de;

  public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f1201df;

  public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f1201e0;

  public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f1201e1;

  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f1201e2;

  public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f1201e3;

  public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f1201e4;

  public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f1201e5;

  public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f1201e6;

  public static final int mbridge_cm_feedback_dialog_title = 0x7f1201e7;

  public static final int mbridge_reward_appdesc = 0x7f1201e8;

  public static final int mbridge_reward_apptitle = 0x7f1201e9;

  public static final int mbridge_reward_clickable_cta_btntext = 0x7f1201ea;

  public static final int mbridge_reward_endcard_ad = 0x7f1201eb;

  public static final int mbridge_reward_endcard_vast_notice = 0x7f1201ec;

  public static final int mbridge_reward_heat_count_unit = 0x7f1201ed;

  public static final int mbridge_reward_install = 0x7f1201ee;

  /**
   * reward_time_complete precedes reward_time_left because c precedes l, giving 0x7f1201ef and
   * 0x7f1201f0.
   */
  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f1201ef;

  public static final int mbridge_reward_video_view_reward_time_left = 0x7f1201f0;

  public static final int mbridge_reward_viewed_text_str = 0x7f1201f1;
}

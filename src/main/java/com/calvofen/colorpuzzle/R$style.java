/*
 * Four style names mapped to consecutive int constants 0x7f1304d2 through 0x7f1304d5, ordered by
 * sorted name.
 */
package com.calvofen.colorpuzzle;

public final class R$style {
  public static final int mbridge_common_activity_style = 0x7f1304d2;

  public static final int mbridge_reward_theme = 0x7f1304d3;

  public static final int mbridge_transparent_common_activity_style = 0x7f1304d4;

  public static final int mbridge_transparent_theme = 0x7f1304d5;
}

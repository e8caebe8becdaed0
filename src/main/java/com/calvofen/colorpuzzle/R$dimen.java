/*
 * Holds 11 int constants named for sizes of one alert view, valued 0x7f070265 through 0x7f07026f
 * in sorted-name order with no gaps; each is a compile-time constant, so callers embed the number
 * when compiled.
 */
package com.calvofen.colorpuzzle;

public final class R$dimen {
  public static final int mbridge_video_common_alertview_bg_padding = 0x7f070265;

  public static final int mbridge_video_common_alertview_button_height = 0x7f070266;

  public static final int mbridge_video_common_alertview_button_margintop = 0x7f070267;

  public static final int mbridge_video_common_alertview_button_radius = 0x7f070268;

  public static final int mbridge_video_common_alertview_button_textsize = 0x7f070269;

  public static final int mbridge_video_common_alertview_button_width = 0x7f07026a;

  public static final int mbridge_video_common_alertview_content_margintop = 0x7f07026b;

  public static final int mbridge_video_common_alertview_content_size = 0x7f07026c;

  /**
   * maxwidth sorts before minwidth because a precedes i, giving it the lower value 0x7f07026d.
   */
  public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f07026d;

  public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f07026e;

  public static final int mbridge_video_common_alertview_title_size = 0x7f07026f;
}

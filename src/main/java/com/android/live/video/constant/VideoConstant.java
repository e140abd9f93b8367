package com.android.live.video.constant;

/**
 * Scaling-mode codes 0 to 3 for video views; callers pass these ints, so existing values must not
 * be renumbered.
 */
public class VideoConstant {
	public static final int VIDEO_SCALING_MODE_NONE = 0;
	
	public static final int VIDEO_SCALING_MODE_FIT = 1;
	/**
	 * Video Scaling mode: Keep the aspect ratio and fit the video into the
	 * view. Fill the unused areas with black.
	 */
	public static final int VIDEO_SCALING_MODE_FILL_BLACK = 2;
	/**
	 * Video Scaling mode: Scale the video to fill the view, may not keep the
	 * aspect ratio.
	 */
	public static final int VIDEO_SCALING_MODE_FILL_SCALE = 3;
}

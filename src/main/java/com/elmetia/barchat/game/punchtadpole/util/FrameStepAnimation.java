package com.elmetia.barchat.game.punchtadpole.util;

/**
 * 序列帧动画
 * 
 */
public class FrameStepAnimation {

	/** 序列帧 */
	protected int step;
	private int stepMax;
	/** 上次绘制序列帧的时间 */
	protected Long lastBitmapTime;

	/** 每帧序列间隔时间 */
	private int[] duration;
	protected int repeatCount;
	protected boolean repeat;// 重复

	/**
	 * ds holds each frame's duration in milliseconds, and stepMax is its last index.
	 */
	public FrameStepAnimation(int[] ds, boolean repeat) {
		stepMax = ds.length - 1;
		duration = ds;
		this.repeat = repeat;
		reset();
	}

	/**
	 * 进行行为状态暂停操作
	 */
	public void doTimePause() {
		long nowTime = System.currentTimeMillis();// 时钟走表
		lastBitmapTime = nowTime;
	}

	public void reset() {
		step = 0;
		lastBitmapTime = null;
	}

	/**
	 * 切换下一帧
	 */
	public int nextFrame() {
		// At the last frame, a one-shot animation holds it. A repeating one shows it for its
		// duration, then clears the timer so the next branch restarts at frame 0.
		if (step >= stepMax) {
			if (!repeat) {// 不重复
				return stepMax;
			} else if (lastBitmapTime != null
					&& System.currentTimeMillis() - lastBitmapTime <= duration[stepMax]) {
				return stepMax;
			} else { // 重复播放
				lastBitmapTime = null;
			}
		}

		if (lastBitmapTime == null) {
			lastBitmapTime = System.currentTimeMillis();
			step = 0;
			return step;
		}

		long nowTime = System.currentTimeMillis();

		if (nowTime - lastBitmapTime > duration[step]) {
			lastBitmapTime = nowTime;
			// Returns the frame that just finished, then advances.
			return step++;
		} else {
			return step;
		}
	}
}

/*
 * Draws NUM dice on a green board and rolls them all when the device is shaken hard or the screen
 * is tapped. The constructor fixes the dice count, loads the roll sound and registers for
 * accelerometer events. Shaking and tapping both go to roll(), which skips calls less than 800 ms
 * apart, draws new values, plays the sound and asks for a redraw. onDraw lays the dice out on a
 * near-square grid. The owner must call unregister to stop sensor events and free the sound.
 */
package com.elmetia.barchat.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import com.global.barchat.R;

import java.util.Random;

/**
 * 骰子视图：显示NUM个骰子，摇一摇手机或点击屏幕掷一次，并播放骰子声
 */
public class Dices extends View implements SensorEventListener {
	/** 骰子个数，创建视图前设置 */
	public static int NUM = 1;
	/** 超出重力的加速度达到此值算一次摇动 */
	private static final float SHAKE_THRESHOLD = 12f;
	/** 两次掷骰的最短间隔（毫秒） */
	private static final long ROLL_INTERVAL = 800;
	/** 骰面1到6在3x3格上的点位（行*3+列） */
	private static final int[][] PIPS = {{4}, {0, 8}, {0, 4, 8}, {0, 2, 6, 8}, {0, 2, 4, 6, 8}, {0, 2, 3, 5, 6, 8}};

	/**
	 * One face value from 1 to 6 per die; the length is fixed when the view is built.
	 */
	private int[] values;
	private Random random = new Random();
	private SoundPool soundPool;
	private int soundId;
	/**
	 * Starts at 0, so the first roll always passes the interval check.
	 */
	private long lastRollTime;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public Dices(Context context) {
		super(context);
		// Math.max guards against a negative NUM, which would give an empty array and no dice
		// drawn. NUM is read only here, so changing it later does not resize an existing view.
		values = new int[Math.max(NUM, 0)];
		for (int i = 0; i < values.length; i++) {
			values[i] = random.nextInt(6) + 1;
		}
		// Allows one stream at a time, so a new roll sound can cut off one that is still playing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// SoundPool loads asynchronously, so a roll right after creation may play nothing until
		// loading ends.
		soundId = soundPool.load(context, R.raw.sound_dice, 1);
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer nothing is registered and only tapping rolls the dice.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	/** 掷骰子：每个骰子取1到6的随机点数 */
	private void roll() {
		long now = System.currentTimeMillis();
		// Skips rolls that come too soon: after a roll at 500 ms, a shake at 1000 ms gives 500 <
		// 800 and is ignored, while one at 1300 ms goes through.
		if (now - lastRollTime < ROLL_INTERVAL) {
			return;
		}
		lastRollTime = now;
		for (int i = 0; i < values.length; i++) {
			values[i] = random.nextInt(6) + 1;
		}
		// Full volume on both channels, priority 1, no loop and normal rate.
		soundPool.play(soundId, 1, 1, 1, 0, 1);
		// Requests onDraw so the new values appear.
		invalidate();
	}

	/** 停止监听摇动并释放声音 */
	public void unregister(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.unregisterListener(this);
		// After release the pool cannot play, so this view should not roll again once this has
		// run.
		soundPool.release();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Subtracts gravity from the total acceleration, so a device at rest gives about 0;
		// passing 12 needs a total above about 21.8 m/s².
		double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		if (force > SHAKE_THRESHOLD) {
			roll();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Rolls on finger lift only, so one tap gives one roll.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			roll();
		}
		// Returning true claims the gesture from ACTION_DOWN on, which is needed to receive the
		// later ACTION_UP.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		canvas.drawColor(0xFF1B5E20);
		float density = getResources().getDisplayMetrics().density;
		paint.setColor(Color.WHITE);
		paint.setTextSize(16 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		float top = 48 * density;
		canvas.drawText("摇一摇手机或点击屏幕掷骰子", w / 2f, top - 16 * density, paint);
		int n = values.length;
		if (n == 0) {
			return;
		}
		// Near-square grid: 5 dice give cols = ceil(2.236) = 3 and rows = (5 + 2) / 3 = 2.
		int cols = (int) Math.ceil(Math.sqrt(n));
		int rows = (n + cols - 1) / cols;
		// A square cell that fits both the width and the height left below the text band.
		float cell = Math.min(w / (float) cols, (h - top) / rows);
		float size = cell * 0.7f;
		// Centres the whole grid horizontally and in the space below the text band.
		float left0 = (w - cell * cols) / 2f;
		float top0 = top + (h - top - cell * rows) / 2f;
		for (int i = 0; i < n; i++) {
			float left = left0 + (i % cols) * cell + (cell - size) / 2;
			float dTop = top0 + (i / cols) * cell + (cell - size) / 2;
			rect.set(left, dTop, left + size, dTop + size);
			paint.setColor(Color.WHITE);
			canvas.drawRoundRect(rect, size / 8, size / 8, paint);
			// 一点和四点为红色
			paint.setColor(values[i] == 1 || values[i] == 4 ? Color.RED : Color.BLACK);
			float step = size / 4;
			// PIPS is indexed by value minus 1; pip % 3 is the column and pip / 3 the row, placed
			// at a quarter, half or three quarters of the face. A 3, for instance, uses 0, 4 and
			// 8, a corner-to-corner diagonal.
			for (int pip : PIPS[values[i] - 1]) {
				canvas.drawCircle(left + step * (pip % 3 + 1), dTop + step * (pip / 3 + 1), size / 10, paint);
			}
		}
	}
}

/*
 * A bouncing player sprite whose position is recomputed each frame from a start point, a start
 * time and a per-axis velocity, not by adding steps. draw() works only in RUNNING:
 * GamePlayerController moves and bounces the player, then the next sprite-sheet frame is drawn
 * rotated toward the direction of motion. A second, non-looping step animation raises a speed
 * level over time. Each level change posts to a Handler, which ramps the speed over one second and
 * rebases the start point and time so motion stays continuous. realease() stops the ramp and the
 * controller.
 */
package com.elmetia.barchat.game.punchtadpole.model;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;

import com.elmetia.barchat.game.punchtadpole.model.controller.GamePlayerController;
import com.elmetia.barchat.game.punchtadpole.screen.IScreen;
import com.elmetia.barchat.game.punchtadpole.util.FrameStepAnimation;
import com.elmetia.barchat.game.punchtadpole.util.GameState;
import com.elmetia.barchat.game.punchtadpole.util.IGameStateListener;

import java.util.Random;

public class GamePalyer implements IGameStateListener,IScreen {
	//增强运动控制器
	public GamePlayerController gamePlayerController;
	Paint paint = new Paint();
	Bitmap dartMan; //小人
	/**
	 * Nine frames of 50 ms each, built with true, unlike the speed-level animation.
	 */
	FrameStepAnimation stepAnimation;; //移动动画
	private int imgWidth;
	private int imgHeight;
	private float scale;
	Rect framRect;
	RectF ballRect;
	/**
	 * Half the diagonal of one unscaled frame, e.g. a 60x80 frame gives 50; the controller uses it
	 * as the collision radius.
	 */
	private float radium; //对角线远点到最远角的距离（半径）
	Activity context;
	
	
	//位置
	public int x; 
	public int y;
	//真实的初始开始点
	public int startX; 
	public int startY;
	//在X,Y轴上的运动速度
	public float vX;
	public float vY; 
	//真正起始时间
	public double startTimeX;
	public double startTimeY;
	public int size; //大小
	public float getRadiu(){
		return radium;
	}
	private Random random = new Random();
	private GameState gameState ; //游戏状态
	/**
	 * Units per second on each axis, since the controller multiplies velocity by elapsed seconds.
	 */
	private final int speedStart = 350; //初始速度的分子
	//运动速度控制动画
	private FrameStepAnimation speedStep;
	//当前的速度等级
	private int currSpeedStep = 0;
	public float getvX() {
		return vX;
	}
	public void setvX(float vX) {
		this.vX = vX;
	}
	public float getvY() {
		return vY;
	}
	public void setvY(float vY) {
		this.vY = vY;
	}
	//保持方向，重置为初始速度并重置速度等级动画
	public void reset(){
		this.vX = (vX>0?1:-1 ) * speedStart;
		this.vY = (vY>0?1:-1 ) * speedStart;
		speedStep.reset();
		//新的一局从当前位置和当前时间开始计算运动
		startX = x;
		startY = y;
		startTimeX = System.nanoTime();
		startTimeY = System.nanoTime();
	}
	
	public int getSpeedStep() {
		return currSpeedStep;
	}
	/**
	 * Only sets velocity and level: start point, start time and the speed-level animation are left
	 * as they are.
	 */
	public void restoreSpeed(float vX,float vY,int speedStep){
		this.vX = vX;
		this.vY = vY;
		currSpeedStep = speedStep;
	}
	public GamePalyer(Activity context,Bitmap bitmap,int x,int y,int size){
		this.context = context;
		this.dartMan = bitmap;
		this.x = x;
		this.y = y;
		this.startX = x;
		this.startY = y;
		//随机初始运动角度
		this.vX =(random.nextBoolean()?1:-1 ) * speedStart;
		this.vY = (random.nextBoolean()?1:-1 ) * speedStart;
		this.startTimeX = System.nanoTime();
		this.startTimeY = System.nanoTime();
		this.size = size;
		gamePlayerController = new GamePlayerController(this);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		
		//角色帧动画
		int[] durationMillis = new int[9];
		for (int i = 0; i < durationMillis.length; i++) {
			durationMillis[i] = 50;
		}
		stepAnimation = new FrameStepAnimation(durationMillis,true);
		
		this.imgHeight = bitmap.getHeight();
		// The bitmap is a horizontal strip of nine equal frames.
		this.imgWidth = bitmap.getWidth()/9;
		framRect = new Rect();
		ballRect = new RectF();
		radium = (float) Math.sqrt(Math.pow(imgWidth, 2) + Math.pow(imgHeight, 2))/2;
		// The longer frame side maps to size, e.g. size 100 and a 50x40 frame give scale 2;
		// ballRect spans ±scale × frame size, so 200x160 here.
		if (imgWidth>imgHeight) {
			scale  = size * 1f /imgWidth;
		}else{
			scale =  size * 1f /imgHeight;
		}
		
		//速度等级动画
		int[] speedStepDuration = new int[]{6000,5000,4000,3000,2000,1000};
		// Six levels with durations 6 s down to 1 s; nextFrame() returns the level index compared
		// in draw().
		speedStep = new FrameStepAnimation(speedStepDuration,false);
	}
	@Override
	public void onGameStateChanged(GameState gameState) {
		this.gameState = gameState;
		if (gamePlayerController != null) {
			gamePlayerController.onGameStateChanged(gameState);
		}
	}
	@Override
	public void draw(Canvas canvas) {
		if (gameState== GameState.START) {
			//暂停速度等级动画的计时
			speedStep.doTimePause();
			return;
		}else if (gameState== GameState.RUNNING) {
			//更新玩家（运动控制器）
			gamePlayerController.updatePlayer();
			
			//更新角色帧动画
			int nextFrame = stepAnimation.nextFrame();
			float degree = 0;
			if (vX!=0) {
				// atan only covers -90..90°, so 180 is added when moving left, e.g. vX -350, vY
				// 350 gives -45 + 180 = 135.
				degree =  (float) Math.toDegrees(Math.atan(vY/vX));
				if (vX<0) {
					degree += 180;
				}
			}else{
				if (vY>0) {
					degree = 90 ;
				}else if(vY<0) {
					degree = -90;
				}
			}
			
			canvas.save();
			// Translating to the centre first makes the rotation and the origin-centred ballRect
			// turn around the player.
			canvas.translate(x, y);
			canvas.rotate(degree);
			framRect.set(imgWidth * nextFrame, 0, imgWidth + imgWidth * nextFrame, imgHeight);
			ballRect.set(-scale * imgWidth, -scale * imgHeight, scale * imgWidth,scale * imgHeight);
			canvas.drawBitmap(dartMan,framRect,ballRect,paint);
			canvas.restore();
			
			//更新速度等级，等级变化时加速
			int nextSpeedStep = speedStep.nextFrame();
			// The ramp is posted as a message so it runs on the Handler's thread, not inside
			// draw(), and only once per level change.
			if (currSpeedStep != nextSpeedStep) {
				currSpeedStep = nextSpeedStep;
				//触发速度渐变
				handler.sendEmptyMessage(0);
			}
		}
	}
	/**
	 * Cleared by realease() so pending messages and running ramps stop touching the player.
	 */
	private boolean active  = true; //判断渲染载体是否已经销毁
	//速度渐变
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (!active) {
				return;
			}
			ValueAnimator valueAnimator = new ValueAnimator();
			//步进变化
			valueAnimator.setFloatValues(0,0.08f * currSpeedStep);
			valueAnimator.setDuration(1000);
			valueAnimator.setInterpolator(new LinearInterpolator());
			valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				//渐变开始时的速度大小
				float vX = Math.abs(getvX());
				float vY = Math.abs(getvY());
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					if (!active) {
						animation.removeAllListeners();
						animation.cancel();
						return;
					}
					//原来速度基础上的增强系数
					float add = (Float) animation.getAnimatedValue() + 1;
					//以当前位置和时间作为新的起点（暂停时位置不动，由控制器在恢复时顺延时间）
					if (gameState == GameState.RUNNING) {
						startX = x;
						startY = y;
						startTimeX = System.nanoTime();
						startTimeY = System.nanoTime();
					}
					// The sign is read from the current velocity so bounces during the ramp are
					// kept.
					setvX( (getvX()>0?1:-1 ) * vX * add );
					setvY( (getvY()>0?1:-1 ) * vY * add);
					System.out.println("vx:" + getvX() + ",vY:" + getvY());
				}
			});
			valueAnimator.start();
		}
	};
	
	@Override
	public void realease() {
		active = false;
		context = null;
		if (gamePlayerController != null) {
			gamePlayerController.flag = false;
		}
		gamePlayerController = null;
	}
	
}

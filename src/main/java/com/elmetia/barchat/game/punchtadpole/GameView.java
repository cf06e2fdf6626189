/*
 * Hosts the tadpole tapping game on a SurfaceView. The constructor loads the tadpole bitmap. Once
 * the surface has its size, surfaceChanged builds the player, the four screens and a draw thread
 * that is handed this view, and drawCanvas paints whichever screen gameState selects. setGameState
 * pushes every state change to the player, the draw thread and the screens. Taps during RUNNING
 * score hits, taps during PAUSE restore the snapshot taken by onPause, and taps during END hand
 * the score to the activity.
 */
package com.elmetia.barchat.game.punchtadpole;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.global.barchat.R;
import com.elmetia.barchat.game.punchtadpole.model.GamePalyer;
import com.elmetia.barchat.game.punchtadpole.model.Obstruction;
import com.elmetia.barchat.game.punchtadpole.model.controller.GameViewDrawThread;
import com.elmetia.barchat.game.punchtadpole.screen.EndScreen;
import com.elmetia.barchat.game.punchtadpole.screen.PauseScreen;
import com.elmetia.barchat.game.punchtadpole.screen.RunningScreen;
import com.elmetia.barchat.game.punchtadpole.screen.StartScreen;
import com.elmetia.barchat.game.punchtadpole.util.GameState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
    PunchAdpoleGameActivity context;
    GameViewDrawThread gameViewDrawThread;

    /**
     * Player slots, sized to one in surfaceCreated; ballPointer picks the slot that processTouch
     * replaces.
     */
    public GamePalyer[] ballArray;
    int ballPointer = 0;
    SurfaceHolder holder;
    private AudioManager am;
    Bitmap dartMan;
    /**
     * WIDTH and HEIGHT stay zero until surfaceChanged sets them, and random.nextInt needs them to
     * be positive.
     */
    public static int WIDTH;
    public static int HEIGHT;
    Random random = new Random();
    private MediaPlayer bgPlayer;
    StartScreen startScreen;
    PauseScreen pauseScreen;
    EndScreen endScreen;
    RunningScreen runningScreen;
    /**
     * Recreated empty in each surfaceCreated and drawn over the running screen.
     */
    public static ArrayList<Obstruction> obstructList;

    private SoundPool soundPool;
    private int score;//分数
    int xDown, yDown;
    private GameState gameState = GameState.START;
    int loadId;
    /**
     * Snapshot written by onPause while RUNNING and read back by setGameState when reset is false.
     */
    private float preVX, preVY;
    private int preSpeedStep;//速度档位
    private int preGameTime;//游戏进行的时间
    private int preScore;
    private GameState preState;

    public GameView(PunchAdpoleGameActivity context) {
        super(context);
        setKeepScreenOn(true);
        this.context = context;
        context.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        holder = this.getHolder();
        holder.addCallback(this);
        // This local am is the AssetManager and hides the AudioManager field inside the
        // constructor.
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open("tadpole.png");
            dartMan = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The player and the pool are each created only while null, so repeated onResume calls reuse
     * them, but start runs on every call.
     */
    private void initSound() {
        if (bgPlayer == null) {
            bgPlayer = MediaPlayer.create(context, R.raw.music);
            bgPlayer.setLooping(true);
        }
        if (soundPool == null) {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            loadId = soundPool.load(context, R.raw.diesound1, 1);
        }
        bgPlayer.start();
    }

    protected void onPause() {
        //记录游戏的状态和当前分数
        if (gameState != GameState.PAUSE) {
            preState = gameState;
        }
        if (gameState == GameState.RUNNING) {
            preScore = score;
            // Only slot 0 is snapshotted, which matches the single slot made in surfaceCreated.
            GamePalyer gamePalyer = ballArray[0];
            preVX = gamePalyer.getvX();
            preVY = gamePalyer.getvY();
            preSpeedStep = gamePalyer.getSpeedStep();
            if (runningScreen != null) {
                preGameTime = runningScreen.getGameTime();
            }
        }
        // The reset flag only matters for RUNNING, so passing true here has no effect on the
        // player or the score.
        setGameState(GameState.PAUSE, true);
        if (bgPlayer != null && bgPlayer.isPlaying()) {
            bgPlayer.pause();
        }
    }

    /**
     * Only the sound resumes here; the game stays on the pause screen until a tap calls
     * resumeState.
     */
    protected void onResume() {
        initSound();
        if (bgPlayer != null && !bgPlayer.isPlaying()) {
            bgPlayer.start();
        }
    }

    /** 恢复之前的状态*/
    private void resumeState() {
        if (preState != null) {
            // With reset false, a restored RUNNING state takes its score, remaining time and speed
            // from the onPause snapshot instead of starting over.
            setGameState(preState, false);
        }
    }

    protected void onDestroy() {
        Log.i("game", "onDestroy ");
        if (ballArray != null) {
            for (int i = 0; i < ballArray.length; i++) {
                GamePalyer gamePlayerController = ballArray[i];
                if (gamePlayerController != null) {
                    gamePlayerController.realease();
                    ballArray[i] = null;
                }
            }
            ballArray = null;
        }
        if (gameViewDrawThread != null) {
            // Clearing the reference lets the next surfaceChanged create and start a fresh thread.
            gameViewDrawThread.flag = false;
            gameViewDrawThread = null;
        }
        if (bgPlayer != null) {
            bgPlayer.release();
            bgPlayer = null;
        }

        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("game", "surfaceCreated ");
        ballArray = new GamePalyer[1];
        obstructList = new ArrayList<Obstruction>();
        // Each new surface starts a new round's score at zero.
        score = 0;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("game", "surfaceChanged ");
        WIDTH = width;
        HEIGHT = height;
        for (int i = 0; i < ballArray.length; i++) {
            // Each player spawns at a random point inside the surface and gets 50 as its size
            // argument.
            GamePalyer controller = new GamePalyer(
                    context, dartMan, random.nextInt(WIDTH), random.nextInt(HEIGHT), 50
            );
            ballArray[i] = controller;
            controller.onGameStateChanged(gameState);
        }
        // Screens are built only once, so they keep the width and height from the first
        // surfaceChanged.
        initScreen();
        if (gameViewDrawThread == null) {
            gameViewDrawThread = new GameViewDrawThread(this);
            gameViewDrawThread.onGameStateChanged(gameState);
            gameViewDrawThread.start();
        }
    }

    private void initScreen() {
        if (startScreen == null) {
            startScreen = new StartScreen(context, this, WIDTH, HEIGHT);
        }
        if (runningScreen == null) {
            runningScreen = new RunningScreen(context, this, WIDTH, HEIGHT);
        }
        if (endScreen == null) {
            endScreen = new EndScreen(context, this, WIDTH, HEIGHT);
        }
        if (pauseScreen == null) {
            pauseScreen = new PauseScreen(context, this, WIDTH, HEIGHT);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("game", "surfaceDestroyed ");
        onDestroy();
    }

    public GameState getGameState() {
        return gameState;
    }

    /**
     * reset true starts a fresh round, while false resumes from the pre* snapshot; the player, the
     * thread and the screens are notified in that order.
     */
    public void setGameState(GameState gameState, boolean reset) {
        this.gameState = gameState;
        if (ballArray != null) {
            for (int i = 0; i < ballArray.length; i++) {
                GamePalyer gamePlayerController = ballArray[i];
                if (gamePlayerController != null) {
                    gamePlayerController.onGameStateChanged(gameState);
                    if (gameState == GameState.RUNNING) {
                        if (reset) {
                            gamePlayerController.reset();
                        } else {
                            gamePlayerController.restoreSpeed(preVX, preVY, preSpeedStep);
                        }
                    }
                }
            }
        }
        if (gameViewDrawThread != null) {
            gameViewDrawThread.onGameStateChanged(gameState);
        }


        if (gameState == GameState.RUNNING) {
            //开始时
            if (reset) {
                score = 0;
                // A fresh round gets 60, while a resumed round gets preGameTime, for example 42 if
                // that much was left when paused.
                runningScreen.init(60);
            } else {
                score = preScore;
                runningScreen.init(preGameTime);
            }
        } else if (gameState == GameState.END) {

        } else if (gameState == GameState.START) {
            //开始时
            startScreen.reset();
        }
    }

    public void drawCanvas(Canvas canvas) {
        // Clearing to white on each frame stops the previous frame showing through the new one.
        canvas.drawColor(Color.WHITE);
        if (gameState == GameState.START) {
            if (startScreen == null) {
                initScreen();
            }
            startScreen.draw(canvas);
            return;
        } else if (gameState == GameState.RUNNING) {
            if (runningScreen == null) {
                initScreen();
            }
            runningScreen.draw(canvas);

            // Players and obstructions are painted after the running screen so they sit on top of
            // it.
            for (int i = 0; i < ballArray.length; i++) {
                if (ballArray[i] != null) {
                    ballArray[i].draw(canvas);
                }
            }
            for (int i = 0; i < obstructList.size(); i++) {
                obstructList.get(i).drawSelf(canvas);
            }

        } else if (gameState == GameState.END) {
            if (endScreen == null) {
                initScreen();
            }
            endScreen.draw(canvas);
        } else if (gameState == GameState.PAUSE) {
            if (pauseScreen == null) {
                initScreen();
            }
            pauseScreen.draw(canvas);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Only ACTION_DOWN is acted on, and returning true consumes every event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (gameState == GameState.RUNNING) {
                    xDown = x;
                    yDown = y;
                    ballTouchLogic(x, y);
                } else if (gameState == GameState.PAUSE) {
                    resumeState();
                } else if (gameState == GameState.END) {
                    context.submitScore(score);
                }
                break;
        }
        return true;
    }

    /**
     * A hit counts if the tap falls in the square of half-side radius around the player, not the
     * circle; with the player at (100,100) and radius 20, a tap at (118,118) scores even though it
     * is about 25.5 away.
     */
    private void ballTouchLogic(int x, int y) {
        for (int i = 0; i < ballArray.length; i++) {
            GamePalyer gamePlayerController = ballArray[i];
            if (gamePlayerController != null) {
                double ballRadiu = gamePlayerController.getRadiu();
                if (x >= gamePlayerController.x - ballRadiu && x <= gamePlayerController.x + ballRadiu
                        && y >= gamePlayerController.y - ballRadiu && y <= gamePlayerController.y + ballRadiu) {
                    score++;
                    // The stream's current volume level is passed to play as both the left and the
                    // right volume.
                    float streamVolumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    soundPool.play(loadId, streamVolumeCurrent, streamVolumeCurrent, 1, 0, 1);
                }
            }
        }
    }

    /**
     * On down, puts a new player of size 20 at the touch point in slot ballPointer and stops the
     * one it replaces. On up, launches that player at speed 500 along the drag direction and moves
     * ballPointer to the next slot, wrapping around.
     */
    private boolean processTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                xDown = x;
                yDown = y;
                GamePalyer controller = new GamePalyer(context, dartMan, x, y, 20);
                if (ballArray[ballPointer] != null) {
                    ballArray[ballPointer].gamePlayerController.flag = false;
                    ballArray[ballPointer].gamePlayerController = null;
                }
                ballArray[ballPointer] = controller;
                Log.i("game", "ACTION_DOWN " + ballPointer);
            }
            break;
            case MotionEvent.ACTION_MOVE:
                Log.i("game", "ACTION_MOVE " + ballPointer);
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.i("game", "ACTION_CANCEL " + ballPointer);
                break;
            case MotionEvent.ACTION_UP:
                double sin;
                int xMoved = x - xDown;
                int yMoved = y - yDown;

                // For a drag from (0,0) to (30,40), sqrt is 50, giving cos 0.6 and sin 0.8, so vX
                // is 300 and vY is 400.
                double sqrt = Math.sqrt(
                        xMoved * xMoved + yMoved * yMoved
                );
                if (sqrt != 0) {
                    sin = yMoved / sqrt;
                } else {
                    // A zero-length drag has no direction, so each component gets a random value
                    // in [0, 2).
                    sin = random.nextFloat() * 2;
                }
                double sqrt1 = Math.sqrt(
                        xMoved * xMoved + yMoved * yMoved
                );
                double cos;
                if (sqrt1 != 0) {
                    cos = xMoved / sqrt1;
                } else {
                    cos = random.nextFloat() * 2;
                }
                ballArray[ballPointer].startTimeX = System.nanoTime();
                ballArray[ballPointer].startTimeY = System.nanoTime();
                ballArray[ballPointer].vX = (float) (500 * cos);
                ballArray[ballPointer].vY = (float) (500 * sin);

                ballPointer++;
                // With the single slot made in surfaceCreated, ballPointer always wraps back to 0.
                if (ballPointer >= ballArray.length) {
                    ballPointer = 0;
                }
                Log.i("game", "ACTION_UP " + ballPointer);
                break;
        }
        return true;
    }


    /**
     * The score is returned as a decimal string for display.
     */
    public String getScore() {
        return score + "";
    }
}

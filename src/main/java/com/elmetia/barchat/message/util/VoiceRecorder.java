package com.elmetia.barchat.message.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import com.elmetia.barchat.utils.LogUtil;

import java.io.File;

/**
 * 录音：录音中每 100ms 向 handler 发送一次音量等级（what 为 0~9）
 */
public class VoiceRecorder {
	private final Handler handler;
	private volatile MediaRecorder recorder;
	private volatile boolean isRecording = false;
	private long startTime;
	private long stopTime;
	private String voiceFilePath;
	private String voiceFileName;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	public void startRecording(Context context) {
		discardRecording();
		File dir = PathUtil.getInstance().getVoicePath();
		dir.mkdirs();
		voiceFileName = "voice" + System.currentTimeMillis() + ".amr";
		voiceFilePath = new File(dir, voiceFileName).getAbsolutePath();
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(voiceFilePath);
		try {
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			recorder.release();
			recorder = null;
			throw new IllegalStateException("录音启动失败", e);
		}
		isRecording = true;
		startTime = System.currentTimeMillis();
		final MediaRecorder owner = recorder;
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (isRecording && recorder == owner) {
					try {
						MediaRecorder current = recorder;
						if (current != null) {
							handler.sendEmptyMessage(Math.min(9, current.getMaxAmplitude() * 10 / 32768));
						}
						Thread.sleep(100);
					} catch (Exception e) {
						LogUtil.e("录音音量获取失败");
						return;
					}
				}
			}
		}).start();
	}

	/**
	 * 停止正在进行的录音并删除其文件
	 */
	public void discardRecording() {
		if (stop()) {
			new File(voiceFilePath).delete();
		}
	}

	/**
	 * 停止录音
	 *
	 * @return 录音秒数；不足 1 秒为 0（文件删除）；-1011 表示没有录到文件（无录音权限）
	 */
	public int stopRecoding() {
		if (!stop()) {
			return 0;
		}
		File file = new File(voiceFilePath);
		if (!file.exists() || file.length() == 0) {
			return -1011;
		}
		int seconds = getRecordingTime();
		if (seconds == 0) {
			file.delete();
		}
		return seconds;
	}

	private boolean stop() {
		if (recorder == null) {
			return false;
		}
		stopTime = System.currentTimeMillis();
		isRecording = false;
		try {
			recorder.stop();
		} catch (Exception e) {
			LogUtil.e("录音停止失败");
		}
		recorder.release();
		recorder = null;
		return true;
	}

	public String getVoiceFilePath() {
		return voiceFilePath;
	}

	public String getVoiceFileName() {
		return voiceFileName;
	}

	/**
	 * 已录音秒数
	 */
	public int getRecordingTime() {
		return (int) (((isRecording ? System.currentTimeMillis() : stopTime) - startTime) / 1000);
	}

	public boolean isRecording() {
		return isRecording;
	}
}

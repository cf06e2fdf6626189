/*
 * Plays a voice message's audio file when its bubble is clicked, animates the icon while it plays,
 * and marks received messages as listened. The static isPlaying and currentPlayListener fields
 * track the one playing instance across all listeners. ChatDetailActivity.playMsgId holds the id
 * of the playing message, so a second click on the same message stops it, and a click on another
 * message stops the old one first. playVoice starts the player and the animation; stopPlayVoice
 * restores the icon, releases the player and resets the shared state.
 */
package com.elmetia.barchat.message.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.global.barchat.R;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.utils.ToastUtil;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

import java.io.File;

public class VoicePlayClickListener implements View.OnClickListener {

	Message message;
	VoiceMessage voiceBody;
	ImageView voiceIconView;
	ImageView iv_read_status;

	private AnimationDrawable voiceAnimation = null;
	MediaPlayer mediaPlayer = null;

	public static boolean isPlaying = false;
	public static VoicePlayClickListener currentPlayListener = null;
	private BaseAdapter adapter;
	Activity activity;
	/**
	 * Picks the sound route in playVoice: true plays through the loudspeaker on the ring stream,
	 * false plays through the earpiece in call mode.
	 */
	private boolean voiceSpeaker = true;
	private Conversation.ConversationType chatType;

	public VoicePlayClickListener(Message message, ImageView v,
			ImageView iv_read_status, BaseAdapter adapter, Activity activity) {
		this.message = message;
		voiceBody = (VoiceMessage) message.getContent();
		this.iv_read_status = iv_read_status;
		this.adapter = adapter;
		voiceIconView = v;
		this.activity = activity;
		chatType = message.getConversationType();
	}

	public void stopPlayVoice() {
		voiceAnimation.stop();
		// 恢复图片
		if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
			voiceIconView.setImageResource(R.drawable.msg_chatfrom_voice_playing);
		} else {
			voiceIconView.setImageResource(R.drawable.chatto_voice_playing_f3);
		}
		// stop play voice
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		((ChatDetailActivity) activity).playMsgId = -1;

	}

	public void playVoice(String filePath) {
		// A missing file returns without changing any state or showing a message; onClick checks
		// the file itself for received messages so it can show a toast.
		if (!(new File(filePath).exists())) {
			return;
		}
		((ChatDetailActivity) activity).playMsgId = message.getMessageId();
		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);

		mediaPlayer = new MediaPlayer();
		if (voiceSpeaker) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			// 关闭扬声器
			audioManager.setSpeakerphoneOn(false);
			// 把声音设定成Earpiece（听筒）出来，设定为正在通话中
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// The player is released and set to null before stopPlayVoice, so
							// stopPlayVoice does not call stop on a player that was already
							// released.
							mediaPlayer.release();
							mediaPlayer = null;
							stopPlayVoice(); // stop animation
						}

					});
			// The shared state is set before start, so a click on any bubble during playback finds
			// this listener as the current one.
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
			showAnimation();

			// 如果是接收的消息，则需要修改已读状态
			if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
				try {
					if (!message.getReceivedStatus().isListened()) {
						message.getReceivedStatus().setListened();
					}
				} catch (Exception e) {
				}

				// Marks the message as listened, saves that state through ChatMessageSendUtil, and
				// hides the unread marker only if it is currently visible.
				if (message.getReceivedStatus() != null) {
					message.getReceivedStatus().setListened();
					// 改变持久化后的已读状态
					ChatMessageSendUtil
							.savedMsgReceiveState(message.getMessageId(),
									message.getReceivedStatus(), "语音消息");

					if ((iv_read_status != null)
							&& (iv_read_status.getVisibility() == View.VISIBLE)) {
						iv_read_status.setVisibility(View.INVISIBLE);
					}
				}
			}
		} catch (Exception e) {
			// A failure in setDataSource, prepare or start releases the player and clears the
			// shared state, so the next click starts from a clean state.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			isPlaying = false;
			((ChatDetailActivity) activity).playMsgId = -1;
			ToastUtil.showShort(activity, "语音播放失败");
		}

	}

	// show the voice playing animation
	private void showAnimation() {
		// play voice, and start animation
		if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
			voiceIconView.setImageResource(R.anim.voice_from_icon);
		} else {
			voiceIconView.setImageResource(R.anim.voice_to_icon);
		}
		voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
		voiceAnimation.start();
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			// A click on the message that is already playing works as a stop toggle and returns
			// without playing it again.
			if ((((ChatDetailActivity) activity).playMsgId != -1)
					&& (((ChatDetailActivity) activity).playMsgId == message
							.getMessageId())) { // 是同一条语音消息
				currentPlayListener.stopPlayVoice();
				return;
			}
			currentPlayListener.stopPlayVoice();
		}

		if (message.getMessageDirection() == Message.MessageDirection.SEND) {
			// Sent messages play straight from their URI path, and playVoice returns quietly if
			// the file is gone.
			playVoice(voiceBody.getUri().getPath());

		} else {
			// A received message plays only if its URI points to an existing regular file;
			// otherwise a toast says the voice file is missing.
			if (voiceBody.getUri() != null) {

				File file = new File(voiceBody.getUri().getPath());
				if (file.exists() && file.isFile())
					playVoice(voiceBody.getUri().getPath());
				else {
					ToastUtil.showShort(activity, "语音文件不存在");
				}

			} else {
				System.err.println("file not exist");
				ToastUtil.showShort(activity, "语音文件不存在");
			}
			return;
		}
	}

}

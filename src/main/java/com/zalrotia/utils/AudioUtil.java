/*
 * Toggles microphone mute and the speakerphone through the system AudioManager. openSpeaker
 * records the voice-call volume in a shared static field before raising the volume to maximum.
 * closeSpeaker puts back the level saved by the latest openSpeaker call, or zero if openSpeaker
 * has never run. Every method catches exceptions and only prints their stack trace.
 */
package com.zalrotia.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * @Description 音频操作工具类
 *
 */
public class AudioUtil {

	private static int currVolume;

	/**
	 * 打开麦克风
	 * 
	 */
	public static void openMic(Context context) {
		try {
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMicrophoneMute(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭麦克风
	 * 
	 */
	public static void closeMic(Context context) {
		try {
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMicrophoneMute(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开扬声器
	 * 
	 */
	public static void openSpeaker(Context context) {
		try {
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);

			audioManager.setMode(AudioManager.MODE_IN_CALL);
			// Saved even when the speaker is already on, so a repeated call overwrites the earlier
			// level with the current one, which may already be the maximum.
			currVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				audioManager.setSpeakerphoneOn(true);
				// Flags of 0 change the volume without showing the system volume UI.
				audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
						audioManager
								.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
						0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭扬声器
	 * 
	 */
	public static void closeSpeaker(Context context) {
		try {
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			if (audioManager == null)
				return;
			if (audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(false);
				audioManager
						.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
								currVolume,
								0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

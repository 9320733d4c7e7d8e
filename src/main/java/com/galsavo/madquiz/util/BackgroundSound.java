/*
 * Plays an intro track once and then switches to a looping track, using one static MediaPlayer
 * shared by every instance. Pause and resume go through a Handler created on the UI thread, and
 * resume restarts the music only after a delay and only if SaveHelper reports music on. Autoplay
 * in the constructor does not check that setting.
 */
package com.galsavo.madquiz.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;

import com.galsavo.madquiz.R;

public class BackgroundSound implements MediaPlayer.OnCompletionListener {

	/**
	 * Static, so a second instance reuses the existing player instead of creating another.
	 */
	private static MediaPlayer player;
	private boolean firstTime = true;

	private Handler startHandler = null;
	final Runnable startRunnable = new Runnable() {
		@Override
		public void run() {
			if (SaveHelper.isMusicOn()) {
				start();
			}
		}
	};

	/**
	 * The Handler is created asynchronously on the UI thread, so until that runs, onPause skips
	 * cancelling and onResume does nothing.
	 */
	BackgroundSound(boolean autoPlay) {
		((Activity)GameManager.getInstance().getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startHandler =  new Handler();
			}
		});
		execute(autoPlay);
	}

	protected void execute(boolean autoPlay) {

			if (player == null) {
				player = MediaPlayer.create(GameManager.getInstance().getContext(), R.raw.intro);
				player.setVolume(1, 1);
				player.setOnCompletionListener(this);
			}


		if (autoPlay) {
			start();
		}
	}

	public void onPause() {
		((Activity)GameManager.getInstance().getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (startHandler != null) {
					startHandler.removeCallbacks(startRunnable);
				}
			}
		});

		pause();
	}

	public void onResume() {
		((Activity)GameManager.getInstance().getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (startHandler != null) {
					// Restart the music after a short delay instead of immediately
					startHandler.removeCallbacks(startRunnable);
					// Waits 2300 ms before restarting, keeping the music paused meanwhile; the
					// runnable starts it only if music is still on.
					startHandler.postDelayed(startRunnable, 2300);
					pause();
				}
			}
		});
	}

	public void pause() {
		if (player != null) {
			try {
				// Any exception from the player is ignored, so a call made while the player is in
				// the wrong state does nothing.
				player.pause();
			} catch (Exception e) {
			}
		}
	}

	public void start() {
		if (player != null) {
			try {
				player.start();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer completedPlayer) {
		if (firstTime) {
			// Intro finished: switch to the looping track
			try {
				player.pause();
				player.release();
			} catch (Exception e) {
			}

			// The looping player never completes, so this switch happens once; it gets no
			// completion listener.
			player = MediaPlayer.create(GameManager.getInstance().getContext(), R.raw.loop);
			player.setVolume(1, 1);
			player.setLooping(true);

			// Respects the music setting, so the loop is ready but silent when music is off.
			if (SaveHelper.isMusicOn()) {
				player.start();
			}
		}
	}
}

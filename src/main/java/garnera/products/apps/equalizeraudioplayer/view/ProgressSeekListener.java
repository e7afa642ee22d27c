package garnera.products.apps.equalizeraudioplayer.view;

import android.media.MediaExtractor;
import android.widget.SeekBar;

/**
 * seekPosition is in microseconds when passed to MediaExtractor.seekTo. For example, progress 250
 * of max 1000 with duration 180000 gives 45000 * 1000 = 45,000,000.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

	final MainActivity activity;
	ProgressSeekListener(MainActivity m) { activity = m; }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Only changes made in code update the elapsed text. User drags only record the target.
		if (fromUser == false) {

			activity.seekPosition = 
					(long)(((float)progress*activity.duration / activity.seekBarMax)) * 1000;
			activity.elapsedTimeText.setText(activity.formatTime(activity.seekPosition / 1000));

		} else {
			activity.seekPosition = 
					(long)(((float)progress*activity.duration / activity.seekBarMax)) * 1000;
			// A user seek to the very start is stored as 1, never 0.
			if (activity.seekPosition == 0) activity.seekPosition = 1;

		}				
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Do nothing
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// The bar is re-enabled at the end of this method only when playback is paused.
		seekBar.setEnabled(false);

		if (activity.firstExtractor != null) {
			activity.outputEnabled = false;
			activity.isSeeking = true;

			// wait for the worker flags, at most 30 tries and only while playing
			int count = 0;
			// Waits at most about 600 ms (30 × 20 ms) and stops early when playback has stopped.
			// The seek proceeds even if a worker is still busy.
			while (activity.firstWorkerIdle == false || activity.secondWorkerIdle == false || activity.thirdWorkerIdle == false) {
				try {
					Thread.sleep(20);		                    
				} catch (InterruptedException InEx) {
					// Do nothing				
				}
				if (++count >= 30 || activity.isPlaying == false) break;
			}

			// Order matters: pause, clear pending buffers and flush before seeking, so audio from
			// before the seek is not played afterwards.
			activity.audioTrack.pause();
			activity.syncAudioTrack();
			activity.clearPendingBuffers();
			activity.audioTrack.flush();
			activity.syncAudioTrack();

			// SEEK_TO_NEXT_SYNC lands at or after the target. For example, a target of 45,000,000
			// landing at 45,020,000 gives a seekRemoteTime of 20,000. A non-positive sample time
			// counts as 0.
			activity.firstExtractor.seekTo(activity.seekPosition * 1, 
					MediaExtractor.SEEK_TO_NEXT_SYNC);

			long seekRemoteTime = 0;
			long t = activity.firstExtractor.getSampleTime();
			if (t > 0) {
				seekRemoteTime = 
						t - activity.seekPosition;

			} else {
				seekRemoteTime = 0;
			}


			activity.previousTimeOffset = activity.timeOffset;
			// While paused, the offset change is held in pendingTimeOffset. While playing, it is
			// added to timeOffset at once.
			if (activity.isPlaying == false) {
				activity.pendingTimeOffset = 
						activity.seekPosition - activity.previousPosition +
						seekRemoteTime;
			} else {
				activity.timeOffset += 
						activity.seekPosition - activity.previousPosition +
						seekRemoteTime;
			}

			activity.currentPosition = 
					seekRemoteTime + activity.seekPosition;
			activity.lastSeekPosition = activity.currentPosition;
			activity.syncPosition = activity.currentPosition;
			activity.syncElapsed = 0;
			activity.positionReset = true;
			activity.frameCount = 0;
			activity.sampleCount = 0;
			activity.isSeeking = false;

		} else if (activity.secondExtractor != null) {
			activity.outputEnabled = false;
			activity.isSeeking = true;
			// wait for the worker flags, at most 30 tries and only while playing
			int count = 0;
			// Only two workers are awaited here. This branch changes neither timeOffset nor
			// syncPosition.
			while (activity.firstWorkerIdle == false || activity.secondWorkerIdle == false) {
				try {
					Thread.sleep(20);		                    
				} catch (InterruptedException InEx) {
					// Do nothing				
				}
				if (++count >= 30 || activity.isPlaying == false) break;
			}
			activity.audioTrack.pause();
			activity.syncAudioTrack();
			activity.clearPendingBuffers();
			activity.audioTrack.flush();
			activity.syncAudioTrack();
			activity.secondExtractor.seekTo(activity.seekPosition, 
					MediaExtractor.SEEK_TO_NEXT_SYNC);

			long seekRemoteTime = 0;
			long t = activity.secondExtractor.getSampleTime();
			if (t > 0) {
				seekRemoteTime = 
						t - activity.seekPosition;
			} else {
				seekRemoteTime = 0;
			}

			activity.currentPosition = 
					seekRemoteTime + activity.seekPosition;
			activity.lastSeekPosition = activity.currentPosition;
			activity.syncElapsed = 0;
			activity.positionReset = true;
			activity.frameCount = 0;
			activity.sampleCount = 0;
			activity.isSeeking = false;
		}

		if (activity.isPlaying == false) {
			seekBar.setEnabled(true);                    	 	
		}
	}
}

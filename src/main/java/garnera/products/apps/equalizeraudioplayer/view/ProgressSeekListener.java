/*
 * Drives seeking from the progress bar. onProgressChanged turns bar progress into
 * activity.seekPosition in microseconds and, for changes not made by the user, updates the
 * elapsed-time label. onStopTrackingTouch performs the seek. It disables the bar, halts output,
 * waits briefly for the decoder and playback workers to go idle, empties the audio track and
 * queue, and moves the video or audio extractor. It then rewrites the timing fields shared with
 * those workers.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.media.MediaExtractor;
import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

	final MainActivity activity;
	ProgressSeekListener(MainActivity m) { activity = m; }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		if (!fromUser) {

			// Example: progress 30 with duration 180000 and durationSeconds 180 gives 30000, then
			// 30000000. The float product is truncated to long before the multiply by 1000.
			activity.seekPosition = 
					(long)(((float)progress*activity.duration / activity.durationSeconds)) * 1000;
			activity.leftSeekText.setText(activity.formatTime(activity.seekPosition / 1000));

		} else {
			activity.seekPosition = 
					(long)(((float)progress*activity.duration / activity.durationSeconds)) * 1000;
			// After a user change, seekPosition is never 0; a drag to the start gives 1.
			if (activity.seekPosition == 0) activity.seekPosition = 1;

		}				
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Do nothing
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// The bar is enabled again below only when not playing; while playing, it stays disabled
		// on return.
		seekBar.setEnabled(false);

		// The video extractor takes precedence. With neither extractor set, nothing is seeked, but
		// the output flags below are still applied.
		if (activity.videoSeekExtractor != null) {
			activity.outputEnabled = false;
			activity.seekPending = true;

			// wait for the worker flags, at most 30 tries and only while playing
			int count = 0;
			// At most about 600 ms is spent here (30 sleeps of 20 ms). The seek then goes ahead
			// whether or not the workers have gone idle.
			while (!activity.audioDecoderIdle || !activity.playbackIdle || !activity.videoDecoderIdle) {
				try {
					Thread.sleep(20);		                    
				} catch (InterruptedException InEx) {
					// Do nothing				
				}
				if (++count >= 30 || !activity.playing) break;
			}

			// AudioTrack.flush only discards data while the track is paused or stopped, so pause
			// must come first.
			activity.audioTrack.pause();
			activity.waitForFlush();
			activity.clearQueue();
			activity.audioTrack.flush();
			activity.waitForFlush();

			// SEEK_TO_NEXT_SYNC lands on a sync sample at or after the request. Example: a request
			// of 30000000 with a sample at 30400000 gives seekRemoteTime 400000 and seekTarget
			// 30400000. getSampleTime gives -1 when no sample remains, which leaves the gap at 0.
			activity.videoSeekExtractor.seekTo(activity.seekPosition, 
					MediaExtractor.SEEK_TO_NEXT_SYNC);

			long seekRemoteTime = 0;
			long t = activity.videoSeekExtractor.getSampleTime();
			if (t > 0) {
				seekRemoteTime = 
						t - activity.seekPosition;

			} else {
				seekRemoteTime = 0;
			}


			// Keeps the offset from before this seek changes it.
			activity.seekBaseUs = activity.positionOffsetUs;
			// While paused, the offset change is held in pendingTimeOffset. While playing, it is
			// added to positionOffsetUs at once.
			if (!activity.playing) {
				activity.pendingTimeOffset = 
						activity.seekPosition - activity.presentationUs +
						seekRemoteTime;
			} else {
				// Example: seekPosition 30000000, presentationUs 10000000 and gap 400000 add
				// 20400000 to the offset.
				activity.positionOffsetUs += 
						activity.seekPosition - activity.presentationUs +
						seekRemoteTime;
			}

			activity.seekTarget = 
					seekRemoteTime + activity.seekPosition;
			activity.pendingSeekUs = activity.seekTarget;
			activity.playbackClock = activity.seekTarget;
			// These counters are cleared so counting starts afresh from the new position.
			// seekPending is released only after all of them are set.
			activity.lastHeadPosition = 0;
			activity.startingPlayback = true;
			activity.prebufferBytes = 0;
			activity.bytesWritten = 0;
			activity.seekPending = false;

		} else if (activity.seekExtractor != null) {
			activity.outputEnabled = false;
			activity.seekPending = true;
			// wait for the worker flags, at most 30 tries and only while playing
			int count = 0;
			// Only two workers are awaited here. This branch changes neither positionOffsetUs nor
			// syncPosition.
			while (!activity.audioDecoderIdle || !activity.playbackIdle) {
				try {
					Thread.sleep(20);		                    
				} catch (InterruptedException InEx) {
					// Do nothing				
				}
				if (++count >= 30 || !activity.playing) break;
			}
			activity.audioTrack.pause();
			activity.waitForFlush();
			activity.clearQueue();
			activity.audioTrack.flush();
			activity.waitForFlush();
			// Seeks the same way as the video branch, but playbackClock is left unchanged.
			activity.seekExtractor.seekTo(activity.seekPosition, 
					MediaExtractor.SEEK_TO_NEXT_SYNC);

			long seekRemoteTime = 0;
			long t = activity.seekExtractor.getSampleTime();
			if (t > 0) {
				seekRemoteTime = 
						t - activity.seekPosition;
			} else {
				seekRemoteTime = 0;
			}

			activity.seekTarget = 
					seekRemoteTime + activity.seekPosition;
			activity.pendingSeekUs = activity.seekTarget;
			activity.lastHeadPosition = 0;
			activity.startingPlayback = true;
			activity.prebufferBytes = 0;
			activity.bytesWritten = 0;
			activity.seekPending = false;
		}

		if (!activity.playing) {
			seekBar.setEnabled(true);                    	 	
		} else {
			// While playing, the workers go on from the new position at once.
			activity.outputEnabled = true;
		}
	}
}

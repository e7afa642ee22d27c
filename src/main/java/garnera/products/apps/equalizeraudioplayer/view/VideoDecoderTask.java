/*
 * Runs a video decode loop on an AsyncTask worker, keeping its extractors, codec, seek fields and
 * play flags on MainActivity. decodeVideo sets up the first video track, then repeatedly feeds one
 * sample to the codec and renders each decoded frame once its presentation time is due. The due
 * time comes from activity.playbackClock when an audio decoder exists, or from the system clock
 * otherwise. Progress codes go to handleProgress on the UI thread, and the returned message
 * selects the cleanup and play-state change in handleResult.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.AsyncTask;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * Decodes the video track of activity.currentPath onto a Surface on a background thread. Frames are
 * paced by the audio clock, or by the system clock when there is no audio player.
 */
class VideoDecoderTask extends AsyncTask {

	final MainActivity activity;
	boolean firstUpdate = true;
	/**
	 * Frame length used for frames without a presentation time. It starts at 40000 µs and is
	 * replaced by 1/fps from the file; for example, 30 fps gives 33333 µs.
	 */
	long frameDurationUs;
	private Surface surface;
	/**
	 * Set when activity.decoder is null at start; pacing then follows the system clock.
	 */
	boolean useClock = false;

	public VideoDecoderTask(MainActivity activity){
		this.activity = activity;
		frameDurationUs = 40000;
	}

	/**
	 * Each early return nulls the extractor fields, dismisses loading and returns a message.
	 * handleResult matches these messages by exact text, so the strings on both sides must stay
	 * identical.
	 */
	protected String decodeVideo(String... url) {
		activity.videoExtractor = new MediaExtractor();
		activity.videoSeekExtractor = new MediaExtractor();
		String message = null;

		try {
			activity.videoExtractor.setDataSource(activity.currentPath);
		} catch (Exception exc) {
			activity.videoExtractor = null;
			activity.videoSeekExtractor = null;
			activity.dismissLoading();
			return("Unable to set Data Source in VideoExtractor!");
		}

		try {
			activity.videoSeekExtractor.setDataSource(activity.currentPath);
		} catch (Exception exc) {
			activity.videoExtractor.release();
			activity.videoSeekExtractor.release();
			activity.videoExtractor = null;
			activity.videoSeekExtractor = null;
			activity.dismissLoading();
			return("Unable to set Data Source in VideoExtractor!");
		}

		MediaFormat format;
		ByteBuffer[] videoInputBuffers;

		activity.videoDecoder = null;

		// Only the first track whose MIME type starts with video/ is used; the break after
		// configuring ends the search.
		for(int t=0; t<activity.videoExtractor.getTrackCount(); ++t) {
			format = activity.videoExtractor.getTrackFormat(t);
			String mime = format.getString(MediaFormat.KEY_MIME);

			if(mime.startsWith("video/")) {
				activity.videoExtractor.selectTrack(t);
				activity.videoSeekExtractor.selectTrack(t);
				int videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);  
				int videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);  

				// A frame larger than the display in either dimension is refused only when
				// resolutionCheckEnabled is set. For example, 1920x1080 on a 1280x720 display
				// returns the resolution message, which handleResult turns into an audio-only
				// toast.
				if(videoWidth > activity.displaySize.x || videoHeight > activity.displaySize.y) {
					if(activity.resolutionCheckEnabled) {
						activity.videoUnsupported = true;
						activity.videoExtractor.release();
						activity.videoSeekExtractor.release();
						activity.videoSeekExtractor = null;
						activity.videoExtractor = null;
						activity.dismissLoading();
						return("The selected video resolution is not supported on this device!");
					}
				}

				format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
				
				try {
					activity.videoDecoder = MediaCodec.createDecoderByType(mime);	
				} catch (Exception exc){
					activity.videoUnsupported = true;
					activity.videoExtractor.release();
					activity.videoSeekExtractor.release();
					activity.videoSeekExtractor = null;
					activity.videoExtractor = null;
					activity.dismissLoading();
					return("invalid mime type");
				}

				if (activity.videoDecoder != null) {
					try {
						activity.videoDecoder.configure(format, surface, null, 0);
					} catch (Exception exc) {
						activity.videoDecoder.release();
						activity.videoUnsupported = true;
						activity.videoExtractor.release();
						activity.videoSeekExtractor.release();
						activity.videoSeekExtractor = null;
						activity.videoExtractor = null;
						activity.videoDecoder = null;
						activity.dismissLoading();
						return("Can't configure video decoder!");
					}
				}
				break;
			}
		}

		if(activity.videoDecoder == null) {
			activity.videoUnsupported = true;
			activity.videoExtractor.release();
			activity.videoSeekExtractor.release();
			activity.videoSeekExtractor = null;
			activity.videoExtractor = null;
			activity.dismissLoading();
			return("Can't find video info!");
		}
		
		// SEEK_TO_NEXT_SYNC starts at the first sync frame at or after the stored position.
		// positionOffsetUs keeps the requested time as the pacing base, and the reset below makes
		// this happen once.
		if(activity.seekPosition != 0) {
			activity.videoExtractor.seekTo(activity.seekPosition, MediaExtractor.SEEK_TO_NEXT_SYNC);
			activity.videoSeekExtractor.seekTo(activity.seekPosition, MediaExtractor.SEEK_TO_NEXT_SYNC);
			activity.positionOffsetUs = activity.seekPosition;
		}

		activity.seekPosition = 0;

		// On the system clock, a frame is due when the ms elapsed since this point, minus
		// syncDelayMs, plus the start offset, reaches the frame's ms.
		long syncSystemClockMs = System.currentTimeMillis();

		if(activity.decoder == null) useClock = true;

		activity.videoDecoder.start();
		videoInputBuffers = activity.videoDecoder.getInputBuffers();
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		boolean videoInputEnded = false;
		int procent = 0;
		int procentProcent = 0;
		activity.videoStarted = false;
		activity.dismissLoading();
		int firstFrame = 1;
		long syncDelayMs = 0;
		long presentationUsOffs=0;
		long delayMs = 0;
		long lastFrameMs = 0;
		// Counts frames without a presentation time. It is held at 3 after the first, so the fps
		// is read once.
		int timeoutCount=0;

		while (!isCancelled()) {
			// While output is off or a seek is pending, nothing is fed or rendered; the loop only
			// sleeps 5 ms.
			if(!activity.outputEnabled || activity.seekPending) {
				activity.videoDecoderIdle = true;
				long pause = delayMs;
				// Time spent waiting is added to the clock offset
				if(useClock) {
					// delayMs holds the previous turn's measurement, so within one pause
					// syncDelayMs grows by the total wait. For example, measured waits of 5 then
					// 10 ms raise it by 5 and then by 5 more.
					pause = System.currentTimeMillis() - lastFrameMs;
					syncDelayMs = syncDelayMs - delayMs + pause;
				}
				
				try {
					Thread.sleep(5);
				} catch (InterruptedException exc) {
					cancel(true);
				}
				
				delayMs = pause;
				continue;
			}
			
			activity.videoDecoderIdle = false;

			if (!videoInputEnded) {
				int index = -1;

				try {
					index = activity.videoDecoder.dequeueInputBuffer(10000);
				} catch (Exception exc) {
					cancel(true);
				}

				if (index >= 0) {
					ByteBuffer videoBuffer = videoInputBuffers[index];

					int videoSize = -1;

					try {
						videoSize = activity.videoExtractor.readSampleData(videoBuffer, 0);
					} catch (Exception exc) {
						cancel(true);
					}

					// A negative size means no samples remain. One empty END_OF_STREAM buffer is
					// queued, and input stops.
					if (videoSize < 0) {
						activity.videoDecoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
						videoInputEnded = true;
					} else {
						try {
							activity.videoDecoder.queueInputBuffer(index, 0, videoSize, activity.videoExtractor.getSampleTime(), 0);    		
							activity.videoExtractor.advance();
						} catch (Exception exy) {
							cancel(true);
						}
					}
				}
			}

			// Waits up to 500 µs for output. The three INFO codes carry no frame; any other value
			// is a buffer index.
			int status = activity.videoDecoder.dequeueOutputBuffer(info, 500);

			switch (status) {
			case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
				break;

			case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED: 
				break;

			case MediaCodec.INFO_TRY_AGAIN_LATER:
				break;

			default:

				// For a seek requested during playback, this frame is still rendered, the
				// extractor jumps to pendingSeekUs, and flush drops older frames. With audio
				// pacing, the offset shifts by positionOffsetUs minus seekBaseUs and -2 is
				// published. In both modes no timing or progress work follows for this frame.
				if (activity.pendingSeekUs != 0){
					activity.videoDecoder.releaseOutputBuffer(status, true);
					activity.videoExtractor.seekTo(activity.pendingSeekUs, MediaExtractor.SEEK_TO_NEXT_SYNC);
					activity.pendingSeekUs = 0;
					
					activity.videoDecoder.flush();
					if(!useClock){
						presentationUsOffs = presentationUsOffs - activity.seekBaseUs + activity.positionOffsetUs;
						publishProgress(new Integer[]{-2});
						break;
					}
				}
				
				else {
					if(!activity.videoUnsupported) {
						activity.videoUnsupported = true;
					}
					
					// Without a presentation time, the time is derived from the frame rate, which
					// the first such frame reads from the file
					if(info.presentationTimeUs == 0) {
						timeoutCount++;
						
						if(timeoutCount == 1) {
							// For example, 25 fps gives 40000 µs. The first such frame only
							// advances the offset; each later one is timed at the running offset
							// and then advances it.
							frameDurationUs = (long)(((1f / activity.getFps(activity.currentPath))*1000000f));
							presentationUsOffs += frameDurationUs;
						} else {
							timeoutCount=3;
							activity.presentationUs = presentationUsOffs;
							presentationUsOffs += frameDurationUs;
						}
					}
					else {
						activity.presentationUs = info.presentationTimeUs;
					}
					
					// Sleeps in 10 ms steps. For example, with a start offset of 60000 ms, a frame
					// at 60500 ms waits until 500 ms of unpaused time have passed. A seek, a
					// cancel or an interrupt ends the wait early.
					if(useClock) {
						lastFrameMs = System.currentTimeMillis();
						long presentationMsOffs = activity.positionOffsetUs / 1000;
						
						while(activity.presentationUs / 1000 > System.currentTimeMillis() - syncSystemClockMs - syncDelayMs + presentationMsOffs) {
			    			try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								break;
							}
			    			
			    			if(activity.pendingSeekUs != 0 || activity.seekPending) break;
			    			if(!activity.outputEnabled) activity.videoDecoderIdle = true;
			    			if(isCancelled()) break;
			    		}
					}
					else {
						// Waits until activity.playbackClock reaches the frame time.
						// updatePosition runs during the wait unless a seek is requested, and the
						// wait also ends if the audio decoder is gone.
						if(!activity.seekRequested) activity.updatePosition();
						
			    		while(activity.presentationUs > activity.playbackClock) {
			    			try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								cancel(true);
								break;
							}
			    			
			    			if(activity.pendingSeekUs != 0 || activity.seekPending) break;
			    			if(!activity.outputEnabled) activity.videoDecoderIdle = true;
			    			if(isCancelled()) break;
			    			if(activity.decoder == null) break;
			    			if(!activity.seekRequested) activity.updatePosition();
			    		}
					}

					try {
						activity.videoDecoder.releaseOutputBuffer(status, true);
					} catch (Exception exc) {
						cancel(true);
					}

					// -1 skips both seek bar branches in handleProgress, so it only triggers the
					// first-update button step.
					if(firstFrame == 1) {
						firstFrame = 0;
						procent = -1;
						publishProgress(new Integer[]{procent});
					}
					
					if(activity.videoEnded) {
						activity.pauseBriefly();
						publishProgress(new Integer[]{0});
					}

					// Example: presentationUs 30000000, duration 120000 and durationSeconds 120
					// give (30000 / 120000) × 120 = 30.
					procent = (int)((float)(activity.presentationUs / 1000) / activity.duration * activity.durationSeconds);

					if(procentProcent != procent){
						procentProcent = procent;
						publishProgress(new Integer[]{procent});
					}
				}	
			}

			if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
				// Stays on this thread until the audio player is gone, so the result arrives only
				// after audio ends.
				// A cancel ends the wait as well.
				while(activity.decoder != null && !isCancelled()) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						cancel(true);
					}
				}
				break;
			}
			// Without an audio player, stop once the audio track has stopped
			if(activity.decoder == null && activity.audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) break;
		}

		// After a cancel, AsyncTask calls onCancelled instead of onPostExecute. This text
		// therefore reaches handleResult only after end of stream or the stopped-audio exit.
		message = "Video decoder stopped";
		activity.videoDecoderIdle = true;
		return message;
	}

	/**
	 * Runs on the UI thread. Any message other than the stopped or mime text marks the video as
	 * started, and the play buttons are re-enabled in every case.
	 */
	protected void handleResult(String result) {
		super.onPostExecute(result);
		
		if(result.compareTo("Can't find video info!") == 0) {
			if(activity.decoder == null) {
				activity.paused = false;
				activity.playing = false;
			}
		}

		if(activity.videoDecoder != null) {
			activity.videoDecoder.stop();
			activity.videoDecoder.release();
			activity.videoExtractor.release();
			activity.videoSeekExtractor.release();
			activity.videoSeekExtractor = null;
			activity.videoExtractor = null;
			activity.videoDecoder = null;
			activity.seekBar.setProgress(activity.durationSeconds);
		}

		if(result.compareTo("The selected video resolution is not supported on this device!") == 0){
			activity.showToast("Selected video file resolution is not supported by the device!\nPlaying only audio track");
		}

		if(activity.videoStarted) {
			activity.videoQueueEmpty = false;
		}
		
		if(result.compareTo("Video decoder stopped") == 0) {
			activity.paused = false;
			activity.playing = false;
			activity.videoEnded = true;
			activity.togglePlayback();
		}
		else if(result.compareTo("invalid mime type") == 0)
			activity.showAlert("Warning!", "Decoder is not supported for the selected file type");
		else {
			if(!activity.videoStarted) activity.videoStarted = true;
		}

		activity.playButton.setEnabled(true);
		activity.dockedPlay.setEnabled(true);
	}

	/**
	 * Runs on the UI thread: -2 re-enables the seek bar after a seek, -1 changes nothing, and any
	 * other value is a seek bar position.
	 */
	protected void handleProgress(Integer... progress) {
		super.onProgressUpdate(progress);

		if(progress[0] == -2){
			if(!activity.seekBar.isEnabled()) activity.seekBar.setEnabled(true); 
		}
		else if(progress[0] != -1){
			activity.seekBar.setProgress(progress[0]);
			
			if(activity.videoEnded) {
				activity.videoEnded = false;
				activity.togglePlayback();
				activity.seekBar.setEnabled(false);
			}
		}
		
		if(firstUpdate) {
			firstUpdate = false;
			activity.playButton.setEnabled(true);
			activity.dockedPlay.setEnabled(true);
		}
	}

	@Override
	protected Object doInBackground(Object[] arg0) {
		return decodeVideo((String[]) arg0);
	}
	
	/**
	 * Releases the codec and extractors on cancel. userAction decides between updating the
	 * play state and marking a stop.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();

		// handleResult does not run after a cancel, so the codec and extractors are released here.
		if(activity.videoDecoder != null) {
			activity.videoDecoder.stop();
			activity.videoDecoder.release();
			activity.videoExtractor.release();
			activity.videoSeekExtractor.release();
			activity.videoSeekExtractor = null;
			activity.videoExtractor = null;
			activity.videoDecoder = null;
		}
		
		activity.seekBar.setProgress(activity.durationSeconds);
		activity.paused = false;
		activity.playing = false;
		
		if(activity.userAction) {
			activity.userAction = false;
			activity.togglePlayback();
		}
		else {
			activity.stopRequested = true;
		}
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((String)result);
	}
	
	@Override
	protected void onProgressUpdate(Object[] values) {
		handleProgress((Integer[]) values);
	}
}

/*
 * Plays the PCM chunks queued by the decoder task. On a background thread, it takes the head of
 * activity.pcmQueue under queueLock and runs nativeAudioProcessor on it in place unless reverbBusy
 * is set. It writes the result to audioTrack and calls play once prebufferBytes have been written.
 * It starts videoDecoderTask as it begins, and it idles while audioReady is off, output is
 * disabled or a track switch is running. Its UI-thread callbacks stop the AudioTrack and release
 * the decoder and both extractors, then replay, advance or mark audio-only playback done.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.media.AudioTrack;
import android.os.AsyncTask;

public class AudioPlaybackTask extends AsyncTask
{
    final MainActivity activity;

    public AudioPlaybackTask(MainActivity activity)
    {
        this.activity = activity;
    }

    protected Integer playAudio(Void... data)
    {
        byte pcmBuffer[] = null;
        // Bytes per chunk are bufferFrames frames × 2 channels × 2 bytes. For example,
        // bufferFrames 1024 gives 4096. Every queued buffer is processed and written with this
        // length, so it must be at least this long.
        int playbackLength = activity.bufferFrames * 2 * 2;

        // The prebuffer counters restart on each run, so play is called again for each new stream.
        activity.bytesWritten = 0;
        activity.startingPlayback = true;
        activity.lastHeadPosition = 0;
        activity.headLast = 0;
        // An AsyncTask can be executed only once, so videoDecoderTask must be a fresh, unstarted
        // instance here.
        activity.videoDecoderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        // After audioDecodeDone the loop keeps going until every queued buffer has been played.
        while( !isCancelled() && ( !activity.audioDecodeDone || activity.pcmQueue.size() > 0 ) )
        {
            if( activity.audioReady )
            {
                if( !activity.outputEnabled || activity.switchingTrack )
                {
                    activity.playbackIdle = true;

                    try
                    {
                        Thread.sleep(5);
                    }
                    catch( InterruptedException ie )
                    {
                        // An interrupt, such as the one sent by cancel(true), cancels the task so
                        // the loop ends.
                        cancel(true);
                    }
                }
                else
                {
                    activity.playbackIdle = false;

                    if( activity.pcmQueue.size() >= 1 )
                    {
                        pcmBuffer = null;

                        try
                        {
                            activity.queueLock.acquire();
                            // The head buffer is read and removed while queueLock is held.
                            pcmBuffer = (byte[]) activity.pcmQueue.get( 0 );
                            activity.pcmQueue.remove( 0 );
                        }
                        catch( InterruptedException ie )
                        {
                            // The finally releases a permit, so it is taken first.
                            activity.queueLock.acquireUninterruptibly();
                        }
                        finally
                        {
                            activity.queueLock.release();
                        }

                        if( pcmBuffer != null )
                        {
                            // leave the buffer unprocessed while a reverb preset is being loaded
                            if( !activity.reverbBusy )
                            {
                                // The same array is passed as input and output, so effects are
                                // applied in place before the write.
                                activity.nativeAudioProcessor(pcmBuffer, pcmBuffer, playbackLength);
                            }

                            // Writes the whole chunk. If either error code is returned, the chunk
                            // is not counted toward the prebuffer.
                            int written = activity.audioTrack.write(pcmBuffer, 0, playbackLength );

                            if( written != AudioTrack.ERROR_INVALID_OPERATION && written != AudioTrack.ERROR_BAD_VALUE )
                            {
                                // hold back the start of playback until enough data has been written
                                if (activity.startingPlayback) {
                                    activity.bytesWritten += playbackLength;

                                    if(activity.bytesWritten >= activity.prebufferBytes) {
                                        activity.audioTrack.play();
                                        activity.startingPlayback = false;
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // The queue is empty, so the loop polls again after 2 ms.
                        try
                        {
                            Thread.sleep(2);
                        }
                        catch( InterruptedException ie )
                        {
                        }
                    }
                }
            }
            else
            {
                activity.playbackIdle = true;

                try
                {
                    Thread.sleep(5);
                }
                catch( InterruptedException ie )
                {
                    cancel(true);
                }
            }
        }

        activity.playbackIdle = true;

        return null;
    }

    /**
     * Runs on the UI thread once the loop has drained the queue after decoding finished.
     */
    protected void onPlaybackFinished(Integer result)
    {
        super.onPostExecute(result);

        if( activity.audioTrack != null )
        {
            activity.audioTrack.stop();
        }

        // The decoder task leaves its codec running, so it is stopped and released here. Both
        // extractors are released with it, so they must be non-null whenever decoder is.
        if( activity.decoder != null )
        {
            activity.decoder.stop();
            activity.decoder.release();
            activity.extractor.release();
            activity.seekExtractor.release();

            activity.decoder = null;
            activity.extractor = null;
            activity.seekExtractor = null;
        }

        activity.playButton.setImageResource(R.drawable.play_circle);
        activity.dockedPlay.setImageResource(R.drawable.play_circle);

        if( activity.audioOnly )
        {
            activity.playing = false;
            activity.stopping = false;

            activity.seekBar.setProgress(activity.durationSeconds);
        }

        // If audioDecodeDone stayed true, the next playback loop would stop as soon as its queue
        // ran empty.
        activity.audioDecodeDone = false;

        if( activity.audioOnly )
        {
            // A single-track list replays through togglePlayback with audioEnded set; longer lists
            // move on with playNext.
            if( activity.trackList.size() == 1 )
            {
                activity.audioEnded = true;
                activity.togglePlayback();
            }
            else
            {
                activity.playNext();
            }

            activity.forwardButton.setEnabled(true);
            activity.backwardButton.setEnabled(true);

            activity.switchingTrack = false;
        }
    }

    /**
     * Callers execute with a Void[], so the cast holds.
     */
    @Override
    protected Object doInBackground(Object[] params)
    {
        return playAudio((Void[]) params);
    }

    /**
     * AsyncTask's default onCancelled(result) calls this no-argument version.
     */
    @Override
    protected void onCancelled()
    {
        super.onCancelled();

        if( activity.audioTrack != null )
        {
            activity.audioTrack.stop();
        }

        if( activity.decoder != null )
        {
            activity.decoder.stop();
            activity.decoder.release();
            activity.extractor.release();
            activity.seekExtractor.release();

            activity.decoder = null;
            activity.extractor = null;
            activity.seekExtractor = null;
        }

        // With a file loaded, the video task is cancelled as well; with no path set, the track
        // switch is ended here.
        if( activity.currentPath != null )
        {
            if( !activity.videoDecoderTask.isCancelled() )
            {
                activity.videoDecoderTask.cancel(true);
            }
        }
        else
        {
            activity.switchingTrack = false;
        }

        // For audio-only, a pending replay is consumed here. Otherwise playbackDone is set.
        if( activity.userAction && activity.audioOnly )
        {
            activity.playing = false;
            activity.stopping = false;
            activity.userAction = false;
            activity.togglePlayback();
        }
        else
        {
            if( activity.audioOnly )
            {
                activity.playbackDone = true;
            }
        }
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onPlaybackFinished((Integer) result);
    }
}

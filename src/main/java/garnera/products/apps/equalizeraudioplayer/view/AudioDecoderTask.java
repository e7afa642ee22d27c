/*
 * Runs on a background AsyncTask thread and turns the first audio track of activity.currentPath
 * into fixed-size stereo PCM chunks for activity.queueAudio. audioPlaybackTask is started only
 * after the decoder is configured, started and seeked to seekPosition. The loop then alternates
 * between feeding extractor samples into MediaCodec and draining its output. It idles while
 * outputEnabled is off or switchingTrack is set, and it handles pending seeks from seekTarget and
 * sample-rate changes. Bytes that do not fill a whole chunk carry over to the next output buffer
 * through overByteArray and overRemain. UI work goes through publishProgress codes and a result
 * string that onDecodeFinished matches exactly.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.AsyncTask;

import java.nio.ByteBuffer;

/**
 * Opens currentPath with two extractors and decodes the first audio track with MediaCodec. It
 * cuts the decoded PCM into bufferFrames*4-byte chunks for activity.queueAudio.
 */
class AudioDecoderTask extends AsyncTask
{
    /**
     * Every codec, extractor, flag and queue this task touches lives on the activity, where
     * AudioPlaybackTask, FilePlayThread and the UI thread also read and write it.
     */
    final MainActivity activity;

    AudioDecoderTask(MainActivity activity)
    {
        this.activity = activity;
    }

    protected String decodeAudio(String... path)
    {
        // Both extractors are created before either data source is set, so each failure path below
        // can release both of them.
        activity.extractor = new MediaExtractor();
        activity.seekExtractor = new MediaExtractor();

        try
        {
            activity.extractor.setDataSource(activity.currentPath);
        }
        catch( Exception e )
        {
            // audioPlaybackTask is nulled because it will not be started on this path.
            // FilePlayThread then has nothing to wait on for audio-only files, and for video files
            // it cancels the video task directly.
            activity.extractor.release();
            activity.seekExtractor.release();
            activity.extractor = null;
            activity.seekExtractor = null;
            activity.dismissLoading();

            activity.audioPlaybackTask = null;

            return "Audio Data Extractor Failed!";
        }

        try
        {
            // seekExtractor gets the same path, track and initial seek as extractor; the decode
            // loop itself only reads samples from extractor.
            activity.seekExtractor.setDataSource(activity.currentPath);
        }
        catch( Exception e )
        {
            activity.extractor.release();
            activity.seekExtractor.release();
            activity.extractor = null;
            activity.seekExtractor = null;
            activity.dismissLoading();

            activity.audioPlaybackTask = null;

            return "Audio Data Extractor Failed!";
        }

        // Two passes decide audioOnly: the first sets it if any track is audio, and the second
        // clears it if any track is video. Tracks [video/avc, audio/mp4a-latm] end false, and a
        // lone audio track ends true. With neither kind of track, the previous value is kept.
        for( int i = 0; i < activity.extractor.getTrackCount(); i++ )
        {
            MediaFormat format = activity.extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);

            if( mime.startsWith( "audio/" ) )
            {
                activity.audioOnly = true;
                break;
            }
        }

        for( int i = 0; i < activity.extractor.getTrackCount(); i++ )
        {
            MediaFormat format = activity.extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);

            if( mime.startsWith( "video/" ) )
            {
                activity.audioOnly = false;
                break;
            }
        }

        // Only the first audio track is used. It is selected at the same index on both extractors,
        // and the break at the end of this block stops the search after one decoder attempt.
        for( int i = 0; i < activity.extractor.getTrackCount(); i++ )
        {
            MediaFormat format = activity.extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);

            if( mime.startsWith( "audio/" ) )
            {
                activity.extractor.selectTrack(i);
                activity.seekExtractor.selectTrack(i);

                try
                {
                    // createDecoderByType throws when no decoder handles the mime; the failure
                    // path also marks both background loops idle before returning.
                    activity.decoder = MediaCodec.createDecoderByType(mime);
                }
                catch( Exception e )
                {
                    activity.extractor.release();
                    activity.seekExtractor.release();
                    activity.extractor = null;
                    activity.seekExtractor = null;
                    activity.audioDecoderIdle = true;
                    activity.playbackIdle = true;

                    activity.dismissLoading();

                    activity.audioPlaybackTask = null;

                    return "invalid mime type";
                }

                if( activity.decoder != null )
                {
                    try
                    {
                        // The extractor's track format is passed as is, with no surface, no crypto
                        // and flags 0, which configures a decoder rather than an encoder.
                        activity.decoder.configure(format, null, null, 0);
                    }
                    catch( Exception e )
                    {
                        // The decoder already exists at this point, so it is released along with
                        // both extractors.
                        activity.decoder.release();
                        activity.decoder = null;
                        activity.extractor.release();
                        activity.seekExtractor.release();
                        activity.extractor = null;
                        activity.seekExtractor = null;
                        activity.audioDecoderIdle = true;
                        activity.playbackIdle = true;

                        activity.dismissLoading();

                        activity.audioPlaybackTask = null;

                        return "decoder config failed";
                    }
                }

                break;
            }
        }

        // Reached when no track has an audio mime. audioPlaybackTask normally starts
        // videoDecoderTask, but it never runs on this path, so the video task is started here.
        if( activity.decoder == null )
        {
            activity.extractor.release();
            activity.seekExtractor.release();
            activity.extractor = null;
            activity.seekExtractor = null;
            activity.audioDecoderIdle = true;
            activity.playbackIdle = true;

            activity.audioPlaybackTask = null;

            activity.videoDecoderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

            activity.dismissLoading();

            return "decoder is null";
        }

        // start must precede getInputBuffers and getOutputBuffers. The arrays are indexed by the
        // indices dequeued below, and the output array is replaced on INFO_OUTPUT_BUFFERS_CHANGED.
        activity.decoder.start();

        ByteBuffer[] in_buffers = activity.decoder.getInputBuffers();
        ByteBuffer[] out_buffers = activity.decoder.getOutputBuffers();

        // Assumed to be stereo until INFO_OUTPUT_FORMAT_CHANGED reports the real count; the value
        // decides whether output is duplicated from mono.
        int channels = 2;
        MediaCodec.BufferInfo bufInfo = new MediaCodec.BufferInfo();

        // Carry-over store: overRemain counts the valid bytes at its front that did not fill a
        // chunk, and those bytes always go first into the next chunk. The larger-than-chunk branch
        // can leave up to bufferFrames*4 bytes here, so bufferSize must be at least that.
        byte[] overByteArray = new byte[activity.bufferSize];

        int overRemain = 0;

        // SEEK_TO_NEXT_SYNC moves to the first sync sample at or after seekPosition, so playback
        // can start slightly later than requested; pendingSeekUs keeps the requested value.
        activity.extractor.seekTo(activity.seekPosition, MediaExtractor.SEEK_TO_NEXT_SYNC);
        activity.seekExtractor.seekTo(activity.seekPosition, MediaExtractor.SEEK_TO_NEXT_SYNC);
        activity.pendingSeekUs = activity.seekPosition;

        // For audio-only files, seekPosition is reset so that a later start begins at 0 unless it
        // is set again, and loading is dismissed here. For video files, loading stays shown.
        if( activity.audioOnly )
        {
            activity.seekPosition = 0;
            activity.dismissLoading();
        }

        // audioDecodeDone must be false before the playback task starts, or its loop would end as
        // soon as the queue is first empty. Starting the task here means it only runs once a
        // working decoder exists.
        activity.audioDecodeDone = false;
        activity.audioPlaybackTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // Holds the last seek bar value sent, so progress is published only when the scaled value
        // changes.
        int lastProgress = 0;

        // Set once the end-of-stream input has been queued; while it is set, only output is
        // drained.
        boolean allInputExtracted = false;

        while( !isCancelled() )
        {
            // While paused or mid track switch, the loop reports idle and polls every 5 ms without
            // touching the codec.
            if( !activity.outputEnabled || activity.switchingTrack )
            {
                activity.audioDecoderIdle = true;

                try
                {
                    Thread.sleep(5);
                }
                catch( InterruptedException ie )
                {

                }
            }
            else
            {
                activity.audioDecoderIdle = false;

                if( !allInputExtracted )
                {
                    int inIndex = -1;

                    try
                    {
                        // Waits up to 10 ms for a free input buffer. On an exception, inIndex
                        // stays -1, so nothing is queued and the cancel ends the loop at its next
                        // check.
                        inIndex = activity.decoder.dequeueInputBuffer(10000);
                    }
                    catch( Exception e )
                    {
                        cancel(true);
                    }

                    if( inIndex >= 0 )
                    {
                        ByteBuffer buffer = in_buffers[ inIndex ];

                        int sampleSize = -1;

                        try
                        {
                            // If reading throws, sampleSize stays -1, so the end-of-stream branch
                            // below runs in addition to the cancel.
                            sampleSize = activity.extractor.readSampleData(buffer, 0);
                        }
                        catch( Exception e )
                        {
                            cancel( true );
                        }

                        // A negative size means no more samples. The end-of-stream flag is queued
                        // once, and after that only output is drained.
                        // A seek's flush lets input be read again.
                        if( sampleSize < 0 )
                        {
                            activity.decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            allInputExtracted = true;
                        }
                        else
                        {
                            try
                            {
                                // Each sample's own timestamp goes with it, so output
                                // presentationTimeUs follows media time. advance runs only after a
                                // successful queue.
                                activity.decoder.queueInputBuffer(inIndex, 0, sampleSize, activity.extractor.getSampleTime(), 0);
                                activity.extractor.advance();
                            }
                            catch( Exception e )
                            {
                                cancel( true );
                            }
                        }
                    }
                }

                int outIndex = -1;

                try
                {
                    // Output is polled for only 500 µs, so input feeding and the pause and cancel
                    // checks keep running.
                    outIndex = activity.decoder.dequeueOutputBuffer(bufInfo, 500);
                }
                catch( Exception e )
                {
                    cancel( true );
                }

                switch( outIndex )
                {
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        // Old indices refer to the replaced array, so the cached array is
                        // refreshed before the next buffer is read.
                        out_buffers = activity.decoder.getOutputBuffers();
                        break;

                    // nativeAudioInit runs again only when the sample rate changes. Progress -1
                    // makes the UI thread call reapplyEffect. For example, 44100 Hz gives
                    // about 22.68 µs per sample.
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        MediaFormat format = activity.decoder.getOutputFormat();
                        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        // channels and the AudioTrack rate are updated on every format change,
                        // even when the sample rate has not changed.
                        channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

                        activity.audioTrack.setPlaybackRate(sampleRate);

                        if( activity.sampleRate != sampleRate )
                        {
                            activity.sampleRate = sampleRate;

                            activity.nativeAudioInit(sampleRate);

                            publishProgress(new Integer[]{ -1 });
                        }

                        activity.frameRatio = 1000000f / activity.sampleRate;
                        break;

                    // No output was ready within the timeout; the loop goes round again.
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        break;

                    default:
                        // outIndex is a real buffer index here. Its bytes are copied into a new
                        // array so the codec buffer can be handed back, and clear resets its
                        // position and limit for reuse.
                        ByteBuffer buffer = out_buffers[ outIndex ];
                        byte[] newout = new byte[ bufInfo.size ];
                        buffer.get(newout);
                        buffer.clear();

                        // A non-zero seekTarget is a pending seek in microseconds, and 0 means
                        // none. The decoded buffer is dropped, only extractor is moved and the
                        // leftover bytes are discarded. The buffer is released before flush
                        // because flush invalidates outstanding buffer indices.
                        if( activity.seekTarget != 0 )
                        {
                            activity.decoder.releaseOutputBuffer(outIndex, true);
                            activity.extractor.seekTo(activity.seekTarget, MediaExtractor.SEEK_TO_NEXT_SYNC);
                            activity.seekTarget = 0;
                            overRemain = 0;
                            activity.decoder.flush();
                            allInputExtracted = false;

                            // audioReady lets the playback loop run again, and -2 re-enables the
                            // seek bar on the UI thread.
                            if( activity.audioOnly )
                            {
                                activity.audioReady = true;

                                publishProgress(new Integer[]{ -2 });
                            }

                            break;
                        }
                        else
                        {
                            if( activity.audioOnly )
                            {
                                activity.presentationUs = bufInfo.presentationTimeUs;
                            }

                            // Empty buffers, such as a bare end-of-stream buffer, skip chunking
                            // but are still released below.
                            if( newout.length > 0 )
                            {
                                // Each chunk is bufferFrames stereo 16-bit frames, so bufferFrames
                                // 1024 gives an outLength of 4096. inactualLength becomes the
                                // stereo length after any mono duplication.
                                int inactualLength = newout.length;
                                int outLength = activity.bufferFrames * 4;

                                byte[] processOut;
                                byte[] doubledOut;
                                // mono input is duplicated into both stereo channels
                                if( channels < 2 )
                                {
                                    doubledOut = new byte[ newout.length * 2 ];
                                    int idx = 0;
                                    // Each 2-byte sample is written twice, so a 2048-byte mono
                                    // buffer becomes 4096 bytes with equal left and right samples.
                                    for( int jj = 0; jj < newout.length; jj += 2 )
                                    {
                                        doubledOut[idx] = newout[jj];
                                        doubledOut[idx + 1] = newout[jj + 1];
                                        doubledOut[idx + 2] = newout[jj];
                                        doubledOut[idx + 3] = newout[jj + 1];
                                        idx += 4;
                                    }

                                    processOut = doubledOut;

                                    inactualLength = doubledOut.length;
                                }
                                else
                                {
                                    processOut = newout;
                                }

                                // newout length is equal to chunk length
                                if( inactualLength == outLength )
                                {
                                    // Equal case: the leftover goes first, then the first
                                    // outLength - overRemain new bytes, and the last overRemain
                                    // new bytes become the next leftover, so overRemain is
                                    // unchanged. With overRemain 100 and outLength 4096, 100 +
                                    // 3996 bytes are queued and bytes 3996 to 4095 are kept.
                                    byte[] tmp = new byte[ activity.bufferFrames * 4 ];
                                    if( overRemain > 0 )
                                    {
                                        for( int jj = 0; jj < overRemain; jj++ )
                                        {
                                            tmp[ jj ] = overByteArray[ jj ];
                                        }
                                    }

                                    int idx = 0;
                                    idx = overRemain;
                                    for( int jj = 0; jj < outLength - overRemain; jj++ )
                                    {
                                        tmp[ idx ] = processOut[ jj ];
                                        idx++;
                                    }

                                    // If queueAudio fails, the output buffer is released and the
                                    // rest of this decoded buffer is dropped.
                                    boolean result = activity.queueAudio(tmp);
                                    if( !result )
                                    {
                                        activity.decoder.releaseOutputBuffer(outIndex, true);
                                        break;
                                    }

                                    for( int jj = 0; jj < inactualLength - ( outLength - overRemain ); jj++ )
                                    {
                                        overByteArray[ jj ] = processOut[ outLength - overRemain + jj ];
                                    }
                                    overRemain = inactualLength - ( outLength - overRemain );
                                }
                                else
                                {
                                    // newout length is larger than chunk length
                                    if( inactualLength > outLength )
                                    {
                                        // Larger case: the first chunk is the leftover plus
                                        // outLength - overRemain new bytes. Whole chunks are then
                                        // cut until at most outLength bytes remain, and those
                                        // become the leftover. Example: with outLength 4096,
                                        // overRemain 100 and inactualLength 10000, the chunks come
                                        // from 100 + 3996 bytes and from bytes 3996 to 8091, and
                                        // 1908 bytes are kept.
                                        byte[] tmp = new byte[ activity.bufferFrames * 4 ];
                                        if( overRemain > 0 )
                                        {
                                            for( int jj = 0; jj < overRemain; jj++ )
                                            {
                                                tmp[ jj ] = overByteArray[ jj ];
                                            }
                                        }

                                        for( int jj = 0; jj < outLength - overRemain; jj++ )
                                        {
                                            tmp[ jj + overRemain ] = processOut[ jj + 0 ];
                                        }

                                        boolean result = activity.queueAudio( tmp );
                                        if( !result )
                                        {
                                            // break leaves the switch, so the release and progress
                                            // steps at the end of this case are skipped, and the
                                            // leftover is emptied.
                                            activity.decoder.releaseOutputBuffer(outIndex, true);
                                            overRemain = 0;
                                            break;
                                        }

                                        int idx = 0 + ( outLength - overRemain );

                                        overRemain = inactualLength - ( outLength - overRemain );

                                        // The comparison is strict, so exactly outLength remaining
                                        // bytes are kept as leftover instead of being queued, and
                                        // they go out with the next buffer.
                                        while( overRemain > outLength )
                                        {
                                            byte[] subChunk = new byte[ activity.bufferFrames * 4 ];

                                            for( int jj = 0; jj < outLength; jj++ )
                                            {
                                                subChunk[ jj ] = processOut[ jj + idx ];
                                            }

                                            boolean res = activity.queueAudio( subChunk );
                                            if( !res )
                                            {
                                                // This break leaves only the while loop; the
                                                // remaining bytes are still copied into the
                                                // leftover, and the buffer is released below.
                                                break;
                                            }

                                            overRemain -= outLength;
                                            idx += outLength;
                                        }

                                        for( int jj = 0; jj < overRemain; jj++ )
                                        {
                                            overByteArray[ jj ] = processOut[ jj + idx ];
                                        }
                                    }
                                    else
                                    {
                                        // Smaller case: nothing is queued unless the leftover plus
                                        // the new bytes reach a full chunk.
                                        byte[] tmp = new byte[ activity.bufferFrames * 4 ];

                                        if( inactualLength + overRemain == outLength )
                                        {
                                            // Exact fill: for example, an overRemain of 3000 plus
                                            // 1096 new bytes makes one 4096-byte chunk and empties
                                            // the leftover.
                                            int idx = 0;

                                            for( int jj = 0; jj < overRemain; jj++ )
                                            {
                                                tmp[ jj ] = overByteArray[ jj ];
                                            }

                                            idx = overRemain;
                                            overRemain = 0;

                                            for( int jj = 0; jj < inactualLength; jj++ )
                                            {
                                                tmp[ idx ] = processOut[ jj ];
                                                idx++;
                                            }

                                            boolean result = activity.queueAudio( tmp );
                                            if( !result )
                                            {
                                                activity.decoder.releaseOutputBuffer(outIndex, true);
                                                overRemain = 0;
                                                break;
                                            }
                                        }
                                        else
                                        {
                                            if( inactualLength + overRemain  > outLength )
                                            {
                                                // Crossing: with overRemain 3000, 2000 new bytes and
                                                // an outLength of 4096, the chunk takes 1096 new
                                                // bytes and the other 904 become the leftover.
                                                int idx = 0;

                                                for( int jj = 0; jj < overRemain; jj++ )
                                                {
                                                    tmp[ jj ] = overByteArray[ jj ];
                                                }
                                                idx = overRemain;
                                                for( int jj = 0; jj < outLength - overRemain; jj++ )
                                                {
                                                    tmp[ idx ] = processOut[ jj ];
                                                    idx++;
                                                }

                                                boolean result = activity.queueAudio( tmp );
                                                if( !result )
                                                {
                                                    activity.decoder.releaseOutputBuffer(outIndex, true);
                                                    break;
                                                }

                                                for( int jj = 0; jj < inactualLength - ( outLength - overRemain ); jj++ )
                                                {
                                                    overByteArray[ jj ] = processOut[ outLength - overRemain + jj ];
                                                }
                                                overRemain = inactualLength - ( outLength - overRemain );
                                            }
                                            else
                                            {
                                                // Still short of a chunk, so the new bytes are
                                                // appended after the leftover; for example, 1000 +
                                                // 2000 gives an overRemain of 3000.
                                                for( int jj = 0; jj < processOut.length; jj++ )
                                                {
                                                    overByteArray[ overRemain + jj ] = processOut[ jj ];
                                                }
                                                overRemain += processOut.length;
                                            }
                                        }
                                    }
                                }
                            }
                            try
                            {
                                // The render flag has no visible effect because no surface was
                                // configured; a failing release cancels the task.
                                activity.decoder.releaseOutputBuffer(outIndex, true);
                            }
                            catch( Exception e )
                            {
                                cancel(true);
                            }

                            // pauseBriefly and progress 0 repeat for each buffer until the UI
                            // thread clears audioEnded.
                            if( activity.audioEnded && activity.audioOnly )
                            {
                                activity.pauseBriefly();

                                publishProgress(new Integer[]{ 0 });
                            }

                            if( activity.audioOnly )
                            {
                                // Position is scaled to durationSeconds. For example, 30000 of
                                // 120000 ms with 1000 gives 250. If duration is 0, the float division
                                // gives Integer.MAX_VALUE, or 0 at time 0.
                                long timeMs = bufInfo.presentationTimeUs / 1000;
                                float total = activity.duration;
                                float current = timeMs;
                                int result = (int) ((current / total) * activity.durationSeconds);

                                if( lastProgress != result )
                                {
                                    lastProgress = result;

                                    publishProgress(new Integer[]{ result });
                                }
                            }
                        }
                }

                // The end-of-stream flag reaches an output buffer after the EOS input queued above
                // has passed through the decoder, and it ends the loop.
                if( ( bufInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM ) != 0 )
                {
                    break;
                }
            }
        }

        // The decoder and extractors are not released here; AudioPlaybackTask stops and releases
        // them when it finishes or is cancelled.
        activity.audioDecodeDone = true;
        activity.audioDecoderIdle = true;

        return "decoder is going to stop and release, extractor release";
    }

    /**
     * Runs on the UI thread. Setting audioDecodeDone lets the playback loop end once its queue is
     * empty. Only the mime and config failures show a dialog.
     */
    protected void onDecodeFinished(String result)
    {
        super.onPostExecute(result);

        // This string must match decodeAudio's final return exactly. After a full decode, the seek
        // bar is disabled.
        if( result.compareTo( "decoder is going to stop and release, extractor release" ) == 0 )
        {
            activity.audioDecodeDone = true;
            activity.seekBar.setEnabled(false);
        }
        else
        {
            if( result.compareTo( "invalid mime type" ) == 0 || result.compareTo( "decoder config failed" ) == 0 )
            {
                activity.showAlert("Warning!", "Decoder is not supported for the selected file type" );
            }
        }
    }

    /**
     * Runs on the UI thread for each publishProgress. -2 re-enables the seek bar after a seek, -1
     * calls reapplyEffect after a sample-rate change, and any other value is a seek bar position.
     */
    protected void updateDecodeProgress(Integer... i)
    {
        super.onProgressUpdate(new Integer[]{ i[ 0 ] });

        if( i[ 0 ] == -2 )
        {
            if( !activity.seekBar.isEnabled() )
            {
                activity.seekBar.setEnabled(true);
            }
        }
        else if( i[ 0 ] == -1 )
        {
            activity.reapplyEffect();
        }
        else
        {
            // audioEnded is cleared before togglePlayback, so later progress 0 updates from the
            // decoder do not toggle playback again.
            if( activity.audioEnded && activity.audioOnly )
            {
                activity.audioEnded = false;
                activity.togglePlayback();
                activity.seekBar.setEnabled(false);
                activity.forwardButton.setEnabled(true);
                activity.backwardButton.setEnabled(true);
            }

            activity.seekBar.setProgress(i[0]);
        }
    }

    protected void handleCancelled(String result)
    {
        super.onCancelled(result);

        // Cancelling playback runs AudioPlaybackTask.onCancelled, which stops the AudioTrack and
        // releases the decoder and both extractors.
        activity.audioPlaybackTask.cancel(true);
    }

    /**
     * The raw AsyncTask passes the varargs array straight through, so this cast works only because
     * callers execute with a String[].
     */
    @Override
    protected Object doInBackground(Object[] params)
    {
        return decodeAudio((String[]) params);
    }

    @Override
    protected void onCancelled(Object result)
    {
        handleCancelled((String)result);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onDecodeFinished((String)result);
    }

    /**
     * Every publishProgress call in decodeAudio passes an Integer[], so this cast holds.
     */
    @Override
    protected void onProgressUpdate(Object[] i)
    {
        updateDecodeProgress((Integer[])i);
    }
}

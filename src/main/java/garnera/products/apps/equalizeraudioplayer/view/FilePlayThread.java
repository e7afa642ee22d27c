/*
 * Runs off the UI thread to swap in a new file. It waits for the previous task chain to end, then
 * starts only the new decoder task, which starts playback, which in turn starts video. For
 * audio-only files it watches audioPlaybackTask, and otherwise videoDecoderTask, polling every 100
 * ms. It polls first while that task is still PENDING, then while it is RUNNING, cancelling the
 * chain from the decoder onward. After that, all three fields are replaced, switchingTrack is
 * cleared and the play-state flags are set.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Ends any running decoder, playback and video tasks and waits for them to stop. It then creates
 * fresh tasks and starts decoding activity.currentPath.
 */
class FilePlayThread extends Thread
{
    final MainActivity activity;

    public FilePlayThread(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Thread.run does nothing here because no Runnable was passed to the constructor.
        super.run();

        // audioOnly still describes the previous file at this point; the decoder task sets it
        // again for the new file.
        if( activity.audioOnly )
        {
            if( activity.audioPlaybackTask != null )
            {
                while( activity.audioPlaybackTask.getStatus() == AsyncTask.Status.PENDING )
                {
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch( InterruptedException ie )
                    {
                        ie.printStackTrace();
                        interrupt();
                    }

                    // If both audio tasks were cancelled before playback started, playback will
                    // never start the video task, so the video task is cancelled as well.
                    if( activity.audioDecoderTask.isCancelled() && activity.audioPlaybackTask.isCancelled() )
                    {
                        activity.videoDecoderTask.cancel(true);
                    }

                    Log.v( "startFilePlay:", "waiting for audio decoder and playback tasks start..." );
                }

                while( activity.audioPlaybackTask.getStatus() == AsyncTask.Status.RUNNING )
                {
                    // Cancelling the decoder is enough: its onCancelled cancels the playback task,
                    // and playback's own cancellation stops the AudioTrack and releases the codec.
                    if( activity.audioDecoderTask.getStatus() == AsyncTask.Status.RUNNING )
                    {
                        activity.audioDecoderTask.cancel(true);
                    }

                    try
                    {
                        Thread.sleep(100);
                    }
                    catch( InterruptedException ie )
                    {
                        ie.printStackTrace();
                        interrupt();
                    }

                    Log.v( "startFilePlay:", "waiting for audio decoder and playback tasks to kill..." );
                }

                activity.audioDecoderTask = null;
                activity.audioPlaybackTask = null;
                activity.videoDecoderTask = null;
            }
        }
        else
        {
            if( activity.videoDecoderTask != null )
            {
                while( activity.videoDecoderTask.getStatus() == AsyncTask.Status.PENDING )
                {
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch( InterruptedException ie )
                    {
                        ie.printStackTrace();
                        interrupt();
                    }

                    if( activity.audioDecoderTask.isCancelled() )
                    {
                        if( activity.audioPlaybackTask != null )
                        {
                            if( activity.audioPlaybackTask.isCancelled() )
                            {
                                activity.videoDecoderTask.cancel(true);
                            }
                        }
                        else
                        {
                            activity.videoDecoderTask.cancel(true);
                        }
                    }

                    Log.v( "startFilePlay:", "waiting for audio decoder, playback and video tasks start..." );
                }

                while( activity.videoDecoderTask.getStatus() == AsyncTask.Status.RUNNING )
                {
                    // Winds the chain down in order. The decoder is cancelled while it runs. Once
                    // it has finished, playback is cancelled while it runs. Once playback has
                    // finished, or if it is null because decoder setup failed, the video task is
                    // cancelled, which ends this wait.
                    if( activity.audioDecoderTask.getStatus() == AsyncTask.Status.RUNNING )
                    {
                        Log.v("mAudioPlayerThread:", "canel called from running state in startFilePlay");
                        activity.audioDecoderTask.cancel(true);
                    }
                    else if( activity.audioDecoderTask.getStatus() == AsyncTask.Status.FINISHED )
                    {
                        if( activity.audioPlaybackTask != null )
                        {
                            if( activity.audioPlaybackTask.getStatus() == AsyncTask.Status.RUNNING )
                            {
                                Log.v("mAudioPlaybackThread:", "canel called from running state in startFilePlay");
                                activity.audioPlaybackTask.cancel(true);
                            }
                            else if( activity.audioPlaybackTask.getStatus() == AsyncTask.Status.FINISHED )
                            {
                                Log.v("videoDecoderThread:", "canel called from running state in startFilePlay");
                                activity.videoDecoderTask.cancel(true);
                            }
                        }
                        else
                        {
                            activity.videoDecoderTask.cancel(true);
                        }
                    }

                    try
                    {
                        Thread.sleep(100);
                    }
                    catch( InterruptedException ie )
                    {
                        ie.printStackTrace();
                        interrupt();
                    }

                    Log.v( "startFilePlay:", "waiting for audio decoder, playback and video tasks to kill..." );
                }

                activity.audioDecoderTask = null;
                activity.audioPlaybackTask = null;
                activity.videoDecoderTask = null;
            }
        }

        // The decoder and playback loops idle while switchingTrack is set, so it is cleared before
        // the new tasks start.
        activity.switchingTrack = false;

        // New instances are needed each time because a started AsyncTask cannot be executed again.
        activity.audioDecoderTask = new AudioDecoderTask(activity);
        activity.audioPlaybackTask = new AudioPlaybackTask(activity);
        activity.videoDecoderTask = new VideoDecoderTask(activity);

        activity.audioDecoderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{ activity.currentPath });

        // The decoder loop idles until outputEnabled is set.
        activity.playing = true;
        activity.stopping = false;
        activity.stopRequested = false;
        activity.started = true;
        activity.outputEnabled = true;
    }
}

/*
 * Runs on an AsyncTask background thread and sleeps one minute. It then calls publishProgress, so
 * onProgressUpdate asks the given ChatView to hide its options on the main thread.
 */
package com.valtevel.woworker.ui.wall.chat;

import android.os.AsyncTask;

import com.valtevel.woworker.utils.LogUtils;

import obfuscation.strings.decoder.StringDecoder;

public class RefreshTimerTask extends AsyncTask<Void, Void, Void>
{
    private ChatView listener;

    static
    {
        StringDecoder.decode(-409094699804700L);
    }

    public RefreshTimerTask(ChatView listener)
    {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids)
    {
        while (!isCancelled()) {
            try {
                Thread.sleep(1000 * 60); // one minute
                publishProgress();
                throw new InterruptedException();
            } catch (InterruptedException e) {
                LogUtils.log(StringDecoder.decode(-408965850785820L), StringDecoder.decode(-409068930000924L), e);
                // cancel(true) makes isCancelled() true, so the while loop ends after this pass,
                // and re-setting the interrupt flag keeps the thread's interrupted state visible.
                cancel(true);
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values)
    {
        super.onProgressUpdate(values);

        // The listener may be null, in which case the update does nothing.
        if (listener != null)
        {
            listener.hideOptions();
        }
    }
}

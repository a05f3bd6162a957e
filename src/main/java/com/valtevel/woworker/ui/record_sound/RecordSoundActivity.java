/*
 * Records microphone audio to an AAC file in an MPEG-4 container in app file storage. It shows
 * elapsed time and a button that pulses with the input level, and uploads the file when the user
 * sends it or the time limit is reached. Recording starts in onCreate; a Timer drives the pulse
 * every 16 ms and the chronometer tick checks the limit. A successful upload returns the file URL
 * and the elapsed seconds as the activity result; a failed upload or a cancel calls File.delete on
 * a path built from the output URI and finishes.
 */
package com.valtevel.woworker.ui.record_sound;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityRecordSoundBinding;
import com.valtevel.woworker.customviews.RecordButtonView;
import com.valtevel.woworker.data.model.UploadedFile;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.files.FileStorage;
import com.valtevel.woworker.utils.storage.FileUploadTask;
import com.valtevel.woworker.utils.upload.ImageResult;

import lib.text.decoder.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class RecordSoundActivity extends BaseActivity implements FileUploadTask.UploadListener {

    private ActivityRecordSoundBinding binding;

    private MediaRecorder recorder;
    private Uri outputUri;
    /**
     * Wall-clock time taken in startRecording; used for elapsed time and in the file name.
     */
    private long startTime;
    private int elapsedSeconds = 0;
    /**
     * 180 seconds, shown as the maximum label and checked on every chronometer tick.
     */
    private int maxSeconds = 3 * 60;
    private Timer timer;

    static {
        // Decodes a value when the class loads and discards the result.
        StringDecoder.decode(-447972743768092L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set on the window, so it runs ahead of super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dim flag is set but with zero amount, so the window behind is not visibly darkened.
        lp.dimAmount = 0.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        super.onCreate(savedInstanceState);

        binding = ActivityRecordSoundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With 180 seconds: 180000 / 60000 gives 3 minutes and 180000 / 1000 % 60 gives 0 seconds,
        // so the label is formatted with 3 and 0.
        int minuteElapsed = (maxSeconds * 1000) / 60000;
        int secondsElapsed = (maxSeconds * 1000) / 1000 % 60;
        String maximumTime = StringResources.getString(StringDecoder.decode(-447590491678748L)) + StringDecoder.decode(-447607671547932L) + String.format(StringDecoder.decode(-447616261482524L), minuteElapsed, secondsElapsed);
        binding.maximum.setText(maximumTime);

        binding.cancel.setOnClickListener(view -> cancelRecording());
        binding.send.setOnClickListener(view -> {
            // Stops the amplitude task before the recorder is stopped, so the task never reads a
            // stopped recorder.
            timer.cancel();
            timer.purge();
            stopAndSave();
        });

        binding.time.setFormat(StringDecoder.decode(-447659211155484L));
        binding.time.setOnChronometerTickListener(chronometer -> {
            // Elapsed time is measured from startTime, not from the chronometer base; at 180500 ms
            // it gives 180 seconds and triggers the stop.
            long elapsedMillis = (System.currentTimeMillis() - startTime);
            elapsedSeconds = (int) elapsedMillis / 1000;
            if (elapsedSeconds >= maxSeconds) {
                // stop the amplitude updates before the recorder is stopped
                timer.cancel();
                timer.purge();
                stopAndSave();
            }
        });

        startRecording();
    }



    @Override
    public void onBackPressed() {
        // cancelRecording already calls finish, and the default back handling runs after it.
        cancelRecording();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // timer is null only if the activity is destroyed before startRecording runs; cancelling
        // an already cancelled Timer has no effect.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (recorder != null) recorder.release();
        super.onDestroy();
    }

    /**
     * A RuntimeException from stop or from starting the upload is swallowed. In that case no
     * upload starts and the activity stays open.
     */
    private void stopAndSave() {
        binding.time.stop();
        Uri uri;
        try {
            recorder.stop();
            uri = outputUri;

            FileUploadTask task = new FileUploadTask(this, this, account.getToken(), DimenUtils.getUploadDimension(this));
            task.execute(uri, FileUploadTask.TYPE_AUDIO, null);

        } catch (RuntimeException ignored) {}
    }

    private void deleteRecording() {
        File f = new File(outputUri.toString());
        f.delete();
    }

    private void setupRecorder() {
        // MediaRecorder needs this order: the source before the output format, and the format
        // before the encoder and output file.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputUri.toString());
    }

    private void cancelRecording() {
        try {
            // stop throws when the recorder never started or has no data; it is swallowed so the
            // timer cleanup and finish still happen.
            recorder.stop();
        } catch (RuntimeException ignored) {}
        binding.time.stop();
        timer.cancel();
        timer.purge();
        File f = new File(outputUri.toString());
        f.delete();
        finish();
    }

    private void renameRecording(UploadedFile soundResource) {
        // Renames the local file to the server's file name in the same directory, only if the file
        // exists.
        File from = new File(soundResource.getLocalUri().getPath());
        if(from.exists()) from.renameTo(new File(from.getParentFile(), soundResource.getFileName()));
    }

    private void startRecording() {
        startTime = System.currentTimeMillis();
        FileStorage provider = new FileStorage(getApplicationContext());
        // The name embeds startTime between a decoded prefix and suffix, so recordings started in
        // different milliseconds get different files.
        String outputFileName = StringDecoder.decode(-447672096057372L) + startTime + StringDecoder.decode(-447702160828444L);
        this.outputUri = provider.getFileUri(outputFileName);

        setupRecorder();

        // Created before prepare so the cancel and destroy paths find a timer even when starting
        // fails.
        timer = new Timer();
        try {
            recorder.prepare();
            recorder.start();
            binding.time.start();
            RecordSoundActivity.AmplitudeTask amplitudeTask = new RecordSoundActivity.AmplitudeTask(recorder);
            timer.scheduleAtFixedRate(amplitudeTask, 0, 16);
            RecordButtonView iv = new RecordButtonView(this);
            // The pulsing button view is added only after the recorder has started.
            binding.backgroundButton.addView(iv);

        } catch (IllegalStateException | IOException e) {
            // On failure the error is logged and the activity stays open with nothing recording.
            LogUtils.logError(StringDecoder.decode(-447723635664924L), StringDecoder.decode(-447809535010844L), e);
        }
    }

    @Override
    public void onUploadFinished(ImageResult result) {
        // Success needs both an uploaded file and its URL; anything else takes the
        // delete-and-finish path.
        if (result.getUploadedFile() != null && result.getUploadedFile().getUrl() != null) {
            renameRecording(result.getUploadedFile());
            Intent data = new Intent();
            data.putExtra(StringDecoder.decode(-447865369585692L), result.getUploadedFile().getUrl());
            data.putExtra(StringDecoder.decode(-447908319258652L), elapsedSeconds);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            deleteRecording();
            finish();
        }
    }

    /**
     * Progress is ignored.
     */
    @Override
    public void onUploadProgress(long bytesWritten) {

    }

    // Scales the record button with the current microphone level
    private class AmplitudeTask extends TimerTask {

        /**
         * The same recorder that startRecording prepared and started, read on each tick for its
         * peak level.
         */
        private MediaRecorder recorder;

        public AmplitudeTask(MediaRecorder recorder) {
            this.recorder = recorder;
        }

        @Override
        public void run() {
            // TimerTask runs on the timer's thread, so the level read and the view animation are
            // posted to the UI thread.
            runOnUiThread(() -> {
                double amplitude = recorder.getMaxAmplitude();
                // Worked case: amplitude 10000 gives 80 dB and a factor of 50; ratio 50/70 ≈
                // 0.714, cubed ≈ 0.364, divided by 0.5 ≈ 0.73, so the scale is about 1.73 with no
                // animation time. Amplitudes below about 31.6, including 0 where log10 gives
                // negative infinity, stay at scale 1 with a 50 ms animation.
                double db = 20.0 * Math.log10(Math.abs(amplitude));
                double dbFactor = db > 30.0 ? db - 30.0 : 0.0;
                float scaleFactor = 1.0f;
                long animTime = 50;
                if(dbFactor > 0.0) {
                    float ratio = (float) dbFactor / 70;
                    scaleFactor += ratio * ratio * ratio / 0.5f;
                    animTime = 0;
                }
                binding.backgroundButton.animate().scaleY(scaleFactor).scaleX(scaleFactor).setDuration(animTime).start();
            });

        }
    }
}

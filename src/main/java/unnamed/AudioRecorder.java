/*
 * Records microphone audio as AMR-NB in a 3GP file named speech.3gp in the given folder, so each
 * recording overwrites the one before. start must come before stop; a failed start leaves recorder
 * null, so stop then returns false.
 */
package unnamed;

import android.media.MediaRecorder;

import java.io.File;

/** Records the microphone into one file of the given folder. */
public class AudioRecorder {
    public final File file;
    public MediaRecorder recorder;

    public AudioRecorder(String dir) {
        file = new File(dir, "speech.3gp");
    }

    public void start() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            ErrorLog.log(e.getMessage());
            // null marks that no recording is running.
            recorder = null;
        }
    }

    /** Ends the recording; false when none was running. */
    public boolean stop() {
        if (recorder == null) return false;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stop comes right after start; the error is logged and the recorder is
            // still released.
            recorder.stop();
        } catch (RuntimeException e) {
            ErrorLog.log(e.getMessage());
        }
        // Releases the recorder in every case, so the microphone is freed.
        recorder.release();
        recorder = null;
        return true;
    }
}

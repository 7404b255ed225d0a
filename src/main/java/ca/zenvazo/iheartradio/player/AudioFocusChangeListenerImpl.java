/*
 * Turns Android audio focus changes into player callbacks and lowers the music volume while
 * another app asks this one to duck. Each change is compared with the last one handled
 * (currentFocusState), so a repeated value is dropped. Ducking saves the current music volume in
 * userVolume, halves it, and sets isDucking; the next gain of any kind restores the saved volume
 * and clears the flag. setCurrentFocusState lets the owner seed the last-seen value, which decides
 * what counts as a repeat.
 */
package ca.zenvazo.iheartradio.player;

import android.media.AudioManager;
import android.util.Log;

public class AudioFocusChangeListenerImpl implements AudioManager.OnAudioFocusChangeListener {
    
    /**
     * Callback for the player: onLoseFocus covers both transient and permanent loss, and
     * onGainFocus covers every gain kind.
     */
    public interface OnAudioFocusChangeListener {
        void onGainFocus();
        void onLoseFocus();
    }
    
    private static final String TAG = "AudioFocusChange";
    
    private AudioManager audioManager;
    
    private OnAudioFocusChangeListener onAudioFocusChangeListener;
    /**
     * Last focus value acted on; it stays 0 until the first change or a call to
     * setCurrentFocusState.
     */
    private int currentFocusState;
    private boolean isDucking;
    /**
     * Music volume saved when ducking starts, written back on the next gain.
     */
    private int userVolume;
    
    public AudioFocusChangeListenerImpl(AudioManager audioManager,
                                OnAudioFocusChangeListener onAudioFocusChangeListener) {
        this.audioManager = audioManager;
        this.onAudioFocusChangeListener = onAudioFocusChangeListener;
    }
    
    @Override
    public void onAudioFocusChange(int focusChange) {
        
        // A repeated value is ignored, so a second identical duck cannot halve the already lowered
        // volume again.
        if (focusChange == currentFocusState) {
            return;
        }
        
        currentFocusState = focusChange;
        
        // For debugging
        String audioFocusString = null;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                audioFocusString = "AUDIOFOCUS_GAIN";
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                audioFocusString = "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                audioFocusString = "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                audioFocusString = "AUDIOFOCUS_GAIN_TRANSIENT";
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                audioFocusString = "AUDIOFOCUS_LOSS";
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                audioFocusString = "AUDIOFOCUS_LOSS_TRANSIENT";
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                audioFocusString = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                break;
        }
        Log.d(TAG, "Audio focus change = " + audioFocusString);
        
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                
                // The volume is read only when not already ducking. After a sequence such as duck,
                // loss, duck, reading it again would save the lowered level and the later gain
                // would never restore the real one.
                if (!isDucking) {
                    userVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                // Halves with truncation: a saved volume of 7 gives 3, and a saved volume of 1
                // gives 0.
                int duckingVolume = (int) (userVolume / 2f);
                isDucking = true;
                
                Log.d(TAG, "Ducking. Actual volume = " + userVolume + ", ducking volume = " + duckingVolume);
                // A flags value of 0 changes the volume without showing any system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, duckingVolume, 0);
                break;
            
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (onAudioFocusChangeListener != null) {
                    onAudioFocusChangeListener.onLoseFocus();
                }
                break;
            
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                
                if (onAudioFocusChangeListener != null) {
                    onAudioFocusChangeListener.onGainFocus();
                }
                
                // The volume is restored only when a duck is in effect, so a gain after a plain
                // loss leaves the volume alone.
                if (isDucking) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, userVolume, 0);
                    isDucking = false;
                }
                break;
        }
    }
    
    /**
     * Records a focus value obtained outside this listener, so a later change to the same value is
     * treated as a repeat and skipped.
     */
    public void setCurrentFocusState(int currentFocusState) {
        this.currentFocusState = currentFocusState;
    }
}

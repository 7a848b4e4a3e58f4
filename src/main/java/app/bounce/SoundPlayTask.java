/*
 * A Runnable wrapping one SoundPool.play call with a stored sound id and left and right volumes.
 */
package app.bounce;

import cz.syvarex.bounce.BounceActivity;

public final class SoundPlayTask implements Runnable {
    public final BounceActivity activity;

    public final float leftVolume;
    public final float rightVolume;

    public final int soundId;

    public SoundPlayTask(BounceActivity activity, int soundId, float leftVolume, float rightVolume) {
        this.activity = activity;
        this.soundId = soundId;
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public final void run() {
        // Plays at priority 1, with no loop (0) and normal rate 1.0. SoundPool takes volumes from
        // 0.0 to 1.0.
        activity.soundPool.play(soundId, leftVolume, rightVolume, 1, 0, 1.0F);
    }
}

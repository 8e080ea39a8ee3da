/*
 * Fades one SoundPool stream linearly from startVolume toward zero, setting both channel volumes
 * about every 50 ms until endTime, then stops the stream and drops its playingVolumes entry. An
 * interrupted sleep is ignored and the loop goes on.
 */
package com.bravotec.sortmania;

class VolumeFadeThread extends Thread {
    private final long startTime;
    private final float duration;
    private final int streamId;
    private final float startVolume;
    private final long endTime;

    VolumeFadeThread(long startTime, float duration, int streamId, float startVolume, long endTime) {
        this.startTime = startTime;
        this.duration = duration;
        this.streamId = streamId;
        this.startVolume = startVolume;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        do {
            long now = System.currentTimeMillis();
            // Fraction of the duration still left: with a duration of 1.3 s, 650 ms in gives 1 -
            // 0.65 / 1.3 = 0.5.
            float factor = 1.0f - ((now - startTime) * 0.001f / duration);
            GameAssets.soundPool.setVolume(streamId, factor * startVolume, factor
                    * startVolume);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            if (now >= endTime) {
                break;
            }
        } while (true);
        GameAssets.soundPool.stop(streamId);
        GameAssets.playingVolumes.remove(streamId);
    }
}

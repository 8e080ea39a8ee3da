/*
 * A FadeSprite that grows from scale 0 to 1 while sliding linearly from its start point to its end
 * point during fade-in, then holds full size at the end point. Its zero fade-out lets it leave on
 * the first update after time advances past the end request.
 */
package com.bravotec.sortmania.effects;

class ZoomInSprite extends FadeSprite {
    private final float startX;
    private final float endX;
    private final float startY;
    private final float endY;

    ZoomInSprite(float zoomDuration, float startX, float endX, float startY, float endY) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;

        this.fadeInDuration = zoomDuration;
        this.fadeOutDuration = 0;
    }

    @Override
    public void onUpdate(float tpf) {
        if (state == FadeState.FADE_IN) {
            setUniformScale(fadeInProgress);
            // At progress 0.5, moving from x 400 to x 80 gives x 240.
            setPosition(
                    startX * (1 - fadeInProgress) + endX * fadeInProgress,
                    startY * (1 - fadeInProgress) + endY * fadeInProgress);
        } else if (state == FadeState.RUNNING) {
            setUniformScale(1);
            setPosition(endX, endY);
        }
    }
}

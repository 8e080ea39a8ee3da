/*
 * Draws the score wheel's decorations on top of the bubble background. Each earned star orbits the
 * wheel, with the star count beside the first star. A happy face showing the win count turns the
 * opposite way.
 */
package com.bravotec.sortmania;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

class ScoreWheelView extends BubbleBackground {
	final ScoreWheelScreen owner;
	private final PlayGamesManager game;

	ScoreWheelView(ScoreWheelScreen aThis, PlayGamesManager game) {
	    owner = aThis;
	    this.game = game;
    }

	@Override
	public synchronized void drawBackground(Canvas canvas) {
		super.drawBackground(canvas);
		
		Rect textBounds = new Rect();
		int stars = game.countStars();
		float angle = owner.angle;
		float ease = 1, rimAt = 0;
		Rect source = new Rect(0, 0, GameAssets.starBitmap.getWidth(), GameAssets.starBitmap.getHeight());
		
		// When stars is 0, no stars and no star count are drawn.
		for (int i=0 ; i<stars ; i++)
		{
			canvas.save();
			canvas.translate(400, owner.wheelY);
			canvas.rotate((float) (180 * angle / Math.PI));
			
			// First star: ease 1, rimAt 0 and radius 200 give starTop -250 and an 80 px star
			// spanning -290 to -210.
			float starTop = -owner.wheelRadius - 10 - rimAt - 40;
			RectF destination = new RectF(-40*ease, starTop-40*ease, 40*ease, starTop+40*ease); 
			
			canvas.drawBitmap(GameAssets.starBitmap, source, destination, owner.textPaint);
			
			if (i==0) {
				String text = "" + stars;
				owner.textPaint.getTextBounds(text, 0, text.length(), textBounds);
				// x is shifted by the text's bounds centre so the text is centred on the rotated
				// axis.
				canvas.drawText(text, -textBounds.centerX(), -owner.wheelRadius - 10 - 100, owner.textPaint);
			}
			
			canvas.restore();
			
			angle += -ease * (0.10471975511965977 * (1 + 0.5 * Math.sin(angle * (2.11212 + (i % 3.2)) + (i % 8))));
			// After the first star, ease is 0.5 and keeps shrinking, to 1/3 after i=10. Later
			// stars are therefore smaller and more closely spaced. rimAt moves each of them in or
			// out by up to (1-ease)*40.
			ease = 1 / (i/10f + 2);
			rimAt = (float) ((1-ease) * 40 * Math.sin((i % 3 + 5) * angle + (i % 7)));
			
		}
		
		// Happy face in the center!
		canvas.save();
		canvas.translate(400, owner.wheelY);
		canvas.rotate((float) (180 * owner.spin / Math.PI));
		
		source = new Rect(0, 0, GameAssets.happyBitmap.getWidth(), GameAssets.happyBitmap.getHeight());
		RectF destination = new RectF(-40, -owner.wheelRadius - 80 - 10, 40, -owner.wheelRadius - 10);
		canvas.drawBitmap(GameAssets.happyBitmap, source, destination, owner.textPaint);
		
		String text = "" + game.countWins();
		owner.textPaint.getTextBounds(text, 0, text.length(), textBounds);
		canvas.drawText(text, -textBounds.centerX(), -owner.wheelRadius - 10 - 100, owner.textPaint);
		
		
		canvas.restore();
	}
	
}

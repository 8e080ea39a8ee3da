/*
 * Runs the game's frame loop on its own thread until setRunning(false). Each pass locks the
 * surface canvas, updates the scene with the elapsed seconds, draws it and sleeps, aiming at about
 * 162 passes a second. It also counts updates and draws per wall-clock second and sums update,
 * draw and pre-update time. It hands these to GameView.setStats when a new second begins.
 */
package com.bravotec.sortmania;

import android.graphics.Canvas;
import android.util.Log;

import com.bravotec.sortmania.render.CanvasSurface;

import java.util.ArrayList;

public class GameLoopThread extends Thread {

	private static final String TAG = GameLoopThread.class.getSimpleName();

	/**
	 * Guards running and is held while drawing, so setRunning waits for any draw in progress.
	 */
	private final Object lock = new Object();
	private long lastSecond = 0;
	
	private boolean running;

	private CanvasSurface surface;
	private Object surfaceLock;

	private GameView game;
	
	private ArrayList updateStamps = new ArrayList();
	private ArrayList drawStamps = new ArrayList();
	
	private double frameNanos = 0;
	private double  updateNanos = 0;
	private double  drawNanos = 0;

	public GameLoopThread(CanvasSurface surface, GameView game) {
		this.surface = surface;
		this.surfaceLock = surface.getSurface();
		this.game = game;
	}

	public void setRunning(boolean running) {
		synchronized (lock) {
			this.running = running;
		}
	}

	@Override
	public void run() {
		long ticks = 0;
		long lastMillis = 0;
		
		Log.d(TAG, "Starting game loop");

		while (running) {
			int sleepTicks;
			
			long now = System.currentTimeMillis(); 
			// Seconds since the previous pass, and 0 on the first pass. A 16 ms gap gives 0.016.
			float ds = (float)((lastMillis==0 ? 0 : (now - lastMillis) * 0.001));
			Canvas canvas = null;
			
			try
			{
				if (now/1000 != lastSecond) 
				{
					// Counts are passed on only when exactly one second has gone by since the last
					// report. After a longer gap, or on the first pass, zeros are reported.
					if (now/1000 == lastSecond+1)
						game.setStats(updateStamps.size(), drawStamps.size(), updateNanos, drawNanos, frameNanos);
					else
						game.setStats(0, 0, updateNanos, drawNanos, frameNanos);
					
					updateStamps.clear();
					drawStamps.clear();

					frameNanos = 0;
					updateNanos = 0;
					drawNanos = 0;
					
					lastSecond = now / 1000;
				}
				
				// Every pass is counted as an update, but only passes that get a canvas add a draw
				// stamp.
				updateStamps.add(now);				
				
				long tick = System.nanoTime();

				canvas = surface.lockCanvas();
				
				synchronized (surfaceLock) {
					// Update
					if (canvas != null) {
						long updateTick = System.nanoTime(), endUpdateTick;
						
						game.updateScene(ds);

						endUpdateTick = System.nanoTime();
						synchronized (lock) {
							// Draw
							game.draw(canvas);
						}
						drawStamps.add(now);

						long endDrawTick = System.nanoTime();
						
						// frameNanos covers the time from before locking the canvas up to the
						// start of the update.
						frameNanos += (updateTick-tick);
						drawNanos += (endDrawTick-endUpdateTick);
						updateNanos += (endUpdateTick-updateTick);					
					}
				
				}
				
				// wait
				sleepTicks = (int) (1000f / 162f - (System.currentTimeMillis() - now));
				
				// The budget is 1000/162 ≈ 6.17 ms per pass. A pass that took 2 ms sleeps
				// (int)4.17 = 4 ms, and a pass over budget does not sleep.
				if (sleepTicks > 0) {
					try {
						Thread.sleep(sleepTicks);
					} catch (InterruptedException e) {
						;
					}
				}
			
			}
			finally
			{
				// Done in finally so the canvas is released even if the update or the draw throws.
				if (canvas != null) {
					surface.unlockCanvas(canvas);
				}
			}
			
			lastMillis = now;

		}
		Log.d(TAG, "Game loop executed " + ticks + " times");
	}
}

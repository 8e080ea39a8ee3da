/*
 * Runs one level of the ball game as a fading scene. onFadeIn resets the round's state, spawns the
 * balls, and builds per-colour paints and the level's event handlers. Touches create, move and
 * remove StrokeTrails keyed by pointer id, and each trail records which containers it overlaps. A
 * round ends when no balls overlap and every ball is within the size limit, when the limit of the
 * current mode is passed, or when quit is requested. onFadeOut then saves the outcome, best scores
 * and new achievements into the scene's save data. onUpdate opens the level screen once the
 * fade-out has run long enough, and most methods are synchronized on the board.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.view.KeyEvent;

import com.bravotec.sortmania.effects.BarSprite;
import com.bravotec.sortmania.effects.FadeCurves;
import com.bravotec.sortmania.effects.FadeSprite;
import com.bravotec.sortmania.effects.FadeState;
import com.bravotec.sortmania.effects.TouchEvent;
import com.bravotec.sortmania.scene.layout.ColumnLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class GameBoard extends FadeSprite
{
	public static final Matrix matrix = new Matrix();
	private static final String TAG = GameBoard.class.getSimpleName();
	protected static Paint backgroundPaint = new Paint();
	protected static Paint shadePaint = new Paint();
	protected static Paint highlightPaint = new Paint();
	protected static float strokeWidth = 8.0f;
	/**
	 * Fallback outline colours, picked by ball index modulo five, so ball 5 reuses the first
	 * colour.
	 */
	protected static int[] defaultColors = {
			Color.argb(0xFF, 0x78, 0x00, 0x00), Color.argb(0xFF, 0x00, 0x00, 0x78),
			Color.argb(0xFF, 0x00, 0x80, 0x00), Color.argb(0xFF, 0x64, 0x64, 0x00),
			Color.argb(0xFF, 0x32, 0x32, 0x32),
	};

	static
	{
		shadePaint.setStyle(Paint.Style.FILL);
		shadePaint.setARGB(0x4C, 0x00, 0x00, 0x32);

		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setColor(Color.WHITE);
		highlightPaint.setAlpha(0xC0);

		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(Palette.PALE_BLUE);
	}

	protected Paint strokePaints[];
	protected Paint fillPaints[];
	protected PlayGamesManager scene;
	public GameMode mode;
	protected Bitmap tiles[];
	protected boolean exiting = false;
	/**
	 * Set in onFadeOut from isComplete; canFinish uses it to choose how long the fade-out must
	 * run.
	 */
	protected boolean solved = false;
	protected boolean quitRequested = false;
	protected boolean paused = false;
	/** number of strokes made in the current round. */
	public int strokeCount = 0;
	public int collisionCount = 0;

	public float maxBallSpeed = 2000;
	/**
	 * Holds the highest newly earned tier of each type after a solved round; null until
	 * recordAchievements runs.
	 */
	public ArrayList newAchievements = null;
	public Score lastTimeScore = null;
	public Score lastStrokeScore = null;

	public ArrayList<EventHandler> actors = new ArrayList<>();
	protected float startX = 0.0f, startY = 0.0f;
	/** sound to fade out when the level is solved. */
	protected int countdownStreamId = -1;
	/**
	 * Holds one flag per ball colour, all cleared at the start of each round.
	 */
	protected boolean ballLocked[] = null;
	protected boolean hidden = false;
	protected boolean showHighlight = false;
	/**
	 * While this is null nothing is drawn, no collisions are found and isComplete stays false.
	 */
	protected ArrayList<Bubble> balls = null;
	protected ArrayList<Ball> containers;
	protected int currentBall = 0; // which one we are in
	protected ArrayList<ArrayList<Ball>> history = new ArrayList<>();
	/**
	 * Holds the stroke size of the selected ball; addMove copies it into each new trail.
	 */
	protected LevelData cursor = new LevelData();
	/** all active stroke trails in play */
	protected ArrayList<StrokeTrail> groups = new ArrayList<>();
	protected Paint boardPaint = new Paint();
	public LevelSpec level;
	/** number of different colours of balls/groups */
	protected int ballCount;
	protected GameHeader header;
	protected BallScene controls;

	public GameBoard(PlayGamesManager scene, LevelSpec level)
	{
		this(scene, level, false);
	}

	/**
	 * Thumbnail boards get no header, bar or ball scene, so onFadeIn, setPaused, togglePause and
	 * onRunning require a board built with isThumb false.
	 */
	public GameBoard(PlayGamesManager scene, LevelSpec level, boolean isThumb)
	{
		this.containers = new ArrayList();

		setScene(scene);
		state = FadeState.INACTIVE;
		this.level = level;
		this.ballCount = level.ballCount;
		if (!isThumb)
		{
			ColumnLayout layout = new ColumnLayout();
			setLayout(layout);
			header = new GameHeader(this);
			addChild(header);
			addChild(new BarSprite(0f, Palette.SLATE_BLUE));
			controls = new BallScene(this);
			addChild(controls);
			fadeInDuration = GameAssets.sceneFadeInDuration;
		}
	}


	/**
	 * Returns the extra of the same type whose goal id is exactly one higher, taking the first
	 * match; it returns null when the level has no extras or no such tier.
	 */
	public Extra findNextTier(Extra old)
	{
		Extra extra = null;

		if (level.extras != null)
		{
			String group = old.getType();
			int tier = old.getGoalId() + 1;
			for (Extra candidate : level.extras)
			{
				if (candidate.getType().equals(group) && candidate.getGoalId() == tier)
				{
					extra = candidate;
					break;
				}
			}
		}
		return extra;
	}

	/**
	 * Linear search by key that returns the first match, or null when nothing matches or the level
	 * has no extras.
	 */
	public synchronized Extra findAchievement(String label)
	{
		Extra extra = null;

		if (level.extras != null)
		{
			for (Extra candidate : level.extras)
			{
				if (candidate.getKey().equals(label))
				{
					extra = candidate;
					break;
				}
			}
		}

		return extra;
	}

	/**
	 * Clears every per-round field before rebuilding, so a replayed board starts with zero strokes
	 * and collisions and no pending scores or achievements.
	 */
	@Override
	public synchronized void onFadeIn()
	{
		int i;

		Log.d(TAG, "init start "+System.currentTimeMillis());
		exiting = false;
		solved = false;
		setPaused(false);
		quitRequested = false;
		lastTimeScore = null;
		lastStrokeScore = null;
		strokeCount = 0;
		collisionCount = 0;
		newAchievements = null;
		startX = 0;
		startY = 0;
		hidden = false;
		showHighlight = false;

		this.ballCount = level.ballCount;
		countdownStreamId = -1;
		ballLocked = new boolean[ballCount];
		for (i = 0; i < ballCount; i++)
		{
			ballLocked[i] = false;
		}
		controls.spawnBalls(level.indices);
		controls.createGrid(4, 6);
		initPaints();
		setCurrentBall(0); // selects the first ball.

		actors.clear();
		// Each tag of the level is treated as a HandlerFactory, and a fresh handler replaces last
		// round's list.
		for (HandlerFactory factory : (ArrayList<HandlerFactory>) level.tags)
		{
			actors.add(factory.createHandler(this));
		}

		controls.updateBounds();

		// pass ourselves into all the handlers
		for (EventHandler handler : actors)
		{
			handler.onEvent(this);
		}
		
        // The header text depends on the mode and the level, so it is refreshed after the reset.
        header.refresh();
        header.invalidate();
	}

	@Override
	public synchronized void onUpdate(float dt)
	{
		FadeCurves.applyFadeCurve(this);
		// start the exit animation once while fading out
		if (state == FadeState.FADE_OUT && exiting == false && canFinish() == true)
		{
			// Set before the level screen is added, so later updates during the same fade-out skip
			// this block.
			exiting = true;
			setOnClickListener(scene.addLevelScreen(this));
		}

	}

	/**
	 * Copies the ball's weight into the cursor, which sets the size of trails started afterwards;
	 * ball must be a valid index into level.weights.
	 */
	public synchronized void setCurrentBall(int ball)
	{
		cursor.size = level.weights[ball];
		this.currentBall = ball;

	}

	/**
	 * Draws one ball in up to two layers: a pulsing fill while showHighlight is set, then an
	 * outline unless hidden is set.
	 */
	public synchronized void drawBall(Canvas buffer, int ballIndex, float offsetX, float offsetY, float scale)
	{
		if (balls != null && showHighlight)
		{
			Bubble ball = balls.get(ballIndex);
			Paint paint = fillPaints[ballIndex];
			// Alpha is 255 × (1 + sin(1.5πt − π/2)) / 4, so it is 0 at t = 0 and peaks at 127 when
			// t ≈ 0.67.
			int alpha = (int) (255 * (float) ((1 + Math.sin(fadeOutTimer.elapsed * Math.PI * 1.5 - Math.PI / 2)) * 0.25));
			paint.setAlpha(alpha);
			drawBubble(buffer, ball, paint, offsetX, offsetY, scale);
		}
		if (balls != null && hidden == false)
		{
			// fade in/out effect with bubbles.
			Bubble ball = balls.get(ballIndex);
			// The outline shows only for radius ≤ 500 and under twice maxBoundRadius, or for radius ≤
			// maxBoundRadius. With maxBoundRadius 100, radii up to 200 are drawn; without one, up to 500.
			if (level.maxBoundRadius == null ? ball.size <= 500 : (ball.size <= 500 && ball.size < 2.0f * level.maxBoundRadius) || ball.size <= level.maxBoundRadius)
			{
				Paint paint = strokePaints[ballIndex];
				// Bigger balls get fainter outlines from 2000 / r^1.8, capped at 0.5: radius 100
				// stays at 0.5, radius 200 gets about 0.14 and radius 500 about 0.03.
				float alpha = (float) Math.min(0.5, 2000 / (Math.pow(ball.size, 1.8)));
				// Outside RUNNING the size-based alpha is moved by ten times the timer's last
				// step, up to at most 0.5 when complete and down to at least 0 otherwise.
				if (state != FadeState.RUNNING)
				{
					if (isComplete())
					{
						alpha = Math.min(alpha + fadeOutTimer.lastStep * 10, 0.5f);
					}
					else
					{
						alpha = Math.max(alpha - fadeOutTimer.lastStep * 10, 0.0f);
					}
				}
				paint.setAlpha((int) (255 * alpha));
				drawBubble(buffer, ball, paint, offsetX, offsetY, scale);
				// A ball under the size limit that touches no other ball gets a second outline
				// from ball.withOffset(-10) in the same paint.
				if (level.maxBoundRadius != null && ball.size < level.maxBoundRadius && ball.collided == false)
				{
					drawBubble(buffer, ball.withOffset(-10), paint, offsetX, offsetY, scale);
				}
			}
		}
	}


	/**
	 * Scales the circle's bounding square and then shifts it: centre (10, 20), radius 5, scale 2
	 * and offset (100, 0) give the box 110, 30, 130, 50.
	 */
	public synchronized void drawBubble(final Canvas buffer, final Body circle, Paint paint, float offsetX, float offsetY, float scale)
	{
		// oval is based on bounding box!!
		final RectF rect = new RectF((circle.x - circle.size) * scale + offsetX, (circle.y - circle.size) * scale + offsetY, (circle.x + circle.size) * scale
				+ offsetX, (circle.y + circle.size) * scale + offsetY);
		buffer.drawOval(rect, paint);
	}

	public synchronized void setScene(PlayGamesManager scene)
	{
		this.scene = scene;
	}

	/** records newly earned achievements, keeping the highest new tier of each group */
	public synchronized void recordAchievements(LevelProgress progress)
	{
		String label, group;
		long now;
		HashMap groups;

		if (level.extras != null)
		{
			groups = new HashMap();
			for (Extra extra : level.extras)
			{
				if (extra.isAchieved(this))
				{
					now = new Date().getTime();
					label = extra.getKey();
					// Only keys not yet in the progress are stored and ranked, so tiers earned in
					// earlier rounds never show up in newAchievements.
					if (progress.hasAchievement(label) == false)
					{
						progress.achievements.add(new Achievement(label, now));
						Log.d(TAG, "Got ACHIEVEMENT:" + extra.getSuccessMessage(this));
						group = extra.getType();
						Extra old = (Extra) groups.get(group);
						// Keeps the larger goal id per type, so earning tiers 1 and 3 of one type
						// in a single round leaves only tier 3.
						if (old == null || old.getGoalId() < extra.getGoalId())
						{
							groups.put(group, extra);
						}
					}
				}
			}
			// Replaced even when nothing new was earned, leaving an empty list rather than null.
			this.newAchievements = new ArrayList(groups.values());
		}
	}

	public synchronized void setMode(GameMode mode)
	{
		this.mode = mode;

	}

	/**
	 * Keeps the board flag, the running timer and the header's icon and sound state in step.
	 */
	public void setPaused(boolean isPaused)
	{
		this.paused = isPaused;
        runningTimer.setPaused(isPaused);
        header.setPaused(isPaused);
	}

	@Override
	public synchronized boolean onKeyEvent(int keyCode, KeyEvent event)
	{
		// Back both pauses and requests quit, so isEndRequested then reports true; other keys
		// return false as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			setPaused(true);
			requestQuit();
			return true;
		}
		return false;
	}


	/** moves the trail of the touch's pointer to the touch position. */
	public synchronized void applyMoveResult(TouchEvent touch)
	{
		StrokeTrail strokeTrail = findTrail(touch.pointerId);
		if (strokeTrail != null)
		{
			strokeTrail.setPosition(touch.x, touch.y);
		}
	}


	/**
	 * Linear search by pointer id. Returns null when that pointer
	 * has no trail.
	 */
	public StrokeTrail findTrail(int pointerId)
	{
		StrokeTrail trail;
		for (Iterator i = groups.iterator(); i.hasNext();)
		{
			trail = (StrokeTrail) i.next();
			if (trail.pointerId == pointerId)
			{
				return trail;
			}
		}
		return null;
	}


	@Override
	public synchronized void onRunning()
	{
		header.invalidate();
	}


	/** removal of a move, i.e. finger lifted from a touch screen. */
	public synchronized boolean removeMove(TouchEvent touch)
	{
		boolean done = false;
		StrokeTrail group = findTrail(touch.pointerId);
		if (group != null)
		{
			groups.remove(group);
			done = true;
		}
		return done;
	}

	/**
	 * Decides the outcome once at the start of the fade-out and writes it into the save data,
	 * creating the level's progress entry on first play.
	 */
	@Override
	public synchronized void onFadeOut()
	{
		solved = isComplete();
		Log.d(TAG, "COLLISIONS: " + collisionCount);
		Score score;
		ArrayList newArray;
		LevelProgress progress;
		long now;

		SaveData data = scene.getSaveData();
		if ((progress = (LevelProgress) data.levels.get(getLevelId())) == null)
		{
			data.levels.put(getLevelId(), progress = new LevelProgress());
		}

		if (solved)
		{
			// countdownStreamId −1 means no sound to fade.
			if (countdownStreamId >= 0)
			{
				GameAssets.fadeOutSound(countdownStreamId, 0.2f);
			}
			scene.playSound(GameAssets.getWinSoundId(), 0.2f);
			progress.passedCount++;

			// Sorted by Score's ordering and cut to the first ten entries, so an eleventh score
			// drops whichever entry sorts last.
			progress.passedScores.add(lastTimeScore = new Score(getRunningTime(), now = new Date().getTime()));
			if (scene.isSignedIn() && level.label != null)
			{
				// pushed records whether the submission was accepted; it is left unset when not
				// signed in or when the level has no label.
				boolean accepted = scene.submitScore(level.label, getRunningTime());
				lastTimeScore.pushed = accepted;
			}
			Collections.sort(progress.passedScores); // maintain sort order
			if (progress.passedScores.size() > 10)
			{
				newArray = new ArrayList();
				for (int i = 0; i < 10; i++)
				{
					newArray.add(progress.passedScores.get(i));
				}
				progress.passedScores = newArray;
			}

			// The stroke score goes into failedScores, is submitted under level.hint when signed
			// in, and is trimmed to ten the same way.
			progress.failedScores.add(lastStrokeScore = new Score(strokeCount, now = new Date().getTime()));
			if (scene.isSignedIn() && level.hint != null)
			{
				boolean accepted = scene.submitScore(level.hint, strokeCount);
				lastStrokeScore.pushed = accepted;
			}
			Collections.sort(progress.failedScores); // maintain sort order
			if (progress.failedScores.size() > 10)
			{
				newArray = new ArrayList();
				for (int i = 0; i < 10; i++)
				{
					newArray.add(progress.failedScores.get(i));
				}
				progress.failedScores = newArray;
			}
			recordAchievements(progress);
		}
		else
		{

			progress.failedCount++;
			// A requested quit plays a different sound from a round lost by a limit.
			if (quitRequested)
			{
				GameAssets.playSound(GameAssets.interrupt2SoundId, 0.2f);
			}
			else
			{
				GameAssets.playSound(GameAssets.getLoseSoundId(), 0.2f);
			}
		}
		scene.checkAchievements();

	}


	/** collects the indices of the containers overlapping the given pointer's trail. */
	public synchronized void updateGroups(int pointerId)
	{

		// Replaces ballIndices with a fresh list of indices into containers. Does nothing for an
		// unknown pointer.
		StrokeTrail group = findTrail(pointerId);
		if (group != null)
		{
			group.ballIndices = new ArrayList();
			for (int i = 0; i < containers.size(); i++)
			{
				if (Physics.overlaps(containers.get(i), group))
				{
					group.ballIndices.add(i);
				}
			}
		}

	}

	/**
	 * Each call counts one stroke, even when the pointer already has a trail. A new pointer gets a
	 * trail sized from the cursor, then the trail moves to the touch and its overlaps are
	 * recomputed.
	 */
	public synchronized boolean addMove(TouchEvent touch)
	{
		++strokeCount;
		StrokeTrail group = findTrail(touch.pointerId);
		if (group == null)
		{
			groups.add(group = new StrokeTrail(touch.pointerId));
			group.size = cursor.size;
		}

		group.setLastMoveTime(getRunningTime());

		applyMoveResult(touch);
		updateGroups(group.pointerId);
		return true;
	}

	@Override
	public synchronized void onInactive()
	{

	}


	/**
	 * Moves an existing trail and recomputes its overlaps only while running and once the trail
	 * has an index list; returns false for an unknown pointer.
	 */
	public synchronized boolean updateMove(TouchEvent touch)
	{
		boolean done = false;
		StrokeTrail group = findTrail(touch.pointerId);
		if (group != null)
		{
			applyMoveResult(touch);
			if (state == FadeState.RUNNING && group.ballIndices != null)
			{
				updateGroups(group.pointerId);
			}
			done = true;
		}
		return done;
	}

	public String getLevelId()
	{
		return level.name;
	}

	public int getRank()
	{
		return scene.indexOfGame(this);
	}

	/**
	 * Solved only when no pair overlaps and each ball is within the size limit; false while balls
	 * is null.
	 */
	public boolean isComplete()
	{
		return markCollisions() == false && allBallsSmallEnough() == true;
	}


	public boolean isLimitExceeded()
	{
		return (mode == GameMode.TIME && isTimeUp()) || (mode == GameMode.STROKES && isStrokesUp());
	}

	public boolean isGameOver()
	{
		return isComplete() || isLimitExceeded() || quitRequested;
	}

	@Override
	public boolean isEndRequested()
	{
		return isGameOver();
	}

	/**
	 * Sets the fade-out length before finishing: over 4 after a solve, over 1 otherwise, and over
	 * 0.1 after a quit, since any true clause suffices.
	 */
	public boolean canFinish()
	{
		return (solved == true && fadeOutTimer.elapsed > 4) || (solved == false && fadeOutTimer.elapsed > 1) || (quitRequested == true && fadeOutTimer.elapsed > 0.1);
	}

	@Override
	public synchronized boolean isFadeOutDue()
	{
		// Also waits for the gate sprite, when there is one, to finish fading in.
		return canFinish() == true && (gateSprite == null || gateSprite.isFadedIn());
	}

	public boolean isTimeUp()
	{
		// Strict comparison: with a limit of 30 time is up only once elapsed passes 30, and with
		// no limit it never is.
		return (level.timeLimit != null && level.timeLimit < runningTimer.elapsed);
	}

	public boolean isStrokesUp()
	{
		// With moveLimit 10 the limit is exceeded on the 11th stroke.
		return (level.moveLimit != null && level.moveLimit < strokeCount);
	}

	@Override
	public synchronized void reset()
	{
		// After the base reset the board sits at y -1500.
		super.reset();
		setPosition(0, -1500);
	}

	/**
	 * Flips the flag and pushes it to the timer and header the way setPaused does.
	 */
	public void togglePause()
	{
		this.paused = !this.paused;
        runningTimer.setPaused(this.paused);
        header.setPaused(this.paused);
	}

	public void requestQuit()
	{
		quitRequested = true;
	}


	/**
	 * Maps each type to the highest saved tier that still matches an extra of this level; the map
	 * is empty when there is no progress.
	 */
	public HashMap getAchievementMap()
	{
		LevelProgress progress = this.scene.getProgress(this.getLevelId());
		HashMap map = new HashMap();
		if (progress != null)
		{
			for (Achievement ach : (ArrayList<Achievement>) progress.achievements)
			{
				Extra maybe = this.findAchievement(ach.label);
				if (maybe != null)
				{
					// keep only the highest tier of each group
					String group = maybe.getType();
					Extra old = (Extra) map.get(group);
					if (old == null || old.getGoalId() < maybe.getGoalId())
					{
						map.put(group, maybe);
					}
				}
			}
		}
		return map;
	}

	/**
	 * Always holds three entries, in the order speed, maxstrokes, expertise, with null for an
	 * unearned type.
	 */
	public ArrayList getHighlightAchievements()
	{
		ArrayList list = new ArrayList();
		HashMap map = getAchievementMap();
		
		Extra speed = (Extra)map.get("speed");
		list.add(speed);
		
		Extra maxStrokes = (Extra)map.get("maxstrokes");
		list.add(maxStrokes);
		
		Extra expertise = (Extra)map.get("expertise");
		list.add(expertise);
		
		return list;
		
	}
	/**
	 * Same order as getHighlightAchievements, but an unearned type gets a novice placeholder, so
	 * no entry is null.
	 */
	public ArrayList getDisplayAchievements()
	{
		ArrayList list = new ArrayList();
		HashMap map = getAchievementMap();
		Extra speed = (Extra) map.get("speed");
		list.add(speed == null ? new SpeedGoal(GameAssets.starWatermarkBitmap,"novice",0.0f,0) : speed);
		Extra maxStrokes = (Extra) map.get("maxstrokes");
		list.add(maxStrokes == null ? new StrokeGoal(GameAssets.starWatermarkBitmap,"novice",0,0) : maxStrokes);
		Extra expertise = (Extra) map.get("expertise");
		list.add(expertise == null ? new ExpertiseBadge(GameAssets.starWatermarkBitmap,"novice",0,0) : expertise);
		return list;
	}

	/**
	 * Colour per ball: defaultColors when the level has no groups, otherwise the group's tint,
	 * then the average colour of its bitmap, then defaultColors. When set, level.groups needs at
	 * least ballCount entries.
	 */
	protected void initPaints()
	{
		int i;
		// speeds up animation to cache this stuff
		if (level.background == null)
		{
			boardPaint.setStyle(Paint.Style.FILL);
			boardPaint.setColor(Palette.WHITE);
		}
		else
		{
			BitmapShader shader = new BitmapShader(level.background, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			boardPaint.setStyle(Paint.Style.FILL);
			boardPaint.setShader(shader);
		}

		strokePaints = new Paint[ballCount];
		fillPaints = new Paint[ballCount];
		for (i = 0; i < ballCount; i++)
		{
			strokePaints[i] = new Paint();
			strokePaints[i].setStrokeWidth(strokeWidth);
			strokePaints[i].setStyle(Paint.Style.STROKE);
			if (level.groups == null)
			{
				strokePaints[i].setColor(defaultColors[i % defaultColors.length]);
			}
			else if (level.groups[i].tint != null)
			{
				strokePaints[i].setColor(level.groups[i].tint.intValue());
			}
			else if (level.groups[i].bitmap != null)
			{
				strokePaints[i].setColor(GraphicsUtil.averageColor(level.groups[i].bitmap));
			}
			else
			{
				strokePaints[i].setColor(defaultColors[i % defaultColors.length]);
			}

			// and a fill to go with each stroke
			fillPaints[i] = new Paint(strokePaints[i]);
			fillPaints[i].setStyle(Paint.Style.FILL);
		}
	}

	/**
	 * Clears every collided flag, then checks each pair once and flags both balls when the squared
	 * centre distance is below the squared radius sum. With radii 3 and 4, distance 6 gives 36 <
	 * 49, a collision, while exactly 7 is not. Returns true if any pair overlaps.
	 */
	public synchronized boolean markCollisions()
	{
		if (balls != null)
		{
			Bubble b, b2;
			int i, j;
			float distanceSquared;
			boolean dead;

			dead = false;
			for (i = 0; i < ballCount; i++)
			{
				b = balls.get(i);
				b.collided = false;
			}

			for (i = 0; i < ballCount; i++)
			{
				b = balls.get(i);
				for (j = i + 1; j < ballCount; j++)
				{
					b2 = balls.get(j);
					distanceSquared = GraphicsUtil.squaredDistance(b.x, b.y, b2.x, b2.y);
					if (distanceSquared < GraphicsUtil.square(b.size + b2.size))
					{
						b.collided = true;
						b2.collided = true;
						dead = true;
					}
				}
			}
			return dead;
		}
		else
		{
			return false;
		}
	}

	/** returns true if all balls are within the level's size limit */
	public synchronized boolean allBallsSmallEnough()
	{
		Body ball;
		if (balls == null)
		{
			return false;
		}
		else
		{
			// Without maxBoundRadius there is no size limit, so any non-null set of balls passes.
			if (level.maxBoundRadius != null)
			{
				for (int i = 0; i < ballCount; i++)
				{
					ball = balls.get(i);
					if (ball.size > level.maxBoundRadius)
					{
						return false;
					}
				}
			}
			return true;
		}
	}

	public boolean isMultiTouchOn()
	{
		return scene.getSaveData().multiTouchOn;
	}

	public boolean isShowPointerOn()
	{
		return scene.getSaveData().showPointerOn;
	}
}

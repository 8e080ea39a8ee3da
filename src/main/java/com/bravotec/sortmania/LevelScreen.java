/*
 * Results screen shown after a level run. Each fade-in rebuilds root from the session and its save
 * data: level number, achievement icons, pass count, best stored score, this run's counter and
 * navigation buttons whose small action classes call back into this screen's fields and methods.
 * onUpdate drives the animations: the counter counts up during fade-in, the trophy bar hops when
 * this run's score is among the stored scores, a win stamps the marble in and then starts the
 * new-achievement sequence, and a loss rolls a ball along the bottom. mode and levelIndex are
 * fixed at construction and shared with every action class.
 */
package com.bravotec.sortmania;

import android.graphics.Color;
import android.view.KeyEvent;

import com.bravotec.sortmania.effects.Anchor;
import com.bravotec.sortmania.effects.BarSprite;
import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.FadeCurves;
import com.bravotec.sortmania.effects.FadeSprite;
import com.bravotec.sortmania.effects.FadeState;
import com.bravotec.sortmania.effects.FitMode;
import com.bravotec.sortmania.effects.RippleSprite;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.effects.SceneTransitions;
import com.bravotec.sortmania.effects.ScalableOval;
import com.bravotec.sortmania.effects.TapTriggerSprite;
import com.bravotec.sortmania.effects.TextLabel;
import com.bravotec.sortmania.scene.layout.FitLayout;
import com.bravotec.sortmania.scene.layout.VerticalAlign;
import com.bravotec.sortmania.scene.layout.VerticalStackLayout;
import com.bravotec.sortmania.render.Renderer;

import java.util.ArrayList;

public class LevelScreen extends FadeSprite {

    private static final String TAG = LevelScreen.class.getSimpleName();

    /**
     * Save record for the session's level id, looked up again on every fade-in.
     */
    protected LevelProgress levelRecord;

    /**
     * Resting top of the trophy bar; the hop animation offsets from it and restores it.
     */
    protected float barY;

    /**
     * Trophy sprite that opens best times and hops when highlighted.
     */
    protected BitmapSprite bar;

    /**
     * Built only for solved runs, so it stays null otherwise and onUpdate checks for that.
     */
    protected TextLabel timerLabel;

    /**
     * Vertical stack filled by addPuzzle with one icon per displayed achievement.
     */
    protected SceneNode pane;

    /**
     * Created only for unsolved runs; onUpdate animates it only while non-null.
     */
    protected BitmapSprite ball;

    protected BitmapSprite icon;

    /**
     * Transparent oval holding the happy icon; on a win it is stamped in by onUpdate.
     */
    protected ScalableOval marble;

    private TextLabel headerLabel;

    /**
     * Set in onFadeIn when the session is solved; enables the stamp animation.
     */
    boolean isWon = false;

    /**
     * Resting spot the stamp animation settles the marble on.
     */
    float marbleX = 40, marbleY = 590;

    /**
     * Keeps the stamp sound to one play per screen instance.
     */
    boolean sfxPlayed = false;

    /**
     * Resting height of the ball
     */
    private int ballRestY = 795;

    /**
     * Pixels / sec
     */
    private float ballSpeed = 400;

    /**
     * Pixels per second, positive downward; rewindBall sets it to -400.
     */
    private float ballVelocityY = 0;

    /**
     * When the ball should start/stop spinning
     */
    private float bounceTimer = -1;

    protected int textColor = Palette.DARK_BLUE;

    protected int counter = 0;

    /**
     * Next index into session.newAchievements; -1 until the win animation ends, which also stops
     * runPuzzleSequence starting twice.
     */
    protected int selectedIndex = -1;

    protected GameMode mode;

    protected SceneNode root;

    protected GameBoard session;

    /**
     * Zero-based, from session.getRank(); shown plus one and used by the actions to restart or
     * advance.
     */
    protected int levelIndex;

    protected float barHeight;

    /**
     * Set in onFadeIn when this run's score is among the stored scores for the mode.
     */
    protected boolean highlighted = false;

    /**
     * Hop height in pixels: 100 for first place, 40 for any lower place.
     */
    protected float highlightOffset = 0;

    /**
     * Starts at y -1500, the same offset onFadeIn resets to on every entrance.
     */
    public LevelScreen(GameBoard session, GameMode mode) {
        this.mode = mode;
        this.setLayout(new FitLayout());
        this.root = new BubbleBackground();
        this.root.setBackgroundColor(Color.WHITE);
        addChild(root);
        this.session = session;
        this.levelIndex = session.getRank();
        this.fadeInDuration = GameAssets.sceneFadeInDuration;
        this.fadeOutDuration = 0;
        this.setPosition(0, -1500);
    }

    /**
     * Only positions and sizes the label; the caller must still add it to a parent.
     */
    public TextLabel addLabelAt(int x, int y, float w, float h, String text) {
        TextLabel label = createLabel(text);
        label.setPosition(x, y);
        label.setSize(w, h);
        return label;
    }

    /**
     * createLabel, createButton and createSmallLabel differ only in text size: 170, 50 and 28.
     */
    public TextLabel createLabel(String text) {
        TextLabel label = new TextLabel(text);
        label.setTextSize(170);
        label.setTextColor(textColor);
        label.setBackgroundColor(0);
        label.setAlignment(Anchor.BOTTOM_LEFT);
        label.setFitMode(FitMode.FIXED_SIZE);
        return label;
    }

    @Override
    public void onFadeIn() {

        // Reset on every fade-in so each entrance starts from the same offset, with root rebuilt
        // from empty.
        setPosition(0, -1500);
        root.clearChildren();

        // Read below for the pass count and the best stored scores.
        levelRecord = session.scene.getSaveData().levels.get(
                session.getLevelId());

        // Shows the level one-based, e.g. levelIndex 0 shows "1"; a tap restarts this level.
        TapTriggerSprite startButton = new LevelStartButton(this,
                40, 40, 720, 360, levelIndex + 1 + "");
        startButton.setAlignment(Anchor.BOTTOM_LEFT);
        startButton.setFitMode(FitMode.FIXED_SIZE);
        startButton.setTextSize(490);
        startButton.setTextColor(textColor);
        startButton.setBackgroundColor(0);
        root.addChild(startButton);

        // Achievement icons stack vertically in this 720x130 strip.
        pane = new SceneNode(40, 430, 720, 130);
        pane.setLayout(new VerticalStackLayout());
        root.addChild(pane);

        for (Extra puzzle : (ArrayList<Extra>) session.getDisplayAchievements()) {
            addPuzzle(puzzle);
        }

        // The marble is transparent; only its icon shows.
        marble = new ScalableOval(marbleX, marbleY, 130, 130, 0.95f);
        marble.setColor(0);
        marble.setLayout(new FitLayout());
        icon = new BitmapSprite(GameAssets.happyHiresBitmap);
        marble.addChild(icon);

        // Pass count for the level, e.g. "x3".
        headerLabel = addButton(180, 590, 200, 130, "x" + levelRecord.passedCount);
        // A win parks the marble at x -1000 until the stamp animation positions it; a loss leaves
        // it at marbleX, marbleY.
        if (session.solved) {
            isWon = true;
            marble.setPosition(-1000, 0);
        }
        root.addChild(headerLabel);

        barY = 590;
        barHeight = 130;

        bar = new BitmapSprite(500, barY, 130, barHeight, GameAssets.trophyBitmap);
        root.addChild(bar);

        // Best stored score: TIME shows the first passedScores value through oneDecimalFormat plus
        // "s", STROKES the first failedScores value cut to an int; an empty list or other mode
        // shows "".
        TextLabel timeLabel = addButton(610, 590, 200, 130, mode == GameMode.TIME ? levelRecord.passedScores.isEmpty() ? "" : PlayGamesManager.oneDecimalFormat.format(((Score) levelRecord.passedScores.get(0)).value) + "s"
                : mode == GameMode.STROKES ? levelRecord.failedScores.isEmpty() ? "" : "" + (int) ((Score) levelRecord.failedScores.get(0)).value : "");
        root.addChild(timeLabel);

        // One shared action, so trophy and score label both open best times.
        StartPlayAction startPlayAction = new StartPlayAction(this);
        bar.setOnClickListener(startPlayAction);
        timeLabel.setOnClickListener(startPlayAction);

        BarSprite upperDivider = new BarSprite(750, textColor);
        root.addChild(upperDivider);


        // Solved runs show this run's counter and unit plus the other measure below; unsolved runs
        // get the rolling ball instead.
        if (session.solved) {
            BitmapSprite clock = new BitmapSprite(40, 785, 131, 150, mode == GameMode.TIME ? GameAssets.clockBitmap : GameAssets.countBitmap);
            root.addChild(clock);

            SceneNode timerPane = new SceneNode(210, 785, 500, 150);
            timerPane.setLayout(new VerticalStackLayout(VerticalAlign.BOTTOM));
            // Starts at the final counter, but onUpdate rewrites it every frame, counting up
            // during fade-in.
            timerLabel = addLabelAt(210, 785, 500, 150, formatCounter());
            timerLabel.setClipChildren(false);
            timerPane.addChild(timerLabel);
            // 15x15 spacer between the number and its unit.
            timerPane.addChild(new SceneNode(15, 15));
            TextLabel unitLabel = addButton(0, 0, 70, 50, mode == GameMode.TIME ? "s" : "strokes");
            unitLabel.setAlignment(Anchor.BOTTOM_RIGHT);
            unitLabel.setClipChildren(false);
            timerPane.addChild(unitLabel);
            root.addChild(timerPane);

            // Shows the measure the mode does not rank: strokes in TIME mode, running time in
            // STROKES mode.
            TextLabel completeText = addSmallLabel(230, 945, 500, 22,
                    mode == GameMode.TIME ? "and " + session.strokeCount + " strokes."
                            : "and " + PlayGamesManager.oneDecimalFormat.format(session.getRunningTime()) + "s.");
            root.addChild(completeText);

        } else {
            // Starts left of view at x -200 and rolls right in onUpdate; a tap calls rewindBall.
            this.ball = new BitmapSprite(-200, ballRestY, 160, 160, GameAssets.sadBitmap);
            ball.setOnClickListener(new DropBallAction(this));
            root.addChild(ball);
        }

        BarSprite lowerDivider = new BarSprite(995, textColor);
        root.addChild(lowerDivider);

        TapTriggerSprite gameOverOrNextVisitButton = null;

        // Solved: the last level gets the end button, others a next arrow and a replay in the
        // other mode. Unsolved: retry in this mode plus a switch to the other mode.
        if (session.solved) {
            // E.g. with 10 games, levelIndex 9 is the last and gets "the end".
            if (levelIndex >= session.scene.getGameCount() - 1) {
                gameOverOrNextVisitButton = new GameOverButton(this, 200, 1000, 400, 150, "the end");
            } else {
                BitmapSprite doneButton = new BitmapSprite(440, 1040, 80, 80, GameAssets.rightArrowBitmap);
                doneButton.setOnClickListener(new NextLevelAction(this));
                root.addChild(RippleSprite.createRipple(doneButton, Palette.ACCENT, 4, 3));
                root.addChild(doneButton);
                if (mode == GameMode.TIME) {
                    BitmapSprite replayButton = new BitmapSprite(280, 1040, 80, 80, GameAssets.replayStrokesBitmap);
                    replayButton.setOnClickListener(new SwitchToStrokesAction(this));
                    root.addChild(replayButton);
                } else if (mode == GameMode.STROKES) {
                    BitmapSprite replayButton = new BitmapSprite(280, 1040, 80, 80, GameAssets.replayTimedBitmap);
                    replayButton.setOnClickListener(new SwitchToTimeFromStrokesAction(this));
                    root.addChild(replayButton);
                }
            }
        } else {
            BitmapSprite doneButton = new BitmapSprite(440, 1040, 80, 80, mode == GameMode.TIME ? GameAssets.replayTimedBitmap : GameAssets.replayStrokesBitmap);
            doneButton.setOnClickListener(new RetryLevelAction(this));
            root.addChild(RippleSprite.createRipple(doneButton, Palette.ACCENT, 4, 3));
            root.addChild(doneButton);
            if (mode == GameMode.TIME) {
                BitmapSprite replayButton = new BitmapSprite(280, 1040, 80, 80, GameAssets.replayStrokesBitmap);
                replayButton.setOnClickListener(new SwitchToStrokesFromTimeAction(this));
                root.addChild(replayButton);
            } else if (mode == GameMode.STROKES) {
                BitmapSprite replayButton = new BitmapSprite(280, 1040, 80, 80, GameAssets.replayTimedBitmap);
                replayButton.setOnClickListener(new SwitchToTimeAction(this));
                root.addChild(replayButton);
            }
        }

        // Only the end button reaches here; every other branch adds its buttons directly.
        if (gameOverOrNextVisitButton != null) {
            gameOverOrNextVisitButton.setTextSize(50);
            gameOverOrNextVisitButton.setTextColor(textColor);
            gameOverOrNextVisitButton.setBackgroundColor(0);
            gameOverOrNextVisitButton.setAlignment(Anchor.CENTER);
            gameOverOrNextVisitButton.setFitMode(FitMode.FIXED_SIZE);
            root.addChild(gameOverOrNextVisitButton);
        }

        // Bottom-left opens the main menu, bottom-right the level select, each through its
        // action's render.
        BitmapSprite menuButton = new BitmapSprite(40, 1040, 80, 80, GameAssets.mainMenu2Bitmap);
        root.addChild(menuButton);
        menuButton.setOnClickListener(new ShowNextAction(this));

        BitmapSprite levelSelectButton = new BitmapSprite(680, 1040, 80, 80, GameAssets.levelPickerBitmap);
        root.addChild(levelSelectButton);
        levelSelectButton.setOnClickListener(new ShowPreviousAction(this));

        root.addChild(marble);

        // The bar hops when this session's last record is among the stored scores. TIME mode
        // checks lastTimeScore in passedScores. STROKES mode checks lastStrokeScore in
        // failedScores.
        if (mode == GameMode.TIME) {
            if (levelRecord != null && levelRecord.passedScores != null && session != null &&
                    session.lastTimeScore != null && levelRecord.passedScores.contains(session.lastTimeScore)) {
                highlighted = true;
                // indexOf 0 means this run holds first place, so it hops highest.
                if (levelRecord.passedScores.indexOf(session.lastTimeScore) == 0) {
                    highlightOffset = 100;
                } else {
                    highlightOffset = 40;
                }
            }
        } else if (mode == GameMode.STROKES) {
            if (levelRecord != null && levelRecord.failedScores != null && session != null &&
                    session.lastStrokeScore != null && levelRecord.failedScores.contains(session.lastStrokeScore)) {
                highlighted = true;
                if (levelRecord.failedScores.indexOf(session.lastStrokeScore) == 0) {
                    highlightOffset = 100;
                } else {
                    highlightOffset = 40;
                }
            }
        }
    }

    /**
     * Applies the fade curve first, then sets the counter text, then runs the animations of the
     * running state.
     */
    @Override
    public synchronized void onUpdate(float deltaTime) {

        FadeCurves.applyFadeCurve(this);

        if (state == FadeState.FADE_IN) {
            // p is fade-in progress from 0 to 1, so the counter counts up, e.g. a 20 s run at half
            // fade shows 10 s scaled through oneDecimalFormat.
            float p = fadeInTimer.elapsed / fadeInDuration;
            if (timerLabel != null) {
                timerLabel.setText(formatElapsed(p));
            }
        } else {
            // Outside fade-in the label shows the final counter.
            if (timerLabel != null) {
                timerLabel.setText(formatCounter());
            }
        }

        if (state == FadeState.RUNNING) {

            if (highlighted) {
                // overshoot is sin(15°) ≈ 0.259; s*(1+overshoot)-overshoot maps |sin| from 0..1
                // onto -0.259..1, so s dips below zero near each landing.
                float overshoot = (float) Math.sin(Math.PI / 12);

                float highlightTimer = 0;
                // After 2 s, highlightTimer is (t/3) mod 2, whose integer part is 0 while t mod 6
                // < 3: hop for 3 s, rest for 3 s. Before 2 s it stays 0, leaving s ≈ 0.067, e.g.
                // 6.7 px up with offset 100.
                if (getRunningTime() > 2) {
                    highlightTimer = (getRunningTime() / 3) % 2;
                }
                boolean isEven = (int) highlightTimer == 0;

                if (isEven) {
                    // Over one hopping phase the argument runs from -π/12 to 4π+π/12, giving four
                    // humps of |sin|, i.e. four hops.
                    float s = ((float) Math.abs(Math.sin(highlightTimer * (Math.PI * 4 + 2 * 0.2617994f) - 0.2617994f)));
                    s = s * (1 + overshoot) - overshoot;
                    float barTop = barY - (highlightOffset * (s));
                    // Negative s squashes instead of lifting: the top moves down and the height
                    // shrinks by the same amount, so the bottom stays at barY + barHeight. E.g.
                    // offset 100, s -0.259: top moves 25.9 down, height 25.9 less.
                    float hh = s < 0 ? barHeight + s * highlightOffset : barHeight;
                    bar.setPosition(bar.getX(), barTop);
                    bar.setSize(bar.getWidth(), hh);
                } else {
                    bar.setPosition(bar.getX(), barY);
                    bar.setSize(bar.getWidth(), barHeight);
                }
            }

            // Win stamp: up to 1 s the marble is held at 5x centred on (400, 500); from 1 to 1.5 s
            // it shrinks, fades and slides home; until 2.5 s it rests; then the achievement
            // sequence starts.
            if (isWon) {
                if (getRunningTime() < 1.5) {

                    if (!sfxPlayed) {
                        session.scene.playSound(GameAssets.stampSoundId, 1f);
                        sfxPlayed = true;
                    }

                    float p = 0;
                    if (getRunningTime() > 1) {
                        // p runs 0 to 1 between 1 s and 1.5 s, e.g. t 1.25 gives p 0.5: scale 3
                        // and alpha 127.
                        p = (float) ((getRunningTime() - 1f) / 0.5);
                    }

                    marble.setColor(Color.argb((int) (255 * (1 - p)), 211, 228, 241));

                    float s = 5 - (5 - 1) * p;
                    marble.setUniformScale(s);
                    // Start centres the 5x marble on (400, 500), e.g. width 130 gives x 400 - 325
                    // = 75, lerped toward marbleX.
                    float x = GraphicsUtil.lerp((400 - marble.getWidth() * 5 / 2), marbleX, p);
                    float y = GraphicsUtil.lerp((500 - 5 * marble.getHeight() / 2), marbleY, p);
                    marble.setPosition(x, y);

                } else if (getRunningTime() < 2.5) {
                    // Rest the marble at its final spot
                    marble.setColor(0);
                    marble.setUniformScale(1);
                    marble.setPosition(marbleX, marbleY);
                } else {
                    // -1 doubles as a not-started flag; NextPuzzleAction advances the index
                    // afterwards.
                    if (selectedIndex == -1) {
                        selectedIndex = 0;
                        runPuzzleSequence();
                    }
                }
            }

            // Spins and moves right at the same ballSpeed, so slowing the speed also stops the
            // spin.
            if (this.ball != null) {
                this.ball.setRotation(ball.getRotation() + ballSpeed * deltaTime);


                float ballNewX = ball.getX() + ballSpeed * deltaTime;
                float ballNewY = ball.getY() + ballVelocityY * deltaTime;

                // The hurray plays only on the frame the ball's y crosses from below to above
                // minus half its height.
                float bottomEdge = -ball.getHeight() / 2;
                if (ballNewY < bottomEdge && ball.getY() > bottomEdge) {
                    session.scene.playSound(GameAssets.hurraySoundId, 1f);
                }

                // Passing below ballRestY clamps to rest and reflects the speed at half strength;
                // above rest, 500 px/s² pulls it down. E.g. a -400 kick rises about 160 px
                // (400²/1000), falls back near 400 and rebounds at about 200.
                if (ballNewY > ballRestY) {
                    ballVelocityY = -ballVelocityY * 0.5f;
                    ballNewY = ballRestY;
                } else if (ballNewY < ballRestY) {
                    ballVelocityY += 500 * deltaTime;
                }

                // Once resting after 6 s, a slowdown is scheduled 6 s ahead when
                // GraphicsUtil.randomInt(10000) is below 10, and only if none is pending.
                if (Math.abs(ballNewY - ballRestY) < 1 && getRunningTime() > 6 && bounceTimer < 0 && GraphicsUtil.randomInt(10000) < 10) {
                    bounceTimer = getRunningTime() + 6;
                }

                // Before bounceTimer the ball slows by 200 px/s per second (400 to 0 in 2 s);
                // after it, it speeds up at that rate and clears the timer on reaching 400, which
                // Math.min makes exact.
                if (bounceTimer > 0) {
                    if (ballSpeed > 0 && getRunningTime() < bounceTimer) {
                        ballSpeed = Math.max(0, ballSpeed - 200 * deltaTime);
                    } else if (getRunningTime() > bounceTimer) {
                        ballSpeed = Math.min(400, ballSpeed + 200 * deltaTime);
                        if (ballSpeed == 400) {
                            bounceTimer = -1;
                        }
                    }
                }

                // Past x 1000 the ball wraps to -200, left of view.
                if (ballNewX > 1000) {
                    ballNewX = -200;
                }

                ball.setPosition(ballNewX, ballNewY);
            }
        }
    }

    /**
     * Adds a 130x130 icon with a 30x30 spacer before every icon but the first; a click opens that
     * achievement's result screen.
     */
    public void addPuzzle(Extra puzzle) {
        BitmapSprite icon = new BitmapSprite(130, 130, puzzle.getBitmap());
        if (pane.getChildCount() > 0) {
            pane.addChild(new SceneNode(30, 30));
        }
        icon.setOnClickListener(new LevelPreviewAction(this, puzzle));
        pane.addChild(icon);
    }

    /**
     * Goal id 0 uses the zoom with extra arguments 0.8 of this screen's width and 280; other goals
     * use the scaled zoom. callback goes to the transition; NextPuzzleAction passes itself,
     * LevelPreviewAction null.
     */
    public void startPuzzle(Extra puzzle, Renderer callback) {
        boolean showZoomTransition = puzzle.getGoalId() == 0;
        if (showZoomTransition) {
            SceneTransitions.zoomTransition(new ResultScreen(session, puzzle), this, 0.3f, this.getWidth() * 0.8f, 280, callback);
        } else {
            SceneTransitions.zoomTransitionScaled(new ResultScreen(session, puzzle), this, 0.3f, callback);
        }
    }

    /**
     * Back opens level select for the current mode and is consumed; any other key returns false.
     */
    @Override
    public synchronized boolean onKeyEvent(int keycode, KeyEvent event) {
        boolean consumed = false;
        if (keycode == KeyEvent.KEYCODE_BACK) {
            showLevelSelect();
            consumed = true;
        }
        return consumed;
    }

    /**
     * Like addLabelAt but with 50-size text; it also does not add the label to a parent.
     */
    public TextLabel addButton(int x, int y, float w, float h, String text) {
        TextLabel label = createButton(text);
        label.setPosition(x, y);
        label.setSize(w, h);
        return label;
    }

    public TextLabel createButton(String text) {
        TextLabel label = new TextLabel(text);
        label.setTextSize(50);
        label.setTextColor(textColor);
        label.setBackgroundColor(0);
        label.setAlignment(Anchor.BOTTOM_LEFT);
        label.setFitMode(FitMode.FIXED_SIZE);
        return label;
    }

    /**
     * Scales the final measure by p; strokes are truncated, e.g. 7 strokes at p 0.5 show 3. Other
     * modes give "".
     */
    public String formatElapsed(float p) {
        String text = "";
        if (mode == GameMode.TIME) {
            float t = session.getRunningTime() * p;
            text = PlayGamesManager.oneDecimalFormat.format(t);
        } else if (mode == GameMode.STROKES) {
            text = "" + (int) (session.strokeCount * p);
        }
        return text;
    }

    @Override
    public void onRunning() {
    }

    public TextLabel addSmallLabel(int x, int y, float w, float h, String text) {
        TextLabel label = createSmallLabel(text);
        label.setPosition(x, y);
        label.setSize(w, h);
        return label;
    }

    public TextLabel createSmallLabel(String text) {
        TextLabel label = new TextLabel(text);
        label.setTextSize(28);
        label.setTextColor(textColor);
        label.setBackgroundColor(0);
        label.setAlignment(Anchor.BOTTOM_LEFT);
        label.setFitMode(FitMode.FIXED_SIZE);
        return label;
    }

    @Override
    public void onFadeOut() {
    }

    @Override
    public void onInactive() {
    }

    /**
     * Assigns rather than adds the speed, so repeated taps do not stack; onUpdate's gravity brings
     * the ball back.
     */
    public void rewindBall() {
        session.scene.recordVisit();
        ballVelocityY = -400;
    }

    /**
     * Uses this screen's mode, so level select opens on the same mode.
     */
    public void showLevelSelect() {
        endAfter(session.scene.addLevelSelectScene(mode));
    }

    public void showMainMenu() {
        endAfter(session.scene.addMainMenuScene());
    }

    /**
     * Starts at selectedIndex, which onUpdate has just set to 0.
     */
    public void runPuzzleSequence() {
        new NextPuzzleAction(this).render();
    }

    /**
     * Final value for the mode: running time through oneDecimalFormat in TIME, stroke count in
     * STROKES, "" otherwise.
     */
    public String formatCounter() {
        String text = "";
        if (mode == GameMode.TIME) {
            text = PlayGamesManager.oneDecimalFormat.format(session.getRunningTime());
        } else if (mode == GameMode.STROKES) {
            text = session.strokeCount + "";
        }
        return text;
    }
}

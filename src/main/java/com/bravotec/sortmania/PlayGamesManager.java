/*
 * Root scene node that owns the level boards, save data, shared paints and sound, and fronts Play
 * Games sign-in, scores, achievements and leaderboards. The constructor loads SaveData from
 * preferences, picks marble images by colour mode, builds goals and boards, then adds the main
 * menu. The games list is rebuilt and read under the static lock, which LoadTask also takes. When
 * a signed-out player asks for a Play Games screen, a dialog listener starts sign-in and stores a
 * Renderer; onMessage runs it once on PLAYER_SIGN_IN and then clears it.
 */
package com.bravotec.sortmania;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.google.android.gms.games.Player;
import com.bravotec.sortmania.effects.FadeSprite;
import com.bravotec.sortmania.effects.FadeState;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.scene.layout.SizeLayout;
import com.bravotec.sortmania.render.Mapper;
import com.bravotec.sortmania.render.Renderer;

import java.text.DecimalFormat;
import java.util.ArrayList;


public class PlayGamesManager extends SceneNode {
    /**
     * Log tag, also used by LoadTask.
     */
    static final String TAG = PlayGamesManager.class.getSimpleName();

    // failures on the previous level after which easy mode unlocks the next one
    public static int unlockFailCount = 5;

    // Various global assets used in most scenes
    public static DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    /**
     * Shows at most one decimal and drops a trailing zero: 2.0 prints as 2, and 2.34 prints as
     * 2.3.
     */
    public static DecimalFormat optionalDecimalFormat = new DecimalFormat("0.#");
    /**
     * Static monitor guarding board creation and game start across LoadTask, loadGames and
     * startGame; it is separate from the instance monitor taken by the synchronized methods.
     */
    public static final Object lock = new Object();

    /**
     * Board picked by the last startGame; null until then, and only paused, not cleared, by
     * deselectGame.
     */
    public GameBoard selectedGame;

    /**
     * When true, isUnlocked returns true before its range check, so any index counts as unlocked.
     */
    public boolean allUnlocked = false;

    public boolean showStats = false;

    // Various state
    private Player player = null;
    private GameState state = GameState.INTRODUCTION;

    /**
     * Level specs from LevelFactory; replaced whole on each loadGames.
     */
    private ArrayList<LevelSpec> levelInfos = new ArrayList<LevelSpec>();
    /**
     * One board per spec, in spec order; isUnlocked reads neighbouring boards by index, and the
     * goal classes iterate this list directly.
     */
    ArrayList<GameBoard> games = new ArrayList<GameBoard>();
    /**
     * Goals checked by checkAchievements; createAchievements appends to this list, so calling it
     * twice lists each goal twice.
     */
    private ArrayList<Goal> achievements = new ArrayList<Goal>();

    // Various platform specific services
    private ColorSortActivity activity;
    private SharedPreferences preferences;

    private Paint backgroundPaint = new Paint();
    private Paint titlePaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint lightTextPaint = new Paint();
    private Paint headerPaint = new Paint();
    private Paint strokePaint = new Paint();
    private Paint accentPaint = new Paint();
    private Paint lightFillPaint = new Paint();
    private Paint darkFillPaint = new Paint();

    // Callback to run upon successful login when awaiting player information
    protected Renderer signInCallback = null;

    // Handles persistence of data between application runs
    SaveData saveData;

    public PlayGamesManager(ColorSortActivity activity, SharedPreferences preferences) {
        super();

        // The dark text, header, stroke and dark fill paints share colour 0x44,0x44,0x88; the
        // light text and light fill paints share 0xe0,0xf4,0xf0.
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setARGB(0xff, 0xbb, 0xbb, 0xcc);

        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setARGB(0xff, 0x44, 0x44, 0x88);
        titlePaint.setTextSize(40);
        titlePaint.setTypeface(Typeface.create("Raleway", Typeface.NORMAL));

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(0xff, 0x44, 0x44, 0x88);
        textPaint.setTextSize(30);
        textPaint.setTypeface(Typeface.create("Impact", Typeface.NORMAL));

        headerPaint.setStyle(Paint.Style.FILL);
        headerPaint.setARGB(0xff, 0x44, 0x44, 0x88);
        headerPaint.setTextSize(50);
        headerPaint.setTypeface(Typeface.create("Impact", Typeface.NORMAL));

        lightTextPaint.setStyle(Paint.Style.FILL);
        lightTextPaint.setARGB(0xff, 0xe0, 0xf4, 0xf0);
        lightTextPaint.setTextSize(30);
        lightTextPaint.setTypeface(Typeface.create("Impact", Typeface.NORMAL));

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setARGB(0xff, 0x44, 0x44, 0x88);
        strokePaint.setStrokeWidth(3);

        // This second block reconfigures strokePaint, so it ends with width 1, not 3.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setARGB(0xff, 0x44, 0x44, 0x88);
        strokePaint.setStrokeWidth(1);

        lightFillPaint.setStyle(Paint.Style.FILL);
        lightFillPaint.setARGB(0xff, 0xe0, 0xf4, 0xf0);

        darkFillPaint.setStyle(Paint.Style.FILL);
        darkFillPaint.setARGB(0xff, 0x44, 0x44, 0x88);

        // Assigned before createAchievements and loadGames below, which read the activity for
        // strings and level specs.
        this.activity = activity;
        this.preferences = preferences;

        // Load user state from prior runs
        saveData = new SaveData();
        // Loaded before the colour-mode check so that the saved mode decides which images load.
        saveData.load(preferences);

        // Initiate asset loading
        GameAssets.init(activity);
        // Mode 0 loads the regular images; any other value loads the red-green colourblind set,
        // the same rule LoadTask uses.
        if (saveData.colorMode == 0) {
            GameAssets.loadMarbleImages(ColorMode.REGULAR);
        } else {
            GameAssets.loadMarbleImages(ColorMode.RED_GREEN_COLORBLIND);
        }

        createAchievements();
        loadGames();

        // Virtual width of the scene; resize scales by screen width divided by this value.
        width = 800;

        setLayout(new SizeLayout());

        // The main menu is the first child added.
        addMainMenuScene();
    }

    /**
     * Returns the stream id from GameAssets, or -1 without playing when sound is off in save data.
     */
    public int playSound(int soundId, float volume) {
        int streamId = -1;
        if (saveData.soundOn) streamId = GameAssets.playSound(soundId, volume);
        return streamId;
    }

    /**
     * Each add method builds a node, attaches it as a child under the instance monitor and returns
     * it so the caller can configure it.
     */
    public synchronized LevelScreen addLevelScreen(GameBoard sourceGame) {
        LevelScreen node = new LevelScreen(sourceGame, sourceGame.mode);
        addChild(node);
        return node;
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to getGameCount()-1.
     */
    public GameBoard getGame(int index) {
        return games.get(index);
    }

    /**
     * Linear search by level name; returns the first match, or null when no board has that name.
     */
    public GameBoard findGame(String name) {
        for (GameBoard g: games) {
            if (g.level.name.equals(name)) return g;
        }
        return null;
    }

    public synchronized LevelSelectScene addLevelSelectScene(GameMode mode) {
        LevelSelectScene node = new LevelSelectScene(this, mode);
        addChild(node);
        return node;
    }

    public synchronized MainMenuScreen addSettingsScreen() {
        MainMenuScreen node = new MainMenuScreen(this);
        addChild(node);
        return node;
    }

    /**
     * Fits the 800-wide scene to the screen width while keeping at least 1200 units of height. For
     * 1080x1920, scale 1.35 gives a height of about 1422, which is kept. For 1600x1200, scale 2
     * gives 600, so height becomes 1200, scale becomes 1 and x becomes (1600-800)/2 = 400. x is
     * left untouched when the first height fits, and a zero width skips scaling.
     */
    public synchronized void resize(int w, int h) {
        if (width != 0) {
            // we should strive to maintain 1:1 aspect ratio...
            // readjust vertical aspect if necessary

            scaleX = (float)w / width;
            scaleY = scaleX;
            height = (float)h / scaleY;
            if (height < 1200) {
                height = 1200;
                scaleY = (float)h / height;
                scaleX = scaleY;
                // center horizontally
                x = (w - scaleX * width) / 2;
            }
        }

        // Layout runs after scaling, even when width is zero.
        super.layout();
    }

    /**
     * Holds both the instance monitor and the static lock, so the board list cannot be rebuilt
     * between picking the board and handing it to SortCallback.
     */
    public synchronized void startGame(int index, GameMode mode, FadeSprite callback) {
        synchronized (lock) {
            // select the game board, starting it once it is inactive
            selectedGame = games.get(index);
            Mapper c = new SortCallback(this, index, mode, callback);
            // An INACTIVE board starts at once through SortCallback.map, which records the index,
            // attaches and resets the board, plays the jingle and passes the board to
            // callback.endAfter; in any other state the callback goes to the board through
            // setListener instead.
            if (selectedGame.getState() == FadeState.INACTIVE) {
                c.map(selectedGame);
            } else {
                selectedGame.setListener(c);
            }
        }
    }

    /**
     * A null player broadcasts PLAYER_SIGN_OUT; otherwise saved progress is applied through
     * applyProgress before PLAYER_SIGN_IN is broadcast with the player as its only data element.
     */
    public void setPlayer(Player currentPlayer) {
        player = currentPlayer;
        if (player == null) {
            broadcast("PLAYER_SIGN_OUT");
        } else {
            Log.d(TAG, "########## PUSHING TO LEADERBOARD ############ signed in: " + isSignedIn());
            saveData.applyProgress(this);
            broadcast("PLAYER_SIGN_IN", new Object[]{player});
        }
    }

    /**
     * Overwrites any pending callback, so only the most recent request runs after sign-in.
     */
    protected void setSignInCallback(Renderer callback) {
        signInCallback = callback;
    }

    /**
     * Obey to signals from the play game services layer.
     * Indicate that the signin process has now succeeded or terminated
     * Allows an action to take place depending on user response
     * (ex: open leader boards after player signs on)
     *
     * @param event
     * @param data  player data from play game services
     */
    @Override
    public void onMessage(String event, Object[] data) {
        // Other events, and a sign-in with no pending callback, do nothing here.
        if (event == "PLAYER_SIGN_IN" && signInCallback != null) {
            signInCallback.render();

            // only run callback once, avoid it running again if user signs in/out
            // from google services
            signInCallback = null;
        }
    }

    /**
     * Scales by 100 and rounds, so 3.21 is sent as 321; the int returned by Math.round selects the
     * long overload below.
     */
    public boolean submitScore(String location, float value) {

        // Publish score...
        return submitScore(location, Math.round(value * 100));
    }

    /**
     * Returns true only when signed in and the call returned without throwing; when signed out it
     * returns false silently, and any exception is printed and passed as a message to activity.b.
     */
    public boolean submitScore(String location, long value) {

        try {
            // Submit score
            if (isSignedIn()) {
                Log.d(TAG, "submiting " + value + " to " + location);
                activity.e().submitScore(location, value);
                Log.d(TAG, "submited " + value + " to " + location);
                return true;
            }

        } catch (Exception e) {
            // Manage possible error such as service unavailable, app not registered etc.
            e.printStackTrace();
            activity.b("There was a problem communicating with Google Play Services (submit score):\n" + e.getMessage());
        }

        // could not submit
        return false;

    }


    /**
     * Returns -1 when the board is not in the current list, for example a board from before the
     * last loadGames.
     */
    public int indexOfGame(GameBoard sourceGame) {
        return games.indexOf(sourceGame);
    }

    /**
     * Callers treat null as no recorded progress for that level id.
     */
    public LevelProgress getProgress(String levelId) {
        return saveData.levels.get(levelId);
    }

    public synchronized ScoreWheelScreen addStatsPanel() {
        ScoreWheelScreen node = new ScoreWheelScreen(this);
        addChild(node);
        return node;
    }

    /**
     * This determines whether or not a level that was selected by the user is allowed to be played
     * Make sure levels are unlocked in the correct order by requiring at least one win in new
     * /previous level.
     * Auto unlock level if we've reached "unlockFailCount" attempts on the previous level in easy mode.
     */
    public boolean isUnlocked(int index) {

        // all levels unlocked?
        if (allUnlocked) return true;

        // Always have first level unlocked
        if (index == 0) return true;

        // Range check...
        if (index < 0 || index >= games.size()) return false;

        // get previous level
        LevelProgress lastProgress = getProgress(games.get(index-1).getLevelId());

        // check current level
        LevelProgress curProgress = getProgress(games.get(index).getLevelId());

        // Unlocked if this level was passed, or the previous one was, or easy mode is on and the
        // previous one failed at least unlockFailCount times. With the default of 5, an unpassed
        // previous level with 5 fails unlocks in easy mode, and one with 4 does not. Index 0 is
        // unlocked even with no boards, and an index past the end is locked.
        return (curProgress != null && curProgress.passedCount > 0) ||
                (lastProgress != null && (lastProgress.passedCount > 0 || (
                        saveData.easyModeOn && lastProgress.failedCount >= unlockFailCount)));
    }

    public synchronized TitleScene addInfoScene() {
        TitleScene node = new TitleScene(this);
        addChild(node);
        return node;
    }

    /**
     * Submits an achievement to the google services.
     *
     * @param achievementId The Achievement ID to unlock
     * @return true if the achievement was submitted
     */
    public boolean unlockAchievement(String achievementId) {

        // Unlock achievement.
        try {
            // When signed out it returns false without calling the service, so checkAchievements
            // leaves the goal unrecorded and tries it again later.
            if (isSignedIn()) {
                Log.d(TAG, "unlocking " + achievementId);
                activity.e().unlockAchievement(achievementId);
                Log.d(TAG, "unlocked " + achievementId);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Manage possible error such as service unavailable, app not registered etc.
            e.printStackTrace();
            activity.b("There was a problem communicating with Google Play Services (unlock achievement):\n" + e.getMessage());
            return false;
        }

    }


    public synchronized EndingScreen addEndingScreen() {
        EndingScreen node = new EndingScreen(this);
        addChild(node);
        return node;
    }

    /**
     * When signed in, it opens one board with request code 5002. Otherwise the dialog's sign-in
     * button carries leaderboardId into a SubmitSignInCallback, which opens the same board through
     * SubmitThread after sign-in.
     */
    public void showLeaderboard(String leaderboardId) {
        if (isSignedIn()) {
            Intent intent = getActivity().e().getLeaderboardIntent(leaderboardId);
            getActivity().startActivityForResult(intent, 5002);
        } else {

            new AlertDialog.Builder(getActivity())
                    .setTitle("Sign in")
                    .setMessage("You need to be signed in to access the global leader boards. Would you like to sign in with Google+ now?")
                    .setPositiveButton("Sign in", new SubmitSignInListener(this, leaderboardId))
                    .setNegativeButton("Stay signed out", new SubmitStaySignedOutListener(this))
                    .show();
        }
    }

    public synchronized MainMenuScene addMainMenuScene() {
        MainMenuScene node = new MainMenuScene(this);
        addChild(node);
        return node;
    }

    public synchronized void finishActivity() {
        activity.finish();
    }

    /**
     * Pauses the selected board but keeps the reference; does nothing before any startGame.
     */
    public synchronized void deselectGame() {
        if (selectedGame != null) {
            selectedGame.setPaused(true);
        }
        return;
    }

    public int getGameCount() {
        return games.size();
    }

    /**
     * Sums passes over levels that have a board now; levels without saved progress add nothing.
     * countTotalWins differs by summing every saved entry, including ids with no current board.
     */
    public int countWins() {
        int sum = 0;
        for (GameBoard game: games) {
            LevelProgress progress = getProgress(game.level.name);
            if (progress == null) {
                continue;
            }
            sum += progress.passedCount;
        }
        return sum;
    }

    /**
     * Adds the size of each level's saved achievements collection, skipping levels with no
     * progress.
     */
    public int countStars() {
        int sum = 0;
        for (GameBoard game: games) {
            LevelProgress progress = getProgress(game.level.name);
            if (progress == null) {
                continue;
            }
            sum += progress.achievements.size();
        }
        return sum;
    }

    /**
     * Rebuilds specs and boards under the lock; selectedGame may still point to a board from the
     * previous list afterwards.
     */
    public void loadGames()  {
        synchronized (lock) {
            // construct level descriptions
            levelInfos = LevelFactory.buildLevels(activity);

            // create game boards
            games.clear();
            for (LevelSpec info: levelInfos) {
                games.add(new GameBoard(this, info));
            }
        }
    }

    /**
     * Each goal's name is the key stored in saveData.globalAchievements, and its description, read
     * from string resources, is what unlockAchievement sends; the activity must already be set.
     */
    public synchronized void createAchievements() {

        achievements.add(new Wins5Achievement(this, "5wins", getActivity().getString(R.string.achievement_5_wins)));
        achievements.add(new Wins20Achievement(this, "20wins", getActivity().getString(R.string.achievement_20_wins)));
        achievements.add(new Wins100Achievement(this, "100wins", getActivity().getString(R.string.achievement_100_wins)));
        achievements.add(new Wins1000Achievement(this, "1000wins", getActivity().getString(R.string.achievement_1000_wins)));
        achievements.add(new ThreeStarsAchievement(this, "3stars", getActivity().getString(R.string.achievement_3_stars)));
        achievements.add(new AllLevelsPassedAchievement(this, "allpassed", getActivity().getString(R.string.achievement_all_passed)));

    }

    /**
     * Goals whose name is already saved are skipped. A satisfied goal is saved only when
     * unlockAchievement returns true, so one met while signed out is tried again on the next call;
     * for example, after 5 total wins while offline, 5wins unlocks on the first check made while
     * signed in.
     */
    public void checkAchievements() {
        for (Goal achievement: achievements) {
            if (saveData.globalAchievements.contains(achievement.name)) {
                continue;
            }
            if (achievement.isSatisfied(this)) {
                if (unlockAchievement(achievement.description)) {
                    saveData.globalAchievements.add(achievement.name);
                }
            }
        }
    }

    /**
     * Totals passedCount over all saved level entries; the Wins goals compare this total against
     * their thresholds.
     */
    public int countTotalWins() {
        int total = 0;
        for (LevelProgress progress: saveData.levels.values()) {
            total += progress.passedCount;
        }
        return total;
    }

    public SaveData getSaveData() {
        return saveData;
    }

    /**
     * Replaces save data with a new SaveData without calling load on it; boards and images are not
     * rebuilt here.
     */
    public void resetSaveData() {
        saveData = new SaveData();
    }

    public ColorSortActivity getActivity() {
        return activity;
    }

    /**
     * Only plays the blip sound through playSound, so it is silent when sound is off.
     */
    public void recordVisit() {
        playSound(GameAssets.blipSoundId, 1);
    }

    /**
     * Reloads images and boards on an AsyncTask worker; see LoadTask.
     */
    public void startLoading() {
        new LoadTask(this).execute();
    }

    /**
     * OK calls signOut, and Cancel does nothing.
     */
    public void showSignOutDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Sign out")
                .setMessage("Do you wish to sign out?")
                .setPositiveButton("OK", new SignOutOkListener(this))
                .setNegativeButton("Cancel", new SignOutCancelListener(this))
                .show();
    }

    /**
     * Returns activity.f(). As a side effect, a false result while a player is still stored clears
     * the player through setPlayer(null), which broadcasts PLAYER_SIGN_OUT, so any method that
     * checks sign-in can trigger this.
     */
    public boolean isSignedIn() {
        boolean signedIn = activity.f();

        if (!signedIn && player != null) setPlayer(null);
        return signedIn;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Calls activity.g() only when not already signed in; a failure is shown in an alert with an
     * OK button rather than through activity.b.
     */
    public void signIn() {
        // Initiate sign in process unless already signed in
        try {
            if (!isSignedIn()) activity.g();
        } catch (Exception e) {
            e.printStackTrace();
            String msg = "There was a problem communicating with Google Play Services (sign in):\n" + e.getMessage();
            new AlertDialog.Builder(getActivity())
                    .setMessage(msg)
                    .setNeutralButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * Calls activity.h() only when signed in; failures go to activity.b without printing a stack
     * trace.
     */
    public void signOut() {
        try {
            // sign out only if we are signed in
            if (isSignedIn()) activity.h();
        } catch (Exception e) {
            activity.b("There was a problem communicating with Google Play Services (sign out):\n" + e.getMessage());
        }
    }

    /**
     * When signed in, it opens all leaderboards with request code 5000; otherwise the dialog's
     * sign-in button arranges for LeaderboardThread to open them after sign-in.
     */
    public void showLeaderboards() {
        if (isSignedIn()) {
            Intent intent = getActivity().e().getAllLeaderboardsIntent();
            getActivity().startActivityForResult(intent, 5000);
        } else {

            new AlertDialog.Builder(getActivity())
                    .setTitle("Sign in")
                    .setMessage("You need to be signed in to access the global leader boards. Would you like to sign in with Google+ now?")
                    .setPositiveButton("Sign in", new LeaderboardSignInListener(this))
                    .setNegativeButton("Stay signed out", new LeaderboardStaySignedOutListener(this))
                    .show();
        }
    }

    /**
     * Follows the same pattern as showLeaderboards, with request code 5001 and the Achievement
     * listeners and thread.
     */
    public void showAchievements() {
        if (isSignedIn()) {
            Intent intent = getActivity().e().getAchievementsIntent();
            getActivity().startActivityForResult(intent, 5001);
        } else {

            new AlertDialog.Builder(getActivity())
                    .setTitle("Sign in")
                    .setMessage("You need to be signed in to access the global leader boards. Would you like to sign in with Google+ now?")
                    .setPositiveButton("Sign in", new AchievementSignInListener(this))
                    .setNegativeButton("Stay signed out", new AchievementStaySignedOutListener(this))
                    .show();
        }
    }

}

/*
 * Holds the game's shared images and sounds in static fields, filled by init, which stores the
 * context and then loads the sound pool and the bitmaps. Marble images can be reloaded later for a
 * colour mode; that rebuilds the marbleBitmaps array under bitmapLock and empties the
 * scaled-bitmap cache. Sounds are started through playSound, which records each stream's volume so
 * fadeOutSound can hand it to a VolumeFadeThread that ramps it down and stops the stream.
 * getWinSoundId and getLoseSoundId pick one of the loaded win or lose clips at random.
 */
package com.bravotec.sortmania;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseArray;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Every member is static, so all screens share one set of assets; the bitmap and sound fields stay
 * null or zero until init has run.
 */
public class GameAssets {

	/**
	 * The marble fields from here on are reassigned by each loadMarbleImages call, so code that
	 * kept a reference to one of them still holds the bitmap from the earlier colour mode.
	 */
	public static Bitmap redMarble;

    public static Bitmap carminMarble;

    public static Bitmap roseMarble;

	public static Bitmap emeraldMarble;

	public static Bitmap blueMarble;
	
	public static Bitmap royalBlueMarble;
	
	public static Bitmap turquoiseMarble;

	public static Bitmap orangeMarble;

	public static Bitmap orangeRedMarble;
	
	public static Bitmap yellowGreenMarble;

	public static Bitmap greenMarble;
	
	public static Bitmap paleGreenMarble;

	public static Bitmap pineMarble;

    public static Bitmap blackMarble;

    public static Bitmap greyMarble;

    public static Bitmap yellowMarble;

    public static Bitmap indigoMarble;

    public static Bitmap emeraldShadeMarble;

    public static Bitmap cyanMarble;

    public static Bitmap salmonMarble;

    public static Bitmap mauveMarble;

    public static Bitmap skyMarble;

    public static Bitmap whiteMarble;

    public static Bitmap magentaMarble;

    public static Bitmap purpleMarble;

    public static Bitmap violetMarble;

    public static Bitmap brownMarble;

	public static Bitmap countBitmap;

	public static Bitmap countWhiteBitmap;

	public static Bitmap leftArrowBitmap;

	public static Bitmap rightArrowBitmap;

	public static Bitmap leftArrowMutedBitmap;

	public static Bitmap playBitmap;

	public static Bitmap upgradeBitmap;

	public static Bitmap pauseBitmap;

	public static Bitmap stopBitmap;

	public static float sceneFadeInDuration = 1.3f;

	/**
	 * After loadImages this holds 32 animation frames, from chomp001.png through chomp032.png.
	 */
	public static Bitmap[] chompFrames;

	/**
	 * Created by loadSounds; every sound id below belongs to this pool and means nothing to
	 * another SoundPool instance.
	 */
	public static SoundPool soundPool;

	/**
	 * Marble images in the fixed order set by loadMarbleImages; an index into this array picks a
	 * colour, so reordering the array changes which colour each index shows.
	 */
	public static Bitmap[] marbleBitmaps;

	public static Bitmap starBitmap;

	public static Bitmap star2Bitmap;
	
	public static Bitmap star3Bitmap;

	public static Bitmap starWhiteBitmap;

	public static Bitmap starWatermarkBitmap;

	public static Bitmap starSmall1Bitmap;
	
	public static Bitmap starSmall2Bitmap;
	
	public static Bitmap starSmall3Bitmap;

	public static Bitmap starExp1Bitmap;
	
	public static Bitmap starExp2Bitmap;
	
	public static Bitmap starExp3Bitmap;

	public static Bitmap starTime1Bitmap;
	
	public static Bitmap starTime2Bitmap;
	
	public static Bitmap starTime3Bitmap;

	public static Bitmap starStroke1Bitmap;

	public static Bitmap pointerOnBitmap;

	public static Bitmap pointerOffBitmap;

	public static Bitmap speakerOnBitmap;

	public static Bitmap speakerOffBitmap;

	public static Bitmap resetBitmap;
	
	public static Bitmap repeatBitmap;

	public static Bitmap background1Bitmap;

	public static Bitmap happyBitmap;
	
	public static Bitmap happyHiresBitmap;

	public static Bitmap sadBitmap;

	public static Bitmap trophyBitmap;

	public static Bitmap trophyThickBitmap;

	public static Bitmap clockBitmap;

	public static Bitmap clockThickBitmap;

	public static Bitmap clockThickWhiteBitmap;

	public static Bitmap strokeBitmap;
	
	public static Bitmap playIconBitmap;
	
	public static Bitmap replayStrokesBitmap;
	
	public static Bitmap replayTimedBitmap;
	
	public static Bitmap sortmania3bBitmap;
	
	public static Bitmap sortmania4Bitmap;
	
	public static Bitmap levelPickerBitmap;
	
	public static Bitmap mainMenu2Bitmap;
	
	public static Bitmap settingsBitmap;
	
	public static Bitmap aboutBitmap;
	
	public static Bitmap mailBitmap;
	
	public static Bitmap twitterBitmap;
	
	public static Bitmap lockedBitmap;
	
	public static Bitmap unlockedBitmap;
	
	public static Bitmap infoBitmap;
	
	public static Bitmap heartBitmap;

    public static Bitmap earthBitmap;
	
	public static Bitmap earthHiresBitmap;

	public static Bitmap crownBitmap;

	public static Bitmap personBitmap;

	public static Bitmap personUnknownBitmap;

    public static Bitmap personScaledBitmap;

    public static Bitmap personUnknownScaledBitmap;

	public static Bitmap colorsRegularBitmap;

	public static Bitmap colorsColorblindBitmap;

	public static Bitmap bookBitmap;

	public static Bitmap badgeBitmap;

	public static Bitmap polkaBitmap;

	public static Bitmap crossBitmap;
	
	/**
	 * Ids returned by SoundPool.load in loadSounds; they are zero until that has run.
	 */
	public static int blipSoundId;
	
	public static int jingle1SoundId;

	public static int win2SoundId;

	public static int win3SoundId;

	public static int win4SoundId;

	public static int lose2SoundId;

	public static int lose3SoundId;

	public static int interrupt2SoundId;

	public static int theEndSoundId;

	public static int hurraySoundId;

	public static int stampSoundId;

	public static int countdownSoundId;
    
    /**
     * Public lock object; loadMarbleImages swaps marbleBitmaps while holding it, so readers that
     * synchronize on it are ordered against that swap.
     */
    public static final Object bitmapLock = new Object();

	/**
	 * Set by init; loadSounds and every bitmap load read it, which is why init stores it first.
	 */
	private static Context appContext;

	private static final String logTag = GameAssets.class.getSimpleName();

	/**
	 * Pads chomp frame numbers to three digits, so 7 becomes "007".
	 */
	private static DecimalFormat chompFrameFormat = new DecimalFormat("000");

    /**
     * Maps a stream id (boxed Integer) to the volume (boxed Float) it was started at; playSound
     * adds entries, fadeOutSound reads them and VolumeFadeThread removes them when the stream
     * stops.
     */
    protected static HashMap playingVolumes = new HashMap();

    /**
     * Plays the clip once (loop 0) at normal rate and priority 1, with the same volume on both
     * channels, and returns SoundPool's stream id. The volume is remembered under that id so a
     * later fadeOutSound ramps down from it rather than from full volume.
     */
    public static int playSound(int soundId, float volume) {
        int streamId = soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
        // SoundPool returns 0 when playback fails, and that 0 is recorded like any other id.
        playingVolumes.put(streamId, volume);
        return streamId;
    }

    protected static HashMap soundStreams = new HashMap();
    
    /**
     * Two-level cache: source bitmap to a SparseArray that maps a square edge length to the scaled
     * copy.
     */
    protected static HashMap scaledBitmapCache = new HashMap();
    
    /**
     * Returns a size-by-size copy of bitmap, scaling only on the first request for that pair.
     * Example: getScaledBitmap(redMarble, 48) creates the inner array, scales to 48 by 48 and
     * stores the result; a second call with 48 returns that same object, while a call with 32
     * scales and stores a second copy. The returned bitmap is shared by all callers, so it must
     * not be altered or recycled.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int size) {
        SparseArray bitmapSizes = (SparseArray) scaledBitmapCache.get(bitmap);
        if (bitmapSizes == null) {
            bitmapSizes = new SparseArray();
            scaledBitmapCache.put(bitmap, bitmapSizes);
        }
        Bitmap result = (Bitmap) bitmapSizes.get(size);
        if (result == null) {
            result = GraphicsUtil.scaleBitmap(bitmap, size, size);
            bitmapSizes.put(size, result);
        }
        return result;
    }

    /**
     * Builds a new pool that can play up to 20 streams at once on the music stream and queues each
     * clip for loading with priority 1. SoundPool loads in the background, so a clip played right
     * after this may be silent until its load completes. Calling it again replaces soundPool and
     * all the ids, so ids kept elsewhere no longer match the pool.
     */
    public static void loadSounds() {
        soundPool = new SoundPool( 20, AudioManager.STREAM_MUSIC, 0);
        blipSoundId = soundPool.load(appContext, R.raw.blip, 1);
        jingle1SoundId = soundPool.load(appContext, R.raw.jingle1, 1);
        win2SoundId = soundPool.load(appContext, R.raw.win2, 1);
        win3SoundId = soundPool.load(appContext, R.raw.win3, 1);
        win4SoundId = soundPool.load(appContext, R.raw.win4, 1);
        lose2SoundId = soundPool.load(appContext, R.raw.lose2, 1);
        lose3SoundId = soundPool.load(appContext, R.raw.lose3, 1);
        interrupt2SoundId = soundPool.load(appContext, R.raw.interrupt2, 1);
        theEndSoundId = soundPool.load(appContext, R.raw.theend2, 1);
        hurraySoundId = soundPool.load(appContext, R.raw.hurray, 1);
        stampSoundId = soundPool.load(appContext, R.raw.stamp, 1);
        countdownSoundId = soundPool.load(appContext, R.raw.countdown, 1);
    }
    
    /**
     * Must run before any member that touches assets: the context is stored first because both
     * loaders read appContext, then sounds load, then images in the regular colour mode.
     */
    public static void init(Context context) {
        appContext = context;
        loadSounds();
        loadImages();
    }
    
    static String fixedText = "aaapproeoi123432\u00f4pre";

    /** The hidden key that SaveData.getKey reads; it holds no text here. */
    static String encodedKey = "";

    public static Bitmap starStroke2Bitmap;

    public static Bitmap starStroke3Bitmap;

    /**
     * Reloads every marble for the given mode, then rebuilds marbleBitmaps. In
     * RED_GREEN_COLORBLIND mode most marbles go through applyRegionBoost with a per-colour
     * argument. Red, blue, white, black, grey and brown load unchanged.
     */
    public static void loadMarbleImages(ColorMode colorMode) {
        scaledBitmapCache.clear(); // as we are reloading marbles
        // A null colorMode throws NullPointerException at this switch, after the cache has already
        // been cleared.
        switch (colorMode) {
            case REGULAR:
                redMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/red.png");
                carminMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/carmin.png");
                roseMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/rose.png");
                blueMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/blue.png");
                turquoiseMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/turquoise.png");
                emeraldMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/emerald.png");
                orangeMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/orange.png");
                yellowGreenMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/yellowgreen.png");
                greenMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/green.png");
                paleGreenMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/palegreen.png");
                pineMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/pine.png");
                blackMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/black.png");
                greyMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/grey.png");
                yellowMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/yellow.png");
                indigoMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/indigo.png");
                // In this mode emeraldShadeMarble is a separate load of the same emerald.png as
                // emeraldMarble; only the colorblind branch makes them differ, boosting them with
                // 3 and 11.
                emeraldShadeMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/emerald.png");
                cyanMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/cyan.png");
                salmonMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/salmon.png");
                mauveMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/mauve.png");
                skyMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/sky.png");
                whiteMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/white.png");
                magentaMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/magenta.png");
                purpleMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/purple.png");
                violetMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/violet.png");
                orangeRedMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/orangered.png");
                royalBlueMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/royalblue.png");
                brownMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/brown.png");
                break;
            case RED_GREEN_COLORBLIND:
                redMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/red.png");
                // Each boosted marble is loaded and passed straight to applyRegionBoost, whose
                // result is stored; the number differs per colour, though some are shared, such as
                // 1 for carmin, turquoise and violet.
                carminMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/carmin.png"), 1);
                roseMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/rose.png"), 2);
                blueMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/blue.png");
                turquoiseMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/turquoise.png"), 1);
                emeraldMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/emerald.png"), 3);
                orangeMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/orange.png"), 4);
                yellowGreenMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/yellowgreen.png"), 10);
                greenMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/green.png"), 5);
                paleGreenMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/palegreen.png"), 7);
                pineMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/pine.png"), 8);
                yellowMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/yellow.png"), 9);
                indigoMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/indigo.png"), 7);
                emeraldShadeMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/emerald.png"), 11);
                cyanMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/cyan.png"), 12);
                salmonMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/salmon.png"), 13);
                mauveMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/mauve.png"), 15);
                magentaMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/magenta.png"), 14);
                purpleMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/purple.png"), 16);
                violetMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/violet.png"), 1);
                orangeRedMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/orangered.png"), 2);
                royalBlueMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/royalblue.png"), 3);
                skyMarble = GraphicsUtil.applyRegionBoost(GraphicsUtil.loadBitmap(appContext, "img/marbles/sky.png"), 8);
                whiteMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/white.png");
                blackMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/black.png");
                greyMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/grey.png");
                brownMarble = GraphicsUtil.loadBitmap(appContext, "img/marbles/brown.png");
                break;
        }
        // The marble fields above are assigned without the lock; only the swap of the array itself
        // happens while holding bitmapLock.
        synchronized (bitmapLock) {
            // 26 entries in an order unlike the loading order: index 0 is blue, index 1 red, and
            // so on down to violet at 25. The array is rebuilt from the current fields on every
            // call, so it matches the mode just loaded.
            marbleBitmaps = new Bitmap[] {
                    blueMarble,
                redMarble,
                roseMarble,
                emeraldMarble,
                royalBlueMarble,
                carminMarble,
                turquoiseMarble,
                orangeRedMarble,
                yellowGreenMarble,
                greenMarble,
                paleGreenMarble,
                orangeMarble,
                pineMarble,
                blackMarble,
                greyMarble,
                yellowMarble,
                indigoMarble,
                emeraldShadeMarble,
                cyanMarble,
                salmonMarble,
                mauveMarble,
                skyMarble,
                whiteMarble,
                magentaMarble,
                purpleMarble,
                violetMarble
            };
        }
    }

    /**
     * Loads the marbles first in the regular mode, then the interface images from paths under
     * img/, then the two recoloured person icons and the chomp frames.
     */
    public static void loadImages() {

        loadMarbleImages(ColorMode.REGULAR);

        countBitmap = GraphicsUtil.loadBitmap(appContext, "img/count.png");
		countWhiteBitmap = GraphicsUtil.loadBitmap(appContext, "img/count-white.png");

		leftArrowBitmap = GraphicsUtil.loadBitmap(appContext, "img/left-arrow.png");

		rightArrowBitmap = GraphicsUtil.loadBitmap(appContext, "img/right-arrow.png");
		
		leftArrowMutedBitmap = GraphicsUtil.loadBitmap(appContext, "img/left-arrow-muted.png");
		
		playBitmap = GraphicsUtil.loadBitmap(appContext, "img/play.png");

		upgradeBitmap = GraphicsUtil.loadBitmap(appContext, "img/upgrade.png");

		pauseBitmap = GraphicsUtil.loadBitmap(appContext, "img/pause.png");

		stopBitmap = GraphicsUtil.loadBitmap(appContext, "img/stop.png");

		starWhiteBitmap = GraphicsUtil.loadBitmap(appContext, "img/star.white.png");

		starWatermarkBitmap = GraphicsUtil.loadBitmap(appContext, "img/star.watermark.png");

		starBitmap = GraphicsUtil.loadBitmap(appContext, "img/star.png");

		star2Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star2.png");
		
		star3Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star3.png");

		starSmall1Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.small.1.png");
		
		starSmall2Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.small.2.png");
		
		starSmall3Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.small.3.png");

		starTime1Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.time.1.png");
		
		starTime2Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.time.2.png");
		
		starTime3Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.time.3.png");

		starExp1Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.exp.1.png");
		
		starExp2Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.exp.2.png");
		
		starExp3Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.exp.3.png");

		starStroke1Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.stroke.1.png");

        starStroke2Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.stroke.2.png");

        starStroke3Bitmap = GraphicsUtil.loadBitmap(appContext, "img/star.stroke.3.png");

		background1Bitmap = GraphicsUtil.loadBitmap(appContext, "img/background1.png");

		happyBitmap = GraphicsUtil.loadBitmap(appContext, "img/happy.png");
		
		happyHiresBitmap = GraphicsUtil.loadBitmap(appContext, "img/happy-hires.png");

		sadBitmap = GraphicsUtil.loadBitmap(appContext, "img/sad.png");

		trophyBitmap = GraphicsUtil.loadBitmap(appContext, "img/trophy.png");

		trophyThickBitmap = GraphicsUtil.loadBitmap(appContext, "img/trophy-thick.png");

		clockBitmap = GraphicsUtil.loadBitmap(appContext, "img/clock.png");

		clockThickBitmap = GraphicsUtil.loadBitmap(appContext, "img/clock-thick.png");

		clockThickWhiteBitmap = GraphicsUtil.loadBitmap(appContext, "img/clock-thick-white.png");

		strokeBitmap = GraphicsUtil.loadBitmap(appContext, "img/stroke.png");

		// Loads the same play.png file that playBitmap uses.
		playIconBitmap = GraphicsUtil.loadBitmap(appContext, "img/play.png");
		
		sortmania3bBitmap = GraphicsUtil.loadBitmap(appContext, "img/sortmania3b.png");
		
		sortmania4Bitmap = GraphicsUtil.loadBitmap(appContext, "img/sortmania4.png");
		
		levelPickerBitmap = GraphicsUtil.loadBitmap(appContext, "img/levelpicker.png");
		
		mainMenu2Bitmap = GraphicsUtil.loadBitmap(appContext, "img/mainmenu2.png");
		
		settingsBitmap = GraphicsUtil.loadBitmap(appContext, "img/settings.png");
		
		aboutBitmap = GraphicsUtil.loadBitmap(appContext, "img/about.png");
		
		mailBitmap = GraphicsUtil.loadBitmap(appContext, "img/mail.png");
		
		twitterBitmap = GraphicsUtil.loadBitmap(appContext, "img/twitter.png");
		
		lockedBitmap = GraphicsUtil.loadBitmap(appContext, "img/locked.png");
		
		unlockedBitmap = GraphicsUtil.loadBitmap(appContext, "img/unlocked.png");

		pointerOnBitmap = GraphicsUtil.loadBitmap(appContext, "img/pointer-on.png");

		pointerOffBitmap = GraphicsUtil.loadBitmap(appContext, "img/pointer-off.png");

		speakerOnBitmap = GraphicsUtil.loadBitmap(appContext, "img/speaker-on.png");

		speakerOffBitmap = GraphicsUtil.loadBitmap(appContext, "img/speaker-off.png");

		resetBitmap = GraphicsUtil.loadBitmap(appContext, "img/reset.png");
		
		repeatBitmap = GraphicsUtil.loadBitmap(appContext, "img/repeat.png");
		
		polkaBitmap = GraphicsUtil.loadBitmap(appContext, "img/polka.png");
		
		crossBitmap = GraphicsUtil.loadBitmap(appContext, "img/cross.png");
    	
    	infoBitmap = GraphicsUtil.loadBitmap(appContext, "img/info.png");
    	
    	replayStrokesBitmap = GraphicsUtil.loadBitmap(appContext, "img/replaystrokes.png");
    	
    	replayTimedBitmap = GraphicsUtil.loadBitmap(appContext, "img/replaytimed.png");
    	
    	heartBitmap = GraphicsUtil.loadBitmap(appContext, "img/heart.png");

        earthBitmap = GraphicsUtil.loadBitmap(appContext, "img/earth.png");
		
		earthHiresBitmap = GraphicsUtil.loadBitmap(appContext, "img/earth-hires.png");

		personBitmap = GraphicsUtil.loadBitmap(appContext, "img/person.png");

		personUnknownBitmap = GraphicsUtil.loadBitmap(appContext, "img/person-unknown.png");

        // These two are derived rather than loaded: they recolor personBitmap and
        // personUnknownBitmap with Palette.SLATE_BLUE, so they must stay after those two loads.
        personScaledBitmap = GraphicsUtil.recolor(personBitmap, Palette.SLATE_BLUE);

        personUnknownScaledBitmap = GraphicsUtil.recolor(personUnknownBitmap, Palette.SLATE_BLUE);

		colorsRegularBitmap = GraphicsUtil.loadBitmap(appContext, "img/colors-regular.png");

		colorsColorblindBitmap = GraphicsUtil.loadBitmap(appContext, "img/colors-colorblind.png");

		bookBitmap = GraphicsUtil.loadBitmap(appContext, "img/book.png");

		badgeBitmap = GraphicsUtil.loadBitmap(appContext, "img/badge.png");

		crownBitmap = GraphicsUtil.loadBitmap(appContext, "img/crown.png");

		chompFrames = new Bitmap[32];
		for (int i = 0; i < 32; i++) {
			// Array slot i holds file number i+1: i = 0 loads img/chomp/chomp001.png and i = 31
			// loads chomp032.png; each path is also logged at debug level.
			String chompFrameString = chompFrameFormat.format(i+1);
			Log.d(logTag, "loading img/chomp/chomp" + chompFrameString + ".png");
			chompFrames[i] = GraphicsUtil.loadBitmap(appContext, "img/chomp/chomp" + chompFrameString + ".png");
		}

	}

    /**
     * Fades the stream from the volume playSound recorded for it, or from 1.0 when none was
     * recorded, down to silence over duration seconds on a separate thread, and returns at once.
     * The end time is the start plus duration in milliseconds, with the fraction truncated by the
     * int cast: a duration of 1.3 gives 1300 ms.
     */
    public static void fadeOutSound(int streamId, float duration) {
        long startTime = System.currentTimeMillis();
        long endTime = startTime + (int) (1000 * duration);
        float startVolume = playingVolumes.get(streamId) != null
                ? ((Float) playingVolumes.get(streamId)).floatValue() : 1.0f;
        new VolumeFadeThread(startTime, duration, streamId, startVolume, endTime).start();
    }

    /**
     * Picks win2, win3 or win4 from GraphicsUtil.randomInt(3); the default label shares the case 2
     * branch, so any result other than 0 or 1 yields win4.
     */
    public static int getWinSoundId() {
		int winSoundId;
		switch(GraphicsUtil.randomInt(3)) {
			case 0:
				winSoundId = GameAssets.win2SoundId;
				break;
			case 1:
				winSoundId = GameAssets.win3SoundId;
				break;
			default:
			case 2:
				winSoundId = GameAssets.win4SoundId;
				break;
		}
		return winSoundId;
	}

	/**
	 * Same pattern with two clips: 0 gives lose2, and any other result falls through default to
	 * lose3.
	 */
	public static int getLoseSoundId() {
		int loseSoundId;
		switch(GraphicsUtil.randomInt(2)) {
			case 0:
				loseSoundId = GameAssets.lose2SoundId;
				break;
			default:
			case 1:
				loseSoundId = GameAssets.lose3SoundId;
				break;
		}
		return loseSoundId;
	}
}

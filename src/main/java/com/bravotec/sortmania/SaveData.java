/*
 * Holds the player's settings, per-level LevelProgress and global achievements, and stores them in
 * SharedPreferences as one string under gameData. save serialises through toJson and passes the
 * text through GraphicsUtil.xorWithKey with getKey. load accepts either plain JSON or that
 * transformed form and fills the fields through parseJson. applyProgress later sends unsubmitted
 * scores of known levels to the game services and marks the ones that were accepted.
 */
package com.bravotec.sortmania;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

////////////////////////////////////////////////////////////////////////////
///  Play data such as settings, level progress and achievements ///////////
////////////////////////////////////////////////////////////////////////////
public class SaveData {
    private static final String TAG = SaveData.class.getSimpleName();

    /**
     * Keyed by level name; applyProgress passes the same name to findGame to get the board whose
     * level label and hint are used for submission.
     */
    public HashMap<String, LevelProgress> levels = new HashMap<String, LevelProgress>();// level name -> progress
    public HashSet globalAchievements = new HashSet();
    public boolean soundOn = true;
    public boolean multiTouchOn=true;
    public boolean showPointerOn=true;
    public boolean tutorialSeen = false;
    public boolean easyModeOn = false;
    public int colorMode = 0;
    public int lastLevelPlayedIndex = 0;

    /**
     * save and load both use this result, so changing either input makes data stored earlier
     * unreadable in its transformed form.
     */
    public static String getKey(){
        return GraphicsUtil.xorWithKey(GameAssets.encodedKey+GraphicsUtil.buffer,"");
    }


    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        // A JSONException skips the remaining puts, so the returned object may hold only the
        // fields written before the failure.
        try {
            json.put("soundOn",soundOn);
            json.put("multiTouchOn",multiTouchOn);
            json.put("showPointerOn",showPointerOn);
            json.put("tutorialSeen", tutorialSeen);
            json.put("easyModeOn", easyModeOn);
            json.put("colorMode", colorMode);
            json.put("lastLevelPlayedIndex", lastLevelPlayedIndex);
            JSONObject levelsJson = new JSONObject();
            Set<String> keys = levels.keySet();
            for(String key: keys){
                LevelProgress p = levels.get(key);
                levelsJson.put(key, p.toJson());
            }
            json.put("levels", levelsJson);
            JSONArray globalList = new JSONArray();
            for(String str: (HashSet<String>) globalAchievements){
                globalList.put(str);
            }
            json.put("globalAchievements", globalList);
        }catch (JSONException e){
        }
        return json;
    }

    public void save(SharedPreferences prefs){
        JSONObject json = toJson();
        String jstr = json.toString();
        jstr = GraphicsUtil.xorWithKey(jstr, getKey());
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("gameData", jstr);
        Log.d(TAG, "saving preferences:"+jstr);
        ed.commit();
    }

    public void applyProgress(PlayGamesManager gameServices){
        GameBoard b = null;
        // Nothing is submitted while signed out, and unpushed scores stay unmarked so they are
        // tried again on a later call.
        if(gameServices.isSignedIn()){
            Set<String> keys = levels.keySet();
            for(String key: keys){
                LevelProgress levelProgress = levels.get(key);
                b = gameServices.findGame(key);
                if(b!=null) {
                    if(b.level.label!=null && !levelProgress.passedScores.isEmpty()){
                        // Only the first stored score is submitted. pushed takes the result of
                        // submitScore, so a failed submission leaves it false and it is retried.
                        Score score = (Score) levelProgress.passedScores.get(0);
                        if(!score.pushed) {
                            score.pushed = gameServices.submitScore(b.level.label, score.value);
                        }
                    }
                    if(b.level.hint!=null && !levelProgress.failedScores.isEmpty()){
                        Score score = (Score) levelProgress.failedScores.get(0);
                        if(!score.pushed) {
                            // Under level.hint the value is cast to long, which drops any
                            // fraction: a value of 12.7 is submitted as 12.
                            score.pushed = gameServices.submitScore(b.level.hint, (long)score.value);
                        }
                    }
                }
            }
        }
    }

    public void fromJson(JSONObject json){
        parseJson(json, false);
    }

    /**
     * Each field is read on its own, so a missing or mistyped key keeps that field's current
     * value. levels and globalAchievements are replaced only when their key is present.
     */
    public void parseJson(JSONObject json, boolean skipScores){

        try{
            soundOn = json.getBoolean("soundOn");
        }catch(JSONException e){
        }

        try{
            multiTouchOn = json.getBoolean("multiTouchOn");
        }catch(JSONException e){
        }

        try{
            showPointerOn = json.getBoolean("showPointerOn");
        } catch (JSONException e){
        }

        try{
            tutorialSeen = json.getBoolean("tutorialSeen");
        }catch(JSONException e){
        }

        try{
            easyModeOn = json.getBoolean("easyModeOn");
        }catch(JSONException e){
        }

        try{
            colorMode = json.getInt("colorMode");
        }catch(JSONException e){
        }

        try{
            lastLevelPlayedIndex = json.getInt("lastLevelPlayedIndex");
        }catch(JSONException e){
        }

        try{
            JSONObject levelsJson = json.getJSONObject("levels");
            // The old map is dropped here, so levels absent from the JSON are lost. A failure
            // partway through leaves only the levels read so far.
            levels = new HashMap();
            Iterator <String> keys = levelsJson.keys();
            while(keys.hasNext()){
                String levelName = keys.next();
                JSONObject levelJson = levelsJson.getJSONObject(levelName);
                LevelProgress levelProgress = new LevelProgress();
                levelProgress.fromJson(levelJson, skipScores);
                levels.put(levelName, levelProgress);
            }
        }catch(JSONException e){
        }

        try{
            JSONArray globalJson = json.getJSONArray("globalAchievements");
            globalAchievements = new HashSet();
            for(int i= 0; i<globalJson.length(); i++) {
                String achievement = globalJson.getString(i);
                globalAchievements.add(achievement);
            }
        }catch(JSONException e){
        }
        // Whatever was stored, the pointer setting ends as true after every parse.
        showPointerOn = true;
    }

    public void load(SharedPreferences prefs){
        // An empty or missing value leaves every field at its current value.
        String str = prefs.getString("gameData", "");
        Log.d(TAG, "loading preferences:"+str);
        if(str.length()>0){
            JSONObject json = null;
            try{
                // Plain JSON is tried first; only a parse failure leads to the xorWithKey form
                // that save writes.
                json = new JSONObject(str);
                parseJson(json, false);
            }catch(JSONException e){
                Log.d(TAG, "Preferences not stored in plain.");
                String str2 = GraphicsUtil.xorWithKey(str, getKey());
                try{
                    json = new JSONObject(str2);
                    fromJson(json);
                }catch(JSONException e2){
                    // If both parses fail, the fields keep their previous values and only a
                    // warning is logged.
                    Log.w(TAG, "Preferences unreadable. Got error: "+e2.getMessage()+" string="+str2);
                }
            }
        }
    }
}

/*
 * Tracks pass and fail counts, scores and achievements for one level and converts them to and from
 * JSON. Both toJson and fromJson drop scores whose value is not above zero, so such scores never
 * survive a save and reload. Each field is read in its own try block, so a missing or malformed
 * field keeps its current value.
 */
package com.bravotec.sortmania;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//statistics for a level
public class LevelProgress {
    public int passedCount = 0;
    public int failedCount = 0;
    /**
     * These are raw lists: passedScores and failedScores hold Score objects and achievements holds
     * Achievement objects, as the casts in toJson, fromJson and hasAchievement require.
     */
    public ArrayList passedScores = new ArrayList();//Score
    public ArrayList failedScores = new ArrayList();//Score
    public ArrayList achievements = new ArrayList();//Achievement

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try{
            json.put("passedCount", passedCount);
            json.put("failedCount", failedCount);
            JSONArray passedList = new JSONArray();
            for(Score s: (ArrayList<Score>)passedScores){
                if(s.value > 0) {
                    JSONObject jscore = s.toJson();
                    passedList.put(jscore);
                }
            }
            json.put("", passedList);
            JSONArray failedList = new JSONArray();
            for(Score s: (ArrayList<Score>)failedScores){
                if(s.value > 0) {
                    JSONObject jscore = s.toJson();
                    failedList.put(jscore);
                }
            }
            json.put("", failedList);
            JSONArray achievementsList = new JSONArray();
            for(Achievement a: (ArrayList<Achievement>)this.achievements){
                JSONObject j = a.toJson();
                achievementsList.put(j);
            }
            json.put("achievements", achievementsList);

        }catch(JSONException e){
        }
        return json;
    }

    /**
     * With skipScores true, both score lists keep their current contents, so counts and
     * achievements can be loaded without replacing scores.
     */
    public void fromJson(JSONObject json, boolean skipScores){
        try {
            passedCount = json.getInt("passedCount");
        }catch(JSONException e){
        }
        try {
            failedCount = json.getInt("failedCount");
        }catch(JSONException e){
        }
        if(!skipScores) {
            try {
                JSONArray ar = json.getJSONArray("");
                // The list is replaced only after the array has been found, so a missing array
                // keeps the old list. An entry that fails partway through leaves a partly filled
                // new list.
                passedScores = new ArrayList();
                for (int i = 0; i < ar.length(); i++) {
                    JSONObject a = ar.getJSONObject(i);
                    Score score = new Score();
                    score.fromJson(a);
                    if (score.value > 0) {
                        passedScores.add(score);
                    }
                }
            } catch (JSONException e) {
            }
            try {
                JSONArray ar = json.getJSONArray("");
                failedScores = new ArrayList();
                for (int i = 0; i < ar.length(); i++) {
                    JSONObject a = ar.getJSONObject(i);
                    Score score = new Score();
                    score.fromJson(a);
                    if (score.value > 0) {
                        failedScores.add(score);
                    }
                }
            } catch (JSONException e) {
            }
        }
        try {
            JSONArray ar = json.getJSONArray("achievements");
            // The same rule applies here: the old achievements stay if the array is missing, and a
            // bad entry stops the loop with only the earlier entries added.
            achievements = new ArrayList();
            for (int i = 0; i < ar.length(); i++) {
                JSONObject a = ar.getJSONObject(i);
                Achievement tmp = new Achievement();
                tmp.fromJson(a);
                achievements.add(tmp);
            }
        }catch(JSONException e){
        }
    }

    /**
     * Linear scan comparing labels with equals; it returns true at the first match and false for
     * an empty list or when nothing matches.
     */
    public boolean hasAchievement(String label){
        boolean res = false;
        for(Achievement a: (ArrayList<Achievement>)achievements){
            if(a.label.equals(label)){
                res = true;
                break;
            }
        }
        return res;
    }
}

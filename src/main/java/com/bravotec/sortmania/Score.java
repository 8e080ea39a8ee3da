/*
 * A score value with its date and a submission flag, serialised to JSON and ordered by value
 * through Comparable.
 */
package com.bravotec.sortmania;

import org.json.JSONException;
import org.json.JSONObject;

//A score value with its date and whether it was submitted
public class Score implements Comparable{
    public float value;
    public long date;
    public boolean pushed = false;
    public Score(){};
    public Score(float value, long date){
        this.value=value;
        this.date = date;
    }

    public int compareByValue(Score b){
        // Returns -1, 1 or 0. If either value is NaN, both tests fail and the scores compare as
        // equal.
        return((value<b.value)?-1:(value>b.value)?1:0);
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try{
            json.put("time", value);
        }catch(JSONException e){
        }
        try{
            json.put("value", value);
            json.put("date", date);
            json.put("pushed", pushed);
        }catch(JSONException e){
        }
        return json;
    }

    /**
     * Each field is read separately, so a missing key keeps that field's current value; the time
     * key written by toJson is never read back.
     */
    public void fromJson(JSONObject json){
        try {
            value = (float)json.getDouble("value");
        } catch(JSONException e){
        }
        try {
            date = json.getLong("date");
        } catch(JSONException e){
        }
        try{
            pushed = json.getBoolean("pushed");
        }catch(JSONException e){
        }
    }

    @Override
    public int compareTo(Object b){
        return(compareByValue((Score)b));
    }
}

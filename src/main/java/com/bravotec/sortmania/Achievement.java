/*
 * Holds an achievement label with its timestamp and converts it to and from a JSONObject for saved
 * level progress.
 */
package com.bravotec.sortmania;

import org.json.JSONException;
import org.json.JSONObject;

//An achievement label with its date
public class Achievement{
    public String label = "";
    public long timestamp;
    public Achievement(){}

    public Achievement(String label, long timestamp){
        this.label = label;
        this.timestamp = timestamp;
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try{
            json.put("", label);
            json.put("date", timestamp);
        }catch(JSONException e){
        }
        return json;
    }

    /**
     * Both reads share one try block, so if the label is absent or unreadable, timestamp is not
     * read either and both fields keep their earlier values.
     */
    public void fromJson(JSONObject json){
        try{
            label = json.getString("");
            timestamp = json.getLong("date");
        }catch(JSONException e){
        }
    }
}

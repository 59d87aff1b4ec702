/*
 * Turns an array of JSON objects into a one-element array whose single entry is e.g applied to the
 * strings read from each object.
 */
package com.startapp.sdk.g.a;

import c.g.a.a.a.e;

import com.startapp.sdk.adsbase.j.u;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the value stored under a fixed key from every object of the array.
 */
public final class b extends a {

    /**
     * Key computed once, when the class loads, from u.a.
     */
    private static final String a = u.a(new int[]{101, -15, 2, 8, -10, 6, -2, -23, 19, 12, -8});

    @Override
    public final JSONArray a(JSONArray array) throws JSONException {
        JSONArray collected = new JSONArray();

        ArrayList<String> fields = new ArrayList<String>(array.length());
        for (int i = 0, length = array.length(); i < length; i++) {
            JSONObject object = array.getJSONObject(i);
            if (object != null) {
                // getString throws JSONException when the key is missing, so one object without it
                // fails the whole call.
                fields.add(object.getString(a));
            }
        }

        // Output length is always 1: three objects give one entry built from three strings, and an
        // empty input gives one entry built from an empty list.
        collected.put(e.g(fields));

        return collected;
    }
}

// Stand-in for StartApp SDK's JSON filter base class com.startapp.sdk.g.a.a (not served): a step
// that turns one JSON array into another.
package com.startapp.sdk.g.a;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class a {
    public abstract JSONArray a(JSONArray array) throws JSONException;
}

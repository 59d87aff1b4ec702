/*
 * Runs b().a over JSONArrays of objects. The key is read by reflection from b's private static
 * field a and is never written out here.
 */
package com.startapp.sdk.g.a

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class bTest {
    /** The key b reads, taken as b holds it (hidden: nothing decodes it). */
    private val key = b::class.java.getDeclaredField("a").apply { isAccessible = true }.get(null) as String

    @Test
    fun collectsTheKeyOfEveryObjectIntoOneElement() {
        val array = JSONArray().put(JSONObject().put(key, "x").put("other", 1)).put(JSONObject().put(key, "y"))
        // Two objects giving "x" and "y" under the key yield a single element "x,y", and other
        // keys are ignored.
        assertEquals("[\"x,y\"]", b().a(array).toString())
    }

    @Test(expected = JSONException::class)
    fun anObjectWithoutTheKeyFailsTheCall() {
        // The second object lacks the key, so a JSONException is expected.
        b().a(JSONArray().put(JSONObject().put(key, "x")).put(JSONObject().put("other", 1)))
    }
}

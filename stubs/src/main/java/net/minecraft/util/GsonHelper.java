// Stand-in for Minecraft 1.20.1 (the host): reads typed members of a JSON object.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static String m_13851_(JsonObject json, String key, String fallback) {
        return json.has(key) ? m_13906_(json, key) : fallback;
    }

    public static String m_13906_(JsonObject json, String key) {
        if (!json.has(key)) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        }
        if (!json.get(key).isJsonPrimitive()) {
            throw new JsonSyntaxException("Expected " + key + " to be a string, was " + json.get(key));
        }
        return json.get(key).getAsString();
    }
}

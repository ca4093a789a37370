package app.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.fortune2.FalEmoji;

/**
 * Reads a FalEmoji from its value ("1" to "5"); an unknown value reads as null.
 */
public class MoodAdapter implements JsonDeserializer<FalEmoji> {
    @Override
    public FalEmoji deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        for (FalEmoji emoji : FalEmoji.values()) {
            if (emoji.getValue().equals(json.getAsString())) return emoji;
        }
        return null;
    }
}

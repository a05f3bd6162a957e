/*
 * Holds one promotional item from JSON: an id, a numeric type, an index and a content payload
 * whose class depends on the keys inside it. ContentDeserializer fills the plain fields with an
 * ordinary Gson pass. It then inspects the raw "content" object and swaps in a DaysCounter or a
 * Story, so callers must check getContent() with instanceof before casting.
 */
package com.valtevel.woworker.beans;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class PromotionalContent implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private int type = 0;

    @SerializedName("index")
    private int index = 0;

    /**
     * Typed as Object because it may hold a DaysCounter, a Story, or whatever the first Gson pass
     * produced for the "content" key.
     */
    private Object content;

    /**
     * Instantiates a new Promotional content.
     */
    public PromotionalContent(){ }

    /**
     * Gets type.
     *
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets content.
     *
     * @return the content
     */
    public Object getContent() {
        return content;
    }

    /**
     * Sets content.
     *
     * @param content the content
     */
    public void setContent(Object content) {
        this.content = content;
    }

    /**
     * Gets index.
     *
     * @return the index
     */
    public int getIndex() {
        return index;
    }

    /**
     * The type Content deserializer.
     */
    public static class ContentDeserializer implements JsonDeserializer<PromotionalContent> {

        @Override
        public PromotionalContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            // A fresh Gson is used instead of the context so this deserializer is not invoked
            // again for the same type, which would recurse.
            PromotionalContent promotionalContent = new Gson().fromJson(json, PromotionalContent.class);
            JsonObject jsonObject = json.getAsJsonObject();

            if(jsonObject.has("content") && jsonObject.get("content").isJsonObject()) {
                JsonObject jsonContent = jsonObject.getAsJsonObject("content");
                if(jsonContent != null && !jsonContent.isJsonNull()) {
                    // "id_counter" is tested first, so an object carrying both "id_counter" and
                    // "id" becomes a DaysCounter, while one with neither keeps the value from the
                    // first pass.
                    if(jsonContent.has("id_counter")) {
                        DaysCounter daysCounter = new Gson().fromJson(jsonContent.toString(), new TypeToken<DaysCounter>(){}.getType());
                        promotionalContent.setContent(daysCounter);
                    } else if(jsonContent.has("id")) {
                        Story story = new Gson().fromJson(jsonContent.toString(), new TypeToken<Story>(){}.getType());
                        promotionalContent.setContent(story);
                    }
                }
            }
            return promotionalContent;
        }
    }
}

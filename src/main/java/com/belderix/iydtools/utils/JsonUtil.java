/*
 * Gson wrappers: toJson2 serializes every field, while fromJson2 fills only fields annotated with
 * @Expose, so a round trip can drop data.
 */
package com.belderix.iydtools.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {

    public static String toJson2(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static <T> T fromJson2(String json, Class<T> t) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.fromJson(json, t);
    }

}

/*
 * Caches a list of NewsAndCoverDetail as one Gson JSON string in a private preferences file.
 * saveCoverStories serializes the whole list and replaces the previous value. getCoverStories
 * reads that string back through parseList, which deserializes it with a hand-built List<T> type,
 * and it returns an empty list when nothing usable is stored.
 */
package com.ixvovo.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CoverStoryCache {

    private static final String TEMP_DATA_FILE = "temp_data_prefs";

    private static final String COVER_STORY_LIST = "cover_story_list";
    private static final String TAG = "s";

    public static List<NewsAndCoverDetail> getCoverStories(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TEMP_DATA_FILE, Context.MODE_PRIVATE);

        // A null default means that, before the first save, Gson receives null and returns null,
        // so parseList hands back an empty list.
        String result = prefs.getString(COVER_STORY_LIST, null);

        List<NewsAndCoverDetail> coverStoryList = parseList(result, NewsAndCoverDetail.class);

        if (coverStoryList == null) {
            coverStoryList = new ArrayList<>();
        }

        return coverStoryList;
    }

    /**
     * Calls fromJson twice: once to test for null and once to produce the result. Malformed JSON
     * makes Gson throw, and neither this method nor its caller catches the exception.
     */
    private static <T> List<T> parseList(String json, Class<T> clazz) {
        Gson gson = new Gson();

        ListParameterizedType<T> type = new ListParameterizedType<>(clazz);

        if (null != gson.fromJson(json, type)) {
            return gson.fromJson(json, type);
        }

        return new ArrayList<>();
    }

    /**
     * Overwrites the stored list completely. A null list serializes to "null", which later reads
     * back as null and therefore as an empty list.
     */
    public static void saveCoverStories(Context context, List<NewsAndCoverDetail> coverStories) {
        SharedPreferences prefs = context.getSharedPreferences(TEMP_DATA_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();
        String coverStoriesJson = gson.toJson(coverStories);

        editor.putString(COVER_STORY_LIST, coverStoriesJson);
        editor.apply();
    }

    /**
     * Describes List<T> to Gson so that elements are built as elementType instead of generic maps;
     * the owner type is null because List is a top-level type.
     */
    private static class ListParameterizedType<T> implements ParameterizedType {

        private Class<?> elementType;

        private ListParameterizedType(Class<T> elementType) {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementType};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return List.class;
        }
    }
}

/*
 * Converter factory for Retrofit that parses every reply body into the requested type with one
 * Gson instance and writes request bodies out as JSON. Each reply is parsed twice: first as
 * HttpStatus to check its status, then as the declared type. A reply that fails the check
 * therefore surfaces as an exception from the call instead of as data.
 */
package com.sellavio.sceneGuide.retorfit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads replies with Gson (fastjson JSONObject/JSONArray parts with fastjson). A reply whose status
 * is invalid (see HttpStatus) becomes an ApiException; @Body objects are written as JSON.
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        // The two adapters hand JSONObject and JSONArray fields to fastjson by reparsing Gson's
        // tree as text, so such fields arrive as fastjson objects.
        return new CustomGsonConverterFactory(new GsonBuilder()
                .registerTypeAdapter(JSONObject.class, (JsonDeserializer<JSONObject>) (json, type, context) -> JSON.parseObject(json.toString()))
                .registerTypeAdapter(JSONArray.class, (JsonDeserializer<JSONArray>) (json, type, context) -> JSON.parseArray(json.toString()))
                .create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) value -> {
            try {
                // A body stream can be consumed only once, so it is read into a string that both
                // parses below use.
                String body = value.string();
                HttpStatus status = gson.fromJson(body, HttpStatus.class);
                // A null status, as Gson gives for an empty body, skips the check and goes on to
                // the typed parse.
                if (status != null && status.isCodeInvalid()) {
                    throw new ApiException(status.getMsg(), status.getErrorCode(), status.getCode(), status.debugMsg);
                }
                return gson.fromJson(body, type);
            } finally {
                // Closing in finally releases the body whether parsing succeeds or throws.
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serialised with the parameter's declared type, so generic collections keep their element
        // types, and the media type marks the body as UTF-8 JSON.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(gson.toJson(value, type), MediaType.get("application/json; charset=UTF-8"));
    }
}

/*
 * Plugs fastjson into Retrofit as its body converter. The factory holds parser and serializer
 * settings, changed through chainable setters after create(). Each time Retrofit asks for a
 * converter, the factory builds a new inner converter and passes it the current settings. Response
 * bodies are read fully as a string and parsed into the requested type. Request values are written
 * as JSON bytes with a fixed UTF-8 JSON content type. Each converter copies the settings when it
 * is built, so a later setter call does not reach converters that already exist.
 */
package com.belronia.quanyunhui.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {

    /**
     * Defaults to fastjson's shared global parser config and default feature flags, so parsing
     * works without any setter call.
     */
    private ParserConfig parserConfig = ParserConfig.getGlobalInstance();
    private int parserFeature = JSON.DEFAULT_PARSER_FEATURE;
    /**
     * These three may stay null; the converters check for null and choose the matching fastjson
     * overload.
     */
    private Feature[] features;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    /**
     * Private, so create() is the only way to get an instance.
     */
    private FastJsonConverterFactory() {
    }

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    public ParserConfig getParserConfig() {
        return parserConfig;
    }

    public int getParserFeature() {
        return parserFeature;
    }

    public Feature[] getFeatures() {
        return features;
    }

    public SerializeConfig getSerializeConfig() {
        return serializeConfig;
    }

    public SerializerFeature[] getSerializerFeatures() {
        return serializerFeatures;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Ignores the type and annotations and never returns null, so this factory takes every
        // request body. Retrofit uses the first factory that returns a converter, so any converter
        // factory added after this one is never asked.
        return new FastJsonRequestConverter<>(serializeConfig, serializerFeatures);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Also takes every response. The full reflected type is passed so that generic targets
        // such as ResponseData<T> parse with their type argument.
        return new FastJsonResponseConverter<>(type, parserConfig, parserFeature, features);
    }

    public FastJsonConverterFactory setParserConfig(ParserConfig parserConfig) {
        this.parserConfig = parserConfig;
        return this;
    }

    public FastJsonConverterFactory setParserFeature(int parserFeature) {
        this.parserFeature = parserFeature;
        return this;
    }

    public FastJsonConverterFactory setFeatures(Feature[] features) {
        this.features = features;
        return this;
    }

    public FastJsonConverterFactory setSerializeConfig(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
        return this;
    }

    public FastJsonConverterFactory setSerializerFeatures(SerializerFeature[] serializerFeatures) {
        this.serializerFeatures = serializerFeatures;
        return this;
    }

    class FastJsonResponseConverter<T> implements Converter<ResponseBody, T> {

        /**
         * Passed to parseObject in place of a null features array.
         */
        private final Feature[] EMPTY_FEATURES = new Feature[0];

        private Type type;
        private ParserConfig parserConfig;
        private int featureFlags;
        private Feature[] features;

        FastJsonResponseConverter(Type type, ParserConfig parserConfig, int featureFlags, Feature... features) {
            this.type = type;
            this.parserConfig = parserConfig;
            this.featureFlags = featureFlags;
            this.features = features;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // Reads the whole body into memory before parsing. The finally block closes the
                // body even when parsing throws, for example a JSONException that the subscriber
                // later reports as a parse error.
                return JSON.parseObject(value.string(), type, parserConfig, featureFlags, features == null ? EMPTY_FEATURES : features);
            } finally {
                value.close();
            }
        }
    }

    class FastJsonRequestConverter<T> implements Converter<T, RequestBody> {

        /**
         * Every request body gets this content type, whatever the value is.
         */
        private final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

        private SerializeConfig serializeConfig;
        private SerializerFeature[] serializerFeatures;

        FastJsonRequestConverter(SerializeConfig config, SerializerFeature... features) {
            this.serializeConfig = config;
            this.serializerFeatures = features;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // The branches choose the toJSONBytes overload that matches which settings are
            // non-null. For example, with only features set, the call is toJSONBytes(value,
            // features).
            byte[] content = null;
            if (serializeConfig != null) {
                if (serializerFeatures != null) {
                    content = JSON.toJSONBytes(value, serializeConfig, serializerFeatures);
                } else {
                    content = JSON.toJSONBytes(value, serializeConfig);
                }
            } else {
                if (serializerFeatures != null) {
                    content = JSON.toJSONBytes(value, serializerFeatures);
                } else {
                    content = JSON.toJSONBytes(value);
                }
            }
            return RequestBody.create(JSON_MEDIA_TYPE, content);
        }
    }

}

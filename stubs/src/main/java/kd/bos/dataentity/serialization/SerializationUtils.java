// Stand-in for the Cosmic class kd.bos.dataentity.serialization.SerializationUtils: JSON to and from objects with Jackson (honours @JsonIgnore; dates as epoch millis).
package kd.bos.dataentity.serialization;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

public class SerializationUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private SerializationUtils() {
    }

    /**
     * Object to JSON. The platform's own data objects (kd.bos.dataentity.entity.*) that Jackson cannot walk
     * (their metadata links back to itself) are written as their toString() in a JSON string.
     */
    public static String toJsonString(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            if (obj != null && obj.getClass().getName().startsWith("kd.bos.dataentity.entity.")) {
                try {
                    return MAPPER.writeValueAsString(String.valueOf(obj));
                } catch (JsonProcessingException ignored) {
                    // fall through
                }
            }
            throw new IllegalStateException("toJsonString failed: " + e.getMessage(), e);
        }
    }

    public static <T> T fromJsonString(String json, Class<T> type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            throw new IllegalStateException("fromJsonString failed: " + e.getMessage(), e);
        }
    }
}

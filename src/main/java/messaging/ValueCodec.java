/*
 * Encodes a value by wrapping it with JSONObject.wrap and writing the JSON text as UTF-8; decoding
 * parses the first JSON value in that text.
 */
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Values as UTF-8 JSON text; maps come back as JSONObject and lists as JSONArray. */
public enum ValueCodec implements Codec {
    INSTANCE;

    @Override
    public ByteBuffer encode(Object value) {
        if (value == null) {
            return null;
        }
        Object json = JSONObject.wrap(value);
        // A wrapped String is quoted so that it decodes back as a JSON string, so hi is sent as
        // "hi"; other values use their JSON text.
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            // Decoding a duplicate leaves the message's own position unchanged for other readers.
            return new JSONTokener(StandardCharsets.UTF_8.decode(message.duplicate()).toString()).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

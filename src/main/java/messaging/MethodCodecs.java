/*
 * Converts method-call envelopes with ValueCodec; a result is wrapped in a one-element list, so 5
 * is sent as the text [5].
 */
package messaging;

import java.nio.ByteBuffer;
import java.util.Collections;

import org.json.JSONObject;

/** A method call is the value map {"method": name, "args": arguments}; a result is a one-element list. */
public enum MethodCodecs {
    STANDARD;

    public JSONObject decodeCall(ByteBuffer call) {
        // A message that does not decode to a JSON object makes this cast throw
        // ClassCastException.
        return (JSONObject) ValueCodec.INSTANCE.decode(call);
    }

    public ByteBuffer encodeResult(Object result) {
        return ValueCodec.INSTANCE.encode(Collections.singletonList(result));
    }
}

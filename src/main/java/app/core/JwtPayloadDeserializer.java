/*
 * Turns a parsed JSON token payload into a TokenPayload. The node must be a JSON object, and a few
 * claims are pulled out as strings, dates or a string list. Every top-level entry is also wrapped
 * in a TokenClaim keyed by its name. getString and getDate return null when a claim is absent, so
 * missing claims become null fields rather than errors.
 */
package app.core;

import com.auth0.android.jwt.DecodeException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class JwtPayloadDeserializer implements JsonElementDeserializer {
    @Override
    public Object deserialize(JsonNode json, Type typeOfT, DeserializationContext context) {
        List<String> listClaim;
        // EmptyKey nodes and anything that is not an object node are rejected before asObject is
        // called, so the casts below cannot fail on a non-object payload.
        if ((json instanceof EmptyKey) || !(json instanceof JsonObjectNode)) {
            throw new DecodeException("The token's payload had an invalid JSON format.");
        }
        JsonObjectNode jsonObject = json.asObject();
        String firstStringClaim = getString(jsonObject, "");
        String subject = getString(jsonObject, "sub");
        Date expiresAt = getDate(jsonObject, "exp");
        Date secondDate = getDate(jsonObject, "");
        Date thirdDate = getDate(jsonObject, "");
        String lastStringClaim = getString(jsonObject, "");
        // The list claim may be a JSON array or a single value. A single value becomes a
        // one-element list, and absence gives an empty list, so listClaim is never null.
        if (jsonObject.has("")) {
            JsonNode listNode = jsonObject.get("");
            Objects.requireNonNull(listNode);
            if (listNode instanceof JsonArrayNode) {
                JsonArrayNode arrayNode = listNode.asArray();
                listClaim = new ArrayList<>(arrayNode.elements.size());
                for (int i = 0; i < arrayNode.elements.size(); i++) {
                    // Each array element is converted with asString, keeping the array's order.
                    listClaim.add(arrayNode.elements.get(i).asString());
                }
            } else {
                listClaim = Collections.singletonList(listNode.asString());
            }
        } else {
            listClaim = Collections.emptyList();
        }
        Map<String, TokenClaim> claimMap = new HashMap<>();
        // Entries are raw, so the key is cast to String and the value to JsonNode. Claims already
        // extracted above are kept in the map as well.
        for (Object item : jsonObject.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            claimMap.put((String) entry.getKey(), new TokenClaim((JsonNode) entry.getValue()));
        }
        return new TokenPayload(firstStringClaim, subject, expiresAt, secondDate, thirdDate, lastStringClaim, listClaim, claimMap);
    }

    public final String getString(JsonObjectNode payloadObject, String claim) {
        if (!payloadObject.has(claim)) {
            return null;
        }
        return payloadObject.get(claim).asString();
    }

    public final Date getDate(JsonObjectNode payloadObject, String claim) {
        if (!payloadObject.has(claim)) {
            return null;
        }
        // The claim holds seconds, but Date takes milliseconds, so a value of 86400 becomes
        // 86400000 ms.
        long required = payloadObject.get(claim).asLong();
        return new Date(required * 1000);
    }
}

package app.core;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The entity types found for a piece of text with their confidence scores: scores by type, and
 * the types in order of falling confidence (list.get(0) is the most likely type).
 */
public final class EntityScores {
    public final ArrayMap<String, Float> scores = new ArrayMap<>();
    public final List<String> list = new ArrayList<>();

    public EntityScores(Map<String, Float> entityScores) {
        scores.putAll(entityScores);
        list.addAll(entityScores.keySet());
        Collections.sort(list, (a, b) -> Float.compare(scores.get(b), scores.get(a)));
    }

    @Override
    public String toString() {
        return scores.toString();
    }
}

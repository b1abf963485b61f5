/*
 * Builds platform TextClassifier requests from the app's request types and converts the results
 * back: extract turns TextLinks into DetectedLinks of TextLink spans with per-entity scores, and
 * action turns RemoteActions into RemoteActionCompat. Both go through classifier(), which falls
 * back to the no-op classifier when the manager service is absent.
 */
package app.core;

import android.app.RemoteAction;
import android.content.Context;
import android.os.LocaleList;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.view.textclassifier.TextLinks;

import androidx.collection.ArrayMap;
import androidx.core.app.RemoteActionCompat;

import common.DetectedLinks;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system's text classifier of a context: extract finds the links (addresses, phone
 * numbers, URLs...) in a text, action gives the actions the system offers for one span of it.
 * Both block, so callers run them off the main thread.
 */
public final class Extractor {
    private final Context context;

    public Extractor(Context context) {
        this.context = context;
    }

    private TextClassifier classifier() {
        TextClassificationManager manager = context.getSystemService(TextClassificationManager.class);
        // Without the service the no-op classifier is used instead, so callers never get a null
        // classifier.
        return manager != null ? manager.getTextClassifier() : TextClassifier.NO_OP;
    }

    public DetectedLinks extract(TextLinksRequest request) {
        TextLinks.Request.Builder builder = new TextLinks.Request.Builder(request.text);
        if (request.actionSpec != null) {
            // actionSpec holds the locales behind an opaque wrapper; unwrap() must yield a
            // LocaleList or this cast throws.
            builder.setDefaultLocales((LocaleList) request.actionSpec.unwrap());
        }
        RequestOptions options = request.options;
        // With includeDefaults the classifier's default entity types apply, adjusted by hints and
        // the include and exclude lists; otherwise only includedTypes are detected.
        builder.setEntityConfig(options.includeDefaults
                ? TextClassifier.EntityConfig.create(options.hints, options.includedTypes, options.excludedTypes)
                : TextClassifier.EntityConfig.createWithExplicitEntityList(options.includedTypes));
        TextLinks found = classifier().generateLinks(builder.build());
        List<TextLink> links = new ArrayList<>();
        for (TextLinks.TextLink link : found.getLinks()) {
            int count = link.getEntityCount();
            // A link with no entity type carries no score, so it is skipped.
            if (count == 0) {
                continue;
            }
            // Maps each entity type to its confidence, e.g. phone to 0.9 and address to 0.2.
            ArrayMap<String, Float> scores = new ArrayMap<>();
            for (int i = 0; i < count; i++) {
                String entity = link.getEntity(i);
                scores.put(entity, link.getConfidenceScore(entity));
            }
            links.add(new TextLink(link.getStart(), link.getEnd(), scores));
        }
        return new DetectedLinks(links);
    }

    public Actions action(TextRange range) {
        TextClassification.Request.Builder builder =
                new TextClassification.Request.Builder(range.text, range.startIndex, range.endIndex);
        TextClassification classification = classifier().classifyText(builder.build());
        List<RemoteActionCompat> entry = new ArrayList<>();
        // Each platform action is converted to the compat type, keeping the classifier's order.
        for (RemoteAction action : classification.getActions()) {
            entry.add(RemoteActionCompat.createFromRemoteAction(action));
        }
        return new Actions(entry);
    }

    /** The system's actions for a span, best first. */
    public static final class Actions {
        public final List<RemoteActionCompat> entry;

        public Actions(List<RemoteActionCompat> entry) {
            this.entry = entry;
        }
    }
}

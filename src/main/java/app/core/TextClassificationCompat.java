/*
 * Snapshot of a platform TextClassification as text, id, entity-to-confidence scores and a list of
 * RemoteActionCompat actions, built by fromTextClassification. On API 28 and above, the platform's
 * own actions and id are copied. Below that, the legacy intent, label and icon become at most one
 * action, with the icon turned into a bitmap. EMPTY supplies a value with no text, no id, no
 * actions and no scores.
 */
package app.core;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import androidx.core.app.RemoteActionCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class TextClassificationCompat {
    /**
     * The anonymous builder never assigns text or id, so EMPTY has a null text and id, an empty
     * action list and an empty score map.
     */
    public static final TextClassificationCompat EMPTY = new Object() {
        public String text;
        public String id;
        public List<RemoteActionCompat> actions = new ArrayList<>();
        public final Map<String, Float> entityScores = new ArrayMap<>();

        public TextClassificationCompat build() {
            return new TextClassificationCompat(text, actions, new EntityScores(entityScores), id, Bundle.EMPTY);
        }
    }.build();
    /**
     * Zero-byte data icon used for a legacy action whose classification has no icon.
     */
    public static final IconCompat EMPTY_ICON = IconCompat.createWithData(new byte[0], 0, 0);

    public final List<RemoteActionCompat> actions;
    public final EntityScores entities;
    public final String id;
    public final String text;

    public TextClassificationCompat(String text, List<RemoteActionCompat> actions, EntityScores entities, String id, Bundle extras) {
        this.text = text;
        // The actions list is stored as the same reference that was passed in.
        this.actions = actions;
        this.entities = entities;
        this.id = id;
    }

    public static TextClassificationCompat fromTextClassification(Context context, TextClassification tc) {
        Objects.requireNonNull(tc);
        // Entities are collected into an ArrayMap keyed by entity type, so a repeated entity
        // overwrites its earlier score.
        List<RemoteActionCompat> list = new ArrayList<>();
        ArrayMap<String, Float> callbackMap = new ArrayMap<>();
        String text = tc.getText();
        if (text == null) {
            text = null;
        }
        // getId exists only from API 28, so classifications on older versions get a null id.
        String id = Build.VERSION.SDK_INT >= 28 ? tc.getId() : null;
        int entityCount = tc.getEntityCount();
        boolean z = false;
        for (int i = 0; i < entityCount; i++) {
            String entity = tc.getEntity(i);
            callbackMap.put(entity, tc.getConfidenceScore(entity));
        }
        if (Build.VERSION.SDK_INT >= 28) {
            // Each platform RemoteAction is copied field by field: icon, title, content
            // description, pending intent, enabled flag and show-icon flag.
            for (RemoteAction remoteAction : tc.getActions()) {
                Objects.requireNonNull(remoteAction);
                RemoteActionCompat remoteActionCompat = new RemoteActionCompat(IconCompat.createFromIcon(remoteAction.getIcon()), remoteAction.getTitle(), remoteAction.getContentDescription(), remoteAction.getActionIntent());
                remoteActionCompat.mEnabled = remoteAction.isEnabled();
                if (Build.VERSION.SDK_INT >= 28) {
                    remoteActionCompat.mShouldShowIcon = remoteAction.shouldShowIcon();
                }
                list.add(remoteActionCompat);
            }
        } else if (tc.getIntent() != null && !TextUtils.isEmpty(tc.getLabel())) {
            // The text's hash is the request code, so different texts get separate PendingIntents
            // instead of sharing one.
            PendingIntent activity = PendingIntent.getActivity(context, tc.getText().hashCode(), tc.getIntent(), 134217728);
            Drawable icon = tc.getIcon();
            CharSequence label = tc.getLabel();
            IconCompat iconCompat;
            // A missing icon maps to EMPTY_ICON here, and mShouldShowIcon is set to false below.
            if (icon == null) {
                iconCompat = EMPTY_ICON;
            } else {
                Drawable drawable = tc.getIcon();
                Bitmap bitmap;
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    // Render any other drawable into a bitmap of its intrinsic size
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
                // A BitmapDrawable can hold no bitmap. In that case an IllegalArgumentException is
                // thrown instead of building an icon.
                if (bitmap == null) {
                    throw new IllegalArgumentException("Bitmap must not be null.");
                }
                iconCompat = IconCompat.createWithBitmap(bitmap);
            }
            // The label serves as both the title and the content description.
            RemoteActionCompat remoteActionCompat2 = new RemoteActionCompat(iconCompat, label, label, activity);
            if (icon != null) {
                z = true;
            }
            remoteActionCompat2.mShouldShowIcon = z;
            list.add(remoteActionCompat2);
        }
        // The extras passed are always Bundle.EMPTY. With no entities and no actions, the scores
        // and list are empty but not null.
        return new TextClassificationCompat(text, list, new EntityScores(callbackMap), id, Bundle.EMPTY);
    }

    @Override
    public String toString() {
        // Locale.US keeps the output the same whatever the device locale is. Null fields print as
        // null through %s.
        return String.format(Locale.US, "TextClassification {text=%s, entities=%s, actions=%s, id=%s}", this.text, this.entities, this.actions, this.id);
    }
}

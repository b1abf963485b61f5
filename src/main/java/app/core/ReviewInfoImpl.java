/*
 * ReviewInfo holding one non-null PendingIntent, which is returned by jAtptGc3KfYpxf3p and drives
 * equality, hash and string form.
 */
package app.core;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoImpl extends ReviewInfo {
    public final PendingIntent pendingIntent;

    public ReviewInfoImpl(PendingIntent pendingIntent2) {
        // Rejecting null here lets the other methods dereference the intent without checks.
        if (pendingIntent2 != null) {
            this.pendingIntent = pendingIntent2;
            return;
        }
        throw new NullPointerException("Null pendingIntent");
    }

    @Override
    public final PendingIntent jAtptGc3KfYpxf3p() {
        return this.pendingIntent;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any ReviewInfo can be equal to this one, compared by the intent it returns.
        if (other instanceof ReviewInfo) {
            return this.pendingIntent.equals(((ReviewInfo) other).jAtptGc3KfYpxf3p());
        }
        return false;
    }

    public final int hashCode() {
        // Equal intents give equal hashes, matching equals.
        return this.pendingIntent.hashCode() ^ 1000003;
    }

    public final String toString() {
        String valueOf = String.valueOf(this.pendingIntent);
        // 26 is the length of "ReviewInfo{pendingIntent=" plus "}", so the builder is sized
        // exactly.
        StringBuilder sb = new StringBuilder(valueOf.length() + 26);
        sb.append("ReviewInfo{pendingIntent=");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }
}

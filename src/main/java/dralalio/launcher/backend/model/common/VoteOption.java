package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.json.JsonElement;

/**
 * One option of a poll: its id and its data (label, votes) as JSON.
 * Fields are in the serializer's element order.
 */
public final class VoteOption {
    public static final VoteOption$Companion Companion = new VoteOption$Companion(null);
    public final int id;
    public final JsonElement data;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public VoteOption(int seen, int id, JsonElement data) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, VoteOption$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.data = data;
    }

    public VoteOption(int id, JsonElement data) {
        this.id = id;
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VoteOption)) return false;
        VoteOption o = (VoteOption) other;
        return this.id == o.id
            && Objects.equals(this.data, o.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, data);
    }

    @Override
    public String toString() {
        return "VoteOption(id=" + id + ", data=" + data + ")";
    }
}

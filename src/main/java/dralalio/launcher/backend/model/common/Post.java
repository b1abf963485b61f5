/*
 * Holds one post decoded by kotlinx.serialization. The serializer calls the mask constructor,
 * which requires the first five elements and sets the last three to null when they are absent,
 * while code that builds a Post directly uses the plain constructor. equals, hashCode and toString
 * cover the same eight fields, so two posts match only when every field does.
 */
package dralalio.launcher.backend.model.common;

import java.util.List;
import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * A stream post; a poll carries its vote options.
 * Fields are in the serializer's element order.
 */
public final class Post {
    public static final Post$Companion Companion = new Post$Companion(null);
    public final int id;
    public final String title;
    public final String type;
    public final boolean proOnly;
    public final long timestamp;
    public final String imgUrl;
    public final String content;
    public final List<VoteOption> voteOptions;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public Post(int seen, int id, String title, String type, boolean proOnly, long timestamp, String imgUrl, String content, List<VoteOption> voteOptions) {
        // Bits 0 to 4 (mask 31) are id, title, type, proOnly and timestamp. For example, seen = 23
        // (binary 10111) lacks bit 3, so 23 & 31 = 23 and the missing-field exception is raised.
        if (31 != (seen & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, Post$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.title = title;
        this.type = type;
        this.proOnly = proOnly;
        this.timestamp = timestamp;
        // Bits 5, 6 and 7 are optional, so with seen = 31, imgUrl, content and voteOptions all end
        // up null.
        this.imgUrl = (seen & 32) == 0 ? null : imgUrl;
        this.content = (seen & 64) == 0 ? null : content;
        // An absent voteOptions becomes null, not the empty list the weather types use, so readers
        // must check for null before iterating.
        this.voteOptions = (seen & 128) == 0 ? null : voteOptions;
    }

    /**
     * Takes every value as given, with no required-field or null check.
     */
    public Post(int id, String title, String type, boolean proOnly, long timestamp, String imgUrl, String content, List<VoteOption> voteOptions) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.proOnly = proOnly;
        this.timestamp = timestamp;
        this.imgUrl = imgUrl;
        this.content = content;
        this.voteOptions = voteOptions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Post)) return false;
        Post o = (Post) other;
        return this.id == o.id
            && Objects.equals(this.title, o.title)
            && Objects.equals(this.type, o.type)
            && this.proOnly == o.proOnly
            && this.timestamp == o.timestamp
            && Objects.equals(this.imgUrl, o.imgUrl)
            && Objects.equals(this.content, o.content)
            && Objects.equals(this.voteOptions, o.voteOptions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, type, proOnly, timestamp, imgUrl, content, voteOptions);
    }

    @Override
    public String toString() {
        return "Post(id=" + id + ", title=" + title + ", type=" + type + ", proOnly=" + proOnly + ", timestamp=" + timestamp + ", imgUrl=" + imgUrl + ", content=" + content + ", voteOptions=" + voteOptions + ")";
    }
}

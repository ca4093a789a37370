/*
 * Immutable FAQ entry holding a title, an answer and a flag for whether taps on the answer are
 * reported. Title and answer must be non-null, and equality and hashing use all three fields.
 */
package app.fortune.model;

import kotlin.jvm.internal.Intrinsics;

public final class FaqItem {
    public final String title;
    public final String answer;
    public final boolean handleTap;

    // bit 4 of the mask marks handleTap as left out, which then defaults to false
    public FaqItem(String title, String answer, boolean handleTap, int defaults) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(answer, "answer");
        // Only the value 4 in the mask is tested: handleTap true with defaults 4 yields false,
        // while defaults 0 keeps true.
        boolean tap = (defaults & 4) != 0 ? false : handleTap;
        this.title = title;
        this.answer = answer;
        this.handleTap = tap;
    }

    public FaqItem(String title, String answer, boolean handleTap) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.title = title;
        this.answer = answer;
        this.handleTap = handleTap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaqItem)) {
            return false;
        }
        FaqItem other = (FaqItem) obj;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(answer, other.answer)) {
            return false;
        }
        return handleTap == other.handleTap;
    }

    @Override
    public int hashCode() {
        // Computed as (title hash * 31 + answer hash) * 31, plus 1 when handleTap is set, wrapping
        // on int overflow, so equal items always get equal hashes.
        int result = title.hashCode() * 31;
        result = (answer.hashCode() + result) * 31;
        return result + (handleTap ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("FAQItem(title=").append(title).append(", answer=").append(answer)
                .append(", handleTap=").append(handleTap).append(')').toString();
    }
}

package app.core

/** Orders usage holders by score, highest first; equal scores by the number of openings. */
object UsageComparator : Comparator<UsageReport.UsageItemHolder> {
    override fun compare(a: UsageReport.UsageItemHolder, b: UsageReport.UsageItemHolder): Int {
        val diff = b.score.compareTo(a.score)
        return if (diff != 0) diff else b.count - a.count
    }
}

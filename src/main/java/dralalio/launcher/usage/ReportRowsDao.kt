package dralalio.launcher.usage

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.core.AddedItem
import app.core.FeedEntryDao

/** A Notification table row as the usage report sends it. */
class NotificationRow(
    val packageName: String,
    val postTime: Long,
    val removalTime: Long,
    val timeZoneOffset: Int,
    val removeReason: Int,
    val category: String?,
    val userSentiment: Int?,
    val importance: Int,
    val flags: Int,
)

/** A Survey table row (one answer) as the usage report sends it. */
class SurveyRow(
    val questionType: Int,
    val questionReference: String,
    val answer: Int,
    val timestamp: Long,
    val timeZoneOffset: Int,
    val flags: Int,
)

/** Reads the rows a usage report sends (Feed, Notification, Survey) and marks the sent feed entries. */
class ReportRowsDao(private val db: RoomDatabase) {

    private fun <T> rows(sql: String, args: Array<Any>, row: (Cursor) -> T): List<T> =
        db.query(SimpleSQLiteQuery(sql, args)).use { c -> buildList { while (c.moveToNext()) add(row(c)) } }

    /**
     * The list entries not sent yet (upload_timestamp 0, as new entries start) and those stamped
     * within [start, end).
     */
    fun getFeedEntries(start: Long, end: Long): List<FeedEntryDao> = rows(
        "SELECT `id`, `type`, `item_index`, `upload_timestamp`, `flags`, `item_id`, `item_type` FROM `Feed` " +
            "WHERE `upload_timestamp` = 0 OR (`upload_timestamp` >= ? AND `upload_timestamp` < ?) ORDER BY `id`, `type`, `item_index`",
        arrayOf(start, end)
    ) { c -> FeedEntryDao(c.getInt(0), c.getInt(1), AddedItem(c.getInt(5), c.getInt(6)), c.getInt(2), c.getLong(3), c.getInt(4)) }

    /** Stamps the entries not sent yet with [time], the end of the report that sent them. */
    fun markUploaded(time: Long) {
        db.openHelper.writableDatabase.execSQL("UPDATE `Feed` SET `upload_timestamp` = ? WHERE `upload_timestamp` = 0", arrayOf<Any>(time))
    }

    /** Notifications posted in [start, end), oldest first. */
    fun getNotifications(start: Long, end: Long): List<NotificationRow> = rows(
        "SELECT `package`, `post_time`, `removed_time`, `time_zone_offset`, `removed_reason`, `category`, `sentiment`, `importance`, `flags` " +
            "FROM `Notification` WHERE `post_time` >= ? AND `post_time` < ? ORDER BY `post_time`",
        arrayOf(start, end)
    ) { c ->
        NotificationRow(c.getString(0), c.getLong(1), c.getLong(2), c.getInt(3), c.getInt(4),
            if (c.isNull(5)) null else c.getString(5), if (c.isNull(6)) null else c.getInt(6), c.getInt(7), c.getInt(8))
    }

    /** Survey answers given in [start, end), oldest first. */
    fun getSurveyResults(start: Long, end: Long): List<SurveyRow> = rows(
        "SELECT `question_type`, `question_reference`, `answer`, `timestamp`, `time_zone_offset`, `flags` " +
            "FROM `Survey` WHERE `timestamp` >= ? AND `timestamp` < ? ORDER BY `timestamp`",
        arrayOf(start, end)
    ) { c -> SurveyRow(c.getInt(0), c.getString(1), c.getInt(2), c.getLong(3), c.getInt(4), c.getInt(5)) }
}

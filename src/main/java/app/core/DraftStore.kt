package app.core

/**
 * Keeps the text of a quick reply that was left unsent: closing the reply field saves it, the next
 * reply field of the same app and user starts with it, and sending clears it.
 */
class DraftStore {
    var draft: UserDraft? = null

    /** An unsent reply: the app and user it was written for, when it was saved, and its text. */
    class UserDraft(val user: UserKey, val time: Long, val text: String)
}

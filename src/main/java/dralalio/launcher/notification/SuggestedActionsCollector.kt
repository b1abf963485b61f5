/*
 * Turns a list of notifications into enriched copies carrying up to two suggested actions drawn
 * from links in their text. Each notification's view model holds an AtomicBoolean consumed flag
 * that is claimed with getAndSet(true), so a notification whose flag is already set is skipped.
 * Text goes through an Extractor taken from a per-Context ContextCache; detected links are sorted,
 * filtered by confidence and entity type, turned into actions by the same extractor, and wrapped
 * as ActionEntry values. Only notifications that end up with at least one action are returned.
 */
package dralalio.launcher.notification

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder

import androidx.core.app.RemoteActionCompat

import app.core.ActionEntry
import app.core.ContextCache
import common.DetectedLinks
import app.core.Extractor
import app.core.LauncherNotification
import androidx.core.util.Preconditions
import app.core.SpanComparator
import app.core.TextLinksRequest
import app.core.TextRange

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Collects suggested actions for the links found in the text of notifications.
 */
class SuggestedActionsCollector(
    val notifications: ArrayList<LauncherNotification>
) {
    /**
     * Builds a new list and only reads the input list; notifications already consumed, with empty
     * text, or yielding no qualifying action are left out rather than returned unchanged.
     */
    fun collectSuggestedActions(): Collection<LauncherNotification> {
        val enriched = ArrayList<LauncherNotification>()
        for (ln in notifications) {
            val vm = ln.viewModel
            // getAndSet returns the previous value, so only a notification whose flag was still
            // false is processed, and the flag stays set even when no action is found, so such
            // notifications are not retried.
            val consumed = (vm.consumedFlag.value as AtomicBoolean).getAndSet(true)

            val toAdd: LauncherNotification? =
                if (!consumed) {
                    var text = vm.fullText
                    val when_ = ln.notification.`when`
                    val context = ln.context
                    val actions: List<ActionEntry> =
                        if (text.length == 0) {
                            emptyList()
                        } else {
                            // one cache per context, held weakly
                            val cache = synchronized(ContextCache.instancesLock) {
                                val instances: WeakHashMap<Context, WeakReference<ContextCache>> =
                                    ContextCache.instances
                                val reference = instances[context]
                                var instance = reference?.get()
                                // Null means either no cache was ever made for this context or its
                                // weak reference was cleared; either way a fresh ContextCache
                                // replaces the entry while instancesLock is held, so concurrent
                                // calls here share one cache per context.
                                if (instance == null) {
                                    instance = ContextCache(context)
                                    instances[context] = WeakReference(instance)
                                }
                                instance
                            }
                            synchronized(cache.lock) {}
                            val extractor: Extractor = cache.extractor
                            // Only the first 100,000 characters are searched: for a
                            // 150,000-character text, links starting past index 100,000 are never
                            // found, and link offsets below index into this truncated text.
                            text = if (text.length > 100_000) {
                                text.subSequence(0, 100_000)
                            } else {
                                text
                            }
                            Objects.requireNonNull(text)
                            val req = TextLinksRequest(text, null, null, when_, Bundle.EMPTY)
                            var links: DetectedLinks? = null
                            // Any exception from extraction is swallowed and leaves links null,
                            // which takes the empty-result branch below.
                            try {
                                links = extractor.extract(req)
                            } catch (e: Exception) {
                            }

                            val result: List<ActionEntry>
                            if (links != null && !links.links.isEmpty()) {
                                val sorted =
                                    links.links.sortedWith(SpanComparator())
                                val result1 = ArrayList<ActionEntry>(2)
                                var collected = 0
                                val seenTypes = ArrayList<String>(2)

                                for (link in sorted) {
                                    // Only the first entity type in the link's list is considered;
                                    // a link with no types is skipped.
                                    val links2 = link.entityScores.list
                                    val size = Collections.unmodifiableList(links2).size
                                    if (size == 0) {
                                        continue
                                    }

                                    val s =
                                        Collections.unmodifiableList(link.entityScores.list)[0] as String
                                    if (s == "") {
                                        continue
                                    }
                                    val scores = link.entityScores.scores
                                    // A type absent from scores counts as 0.0 and is rejected; the
                                    // test below keeps only scores strictly above 0.9, so 0.9
                                    // itself is dropped while 0.91 passes.
                                    val score =
                                        if (scores.indexOfKey(s) >= 0) scores.getOrDefault(s, null).toFloat() else 0.0f
                                    // only entity types detected with high confidence
                                    if (!(score <= 0.9)) {
                                        // A type already collected is skipped, so two links of the
                                        // same type produce one action and the second slot goes to
                                        // a later link of another type.
                                        val bl = seenTypes.contains(s)
                                        if (!bl) {
                                            var linkText = text.subSequence(link.start, link.end)
                                            val beginIndex = link.start
                                            val length = link.end - beginIndex
                                            // These checkArgument calls throw
                                            // IllegalArgumentException outside any try, so a link
                                            // whose end equals its start aborts the whole call
                                            // instead of being skipped.
                                            Preconditions.checkArgument(linkText != null)
                                            Preconditions.checkArgument(true)
                                            Preconditions.checkArgument(length <= linkText.length)
                                            Preconditions.checkArgument(length > 0)
                                            try {
                                                val uri =
                                                    Uri.parse(
                                                        linkText.subSequence(0, length)
                                                            .toString()
                                                    )
                                                val scheme1 = uri.scheme
                                                if (scheme1 != null) {
                                                    var scheme2: String = scheme1.lowercase(
                                                        Locale.ROOT
                                                    )

                                                    if (scheme1 != scheme2) {
                                                        val media =
                                                            uri.buildUpon().scheme(scheme2)
                                                                .build()
                                                        scheme2 =
                                                            media.toString()

                                                        // The rebuilt string replaces the link text only
                                                        // when its length is unchanged, so the range
                                                        // 0..length passed to the extractor below still
                                                        // covers exactly the link; a rebuild that changes
                                                        // the length is discarded.
                                                        if (scheme2.length == length) {
                                                            try {
                                                                linkText =
                                                                    SpannableString(
                                                                        SpannableStringBuilder(
                                                                            linkText
                                                                        ).replace(
                                                                            0,
                                                                            length,
                                                                            scheme2
                                                                        )
                                                                    )
                                                            } catch (e: Exception) {
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (e: Exception) {
                                            }

                                            val extras =
                                                Bundle.EMPTY
                                            // The action is requested for the whole, possibly
                                            // lowercased, link text together with the
                                            // notification's when value; this call has no try, so
                                            // its exceptions propagate.
                                            val actionResult =
                                                extractor.action(
                                                    TextRange(
                                                        linkText,
                                                        0,
                                                        length,
                                                        null,
                                                        when_,
                                                        extras
                                                    )
                                                )
                                            // Only the first returned action is used; when there
                                            // is none, the type is not added to seenTypes, so a
                                            // later link of the same type can still supply it.
                                            val remoteAction: RemoteActionCompat? =
                                                actionResult.entry.firstOrNull()
                                            if (remoteAction != null) {
                                                var d: Drawable? = null

                                                // An icon whose loadDrawable throws
                                                // NullPointerException just yields no icon instead
                                                // of dropping the action.
                                                try {
                                                    d = remoteAction.icon.loadDrawable(context)
                                                } catch (e: NullPointerException) {
                                                }
                                                var drawableOrNull: Drawable? = null
                                                if (d != null) {
                                                    drawableOrNull = d
                                                    // A BitmapDrawable without a bitmap becomes null,
                                                    // while any other non-null drawable is kept as is.
                                                    if (d is BitmapDrawable) {
                                                        val bitmap = d.bitmap
                                                        if (bitmap != null) {
                                                            drawableOrNull = d
                                                        } else {
                                                            drawableOrNull = null
                                                        }
                                                    }
                                                }

                                                result1.add(
                                                    ActionEntry(
                                                        null, remoteAction.title,
                                                        drawableOrNull, remoteAction.actionIntent, null
                                                    )
                                                )
                                                seenTypes.add(s)
                                                // Collection stops after the second action even if
                                                // more sorted links remain.
                                                if (++collected >= 2) {
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }

                                result = result1
                            } else {
                                result = emptyList()
                            }

                            result
                        }


                    val isEmpty = actions.isEmpty()
                    if (!isEmpty) {
                        // The notification is replaced by a copy built from it with the collected
                        // actions as its replies, and that copy's consumed flag is set too, so
                        // passing it through this method again yields nothing.
                        val updated = LauncherNotification(
                            ln,
                            replies = actions
                        )
                        (updated.viewModel.consumedFlag.value as AtomicBoolean).getAndSet(true)
                        updated
                    } else {
                        null
                    }
                } else {
                    null
                }

            if (toAdd != null) {
                enriched.add(toAdd)
            }
        }

        return enriched
    }
}

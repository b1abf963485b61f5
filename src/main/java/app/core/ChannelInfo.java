/*
 * The constructor reads the channel, importance, adjustment, conversation label and smart actions
 * and replies from a Ranking. It falls back to defaults when the ranking lacks a value or the
 * platform is too old. equals compares every field by its text or value, and hashCode uses only a
 * subset that equals also checks.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * What the system's ranking says about one notification: its channel, importance, the
 * conversation label and the smart actions and replies. Built from the scratch Ranking right
 * after each lookup, so it keeps copies, not the Ranking itself. Equal values mean the ranking did
 * not change.
 */
public final class ChannelInfo {
  public final String channelId;
  public final CharSequence title;
  /** The system's promotion (1), none (0) or demotion (-1) of the notification. */
  public final int colorOverride;
  public final int importance;
  /** The conversation's name, or null when the notification is no conversation. */
  public final CharSequence label;
  public final boolean isEnabled;
  public final boolean isDefault;
  public final List<Notification.Action> actions;
  public final List<CharSequence> replyActions;

  public ChannelInfo(StatusBarNotification sbn, NotificationListenerService.Ranking ranking) {
    NotificationChannel channel = ranking.getChannel();
    // A null channel maps to the platform's default channel id, so channelId is never null and
    // equals can call it directly.
    this.channelId = channel != null ? channel.getId() : NotificationChannel.DEFAULT_CHANNEL_ID;
    CharSequence name = channel != null ? channel.getName() : null;
    // The title falls back to an empty string, which keeps it non-null for the toString call in
    // equals.
    this.title = name != null ? name : "";
    this.importance = ranking.getImportance();
    // getRankingAdjustment exists from API 31 on; older devices report 0, the no-adjustment value.
    this.colorOverride = Build.VERSION.SDK_INT >= 31 ? ranking.getRankingAdjustment() : 0;
    CharSequence label = null;
    // Conversation data exists from API 30 on; a conversation without shortcut info keeps a null
    // label.
    if (Build.VERSION.SDK_INT >= 30 && ranking.isConversation()) {
      ShortcutInfo shortcut = ranking.getConversationShortcutInfo();
      if (shortcut != null) {
        label = shortcut.getShortLabel();
      }
    }
    this.label = label;
    // Only IMPORTANCE_NONE (0) and values below it count as disabled; IMPORTANCE_MIN (1) still
    // counts as enabled.
    this.isEnabled = this.importance > NotificationManager.IMPORTANCE_NONE;
    this.isDefault = NotificationChannel.DEFAULT_CHANNEL_ID.equals(this.channelId);
    List<Notification.Action> actions = ranking.getSmartActions();
    // Null smart actions and replies become empty lists, so equals can compare them without null
    // checks.
    this.actions = actions != null ? actions : Collections.<Notification.Action>emptyList();
    List<CharSequence> replies = ranking.getSmartReplies();
    this.replyActions = replies != null ? replies : Collections.<CharSequence>emptyList();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ChannelInfo)) {
      return false;
    }
    ChannelInfo other = (ChannelInfo) o;
    // Titles and labels are compared by toString, so styled text with the same characters counts
    // as equal.
    return this.colorOverride == other.colorOverride
        && this.importance == other.importance
        && this.isEnabled == other.isEnabled
        && this.isDefault == other.isDefault
        && this.channelId.equals(other.channelId)
        && this.title.toString().equals(other.title.toString())
        && Objects.equals(this.label == null ? null : this.label.toString(),
            other.label == null ? null : other.label.toString())
        && sameActions(this.actions, other.actions)
        && this.replyActions.equals(other.replyActions);
  }

  @Override
  public int hashCode() {
    // Every field hashed here is also compared in equals, so equal objects always get equal
    // hashes.
    return Objects.hash(this.channelId, this.importance, this.colorOverride, this.isEnabled);
  }

  /**
   * Actions match pairwise and in order, by title text and pending intent; the same actions in
   * another order count as different.
   */
  private static boolean sameActions(List<Notification.Action> a, List<Notification.Action> b) {
    if (a.size() != b.size()) {
      return false;
    }
    for (int i = 0; i < a.size(); i++) {
      Notification.Action x = a.get(i);
      Notification.Action y = b.get(i);
      if (!Objects.equals(x.title == null ? null : x.title.toString(),
              y.title == null ? null : y.title.toString())
          || !Objects.equals(x.actionIntent, y.actionIntent)) {
        return false;
      }
    }
    return true;
  }
}

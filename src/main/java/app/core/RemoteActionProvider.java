/*
 * Contract for supplying remote actions for a given title and image text.
 */
package app.core;

import androidx.core.app.RemoteActionCompat;

import java.util.List;

public interface RemoteActionProvider {
    List<RemoteActionCompat> getRemoteActions(String title, CharSequence image);
}

/*
 * Abstract strategy that combines a list of work Data inputs into one.
 */
package app.core;

import androidx.work.Data;

import java.util.List;

public abstract class InputMerger {
   public static final String TAG = LogTags.tagFor("InputMerger");

   public abstract Data merge(List<Data> list);
}

/*
 * Abstract base whose constructor accepts an int and ignores it.
 */
package app.core;

import android.annotation.SuppressLint;

@SuppressLint({"AddedAbstractMethod"})
public abstract class OperatorBase {
    public OperatorBase(int i) {
    }
}

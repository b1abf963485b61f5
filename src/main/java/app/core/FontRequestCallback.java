/*
 * Empty marker type, which TypefaceResultCallback casts to ReferenceHolder.
 */
package app.core;

public interface FontRequestCallback {
}

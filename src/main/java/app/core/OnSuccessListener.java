/*
 * Callback that receives a result of type TResult through onSuccess.
 */
package app.core;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

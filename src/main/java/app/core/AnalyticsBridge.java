/*
 * Contract for writing timestamped text entries, reading an app instance id, and clearing.
 */
package app.core;

public interface AnalyticsBridge {
   void writeEntry(long time, java.lang.String text);

   java.lang.String getAppInstanceId();

   void clear();
}

/*
 * Immutable record of one reading, with six string fields plus its ReadingSource. All of them are
 * assigned once in the constructor without checks, so any may be null.
 */
package app.core;

public class SensorReading {
    public final String key;
    public final String label;
    public final String summary;
    public final String tag;
    public final String value;
    public final String unit;
    public final ReadingSource source;

    public SensorReading(
            String key,
            String label,
            String summary,
            String tag,
            String value,
            String unit,
            ReadingSource source) {
        this.key = key;
        this.label = label;
        this.summary = summary;
        this.tag = tag;
        this.value = value;
        this.unit = unit;
        this.source = source;
    }
}

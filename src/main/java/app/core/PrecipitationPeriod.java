package app.core;

/**
 * A stretch of the next half hour with one weather icon: its temperature (in the shown units),
 * the chance of precipitation, whether precipitation was measured, and its start and end
 * (epoch milliseconds).
 */
public final class PrecipitationPeriod {
    public final int icon;
    public final float temperature;
    public final float probability;
    public final boolean wet;
    public final long startMillis;
    public final long endMillis;

    public PrecipitationPeriod(int icon, float temperature, float probability, boolean wet, long startMillis, long endMillis) {
        this.icon = icon;
        this.temperature = temperature;
        this.probability = probability;
        this.wet = wet;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}

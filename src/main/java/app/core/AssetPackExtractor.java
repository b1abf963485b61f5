/*
 * Holds what one asset-pack extraction needs: the Android context, the Play Core extraction
 * service and an ExtractionConfig, all fixed at construction, plus a logger tagged with the
 * service name.
 */
package app.core;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

public final class AssetPackExtractor extends ServiceBase {
    public final LogTag logger = new LogTag("AssetPackExtractionService");
    public final Context context;
    public final ExtractionConfig config;
    public final AssetPackExtractionService service;

    public AssetPackExtractor(Context context, AssetPackExtractionService service, ExtractionConfig config) {
        this.context = context;
        this.service = service;
        this.config = config;
    }
}

package app.core;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dralalio.launcher.R;

/**
 * The row of the widget picker (layout widget_preview_row): title, description, a frame that holds
 * either a live preview (in previewContainer) or the provider's static preview image (iconView).
 */
public class WidgetViewHolder extends ReusableViewHolder {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final TextView titleView;
    public final TextView subtitleView;
    public final View previewFrame;
    public final ViewGroup previewContainer;
    public final ImageView iconView;
    /** The item whose static preview is loading or shown; a late load for another item is dropped. */
    private WidgetItem loading;

    public WidgetViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title_text_view);
        subtitleView = view.findViewById(R.id.description_text_view);
        previewFrame = view.findViewById(R.id.widget_preview_frame);
        previewContainer = view.findViewById(R.id.widget_preview_container);
        iconView = view.findViewById(R.id.icon_image_view);
    }

    /** Shows the provider's preview image, or its icon when it has none, loaded off the main thread. */
    public void loadStaticPreview(WidgetItem item) {
        loading = item;
        iconView.setImageDrawable(null);
        AppWidgetProviderInfo info = item.providerInfo;
        int density = context.getResources().getDisplayMetrics().densityDpi;
        LOADER.execute(() -> {
            Drawable preview = info.loadPreviewImage(context, density);
            Drawable drawable = preview != null ? preview : info.loadIcon(context, density);
            MAIN.post(() -> {
                if (loading == item) {
                    iconView.setImageDrawable(drawable);
                }
            });
        });
    }

    /** A placed widget's row: its title, with its width in columns as the description. */
    public void setWidgetColumns(ResizableWidgetHost widget) {
        titleView.setText(widget.title);
        subtitleView.setText(String.valueOf(widget.getWidgetColumns()));
    }
}

package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.koin.java.KoinJavaComponent;

import dralalio.launcher.R;

/**
 * The sheet that sizes the home page's widget (the home model's widget slot): a bar sets its
 * height within the range the widget allows, the home page is laid out again as it moves, and the
 * height is stored when the bar is let go. A tap beside the sheet closes it.
 */
public final class WidgetSizeSheet extends SheetBase {
    @Override
    public SheetViewHolder<? extends SheetBase> createViewHolder(ParentView parent) {
        return new Holder(parent, this, KoinJavaComponent.<LauncherInitializer>get(LauncherInitializer.class));
    }

    public static final class Holder extends SheetViewHolder<WidgetSizeSheet> implements SeekBar.OnSeekBarChangeListener {
        private final LauncherInitializer host;
        private final ResizableWidgetHost widget;
        private final int minHeight;
        public final SeekBar bar;

        public Holder(ParentView parent, WidgetSizeSheet sheet, LauncherInitializer host) {
            super(parent, sheet);
            this.host = host;
            ViewGroup container = parent.getContainer();
            View root = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_sheet_root, container, false);
            ((TextView) root.findViewById(R.id.header_text_view)).setText(R.string.app_options_widget_resize);
            root.findViewById(R.id.dismiss_view).setOnClickListener(v -> dismiss());
            LauncherItem slot = host.model.widgetSlot.getItem();
            this.widget = slot instanceof ResizableWidgetHost ? (ResizableWidgetHost) slot : null;
            this.bar = new SeekBar(container.getContext());
            if (widget != null) {
                ResizableWidgetHost.ResizeSpec spec = widget.createResizeSpec();
                this.minHeight = spec.getRange().getFirst();
                bar.setMax(spec.getRange().getLast() - minHeight);
                bar.setProgress(spec.getSize() - minHeight);
                bar.setOnSeekBarChangeListener(this);
            } else {
                // Without a widget on the home page there is nothing to size.
                this.minHeight = 0;
                bar.setEnabled(false);
            }
            ((LinearLayout) root.findViewById(R.id.content_wrapper)).addView(bar);
            attach(root);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                widget.updateDefaultHeight(minHeight + progress);
                host.launcherController.refreshLayout();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            widget.updateWidgetSize();
        }
    }
}

/*
 * Holds a tile row's icon, header and secondary text views and fills them from a TileItem. The
 * constructor looks the views up, registers a HeaderClickHandler for the row and makes the icon
 * visible; bind copies the item's icon, title and subtitle, skipping any view the layout lacks.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

public class HeaderTileViewHolder extends BaseAdapter.BaseViewHolder<TileItem> {
	
	public final ImageView iconView;
	public final TextView headerView;
	public final TextView secondaryView;
	
	public HeaderTileViewHolder(AppOptionsSheet sheet, View itemView) {
		super(sheet, itemView);
		this.iconView = itemView.findViewById(R.id.icon_image_view);
		this.headerView = itemView.findViewById(R.id.header_text_view);
		this.secondaryView = itemView.findViewById(R.id.secondary_text_view);
		sheet.attachClickHandler(this, itemView,
			new HeaderClickHandler(sheet, this));
		if (this.iconView != null) {
			this.iconView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void bind(TileItem tileitem) {
		if (this.iconView != null) {
			this.iconView.setImageDrawable(tileitem.icon);
		}
		if (this.headerView != null) {
			this.headerView.setText(tileitem.title);
		}
		if (this.secondaryView != null) {
			CharSequence subtitle = tileitem.subtitle;
			// A null or empty subtitle hides the secondary line with GONE, so it takes no space,
			// and its old text is left as it was.
			boolean visible = subtitle != null && subtitle.length() != 0;
			this.secondaryView.setVisibility(visible ? View.VISIBLE : View.GONE);
			if (visible) {
				this.secondaryView.setText(subtitle);
			}
		}
	}
	
}

/*
 * Immutable description of a list entry, made of a title, primary, secondary and extra icons,
 * colors, a style, a size, a scale and an enabled flag. It serves as the factory for the presenter
 * that shows it.
 */
package app.core;

import java.util.List;

public class ListItemSpec implements ItemSpec {
	public final String title;
	public final IconRef primaryIcon;
	public final List<IconRef> icons;
	public final ListFuture colors;
	public final ListItemStyle style;
	public final IconRef secondaryIcon;
	public final int width;
	public final int height;
	public final float scale;
	public final boolean enabled;

	public ListItemSpec(String title, IconRef primaryIcon, List<IconRef> icons, ListFuture colors, ListItemStyle style, IconRef secondaryIcon, int width, int height, float scale, boolean enabled) {
		this.title = title;
		this.primaryIcon = primaryIcon;
		this.icons = icons;
		this.colors = colors;
		this.style = style;
		this.secondaryIcon = secondaryIcon;
		this.width = width;
		this.height = height;
		this.scale = scale;
		this.enabled = enabled;
	}

	@Override
	public ItemPresenter createPresenter(PresenterContext context, ParentItem parent) {
		// Each call creates a new presenter and passes it this spec together with the context and
		// parent, so the presenter reads its display data from these fields.
		return new ListItemPresenter(context, parent, this);
	}
}

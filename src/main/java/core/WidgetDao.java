package core;

import java.util.List;

import dralalio.launcher.widget.WidgetEntity;

/**
 * Room DAO of the Widget table.
 */
public abstract class WidgetDao {
  /** Inserts the widget, or replaces the row with the same id; returns the row id. */
  public abstract long insert(WidgetEntity widget);

  public abstract List<WidgetEntity> getAll();

  /** Stores the size chosen for the widget with this row id. */
  public abstract void setSize(int id, int width, int height);
}

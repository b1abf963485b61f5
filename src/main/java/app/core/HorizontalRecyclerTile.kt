/*
 * A single tile of type code 1 for the horizontal list, matching any tile as the same item with
 * the same content.
 */
package app.core

import dralalio.launcher.R

class HorizontalRecyclerTile(startMillis: Long) : CalendarTile(
    millis = startMillis,
    typeCode = 1
) {

    override val layoutRes = R.layout.calendar_tile_recycler_view_horizontal

    override fun sameItem(other: CalendarTile): Boolean = true

    override fun sameContent(other: CalendarTile): Boolean = true
}

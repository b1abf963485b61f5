package app.core

import java.io.File

/** A font-picker row for one of the built-in font types (FontSettings.fontType: 0 to 3). */
data class FontSetId(val type: Int)

/** A font-picker row for a font file in the app's fonts directories. */
data class FileItemId(val file: File)

/** Orders font files by name, ignoring case. */
class FileNameComparator : Comparator<File> {
    override fun compare(a: File, b: File): Int = a.name.compareTo(b.name, ignoreCase = true)
}

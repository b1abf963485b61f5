/*
 * Filters search suggestions by querying a cursor for the typed text and swapping the result into
 * the adapter. performFiltering runs the query on the filter's worker thread. publishResults then
 * installs the new cursor on the UI thread. convertResultToString lets the adapter turn a chosen
 * row into text.
 */
package app.core;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import java.util.Objects;

public class CursorFilter extends Filter {

    public CursorFilterOwner owner;

    public CursorFilter(CursorFilterOwner refAdapter) {
        this.owner = refAdapter;
    }

    @Override
    public CharSequence convertResultToString(Object value) {
        CursorFilterOwner refAdapter = this.owner;
        Cursor cursor = (Cursor) value;
        return ((SearchSuggestionsAdapter) refAdapter).convertCursorToString(cursor);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        SearchSuggestionsAdapter refAdapter = (SearchSuggestionsAdapter) this.owner;
        Objects.requireNonNull(refAdapter);
        Cursor cursor = null;
        String query = "";
        // A null constraint is queried as the empty string rather than being skipped.
        if (constraint != null) {
            String charSequence = constraint.toString();
            query = charSequence;
        }

        // The query runs only while both the view and its window are visible; otherwise the result
        // is empty. At most 50 rows are requested.
        if (refAdapter.parentTarget.getVisibility() == View.VISIBLE) {
            if (refAdapter.parentTarget.getWindowVisibility() == View.VISIBLE) {
                try {
                    cursor = refAdapter.query(refAdapter.lazyHolder, query, 50);
                    if (cursor != null) {
                        cursor.getCount();
                    }
                } catch (RuntimeException obj) {
                    cursor = null;
                }
            }
        }

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        CursorFilterOwner refAdapter = this.owner;
        Cursor oldCursor = ((BaseCursorAdapter) refAdapter).currentCursor;
        // A null result keeps the current cursor, and the same cursor is not swapped in again.
        if (results.values != null && results.values != oldCursor) {
            Cursor newCursor = (Cursor) results.values;
            ((SearchSuggestionsAdapter) refAdapter).swapCursor(newCursor);
        }
    }
}

/*
 * A binder-style service contract, since it extends IInterface, for talking to a remote component.
 * Most calls take a RemoteCallback: connection control (register, unregister, disconnect,
 * refresh), writes of items, records, entries and bundles, a status read, and queries scoped by a
 * token and a filter.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteService extends IInterface
{
	void disconnect(RemoteCallback callback);

	void refresh(RemoteCallback callback);

	void sendBundle(Bundle data, RemoteCallback callback);

	void unregisterCallback(RemoteCallback callback);

	void registerCallback(RemoteCallback callback);

	void updateEntry(AttributeValue entry, RemoteCallback callback);

	/**
	 * This call, queryEntriesFiltered, queryItemsByKey and exportRecord take no RemoteCallback, so
	 * the three that return values hand their results back directly.
	 */
	void recordEvent(long timestamp, String action, String data, String label);

	String getStatus(RemoteCallback callback);

	void saveItem(ItemRecord item, RemoteCallback callback);

	void saveRecord(RecordData record, RemoteCallback callback);

	List<ItemRecord> queryItems(String token, String filter, RemoteCallback callback);

	List<AttributeValue> queryEntries(String token, String filter, boolean sort, RemoteCallback callback);

	List<AttributeValue> queryEntriesFiltered(String token, String filter, String prefix, boolean flag);

	List<ItemRecord> queryItemsByKey(String token, String key, String filter);

	byte[] exportRecord(RecordData record, String token);
}

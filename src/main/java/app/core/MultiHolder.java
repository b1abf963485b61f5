/*
 * A generic holder with three untyped slots (primary, secondary, tertiary) whose roles depend on
 * kind, which only the chosen constructor sets. Each group of methods assumes one layout:
 * setAndGet needs FrameValues in primary, clone deep-copies the kind 4 entry records, execute
 * (kind 5) registers a location callback through Play services listener classes, putMapping,
 * putAll and createEagerInstances (kind 8) keep a String-to-ProviderEntry map beside the
 * DiContainer, and createRequest, parseJson and addAppHeaders (kind 6) build HTTP requests from
 * the URL in secondary. Slots are cast on use, so calling a method on a holder of another kind
 * fails with ClassCastException when the slot holds a different type.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class MultiHolder<T> implements CallHandler {
    // selects which role the three slots play
    public int kind;

    /**
     * The meaning of each slot is given by the kind comment above each constructor; no slot is
     * typed beyond T.
     */
    public T primary;
    public T secondary;
    public T tertiary;

    // kind 1
    public MultiHolder(List prev) {
        // Builds two parallel lists from prev: index i of secondary holds the exported item of
        // pair i and index i of primary its exported sticker list, so a list of two pairs gives
        // two lists of size two. Every element must be a SharePair, and tertiary keeps prev
        // itself.
        kind = 1;
        tertiary = (T) prev;
        this.secondary = (T) new ArrayList(prev.size());
        this.primary = (T) new ArrayList(prev.size());
        for (int i = 0; i < prev.size(); i++) {
            List array = (List) this.secondary;
            array.add(((SharePair) prev.get(i)).item.export());
            StickerList stickerList = ((SharePair) prev.get(i)).stickers;
            List secondaryArray = (List) this.primary;
            secondaryArray.add(stickerList.export());
        }
    }

    // kind 2
    public MultiHolder(Object prev) {
        kind = 2;
        // secondary is the value later returned by setAndGet; primary is the FrameValues that
        // setAndGet overwrites on each call.
        this.primary = (T) new FrameValues<>();
        this.secondary = null;
        this.secondary = (T) prev;
    }

    // kind 4
    public MultiHolder(EntryRecord prev) {
        kind = 4;
        this.secondary = (T) prev;
        // secondary keeps the record passed in, primary gets its clone and tertiary starts as an
        // empty list that clone() fills with copies.
        this.primary = (T) prev.clone();
        this.tertiary = (T) new ArrayList<EntryRecord>();
    }

    // kind 4 gets empty records, any other kind gets fresh frame values
    public MultiHolder(int kind) {
        this.kind = kind;
        // For kinds other than 4, tertiary stays null.
        if (kind != 4) {
            this.primary = (T) new FrameValues<>();
            this.secondary = null;
            return;
        }
        this.secondary = (T) new EntryRecord("", 0L, null);
        this.primary = (T) new EntryRecord("", 0L, null);
        this.tertiary = (T) new ArrayList<EntryRecord>();
    }

    // kind 5
    public MultiHolder(LocationApiClient param, CancelSignal pref, LocationRequestSet looper) {
        kind = 5;
        this.secondary = (T) param;
        this.primary = (T) pref;
        this.tertiary = (T) looper;
    }

    // kind 6
    public MultiHolder(String secondaryObj,
                       RequestFactory parser) {
        // Uses ConsoleLogger.DEFAULT as the logger in tertiary.
        this(secondaryObj, parser, ConsoleLogger.DEFAULT);
    }

    // kind 6
    public MultiHolder(String secondaryObj,
                       RequestFactory parser,
                       ConsoleLogger logger) {
        kind = 6;
        // A null URL is rejected before any slot is set.
        if (secondaryObj == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.tertiary = (T) logger;
        this.primary = (T) parser;
        this.secondary = (T) secondaryObj;
    }

    // kind 7
    public MultiHolder(DiContainer mz, InstanceScope fragment, ComponentRequest requestManager) {
        kind = 7;
        this.secondary = (T) mz;
        this.primary = (T) fragment;
        this.tertiary = (T) requestManager;
    }

    /**
     * Same slot roles as the kind 7 constructor but tertiary stays null; createEagerInstances uses
     * this form to pass the container and its root scope.
     */
    public MultiHolder(DiContainer mz, InstanceScope fragment, ComponentRequest requestManager, int pure) {
        kind = 7;
        kind = 7;
        this.secondary = (T) mz;
        this.primary = (T) fragment;
        this.tertiary = null;
    }

    // kind 8
    public MultiHolder(DiContainer container) {
        kind = 8;
        secondary = (T) container;
        // primary is the concurrent mapping table that putMapping reads and writes.
        primary = (T) new ConcurrentHashMap<String, T>();
        tertiary = (T) new HashSet<T>();
    }

    // kind 0
    public MultiHolder(Object obj1Prev, Object obj2Prev, Object obj3Prev) {
        kind = 0;
        this.secondary = (T) obj1Prev;
        this.primary = (T) obj2Prev;
        this.tertiary = (T) obj3Prev;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        // Kind 4 copies deeply: the new holder gets clones of secondary and primary and a clone of every
        // entry in tertiary. Every other kind goes to super.clone(), whose slots refer to the same
        // objects as this one.
        if (kind == 4) {
            MultiHolder mh = new MultiHolder<EntryRecord>(
                    ((EntryRecord) this.secondary).clone());
            // The constructor above already set primary from the clone it was given, so primary is
            // replaced here with a clone of this holder's own primary.
            mh.primary = ((EntryRecord) this.primary).clone();
            List<EntryRecord> entries = (List<EntryRecord>) this.tertiary;
            for (EntryRecord entry : entries) {
                ((List) mh.tertiary).add(entry.clone());
            }
            return mh;
        } else {
            return super.clone();
        }
    }

    public T setAndGet(float x, float y, T prev, T now, float prevScale, float nowScale, float angle)
    {
        // The same FrameValues object is reused, so each call overwrites the start and end values
        // of the previous call; the result is always secondary, whatever the frame holds.
        FrameValues<T> point = (FrameValues<T>) primary;
        point.startValue = prev;
        point.endValue = now;
        return getSecondary(point);
    }

    public T getSecondary(FrameValues<T> point) {
        return (T) secondary;
    }

    // kind 5
    @Override
    public void execute(Object param2, Object param3) {
        final LocationApiClient param = (LocationApiClient) secondary;
        final CancelSignal pref = (CancelSignal) primary;
        final LocationRequestSet looper = (LocationRequestSet) tertiary;
        final LocationServiceClient gmsLocation = (LocationServiceClient) param2;
        final CompletionSource emitter = (CompletionSource) param3;
        Objects.requireNonNull(param);

        // The adapter ties the location client to emitter and is the listener that the register
        // and remove actions both act on.
        LocationCallbackAdapter callbackAdapter = new LocationCallbackAdapter(param, emitter);

        // With a cancel signal, once its task succeeds the remove action runs on the main thread
        // and takes the callback off the client; without one, updates are never removed this way.
        if (pref != null) {
            RemoveUpdatesAction removeAction = new RemoveUpdatesAction(param, callbackAdapter);
            com.google.android.gms.tasks.Task cancelTask =
                    (com.google.android.gms.tasks.Task) pref.task;
            VoidResultListener voidListener = new VoidResultListener(removeAction);
            Objects.requireNonNull(cancelTask);
            cancelTask.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, voidListener);
        }

        // Prefers the main looper and only falls back to the calling thread's looper, which must
        // have been prepared or checkState throws.
        Looper realLooper = Looper.getMainLooper();
        ResultHolder2 holder = new ResultHolder2(emitter, 2);
        if (realLooper == null) {
            Preconditions.checkState(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()");
            realLooper = Looper.myLooper();
        }

        String simpleName = LocationUpdateListener.class.getSimpleName();
        Preconditions.checkNotNull(realLooper, "Looper must not be null");

        // The holder posts listener callbacks on realLooper and carries the key later used to
        // identify this registration.
        ListenerHolder listenerHolder = new ListenerHolder<>(realLooper, callbackAdapter, simpleName);

        UnregisterLocationCall unregister = new UnregisterLocationCall(param, listenerHolder);
        // The register call gets the unregister call, the adapter, holder and the request set from
        // tertiary, so registration has everything needed to undo itself.
        RegisterLocationCall register = new RegisterLocationCall(param, unregister, callbackAdapter, holder, looper, listenerHolder);

        com.google.android.gms.common.api.internal.BsRRX40BqnN8 builder =
                new com.google.android.gms.common.api.internal.BsRRX40BqnN8<>(null);
        builder.jAtptGc3KfYpxf3p = register;
        builder.ZEuG2mb5Nsj1pUyFuF8Wn5 = unregister;
        builder.B7OTo4S3u5W9fSpseYZ0Gek = listenerHolder;
        // This number is passed on unchanged as num to ListenerRegistration and to the dispatcher.
        builder.lB9xd4wdPRpNGiFDopRt = 2437;

        Preconditions.checkArgument(true, "Must set unregister function");
        Preconditions.checkArgument(builder.B7OTo4S3u5W9fSpseYZ0Gek != null, "Must set holder");
        // The listener key comes from the holder set just above; a null key stops the call before
        // anything is queued.
        ListenerHolder.ListenerKey listenerKey = builder.B7OTo4S3u5W9fSpseYZ0Gek.B7OTo4S3u5W9fSpseYZ0Gek;
        Preconditions.checkNotNull(listenerKey, "Key must not be null");

        ListenerHolder payloadHolder = builder.B7OTo4S3u5W9fSpseYZ0Gek;
        int num = builder.lB9xd4wdPRpNGiFDopRt;

        ListenerRegistration request
                = new ListenerRegistration(builder, payloadHolder, null, true, num);

        com.google.android.gms.common.api.internal.SmERGbtjbsTsDtkP82ovcUOuWU registrationMethod
                = new com.google.android.gms.common.api.internal.SmERGbtjbsTsDtkP82ovcUOuWU(builder, listenerKey);

        Runnable unregisterRunnable = NoOpRunnable.instance;

        Preconditions.checkNotNull(payloadHolder.B7OTo4S3u5W9fSpseYZ0Gek,
                "Listener has already been released.");

        com.google.android.gms.common.api.internal.dyJ12pdUCa6WZUAJse4KVufhlt dispatcher = param.apiManager;
        Objects.requireNonNull(dispatcher);

        CompletionSource resultSource = new CompletionSource<>();

        // resultSource is handed to the dispatcher together with num and the client before the
        // registration is queued.
        dispatcher.ZEuG2mb5Nsj1pUyFuF8Wn5(resultSource, num, param);

        RegistrationBundle task = new RegistrationBundle(request, registrationMethod, unregisterRunnable);
        com.google.android.gms.common.api.internal.TKmQDYin4inOpBTD2Qie what =
                new com.google.android.gms.common.api.internal.TKmQDYin4inOpBTD2Qie(task, resultSource);

        Handler handler = dispatcher.qttoMAhkMwEv;
        // The bundle is posted to the dispatcher's handler as message 8, so the registration
        // itself runs on the handler's thread, not the caller's.
        handler.sendMessage(
                handler.obtainMessage(8,
                        new QueuedApiCall(
                                what,
                                dispatcher.hduaQ1GUICE3BWtWTIr64bwP4Mo4p.get(),
                                param
                        )
                )
        );

        ModuleSession session = new ModuleSession(emitter);

        // The session built from emitter is attached to resultSource's task.
        resultSource.task.SQHNP7HQIQedZ2SYzYWw5x8mz3b8H(session);
    }

    // primary holds the mapping table; flag 8 turns on override logging
    public static void putMapping(MultiHolder updateChunks, boolean override, String mappingKey, ProviderEntry mapping,
                                  boolean overrideLog, int flags) {
        // Bit 8 of flags forces logging on; putAll always passes 8, so its calls log overrides.
        if ((flags & 8) != 0) {
            overrideLog = true;
        }

        Object wrappedInstance = updateChunks.primary;

        Map<String, ProviderEntry> primary =
                (Map<String, ProviderEntry>) wrappedInstance;

        // An existing key without override never returns normally and leaves the map unchanged.
        // With override and logging, key "a" logs "Override Mapping 'a' with " plus the definition
        // at INFO, then the new mapping replaces the old one.
        if (primary.containsKey(mappingKey)) {
            if (!override) {
                org.koin.core.module.ModuleKt.overrideError((org.koin.core.instance.InstanceFactory<?>) (Object) mapping, mappingKey);
                throw null;
            }
            if (overrideLog) {
                DiLogger logger = ((DiContainer) updateChunks.secondary).logger;
                String message = StringConcat.builder("Override Mapping '", mappingKey, "' with ")
                        .append(mapping.definition).toString();
                logger.log(LogLevel.INFO, message);
            }
        }

        DiLogger logger = ((DiContainer) updateChunks.secondary).logger;
        // The debug line needs both DEBUG enabled and override logging switched on.
        if (logger.isEnabled(LogLevel.DEBUG) && overrideLog) {
            ((DiContainer) updateChunks.secondary).logger
                    .log(LogLevel.DEBUG,
                            StringConcat.builder("add mapping '", mappingKey, "' for ")
                                    .append(mapping.definition).toString());
        }

        Object wrappedToSave = updateChunks.primary;

        Map<String, ProviderEntry> primaryToSave =
                (Map<String, ProviderEntry>) wrappedToSave;

        // put replaces any mapping already stored under the key.
        primaryToSave.put(mappingKey, mapping);
    }

    public void addHeader(ApiRequest httpRequest, String headerName, String value) {
        // A null value adds no header, so missing data leaves the header out instead of sending
        // null.
        if (value != null) {
            httpRequest.headers.put(headerName, value);
        }
    }

    public void putAll(DefinitionModule m, boolean override) {
        // Mappings from the module are added one by one, so a clash without override stops partway
        // and keeps the entries added before it.
        for (Map.Entry entry : m.mappings.entrySet()) {
            putMapping(this, override, (String) entry.getKey(), (ProviderEntry) entry.getValue(), false, 8);
        }
    }

    public void createEagerInstances(HashSet<EagerDefinition<?>> mDefinitions) {
        // An empty set does nothing and logs nothing.
        if (!mDefinitions.isEmpty()) {
            DiLogger logger = ((DiContainer) secondary).logger;
            if (logger.isEnabled(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, "Creating eager instances ...");
            }
            // One holder with the container and root scope is shared by every definition; creation
            // follows HashSet order, which is unspecified.
            MultiHolder<InstanceScope> holder =
                    new MultiHolder<InstanceScope>((DiContainer) secondary,
                            ((DiContainer) secondary).scopeRegistry.rootScope,
                            null,
                            4);
            Iterator iterator = mDefinitions.iterator();

            while (iterator.hasNext()) {
                EagerDefinition definition = (EagerDefinition) iterator.next();
                definition.create(holder);
            }
        }
    }

    // kind 6
    public ApiRequest createRequest(Map<String, String> headers) {
        RequestFactory parser = (RequestFactory) primary;
        String url = (String) secondary;
        Objects.requireNonNull(parser);

        ApiRequest ret = new ApiRequest(url, headers);

        // These fixed headers are put after construction, so they replace same-named entries
        // already in ret.headers.
        ret.headers.put("User-Agent", "Crashlytics Android SDK/18.0.0");
        ret.headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN");

        return ret;
    }

    public JSONObject parseJson(String jsonString) {
        // Malformed or null input is caught here and yields null after two warn-level checks on
        // the logger, so callers must test for null.
        try {
            return new JSONObject(jsonString);
        } catch (Exception ex) {
            ConsoleLogger logger = (ConsoleLogger) tertiary;
            String url = (String) secondary;
            logger.canLog(5);
            ((ConsoleLogger) tertiary).canLog(5);
            return null;
        }
    }

    public Map<String, String> buildAppInfoMap(SettingsRequest appData) {
        final Map<String, String> appInfoMap = new HashMap<>();
        appInfoMap.put("build_version", appData.buildVersion);
        appInfoMap.put("display_version", appData.displayVersion);
        // source is written in decimal, so 4 becomes "4".
        appInfoMap.put("source", Integer.toString(appData.source));

        final String instanceId = appData.instanceId;
        // Null or empty instance IDs are left out of the map entirely.
        if (!TextUtils.isEmpty(instanceId)) {
            appInfoMap.put("instance", instanceId);
        }

        return appInfoMap;
    }

    public ApiRequest addAppHeaders(ApiRequest httpRequest, SettingsRequest appData) {
        // Each header goes through addHeader, so null fields in appData just omit their header;
        // the same request is returned for chaining.
        this.addHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", appData.googleAppId);
        this.addHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        this.addHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.0.0");
        this.addHeader(httpRequest, "Accept", "application/json");
        this.addHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", appData.deviceModel);
        this.addHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", appData.osBuildVersion);
        this.addHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appData.osDisplayVersion);
        // The install ID is fetched from the provider on every call.
        this.addHeader(httpRequest, "X-CRASHLYTICS-INSTALLATION-ID",
                ((InstallIdProvider) appData.installIdProvider).getInstallId());
        return httpRequest;
    }
}

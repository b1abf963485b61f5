/*
 * A protobuf-lite message holding one repeated field of RepeatedItem entries. The static block
 * registers a shared default instance so the runtime can look it up. dynamicMethod answers the
 * runtime's requests for schema info, new instances, builders and that default.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public final class RepeatedMessage extends GeneratedMessageLite<RepeatedMessage, MessageBuilder> implements MessageLiteOrBuilder {
    private static final RepeatedMessage DEFAULT_INSTANCE = new RepeatedMessage();
    /**
     * Starts as an empty protobuf list, so getItemsCount returns 0 and getItemsList returns a
     * non-null list until items are parsed in.
     */
    private ProtobufList<RepeatedItem> items = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(RepeatedMessage.class, DEFAULT_INSTANCE);
    }

    public static RepeatedMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RepeatedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final List<RepeatedItem> getItemsList() {
        return this.items;
    }

    @Override 
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke op, Object a, Object b) {
        // Dispatch is on the ordinal of MethodToInvoke. Ordinals not listed here, such as 1,
        // return null.
        switch (op.ordinal()) {
            case 0:
                // Byte 1 reports the message as always initialized, since it has no required
                // fields to check.
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", RepeatedItem.class});
            case 3:
                return new RepeatedMessage();
            case 4:
                return new MessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

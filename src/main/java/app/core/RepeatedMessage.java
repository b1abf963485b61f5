package app.core;

import java.util.List;

public final class RepeatedMessage extends ProtoMessage<RepeatedMessage, MessageBuilder> implements ProtoMessageOrBuilder {
    private static final RepeatedMessage DEFAULT_INSTANCE = new RepeatedMessage();
    private SortedRandomAccessList<RepeatedItem> items = (SortedRandomAccessList<RepeatedItem>) (SortedRandomAccessList) ProtoArrayList.EMPTY;

    static {
        ProtoMessage.registerDefaultInstance(RepeatedMessage.class, DEFAULT_INSTANCE);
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
    public final Object dynamicMethod(int op, Object a, Object b) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", RepeatedItem.class});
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

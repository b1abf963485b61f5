package app.core;

/**
 * Creates an {@link ObjectTypeAdapter} only when the requested raw type is {@code Object}.
 */
public class ObjectAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;

    public ObjectAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only the exact raw type Object is handled; returning null for any other type, subclasses
        // included, lets Gson try the next factory.
        if (type.rawType != Object.class) {
            return null;
        }

        return (TypeAdapter<T>) new ObjectTypeAdapter(gson, constructorConstructor, null);
    }
}

/*
 * Abstract operations over a value type T and builder type B: conversion from raw objects, size,
 * hash, building, writing numbered long values, reading into a FieldWriter, merging and recycling.
 */
package app.core;

public abstract class TreeOps<T, B> {
    public abstract T fromRaw(Object raw);
    public abstract void put(Object child, T value);

    public abstract int getSize(T obj);
    public abstract int getHash(T file);
    public abstract B newBuilder();
    public abstract void readInto(T obj, FieldWriter writer);
    public abstract void writeValue(B builder, int number, long value);
    public abstract void recycle(Object obj);
    public abstract T merge(T obj, T other);
}

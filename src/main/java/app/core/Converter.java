/*
 * Contract for turning an okio Source into a value of type T.
 */
package app.core;

import okio.Source;

public abstract interface Converter<T> {

    public abstract T convert(Source s);
    
}

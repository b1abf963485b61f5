/*
 * Wraps a Java Class as a ClassRef. Equality and hash code follow the wrapped class, so two
 * wrappers of one class are equal, and toString adds a note that Kotlin reflection is not
 * available.
 */
package app.core;

public final class ClassReference2 implements ClassRef {
	public final Class<?> jClass;
        
    public ClassReference2(Class<?> jClass, String simpleName) {
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJavaClass() { return this.jClass; }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassReference2 && Intrinsics.areEqual(this.jClass, ((ClassReference2)other).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public String toString () {
    	return Intrinsics.stringPlus(this.jClass.toString(), " (Kotlin reflection is not available)");
    }
}

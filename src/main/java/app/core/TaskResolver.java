/*
 * Resolves a task from a camera item and a category item, with a shared default implementation.
 */
package app.core;

public interface TaskResolver {

    public static final TaskResolver DEFAULT = new DefaultTaskResolver();

    public ResolvedTask process (CameraItem req, CategoryItem cat);
}

/*
 * Holds two extension schemas: the lite one is always built, and the full one is created by
 * reflection.
 */
package app.core;

public final class ExtensionSchemas {

  public static final ExtensionSchema<?> LITE_SCHEMA = new LiteExtensionSchema();

  // null when the full runtime is not on the classpath
  public static final ExtensionSchema<?> FULL_SCHEMA = loadSchemaForFullRuntime();

  private static ExtensionSchema<?> loadSchemaForFullRuntime() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
      return (ExtensionSchema<?>) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}

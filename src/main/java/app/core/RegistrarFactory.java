/*
 * Creates registrar objects from a dependency container and chooses the path by kind. Kind 0
 * builds a SetPublisher over the container's SetComponent set and one shared SharedRegistry. Any
 * other kind, including 1, hands the container to RemoteConfigRegistrar.
 */
package app.core;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.Set;

public final class RegistrarFactory implements RegistrarInterface {
  public static final RegistrarFactory ANNOTATION_REGISTRAR = new RegistrarFactory(0);
  public static final RegistrarFactory COMPONENT_REGISTRAR = new RegistrarFactory(1);
  public final int kind;

  public RegistrarFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(DependencyContainer container) {
    Set set;
    switch (this.kind) {
      case 0:
        set = ((ScopedContainer) container).get(SetComponent.class);

        // Lazily creates the shared registry exactly once.
        SharedRegistry singleton = SharedRegistry.INSTANCE;
        if (singleton == null) {
          synchronized (SharedRegistry.class) {
            // The instance is read again under the class lock, so a thread that waited uses the
            // instance another thread just stored instead of creating a second one.
            singleton = SharedRegistry.INSTANCE;

            if (singleton == null) {
              singleton = new SharedRegistry(0);
              SharedRegistry.INSTANCE = singleton;
            }
          }
        }
        return new SetPublisher(set, singleton);
      default:
        return RemoteConfigRegistrar.jAtptGc3KfYpxf3p(container);
    }
  }
}

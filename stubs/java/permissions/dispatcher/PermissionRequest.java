// Small working replacement of the permissions.dispatcher library, written from the app's callers.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}

// Stand-in for Firebase components internals: a factory of new instances.
package factories;

public interface InstanceFactory {
    Object createEmptyList();
}

// Stand-in for the atomic-sets runtime, which no registry serves: a plain monitor object that
// callers synchronize on.
package atomicsets;

public class OrderedLock {
}

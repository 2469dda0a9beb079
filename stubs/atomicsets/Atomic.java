// Stand-in for the atomic-sets runtime, which no registry serves: an object guarded by one lock.
package atomicsets;

public interface Atomic {
  OrderedLock getLock();
}

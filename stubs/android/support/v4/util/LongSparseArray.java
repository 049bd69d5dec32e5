// Stand-in for the support library's LongSparseArray (not in support-v4 r7): the framework's own.
package android.support.v4.util;

/**
 * Needs API 16, unlike the support class, which runs on every API level.
 */
public class LongSparseArray<E> extends android.util.LongSparseArray<E> {
}

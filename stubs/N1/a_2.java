// Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons (minified N1.a_2); hands on to the real marker.
package N1;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}

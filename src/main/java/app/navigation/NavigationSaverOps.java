/*
 * Two-argument functions selected by mode. Mode 0 encodes a back stack of routes as strings for
 * saving, the reverse of TextMatchMapper mode 0. The other modes are fold steps over coroutine
 * context elements: they pass the accumulator through, add an element to a context, count
 * elements, or find or count thread context elements.
 */
package app.navigation;

import kotlinx.coroutines.ThreadContextElement;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import saveable.SaverContext;

public final class NavigationSaverOps implements Function2 {
    public final int mode;

    public NavigationSaverOps(int mode) {
        this.mode = mode;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        String str;
        switch (this.mode) {
            case 0:
                SaverContext saverContext = (SaverContext) obj;
                List list = (List) obj2;
                Intrinsics.checkNotNullParameter(saverContext, "$this$listSaver");
                Intrinsics.checkNotNullParameter(list, "stack");
                // Presizes the output to the stack's size, or to 10 if the input's size is not
                // known.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Route route : (Iterable<Route>) list) {
                    if (Intrinsics.areEqual(route, OnboardingRoute.INSTANCE)) {
                        str = "onboarding";
                    } else if (Intrinsics.areEqual(route, HomeRoute.INSTANCE)) {
                        str = "home";
                    } else if (Intrinsics.areEqual(route, SettingsRoute.INSTANCE)) {
                        str = "settings";
                    } else if (Intrinsics.areEqual(route, PrivacyRoute.INSTANCE)) {
                        str = "privacy";
                    } else if (route instanceof ViewerRoute) {
                        // A viewer route keeps its item id after the prefix; item id 42 encodes as
                        // viewer:42, and the decoder strips the prefix to get the id back.
                        str = "viewer:" + ((ViewerRoute) route).itemId;
                    } else {
                        // A route type that is not listed here makes saving throw. Every route
                        // therefore needs an encoding here and a matching decoding in
                        // TextMatchMapper.
                        throw new NoWhenBranchMatchedException();
                    }
                    arrayList.add(str);
                }
                return arrayList;
            case 1:
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // Returns the accumulator unchanged and ignores the element.
                return bool;
            case 2:
                CoroutineContext context = (CoroutineContext) obj;
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj2;
                return context.plus(element2);
            case 3:
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
            case 4:
                int intValue = (Integer) obj;
                CoroutineContext.Element element3 = (CoroutineContext.Element) obj2;
                // Adds one for each element, so a fold that starts from 0 yields the context's
                // element count.
                return Integer.valueOf(intValue + 1);
            case 5:
                CoroutineContext.Element element4 = (CoroutineContext.Element) obj2;
                // Elements that are not thread context elements leave the accumulator as it is.
                if (!(element4 instanceof ThreadContextElement)) {
                    return obj;
                }
                Integer num = null;
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                }
                int count = 1;
                if (num != null) {
                    count = num.intValue();
                }
                // An accumulator of 0 is replaced by the element itself, so the first matching
                // element becomes the result. After that, a non-Integer accumulator counts as 1,
                // so the next match gives 2 and the one after gives 3.
                if (count == 0) {
                    return element4;
                }
                return Integer.valueOf(count + 1);
            case 6:
                ThreadContextElement boundElement = (ThreadContextElement) obj;
                CoroutineContext.Element element5 = (CoroutineContext.Element) obj2;
                // Keeps the first thread context element found; once one is held, later elements
                // are ignored.
                if (boundElement != null) {
                    return boundElement;
                }
                if (element5 instanceof ThreadContextElement) {
                    return (ThreadContextElement) element5;
                }
                return null;
            default:
                // The holder is kotlinx.coroutines.internal.ThreadState, which is not visible outside its package.
                Object stateHolder = obj;
                CoroutineContext.Element element6 = (CoroutineContext.Element) obj2;
                return stateHolder;
        }
    }
}

package app.image;

import R.a_2;

/**
 * Composable singletons of the viewer's top bar: the back button's arrow and the key icon of the
 * button that opens the API key prompt after an auth failure.
 */
public final class ViewerScreenKt {
    public static final a_2 backIcon = new a_2(-1183290133, false, new ImageMenu.Content(0));
    public static final a_2 authIcon = new a_2(1439036044, false, new ImageMenu.Content(1));
}

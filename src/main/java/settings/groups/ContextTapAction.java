package settings.groups;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.github.sfzhou.lingotrail.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler of an about row that opens a link in the browser: index 1 the source code page,
 * any other index the page for reporting a problem.
 */
public final class ContextTapAction implements Function0 {
    public final Context context;
    public final int index;

    public ContextTapAction(Context context, int index) {
        this.context = context;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        String url = context.getString(index == 1 ? R.string.link_source_code : R.string.link_feedback);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return Unit.INSTANCE;
    }
}

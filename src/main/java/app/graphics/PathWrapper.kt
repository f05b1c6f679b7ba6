package app.graphics

import android.graphics.Path

/** A Compose path over an Android [Path]; callers draw into [path] directly. */
class PathWrapper(@JvmField val path: Path = Path())

/*
 * Bundles a mode, a context and optional settings; the one-argument constructor uses
 * MainActivity's default mode and no settings.
 */
package device

import android.content.Context
import common.Settings
import net.prirenia.roadsignsuk.MainActivity

class Device(val mode: Int, val context: Context, val settings: Settings?) {
    constructor(context: Context) : this(MainActivity.defaultMode, context, null)
}

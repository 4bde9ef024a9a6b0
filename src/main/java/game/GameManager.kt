/*
 * Holds a device and the main activity, with no behavior.
 */
package game

import device.Device
import net.prirenia.roadsignsuk.MainActivity

class GameManager(val device: Device, val activity: MainActivity)

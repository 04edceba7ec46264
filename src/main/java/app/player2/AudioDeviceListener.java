/*
 * Watches for audio output devices being connected and restarts the service's player when a
 * headset-type sink appears while playback is stopped. Removal events are accepted and ignored, so
 * unplugging a device does not pause anything from here.
 */
package app.player2;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import androidx.media3.common.Player;

import com.lorretro.tubemusic.service.PlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class AudioDeviceListener extends AudioDeviceCallback {
   public final PlayerService service;

   public AudioDeviceListener(PlayerService service) {
      super();
      this.service = service;
   }

   // Resumes playback when a wired, Bluetooth A2DP or USB headset output is connected.
   @Override
   public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
      Intrinsics.checkNotNullParameter(addedDevices, "addedDevices");
      PlayerService service = this.service;
      Player player = service.player;
      // The service's player is a late-initialised property. If this callback fires before it is
      // set, the access throws instead of yielding null.
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
         throw null;
      }

      // When the player is already playing there is nothing to resume, so the device list is not
      // scanned.
      if (!player.isPlaying()) {
         int len = addedDevices.length;
         boolean anyHeadsetAdded = false;

         for(int i = 0; i < len; ++i) {
            AudioDeviceInfo device = addedDevices[i];
            // Only sinks count, and only the four listed types. For example, a built-in speaker or
            // a Bluetooth SCO device added on its own leaves playback paused.
            boolean isHeadset = device.isSink() && (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.getType() == AudioDeviceInfo.TYPE_USB_HEADSET);
            if (isHeadset) {
               anyHeadsetAdded = true;
               break;
            }
         }

         if (anyHeadsetAdded) {
            Player currentPlayer = service.player;
            if (currentPlayer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("player");
               throw null;
            }

            currentPlayer.play();
         }
      }
   }

   @Override
   public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
      Intrinsics.checkNotNullParameter(removedDevices, "removedDevices");
   }
}

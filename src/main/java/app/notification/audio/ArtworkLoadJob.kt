/*
 * Loads notification artwork and hands it to the notification service. It tries the primary
 * artwork first, then the fallback, then a placeholder drawable whose resource id is read from the
 * app manifest metadata. Whatever results, which may be null, is passed to NotificationService.a
 * together with the params.
 */
package app.notification.audio

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.github.florent37.assets_audio_player.notification.NotificationService

class ArtworkLoadJob(val service: NotificationService,
                     val notificationAction: NotificationParams) {
    suspend fun run() {
        val context = service.applicationContext
        var bitmap: Bitmap? = ArtworkFetcher.fetch(context, notificationAction.artwork.primary)

        if (bitmap == null) {
            bitmap = ArtworkFetcher.fetch(context, notificationAction.artwork.fallback)
        }

        // Any failure while reading the manifest or decoding the placeholder is swallowed, leaving
        // the bitmap null.
        if (bitmap == null) {
            //put a place holder icon if no image
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                val resourceId =
                    applicationInfo.metaData["assets.audio.player.notification.place.holder"] as? Int
                if (resourceId == null) {
                    throw Exception("no $resourceId on AndroidManifest.xml")
                }
                bitmap = BitmapFactory.decodeResource(context.resources, resourceId)
            } catch (e: Throwable) {
                print(e)
                bitmap = null
            }
        }

        // Reached on every path, so the notification is still posted when no artwork was found.
        NotificationService.a(service, this.notificationAction, bitmap)
    }

}

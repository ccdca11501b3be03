/*
 * Screenshots the fragment's screen view on the calling thread, names the image by timestamp, then
 * hands bitmap, context and name to StoreMediaImageCoroutine on the IO dispatcher, returning its
 * result as a nullable Uri.
 */
package app.settings

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.zentelin.spirographmaker.view.ScreenFragment
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ScreenFragment から画像保存用部分の抜き出し
suspend fun StoreImageCoroutine(
    scrnFrag: ScreenFragment
): Uri? {
    val bitmap: Bitmap = scrnFrag.screenView.screenshot()
    val mimeType = "image/png"
    val fileExt = ".png"
    // Timestamp resolution is one second, so two saves within the same second get identical names.
    val fileName =
        "talbetix_" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
            .format(LocalDateTime.now()) + fileExt
    val context: Context = scrnFrag.requireContext()
    return withContext(Dispatchers.IO) {
        StoreMediaImageCoroutine(context, bitmap, scrnFrag, fileName, mimeType, null).invoke(this, null) as Uri?
    }
}

package listener

import android.content.Intent
import android.view.View
import app.settings.StoreImageCoroutine
import com.zentelin.spirographmaker.view.ScreenFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shares the picture: it is stored as the save action stores it, then its content Uri is handed
 * to the app the user picks.
 */
class ExportClickListener(val screenFragment: ScreenFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    screenFragment.viewModel.progressDialog.value.show(screenFragment.parentFragmentManager, "")
    CoroutineScope(Dispatchers.Main).launch {
      // Nothing is shared when the picture could not be stored.
      val uri = StoreImageCoroutine(screenFragment) ?: return@launch
      val intent = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      screenFragment.startActivity(Intent.createChooser(intent, null))
    }
  }
}

package app.settings

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.d_2
import androidx.fragment.app.o_2
import com.zentelin.spirographmaker.R

class ProgressDialog : o_2() {
    override fun l0(): Dialog {
        val message = A!!.getString("message")
        val builder = d_2.a_2(t()!!, R.style.MyAlertDialogStyle)
        val v = t()!!.layoutInflater.inflate(R.layout.dialog_progress, null)
        val tv = v.findViewById<View>(R.id.progress_message) as TextView
        // A null or empty message hides the text with INVISIBLE rather than GONE, so the view
        // keeps its space in the layout.
        if (message != null && message.isNotEmpty()) {
            tv.text = message
            tv.visibility = View.VISIBLE
        } else {
            tv.text = null
            tv.visibility = View.INVISIBLE
        }
        builder.a.o = v
        y0 = false
        D0?.setCancelable(false)
        return builder.a()
    }
}

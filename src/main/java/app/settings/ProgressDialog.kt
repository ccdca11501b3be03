/*
 * Modal progress dialog built from an AlertDialog with a custom layout; the text shown comes from
 * the "message" argument.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zentelin.spirographmaker.R

class ProgressDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The arguments bundle must be set before the dialog is shown, or the non-null assertion
        // throws.
        val message = arguments!!.getString("message")
        val builder = AlertDialog.Builder(activity!!, R.style.MyAlertDialogStyle)
        val v = activity!!.layoutInflater.inflate(R.layout.dialog_progress, null)
        val tv = v.findViewById<View>(R.id.progress_message) as TextView
        // A null or empty message leaves the text view INVISIBLE, so it still keeps its space in
        // the layout.
        if (message != null && message.isNotEmpty()) {
            tv.text = message
            tv.visibility = View.VISIBLE
        } else {
            tv.text = null
            tv.visibility = View.INVISIBLE
        }
        builder.setView(v)
        // Back press cannot dismiss the dialog, so whoever shows it has to dismiss it.
        isCancelable = false
        dialog?.setCancelable(false)
        return builder.create()
    }
}

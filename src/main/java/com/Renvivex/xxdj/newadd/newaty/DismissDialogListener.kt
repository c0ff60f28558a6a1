/*
 * Click listener that dismisses the dialog it was given, or does nothing when that dialog is null.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.view.View
import com.kongzue.dialog.v3.CustomDialog

internal class DismissDialogListener(private val dialog: CustomDialog?) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog?.doDismiss()
    }
}

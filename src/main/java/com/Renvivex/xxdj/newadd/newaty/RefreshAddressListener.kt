/*
 * Click handler that asks the server for the driver's current position over the socket.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.view.View
import app.socket.SocketClient

object RefreshAddressListener : View.OnClickListener {
    override fun onClick(v: View?) {
        SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}")
    }
}

// Stand-in for Kongzue DialogV3 3.2.x (not served): a menu on android.app.AlertDialog at the bottom of the screen.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.List;

/**
 * Shows the items as a plain AlertDialog list at the bottom of the screen; picking one calls the
 * listener, then closes the menu.
 */
public class BottomMenu extends BaseDialog {

    public static BottomMenu show(AppCompatActivity context, List<CharSequence> menuList, OnMenuItemClickListener listener) {
        String[] items = new String[menuList.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(menuList.get(i));
        return show(context, items, listener);
    }

    public static BottomMenu show(AppCompatActivity context, String[] menuList, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu();
        AlertDialog alert = new AlertDialog.Builder(context)
                .setItems(menuList, (d, which) -> listener.onClick(menuList[which], which)).create();
        alert.getWindow().setGravity(Gravity.BOTTOM);
        menu.showAlert(alert);
        return menu;
    }
}

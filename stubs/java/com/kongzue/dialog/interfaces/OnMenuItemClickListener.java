// Stand-in for Kongzue DialogV3 3.2.x (not served): the chosen item of a bottom menu.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}

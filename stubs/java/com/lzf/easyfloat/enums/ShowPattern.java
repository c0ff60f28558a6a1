// Stand-in for EasyFloat 1.3.x (not served): where the float shows.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY
}

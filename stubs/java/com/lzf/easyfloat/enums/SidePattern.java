// Stand-in for EasyFloat 1.3.x (not served): the side the float keeps to.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_RIGHT
}

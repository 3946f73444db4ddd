// Stand-in for Transferee's CircleIndexIndicator (library not served here): shows which image of how many is open.
package com.hitomi.tilibrary.style.index;

public class CircleIndexIndicator {
    public String format(int index, int count) {
        return (index + 1) + "/" + count;
    }
}

// Stand-in for AutoSize's CustomAdapt (library not served here): a screen names the width or height,
// in dp, that it is designed for.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}

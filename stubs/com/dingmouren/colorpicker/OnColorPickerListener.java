// Stand-in for colorpicker's OnColorPickerListener (library not served here).
package com.dingmouren.colorpicker;

public interface OnColorPickerListener {
    void onColorCancel(ColorPickerDialog dialog);

    void onColorChange(ColorPickerDialog dialog, int color);

    void onColorConfirm(ColorPickerDialog dialog, int color);
}

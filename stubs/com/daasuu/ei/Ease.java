// Stand-in for com.daasuu.ei.Ease (EasingInterpolator, not served here; used inside the served
// shinebutton library): the easing curves it names.
package com.daasuu.ei;

public enum Ease {
    LINEAR,
    QUART_OUT
}

// Stand-in for videoeffect's MagicFilterType (library not served here): the colour filter to apply.
package com.marvhong.videoeffect.helper;

public enum MagicFilterType {
    NONE
}

// Stand-in for ConvenientBanner's CBViewHolderCreator (library not served here).
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}

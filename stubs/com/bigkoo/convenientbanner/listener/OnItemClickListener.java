// Stand-in for ConvenientBanner's OnItemClickListener (library not served here).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

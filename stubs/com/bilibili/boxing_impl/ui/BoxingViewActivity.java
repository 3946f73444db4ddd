// Stand-in for Boxing's preview picker screen (boxing_impl, not served here): the same plain picker
// as BoxingActivity, returning the chosen files as BaseMedia.
package com.bilibili.boxing_impl.ui;

public class BoxingViewActivity extends BoxingActivity {
}

/*
 * Wraps an HTML fragment in a full page whose viewport and image styles fit the screen width.
 */
package com.sellavio.sceneGuide.ui.util;

/**
 * 富文本片段包装成适配屏幕的完整页面
 */
public class HtmlUtil {

    public static String getHTMLData(String bodyHTML) {
        // Null, empty or whitespace-only input yields an empty string instead of an empty page.
        if (bodyHTML == null || bodyHTML.trim().isEmpty()) {
            return "";
        }
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}

// Stand-in for XhsEmoticonsKeyboard's EmoticonEntity (library not served here): one emoticon, its
// icon and the text it inserts.
package sj.keyboard.data;

public class EmoticonEntity {
    private String iconUri;
    private String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}

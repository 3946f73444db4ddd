// Stand-in for XhsEmoticonsKeyboard's EmoticonClickListener (library not served here): an emoticon
// (or the delete key) was tapped.
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object emoticon, int actionType, boolean isDelBtn);
}

// Stand-in for com.qiyukf.nim.uikit.session.emoji.IEmoticonSelectedListener (not served by any registry): told which emoticon was picked.
package com.qiyukf.nim.uikit.session.emoji;

public interface IEmoticonSelectedListener {

    void onEmojiSelected(String key);
}

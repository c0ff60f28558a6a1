// Stand-in for TinyPinyin 2.0.3 (not served): a user dictionary, word to the pinyin of its characters.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}

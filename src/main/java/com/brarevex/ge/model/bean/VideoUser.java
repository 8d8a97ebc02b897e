/*
 * Wraps a display name with an uppercase sort key and a single index letter so users can be sorted
 * and grouped alphabetically. Latin names are used as they are, and other names are converted
 * through PinYinUtil. A name that yields no A-Z initial is filed under '#', and compareTo puts
 * those ahead of every letter.
 */
package com.brarevex.ge.model.bean;

import android.text.TextUtils;

import com.brarevex.ge.utils.PinYinUtil;

public class VideoUser implements Comparable<VideoUser> {
    public char firstLetter;
    public String name;
    public String pyName;

    public VideoUser(String name) {
        this.name = name;
        if (TextUtils.isEmpty(name)) {
            this.pyName = "#";
            this.firstLetter = '#';
            return;
        }
        // Only the first character decides the path: "bob" gives pyName "BOB" and firstLetter 'B',
        // while a name starting with a digit or any non-Latin character goes through the pinyin
        // conversion.
        String firstChar = name.substring(0, 1).toUpperCase();
        if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstChar)) {
            this.pyName = this.name.toUpperCase();
            this.firstLetter = firstChar.charAt(0);
            return;
        }
        String pinyin = PinYinUtil.getInstance().covertHanziToPinyinUpCase(name);
        this.pyName = pinyin;
        if (TextUtils.isEmpty(pinyin)) {
            this.pyName = "#";
            this.firstLetter = '#';
            return;
        }
        char initial = this.pyName.charAt(0);
        this.firstLetter = ('A' > initial || initial > 'Z') ? '#' : initial;
    }

    @Override
    public int compareTo(VideoUser videoUser) {
        boolean ownHash = "#".equals(this.pyName) || this.firstLetter == '#';
        boolean otherHash = "#".equals(videoUser.pyName) || videoUser.firstLetter == '#';
        if (ownHash || otherHash) {
            if (ownHash == otherHash) {
                return this.pyName.compareTo(videoUser.pyName);
            }
            return ownHash ? -1 : 1;
        }
        char ownLetter = this.firstLetter;
        char otherLetter = videoUser.firstLetter;
        if (ownLetter == otherLetter) {
            return this.pyName.compareTo(videoUser.pyName);
        }
        // Both letters are A-Z at this point, so the char difference orders by letter; equal
        // letters fall back to comparing the full pyName.
        return ownLetter - otherLetter;
    }
}

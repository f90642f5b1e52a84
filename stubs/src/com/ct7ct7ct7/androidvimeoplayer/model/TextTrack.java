// Stand-in for Android-VimeoPlayer (not served): a subtitle track of a video (the app uses the type only).
package com.ct7ct7ct7.androidvimeoplayer.model;

public class TextTrack {
}

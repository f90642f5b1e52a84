// Stand-in for ChatKit (not served): loads dialog pictures (the app passes none).
package com.stfalcon.chatkit.commons;

public interface ImageLoader {
}

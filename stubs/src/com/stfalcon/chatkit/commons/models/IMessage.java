// Stand-in for ChatKit (not served): a chat message (the app uses the type only).
package com.stfalcon.chatkit.commons.models;

public interface IMessage {
}

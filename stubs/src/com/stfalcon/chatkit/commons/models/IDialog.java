// Stand-in for ChatKit (not served): a conversation shown in a DialogsList (the app uses the type only).
package com.stfalcon.chatkit.commons.models;

public interface IDialog<MESSAGE extends IMessage> {
}

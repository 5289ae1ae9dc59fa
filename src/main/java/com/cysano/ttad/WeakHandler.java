package com.cysano.ttad;

import android.os.Message;

/**
 * Message handling of the ad platforms: IHandler is what a platform implements to be handed a
 * handler's messages.
 */
public class WeakHandler {

    public interface IHandler {

        void handleMsg(Message msg);
    }
}

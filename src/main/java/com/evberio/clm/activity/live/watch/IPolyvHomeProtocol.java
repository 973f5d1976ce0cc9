/*
 * Operations a live-watch screen exposes: sending a danmu, the session id, and two view
 * containers.
 */
package com.evberio.clm.activity.live.watch;

import android.view.ViewGroup;

public interface IPolyvHomeProtocol {

    void sendDanmu(CharSequence chatMsg);

    String getSessionId();

    ViewGroup getChatEditContainer();

    ViewGroup getImageViewerContainer();

}

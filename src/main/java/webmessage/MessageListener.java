/*
 * Receives each delivered web message; ProviderTest collects them in a list.
 */
package webmessage;

import message.WebMessageData;

public interface MessageListener {
    void onMessage(WebMessageData message);
}

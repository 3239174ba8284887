/*
 * Contract for live-topic subscription clients: connect, subscribe or unsubscribe MPLiveTopic
 * values, disconnect, report state and hold one listener; the network operations may throw m_2.
 */
package com.quadarix.livesdk;

import bm.m_2;

abstract class SubscriptionClient {
    abstract void connect(boolean reconnect) throws m_2;
    abstract void unsubscribeTopic(MPLiveTopic topic) throws m_2;
    abstract void setSubscriptionListener(SubscriptionClientListener listener);
    abstract SubscriptionClientListener getSubscriptionListener();
    abstract void subscribeTopic(MPLiveTopic topic) throws m_2;
    abstract boolean hasClient();
    abstract boolean isConnected();
    abstract void disconnect() throws m_2;
}

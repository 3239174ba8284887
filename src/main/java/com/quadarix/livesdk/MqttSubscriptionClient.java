/*
 * Connects to a TLS server through an f_2 client and relays its events to a single
 * SubscriptionClientListener. connect creates the f_2 once and registers the message callback. It
 * then configures k_2 options and reports CONNECTING, followed by CONNECTED, or by DISCONNECTED
 * with an error. subscribeTopic and unsubscribeTopic send topic strings and report per-topic
 * success or failure. Incoming messages are decoded from JSON into LiveUpdate objects paired with
 * their LiveTopic. Every callback checks the listener for null, so events are dropped when none is
 * set.
 */
package com.quadarix.livesdk;

import android.os.Build;

import bm.c_2;
import bm.e_2;
import bm.f_2;
import bm.g_2;
import bm.i_2;
import bm.k_2;
import bm.m_2;
import bm.n_2;

import com.google.gson.Gson;
import com.quadarix.mapssdk.errors.MIError;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class MqttSubscriptionClient extends SubscriptionClient {

    /**
     * Generated once per instance by i_2.b() and passed to the single f_2 this instance creates.
     */
    final private String clientId;
    final private String protocol = "mqtt";
    final private hm.a_2 persistence;
    final private int qos = 1;

    /**
     * Assigned only in connect and never cleared in this class, so hasClient stays true after the
     * first connect.
     */
    private f_2 client;
    SubscriptionClientListener listener;

    MqttSubscriptionClient() {
        clientId = i_2.b();
        persistence = new hm.a_2();
    }

    @Override
    public void setSubscriptionListener(SubscriptionClientListener subscriptionListener) {
        this.listener = subscriptionListener;
    }

    @Override
    public SubscriptionClientListener getSubscriptionListener() {
        return this.listener;

    }

    @Override
    boolean hasClient() {
        return this.client != null;
    }

    @Override
    public void connect(boolean reconnect) throws m_2 {
        // The client and its callback are built only on the first call; later calls reuse them and
        // only reconfigure and reconnect. The callbacks read the listener field when they fire, so
        // a listener set after connect still receives events.
        if (this.client == null) {
            this.client = new f_2("ssl://livedata-mq.example:8883", clientId, this.persistence);
            this.client.j1(new g_2() {
                @Override
                public void connectionLost(Throwable throwable) {
                    if (listener != null) {
                        listener.onError(new MIError(6000, "Lost connection to server"));
                    }
                }

                @Override
                public void messageArrived(String topic, n_2 message) {
                    try {
                        // The text is first parsed as a LiveUpdate; when the topic's dataset
                        // equals the value checked below, it is parsed again as that dataset's
                        // entry type and wrapped, replacing the first result.
                        String topicUpdate = new String(message.b());
                        LiveTopic liveTopic = new LiveTopic(topic);

                        LiveUpdate liveUpdate = new Gson().fromJson(topicUpdate, LiveUpdate.class);

                        if (liveTopic.getDataset().equals("ciscodna")) {
                            CiscoDNAEntry entry = new Gson().fromJson(topicUpdate, CiscoDNAEntry.class);
                            liveUpdate = new LiveUpdate(entry);
                        }

                        if (listener != null) {
                            listener.onLiveUpdateReceived(liveTopic, liveUpdate);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void deliveryComplete(c_2 iMqttDeliveryToken) {
                    /* Not needed implementation case */
                }
            });
        }
        k_2 options = new k_2();
        // Only on API level 21 and below are a socket factory from createSocketFactory and a
        // hostname check through verifyHostname set on the options; newer levels leave both unset.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            options.y(createSocketFactory());
            options.x((s, sslSession) -> {
                return verifyHostname(s, sslSession);
            });
        }
        options.t(reconnect);
        options.v(2000);
        options.s(true);
        options.u(10);
        // CONNECTING is reported before the attempt, ahead of the CONNECTED or DISCONNECTED state
        // that comes from the result callback.
        if (listener != null) {
            listener.onSubscriptionClientStateChanged(SubscriptionClientState.CONNECTING);
        }
        this.client.c1(options, null,
                new bm.a_2() {
                    @Override
                    public void onSuccess(e_2 asyncActionToken) {
                        if (listener != null) {
                            listener.onSubscriptionClientStateChanged(SubscriptionClientState.CONNECTED);
                        }
                    }

                    @Override
                    public void onFailure(e_2 asyncActionToken, Throwable exception) {
                        if (listener != null) {
                            listener.onSubscriptionClientStateChanged(SubscriptionClientState.DISCONNECTED);
                        }
                        if (listener != null) {
                            listener.onError(new MIError(6001, "Failed to disconnect to server"));
                        }
                    }
                }
        ).c();
    }

    @Override
    public void disconnect() throws m_2 {
        // Does nothing unless client.i1() returns true, the same check isConnected uses; otherwise
        // DISCONNECTING is reported first, and DISCONNECTED or error 6001 follows from the result
        // callback.
        if (this.client.i1()) {
            if (listener != null) {
                listener.onSubscriptionClientStateChanged(SubscriptionClientState.DISCONNECTING);
            }

            this.client.f1(1L, null, new bm.a_2() {
                @Override
                public void onSuccess(e_2 iMqttToken) {
                    if (listener != null) {
                        listener.onSubscriptionClientStateChanged(SubscriptionClientState.DISCONNECTED);
                    }
                }

                @Override
                public void onFailure(e_2 iMqttToken, Throwable throwable) {
                    if (listener != null) {
                        listener.onError(new MIError(6001, "Failed to disconnect to server"));
                    }
                }
            }).c();
        }
    }

    @Override
    public boolean isConnected() {
        // Returns false before the first connect, when no client exists yet, instead of failing.
        if (this.client == null) {
            return false;
        } else {
            return this.client.i1();
        }
    }

    @Override
    public void subscribeTopic(final MPLiveTopic topic) throws m_2 {
        // Calling connect first guarantees the client exists before m1 is used, even on a fresh
        // instance.
        if (!isConnected()) {
            connect(false);
        }
        this.client.m1(topic.topicString(), this.qos, null, new bm.a_2() {
            @Override
            public void onSuccess(e_2 iMqttToken) {
                if (listener != null) {
                    listener.onTopicSubscribed(topic);
                }
            }

            @Override
            public void onFailure(e_2 iMqttToken, Throwable throwable) {
                if (listener != null) {
                    // Error 6002 carries the topic string in its message, so topic x yields
                    // "Unable to subscribe to topic 'x'".
                    listener.onTopicSubscribeError(
                            new MIError(6002,
                                    String.format("Unable to subscribe to topic '%s'", topic.topicString())
                            ), topic);
                }
            }
        });
    }

    @Override
    public void unsubscribeTopic(final MPLiveTopic topic) throws m_2 {
        this.client.p1(topic.topicString(), null, new bm.a_2() {
            @Override
            public void onSuccess(e_2 iMqttToken) {
                if (listener != null) {
                    listener.onTopicUnsubscribed(topic);
                }
            }

            @Override
            public void onFailure(e_2 iMqttToken, Throwable throwable) {
                if (listener != null) {
                    listener.onTopicUnsubscribeError(new MIError(6003, String.format("Unable to unsubscribe to topic '%s'", topic.topicString())), topic);
                }
            }
        });
    }

    /**
     * Passing null key and trust managers makes the context use the platform defaults; any setup
     * failure is rethrown unchecked, which aborts the enclosing connect.
     */
    private SSLSocketFactory createSocketFactory() {
        try {
            // Use the platform's default trust managers
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new java.security.SecureRandom());

            // Create an ssl socket factory with the default trust managers
            return sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Verifies the hostname with the platform's default hostname verifier
    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}

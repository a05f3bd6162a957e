/*
 * Runs a single MQTT chat connection for the process and routes its traffic to chat views and the
 * event bus. Construction registers on the EventBus and asks for the server configuration.
 * onServerConfig stores the configuration and calls connect, which builds a client for entry
 * serverIndex and moves to the next entry on some failures. After a successful connect it
 * subscribes to the configured topic, whose messages are parsed into MsgChat and passed to
 * listeners, the bus or the sync cache; subscribe adds a per-group topic whose messages go to
 * onMessageDeleted. The static connecting flag and the connected, serverIndex and requestPending
 * fields are shared by all these callbacks, so the order of their updates matters.
 */
package com.valtevel.woworker.ui.wall.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.ServerConfig;
import com.valtevel.woworker.chatsync.ChatSyncQueue;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.events.EventBus;
import com.valtevel.woworker.utils.events.EventListener;
import com.valtevel.woworker.utils.events.BusEventType;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.calls.ServerConfigLoader;

import java.util.ArrayList;
import java.util.UUID;

import encoded.strings.runtime.StringDecoder;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;

/**
 * Keeps one MQTT connection per process for the chat screens. It loads the server list and
 * credentials first, then connects and forwards incoming messages to the registered ChatView
 * listeners.
 */
public class MqttChatManager implements EventListener, ServerConfigLoader.ServerConfigCallback {
    /**
     * Set by the connect, subscribe and connection-loss callbacks; getInstance reads it to decide
     * whether to retry.
     */
    private boolean connected = false;
    private final Activity activity;
    private final String userId;
    private final ChatSyncQueue chatCache;
    private final String clientId;
    private static MqttChatManager instance = null;
    private MqttAndroidClient mqttClient;
    private String areaId;
    private String groupId;
    /**
     * Static and shared by connect and disconnect: it marks a connect or disconnect call that has
     * been issued but whose listener has not yet run, and blocks a second call meanwhile.
     */
    private static boolean connecting = false;
    /**
     * Chat views that are told about connection changes and incoming messages.
     */
    private ArrayList<ChatView> listeners = new ArrayList<>();
    /**
     * Index into the server list of serverConfig; failure handling advances it and sets it back to
     * 0 once every entry has been tried.
     */
    private int serverIndex = 0;
    private ServerConfig serverConfig;
    /**
     * True while a config request is out, so requestServerConfig does not start a second one; both
     * result callbacks clear it.
     */
    private boolean requestPending = false;

    static {
        StringDecoder.decode(-405654431000604L);
    }

    private MqttChatManager(Activity activity, String userId, String appVersion) {
        this.activity = activity;
        this.userId = userId;
        // A fresh UUID per instance keeps the client id unique; the same id is also the key passed
        // to getCacheChat.
        this.clientId = appVersion + UUID.randomUUID().toString();
        EventBus.register(this);
        this.chatCache = new ChatSyncQueue(activity, appVersion, userId);
        // Nothing connects here directly: connect runs only once onServerConfig delivers a config.
        requestServerConfig();
    }

    /**
     * Only the first call's activity, user id and version are used. Later calls ignore them and,
     * when the instance is neither connected nor connecting, retry with the stored config or fetch
     * a new one.
     */
    public static MqttChatManager getInstance(Activity activity, String userId, String appVersion) {
        if (instance == null) {
            instance = new MqttChatManager(activity, userId, appVersion);
        } else if (!instance.isConnected() && !connecting) {
            instance.retryConnection();
        }
        return instance;
    }

    private void notifyConnectionChanged(boolean connected) {
        for (ChatView cv : listeners) {
            if (null != cv) {
                // The current connection state is passed straight to setLoading for every non-null
                // view.
                cv.setLoading(connected);
            }
        }
    }

    private void retryConnection() {
        if (null != serverConfig) {
            connect();
        } else {
            requestServerConfig();
        }
    }

    private void connect() {
        // Requires serverConfig to be non-null; without a user name and password no client is made
        // and connecting stays as it was.
        if (TextUtils.isEmpty(serverConfig.getPassword()) || TextUtils.isEmpty(serverConfig.getUserName())) {
            return;
        }

        // An existing client is reused; the failure paths set it to null so that the next call
        // builds one for the new serverIndex.
        if (mqttClient == null) {
            if (serverIndex > serverConfig.getServerCount()) {
                serverIndex = 0;
            }

            String serverURI = serverConfig.getServerUri(serverIndex);
            mqttClient = new MqttAndroidClient(activity, serverURI, clientId, new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        }

        // Each call replaces the previous callback on the client.
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void messageArrived(String topic, MqttMessage message) {
                LogUtils.debug(StringDecoder.decode(-408678087976988L), StringDecoder.decode(-408746807453724L));
            }

            @Override
            public void connectionLost(Throwable cause) {
                connected = false;
                connecting = false;
                LogUtils.debug(StringDecoder.decode(-408501994317852L), StringDecoder.decode(-408570713794588L));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                LogUtils.debug(StringDecoder.decode(-408819821897756L), StringDecoder.decode(-408888541374492L));
            }

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                connected = true;

                // A reconnect does not pass through the connect listener's onSuccess, so the
                // topics are subscribed again here; the first connect subscribes from onSuccess.
                if (reconnect) {
                    LogUtils.debug(StringDecoder.decode(-408274361051164L), StringDecoder.decode(-408343080527900L));
                    subscribeToTopics();
                } else {
                    LogUtils.debug(StringDecoder.decode(-408390325168156L), StringDecoder.decode(-408459044644892L));
                }

                notifyConnectionChanged(connected);

                if (null != serverConfig) {
                    // Stores the port of the current server entry through setSessionToken;
                    // onServerConfig reads that value back into the token of a newly loaded
                    // config.
                    SecurePreferences.setSessionToken(activity, serverConfig.getServerEntry(serverIndex).getPort());
                }
            }
        });

        MqttConnectOptions conOpt = new MqttConnectOptions();
        conOpt.setUserName(serverConfig.getUserName());

        conOpt.setPassword(serverConfig.getPassword().toCharArray());
        // Paho reconnects by itself after a loss, and a non-clean session asks the broker to keep
        // the session state between connections; the connect timeout is 10 seconds.
        conOpt.setAutomaticReconnect(true);
        conOpt.setCleanSession(false);
        conOpt.setConnectionTimeout(10);

        try {
            // connecting is set only after connect returns, and is cleared by the listener or by
            // connectionLost.
            if (!connecting) {
                mqttClient.connect(conOpt, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken token) {
                        LogUtils.debug(StringDecoder.decode(-409197779019804L), StringDecoder.decode(-409266498496540L));
                        connected = true;
                        connecting = false;

                        // Up to 100 messages published while offline are held in memory only; once
                        // the buffer is full, new ones are refused rather than the oldest being
                        // dropped.
                        DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                        disconnectedBufferOptions.setBufferEnabled(true);
                        disconnectedBufferOptions.setBufferSize(100);
                        disconnectedBufferOptions.setPersistBuffer(false);
                        disconnectedBufferOptions.setDeleteOldestMessages(false);

                        try {
                            if (mqttClient != null) {
                                mqttClient.setBufferOpts(disconnectedBufferOptions);
                                subscribeToTopics();
                            }
                        } catch (NullPointerException e) {
                            LogUtils.error(StringDecoder.decode(-409300858234908L), StringDecoder.decode(-409369577711644L), e);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        connecting = false;
                        try {
                            // Paho reason codes 32100 (already connected) and 32110 (connect in
                            // progress) count as connected. Code 0 (client exception) whose cause
                            // message lacks a certain text, or 32109 (connection lost), moves to
                            // the next server; any other code only clears connecting. With three
                            // servers, a failure at index 0 closes the client and connects to
                            // index 1. A failure at index 2 makes the index 3, which is not below
                            // the count, so the client is closed, the index is reset to 0 and no
                            // retry follows.
                            if (((MqttException) exception).getReasonCode() == 32100 || ((MqttException) exception).getReasonCode() == 32110) {
                                connected = true;
                                notifyConnectionChanged(connected);
                            } else if ((((MqttException) exception).getReasonCode() == 0 && !exception.getCause().getMessage().contains(StringDecoder.decode(-409442592155676L))) || ((MqttException) exception).getReasonCode() == 32109) {
                                // Move on to the next server, or start over when none is left
                                serverIndex++;
                                connected = false;
                                notifyConnectionChanged(connected);
                                if (mqttClient != null) {
                                    if (serverConfig.getServerCount() > serverIndex) {
                                        mqttClient.close();
                                        mqttClient = null;
                                        connect();
                                    } else {
                                        mqttClient.close();
                                        mqttClient = null;
                                        serverIndex = 0;
                                    }
                                }
                            }
                        } catch (ClassCastException e) {
                            // Reached when the failure is not an MqttException; it takes the same
                            // next-server path as the branch above.
                            serverIndex++;
                            connected = false;
                            notifyConnectionChanged(connected);
                            if (mqttClient != null) {
                                if (serverConfig.getServerCount() > serverIndex) {
                                    mqttClient.close();
                                    mqttClient = null;
                                    connect();
                                } else {
                                    mqttClient.close();
                                    mqttClient = null;
                                    serverIndex = 0;
                                }
                            }
                        }
                    }
                });

                connecting = true;
            }
        } catch (Exception e) {
            // Reached when the connect call itself throws; the client is dropped without being
            // closed.
            LogUtils.error(StringDecoder.decode(-404353055909916L), StringDecoder.decode(-404421775386652L), e);
            // Drop the unusable client and try the next server, stopping once the list is exhausted
            mqttClient = null;
            serverIndex++;
            if (serverConfig.getServerCount() > serverIndex) {
                connect();
            } else {
                serverIndex = 0;
            }
        }
    }

    public static void disconnectInstance() {
        // Does nothing before the first getInstance call.
        if (instance != null) {
            instance.disconnect();
        }
    }

    public static void resetServerConfig() {
        if (instance != null) {
            // The disconnect runs asynchronously, but the config is cleared at once, so the next
            // retry or RELOAD_CHAT_CONFIG event loads a new one.
            disconnectInstance();
            instance.serverConfig = null;
        }
    }

    private void subscribeToTopics() {
        try {
            // The configured topic is subscribed twice at QoS 0: this call only reports the result
            // and sets connected, while the next one attaches the message listener.
            mqttClient.subscribe(serverConfig.getTopic(), 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtils.debug(StringDecoder.decode(-405723150477340L), StringDecoder.decode(-405791869954076L));
                    connected = true;
                    notifyConnectionChanged(connected);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtils.debug(StringDecoder.decode(-405843409561628L), StringDecoder.decode(-405912129038364L));
                    connected = false;
                    notifyConnectionChanged(connected);
                }
            });

            mqttClient.subscribe(serverConfig.getTopic(), 0, new IMqttMessageListener() {
                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    LogUtils.debug(StringDecoder.decode(-413621595334684L), new String(message.getPayload()));

                    MsgChat msgChat = ResponseParser.parseMsgChat(new String(message.getPayload()));

                    if (null != msgChat) {
                        if (msgChat.getType() == 0) {
                            // Type 0 messages are queued in the sync cache only when the
                            // experiment for this client id is on; an area id with no matching
                            // listener is also recorded as pending.
                            if (ServerExperiments.getInstace(activity).getCacheChat(clientId)) {
                                chatCache.queueMessage(msgChat);

                                if (isGroupUnregistered(msgChat.getAreaId())) {
                                    ArrayList<String> ids = new ArrayList<>();
                                    ids.add(msgChat.getAreaId());
                                    chatCache.addPendingIds(ids);
                                }
                            }

                            boolean consumed = false;

                            for (ChatView cv : listeners) {
                                if (null != cv) {
                                    // The non-short-circuit OR lets every listener see the
                                    // message; when none returns true, the message is posted as
                                    // CHAT_MESSAGE_RECEIVED on the bus.
                                    consumed |= cv.canDeleteMessage(msgChat, false);
                                }
                            }

                            if (!consumed) {
                                Bundle b = new Bundle();
                                b.putSerializable(StringDecoder.decode(-413690314811420L), msgChat);
                                EventBus.post(BusEventType.CHAT_MESSAGE_RECEIVED, b);
                            }
                        } else if (msgChat.getType() == 3) {
                            // Type 3 messages go to isOwnMessage on each listener and the result
                            // is ignored; messages of other types are ignored.
                            for (ChatView cv : listeners) {
                                if (null != cv) {
                                    cv.isOwnMessage(msgChat);
                                }
                            }
                        }
                    }
                }
            });

            // Re-subscribes the last group topic from subscribe, so that topic is restored after a
            // reconnect.
            if (areaId != null && groupId != null) {
                subscribe(areaId, groupId);
            }
        } catch (MqttException | NullPointerException e) {
            // A null client or config ends up here and is only logged.
            System.err.println(StringDecoder.decode(-404456135125020L));
            LogUtils.error(StringDecoder.decode(-404580689176604L), StringDecoder.decode(-404649408653340L), e);
        }
    }

    /**
     * True when no listener's group id equals the given value, which includes an empty list; the
     * caller passes the message's area id.
     */
    private boolean isGroupUnregistered(String groupId) {
        boolean unregistered = true;

        for (ChatView chat : listeners) {
            if (chat.getGroupId().equals(groupId)) {
                unregistered = false;
            }
        }
        return unregistered;
    }

    private void requestServerConfig() {
        // Loads only when the stored boolean preference is set and no request is already pending.
        if (SecurePreferences.getBooleanPref(activity, StringDecoder.decode(-404314401204252L)) && !requestPending) {
            String configUrl = UrlBuilder.chatServerConfigUrl(userId, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
            requestPending = true;
            ServerConfigLoader.load(configUrl, this);
        }
    }

    @Override
    public boolean onEvent(BusEventType id, Bundle params) {
        // The reload event is consumed even when a config is already held, in which case nothing
        // is requested.
        if (id == BusEventType.RELOAD_CHAT_CONFIG) {
            if (null == serverConfig) {
                requestServerConfig();
            }
            return true;
        }
        return false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void publish(String chatId) {
        // Uses the area and group ids from the last subscribe call, each hashed, and sends the
        // chat id as the payload in the platform's default charset; any failure, such as a null
        // client, is only logged.
        String topic = StringDecoder.decode(-405401027930140L) + CommonUtils.hashString(areaId) + StringDecoder.decode(-405422502766620L) + CommonUtils.hashString(groupId);

        try {
            mqttClient.publish(topic, new MqttMessage(chatId.getBytes()));
        } catch (Exception e) {
            LogUtils.error(StringDecoder.decode(-405431092701212L), StringDecoder.decode(-405499812177948L), e);
        }
    }

    public void removeListener(ChatView listener) {
        listeners.remove(listener);
    }

    public void subscribe(String topicAreaId, String topicGroupId) {
        // The ids are remembered first, so subscribeToTopics can repeat this subscription after a
        // reconnect even if the calls below fail.
        areaId = topicAreaId;
        groupId = topicGroupId;

        String topic = StringDecoder.decode(-404834092247068L) + CommonUtils.hashString(topicAreaId) + StringDecoder.decode(-404855567083548L) + CommonUtils.hashString(topicGroupId);

        try {
            mqttClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtils.debug(StringDecoder.decode(-409867793917980L), StringDecoder.decode(-409936513394716L));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtils.debug(StringDecoder.decode(-410009527838748L), StringDecoder.decode(-410078247315484L));
                }
            });

            mqttClient.subscribe(topic, 0, new IMqttMessageListener() {
                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    for (ChatView cv : listeners) {
                        if (null != cv) {
                            // The payload is parsed again for each listener, so each one gets its
                            // own MsgChat.
                            MsgChat msgChat = ResponseParser.parseMsgChat(new String(message.getPayload()));

                            if (null != msgChat) {
                                cv.onMessageDeleted(msgChat);
                            }
                        }
                    }
                }
            });
        } catch (MqttException | NullPointerException e) {
            System.err.println(StringDecoder.decode(-404864157018140L));
            LogUtils.error(StringDecoder.decode(-404988711069724L), StringDecoder.decode(-405057430546460L), e);
        }
    }

    public void unsubscribe(String topicAreaId, String topicGroupId) {
        // The remembered areaId and groupId stay set, so a later reconnect subscribes this topic
        // again.
        String topic = StringDecoder.decode(-405108970154012L) +
                CommonUtils.hashString(topicAreaId) +
                StringDecoder.decode(-405130444990492L) +
                CommonUtils.hashString(topicGroupId);

        try {
            mqttClient.unsubscribe(topic);
        } catch (Exception e) {
            System.err.println(StringDecoder.decode(-405139034925084L));
            LogUtils.error(StringDecoder.decode(-405272178911260L), StringDecoder.decode(-405340898387996L), e);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        LogUtils.error(StringDecoder.decode(-405551351785500L), StringDecoder.decode(-405620071262236L), e);
        // Clearing requestPending lets the next retry or reload event request the config again.
        requestPending = false;
    }

    @Override
    public void onServerConfig(ServerConfig config) {
        // A null config is ignored, but requestPending is cleared either way so a later request
        // can go out.
        if (null != config) {
            this.serverConfig = config;
            this.serverConfig.setToken(SecurePreferences.getSessionToken(activity));
            connect();
        }

        requestPending = false;
    }

    public void addListener(ChatView listener) {
        // Uses equals, so the same view added twice is kept once.
        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    public void disconnect() {
        try {
            // Skips when there is no client, when a connect or disconnect is in flight, or when
            // the client is not connected; connected is not changed here.
            if (mqttClient != null && !connecting && mqttClient.isConnected()) {
                mqttClient.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        connecting = false;
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        connecting = false;
                    }
                });

                // Marks the disconnect as in flight; either listener result clears the flag.
                connecting = true;
            }
        } catch (MqttException e) {
            LogUtils.error(StringDecoder.decode(-404718128130076L), StringDecoder.decode(-404786847606812L), e);
        }
    }
}

/*
 * Holds the chat connection settings: a list of broker entries plus a password, topic, user name
 * and token, with index-based access to the entries.
 */
package com.valtevel.woworker.data.model;

import com.valtevel.woworker.repository.ApiResponse;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class ServerConfig extends ApiResponse {

    /**
     * One broker of the chat: its address and its port.
     */
    public static class ServerEntry {
        private String uri;
        private String port;

        public String getUri() {
            return uri;
        }

        public String getPort() {
            return port;
        }
    }

    /**
     * Starts empty, so getServerCount is 0 until entries are filled in.
     */
    private ArrayList<ServerEntry> servers = new ArrayList<>();

    private String password;

    private String topic;

    private String userName;

    private String token;

    public ServerConfig() {
    }

    public String getPassword() {
        return password;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserName() {
        return userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getServerCount() {
        return servers.size();
    }

    /**
     * Valid indexes run from 0 to getServerCount() - 1; any other index makes the list throw
     * IndexOutOfBoundsException.
     */
    public ServerEntry getServerEntry(int index) {
        return servers.get(index);
    }

    /** The broker address of the entry, as given. */
    public String getServerUri(int index) {
        // Same index range as getServerEntry; returns null when the entry has no address.
        return servers.get(index).getUri();
    }
}

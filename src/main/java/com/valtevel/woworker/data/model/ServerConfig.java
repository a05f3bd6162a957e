package com.valtevel.woworker.data.model;

import com.valtevel.woworker.repository.ApiResponse;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class ServerConfig extends ApiResponse {

    private ArrayList<String> servers = new ArrayList<>();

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

    public String getServerEntry(int index) {
        return servers.get(index);
    }

    /** The broker address of the entry, as given. */
    public String getServerUri(int index) {
        return servers.get(index);
    }
}

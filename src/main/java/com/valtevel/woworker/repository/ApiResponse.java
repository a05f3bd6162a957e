/*
 * Holds the status and msg fields shared by API replies, which Gson fills through the
 * SerializedName names. A reply with no status keeps the default 0, so isStatusOk returns false
 * for it.
 */
package com.valtevel.woworker.repository;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse implements Serializable{

    @SerializedName(value = "status")
    private int status = 0;

    @SerializedName(value = "msg")
    private String msg = f.b.a.a_2.a(-503536735676444L);

    public String getMsg(){

        return msg;
    }

    public int getStatus(){

        return status;
    }

    /**
     * @return true if status is equal to [1]
     */
    public boolean isStatusOk(){

        return status == 1;
    }

    public void setMsg(String msg){

        this.msg = msg;
    }

    public void setStatus(int status){

        this.status = status;
    }
}

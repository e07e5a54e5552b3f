/*
 * Gson form of the Login answer, reached as getUserParentBean().getUserDetailBean();
 * AdminEventList receives it as an intent extra, so every level is Serializable.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson target of the Login answer: "data" then "user".
 */
public class UserBean implements Serializable {

    @SerializedName("data")
    UserParentBean userParentBean;

    public UserParentBean getUserParentBean() {
        return userParentBean;
    }

    /**
     * Middle level only; a missing user key leaves userDetailBean null.
     */
    public static class UserParentBean implements Serializable {

        @SerializedName("user")
        UserDetailBean userDetailBean;

        public UserDetailBean getUserDetailBean() {
            return userDetailBean;
        }
    }

    public static class UserDetailBean implements Serializable {

        @SerializedName("user_id")
        String userId;
        /**
         * AdminEventList treats "3", compared ignoring case, as a place owner and any other value
         * as an event editor.
         */
        @SerializedName("user_type")
        String userType;
        /**
         * Comma separated place ids.
         */
        @SerializedName("place_owned")
        String placeOwned;

        public String getUserId() {
            return userId;
        }

        public String getUserType() {
            return userType;
        }

        public String getPlaceOwned() {
            return placeOwned;
        }
    }
}

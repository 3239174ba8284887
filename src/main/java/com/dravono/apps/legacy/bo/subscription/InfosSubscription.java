/*
 * Gathers a user's first name, email and password-change flag, plus one event's id, name, ended
 * flag and profile flag. It is built either from a JSON object with a nested "registered_event"
 * object or from a GraphQL MeQuery.Me result, and it can be passed through a Parcel. writeToParcel
 * writes four strings and then three booleans as bytes, and the Parcel constructor reads them in
 * the same order.
 */
package com.dravono.apps.legacy.bo.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dravono.apps.android.coreapi.MeQuery;

import app.share.JsonHelper;

public class InfosSubscription implements Parcelable {



    public String firstName;
    private static final String FIRST_NAME = "first_name";
    public String eventName;
    private static final String NAME = "name";
    public String email;
    public String eventID;
    private static final String ID = "graphql_id";
    public boolean changePassword;
    private static final String MUST_CHANGE_PASSWORD = "must_change_password";
    public boolean eventISEnded;
    private static final String IS_ENDED = "is_ended";
    private static final String REGISTERED_EVENT = "registered_event";
    private static final String HAS_PROFIL = "hasProfile";
    public boolean hasProfil;

    /**
     * eventISEnded starts as true and is replaced only when "registered_event" is a JSON object.
     * Without that object, eventID and eventName stay null and hasProfil stays false. email is
     * always the empty string here.
     */
    public InfosSubscription(JsonObject object) {
        this.firstName = JsonHelper.getString(object, FIRST_NAME);
        this.changePassword = JsonHelper.getBoolean(object, MUST_CHANGE_PASSWORD);
        this.email = "";
        this.eventISEnded = true;
        JsonElement event = object.get(REGISTERED_EVENT);
        if (event != null && event.isJsonObject()) {
            JsonObject jsonObject = event.getAsJsonObject();
            this.eventID = JsonHelper.getString(jsonObject, ID);
            this.eventName = JsonHelper.getString(jsonObject, NAME);
            this.eventISEnded = JsonHelper.getBoolean(jsonObject, IS_ENDED);
            this.hasProfil = JsonHelper.getBoolean(jsonObject, HAS_PROFIL);
        }
    }

    /**
     * If me or its user is null, nothing is assigned. firstName, email and eventID then stay null,
     * and eventISEnded stays false instead of the true set below.
     */
    public InfosSubscription(MeQuery.Me me) {
        if (me != null && me.getUser() != null) {
            MeQuery.AsCore_PublicPersonInterface publicPerson = me.getUser().getAsCore_PublicPersonInterface();
            if (publicPerson != null && publicPerson.getFragments().getPublicPersonFragment() != null) {
                this.firstName = publicPerson.getFragments().getPublicPersonFragment().getFirstName();
            }
            this.email = "";
            // changePassword is the inverse of the account's hasPassword flag, so an account
            // without a password gets true.
            this.changePassword = !me.getAccount().getHasPassword();
            this.eventISEnded = true;
            // Only the first event node is used, and any non-empty node list marks the event as
            // not ended. An empty or null list keeps eventISEnded true, with no event id or name.
            if (me.getEvents().getNodes() != null && me.getEvents().getNodes().size() > 0) {
                this.eventISEnded = false;
                MeQuery.Node node = me.getEvents().getNodes().get(0);
                this.eventID = node.getId();
                this.eventName = node.getTitle();
                if (node.getProfile() != null) {
                    this.hasProfil = true;
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.eventName);
        dest.writeString(this.email);
        dest.writeString(this.eventID);
        dest.writeByte(this.changePassword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.eventISEnded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasProfil ? (byte) 1 : (byte) 0);
    }

    private InfosSubscription(Parcel in) {
        this.firstName = in.readString();
        this.eventName = in.readString();
        this.email = in.readString();
        this.eventID = in.readString();
        // Any non-zero byte reads as true, matching the 1/0 encoding in writeToParcel.
        this.changePassword = in.readByte() != 0;
        this.eventISEnded = in.readByte() != 0;
        this.hasProfil = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InfosSubscription> CREATOR = new Creator<InfosSubscription>() {
        @Override
        public InfosSubscription createFromParcel(Parcel source) {
            return new InfosSubscription(source);
        }

        @Override
        public InfosSubscription[] newArray(int size) {
            return new InfosSubscription[size];
        }
    };
}

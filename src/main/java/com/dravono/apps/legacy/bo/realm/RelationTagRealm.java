/*
 * Describes a tag with an id, a team id, a type string (the TYPE_ constants name its values), a
 * value and a CRM name. It can be built from an org.json JSONObject, from a Gson JsonObject or
 * from a Parcel. Both JSON constructors read the same five keys. The parcel form is id, teamID,
 * value, type, crmName, which is not the order the fields are declared in, and the Parcel
 * constructor has to read in that same order.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import app.share.JsonHelper;

import org.json.JSONObject;

public class RelationTagRealm implements Parcelable {
    public static final String TYPE_CRM = "crm_tag";
    public static final String TYPE_USER = "user_tag";
    public static final String TYPE_TEAM = "team_tag";
    public static final String VALUE = "value";
    public static final String CRM_NAME = "crm_name";

    public long id;

    public long teamID;
    public String type;
    public String value;
    public String crmName;

    private static final String ID = "id";
    private static final String TEAM_ID = "team_id";
    private static final String TYPE = "type";
    private static final String OPERATION = "operation";

    public RelationTagRealm() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.teamID);
        dest.writeString(this.value);
        dest.writeString(this.type);
        dest.writeString(this.crmName);
    }

    /**
     * A null object leaves id and teamID at 0 and the strings null. Otherwise optLong gives 0 for
     * a missing key and optString gives an empty string.
     */
    public RelationTagRealm(JSONObject object) {
        if (object != null) {
            this.id = object.optLong(ID);
            this.teamID = object.optLong(TEAM_ID);
            this.value = object.optString(VALUE);
            this.type = object.optString(TYPE);
            this.crmName = object.optString(CRM_NAME);
        }
    }

    public RelationTagRealm(JsonObject object) {
        this.id = JsonHelper.getLong(object, ID);
        this.teamID = JsonHelper.getLong(object, TEAM_ID);
        this.value = JsonHelper.getString(object, VALUE);
        this.type = JsonHelper.getString(object, TYPE);
        this.crmName = JsonHelper.getString(object, CRM_NAME);
    }

    /**
     * value is read before type to mirror writeToParcel. If either side swapped them, the tag
     * value would land in type.
     */
    public RelationTagRealm(Parcel in) {
        this.id = in.readLong();
        this.teamID = in.readLong();
        this.value = in.readString();
        this.type = in.readString();
        this.crmName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RelationTagRealm> CREATOR = new Creator<RelationTagRealm>() {
        @Override
        public RelationTagRealm createFromParcel(Parcel source) {
            return new RelationTagRealm(source);
        }

        @Override
        public RelationTagRealm[] newArray(int size) {
            return new RelationTagRealm[size];
        }
    };
}

/*
 * Describes one field-level error with a label, a field name and a message, read from the "label",
 * "field" and "message" keys of a JSON object or restored from a Parcel. RelationTagErrorRealm
 * builds its list of these from JSON and rebuilds it from parcels with this class's loader.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import app.share.JsonHelper;

public class TagErrorRealm implements Parcelable {

    public String label;
    private static final String LABEL = "label";
    public String field;
    private static final String FIELD = "field";
    public String message;
    private static final String MESSAGE = "message";


    /**
     * The three strings go out as label, field, message. The private Parcel constructor, reached
     * only through CREATOR, reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.field);
        dest.writeString(this.message);
    }

    public TagErrorRealm() {
    }

    public TagErrorRealm(JsonObject object) {
        this.label = JsonHelper.getString(object, LABEL);
        this.field = JsonHelper.getString(object, FIELD);
        this.message = JsonHelper.getString(object, MESSAGE);
    }

    private TagErrorRealm(Parcel in) {
        this.label = in.readString();
        this.field = in.readString();
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagErrorRealm> CREATOR = new Creator<TagErrorRealm>() {
        @Override
        public TagErrorRealm createFromParcel(Parcel source) {
            return new TagErrorRealm(source);
        }

        @Override
        public TagErrorRealm[] newArray(int size) {
            return new TagErrorRealm[size];
        }
    };
}

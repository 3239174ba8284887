/*
 * Wraps an id and a name, each as a StringRealm, built from a JSON object or restored from a
 * Parcel. writeToParcel writes id and then name as nested parcelables, and the Parcel constructor
 * reads them back in that same order through CREATOR, so the two sides must stay in step.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import app.share.JsonHelper;

public class IdNameRealm implements Parcelable {

    public StringRealm id;
    public StringRealm name;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.id, flags);
        dest.writeParcelable(this.name, flags);
    }

    public IdNameRealm() {
    }

    /**
     * The values come from the "id" and "name" keys through JsonHelper. Both wrapper objects are
     * always created here, whatever string JsonHelper returns for them.
     */
    public IdNameRealm(JsonObject object) {
        this.id = new StringRealm(JsonHelper.getString(object,"id"));
        this.name = new StringRealm(JsonHelper.getString(object, "name"));
    }

    private IdNameRealm(Parcel in) {
        this.id = in.readParcelable(StringRealm.class.getClassLoader());
        this.name = in.readParcelable(StringRealm.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IdNameRealm> CREATOR = new Creator<IdNameRealm>() {
        @Override
        public IdNameRealm createFromParcel(Parcel source) {
            return new IdNameRealm(source);
        }

        @Override
        public IdNameRealm[] newArray(int size) {
            return new IdNameRealm[size];
        }
    };

}

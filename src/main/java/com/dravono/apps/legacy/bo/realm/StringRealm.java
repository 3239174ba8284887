/*
 * Holds one String so it can be passed through Parcels, with a getter and setter generated by
 * Lombok. writeString and readString carry the value, so a null value comes back as null after the
 * round trip.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StringRealm implements Parcelable {
    private String value;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    /**
     * The no-argument constructor leaves value null.
     */
    public StringRealm() {
    }

    public StringRealm(String value) {
        this.value = value;
    }

    protected StringRealm(Parcel in) {
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StringRealm> CREATOR = new Creator<StringRealm>() {
        @Override
        public StringRealm createFromParcel(Parcel source) {
            return new StringRealm(source);
        }

        @Override
        public StringRealm[] newArray(int size) {
            return new StringRealm[size];
        }
    };

}

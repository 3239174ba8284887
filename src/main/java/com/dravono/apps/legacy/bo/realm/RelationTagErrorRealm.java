/*
 * Holds an error code and a list of TagErrorRealm entries, parsed from a JSON object or restored
 * from a Parcel. The parcel form is the code followed by the list, and the Parcel constructor
 * reads them in that same order.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.share.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class RelationTagErrorRealm implements Parcelable {
	public int code;
	private static final String CODE = "code";
	public List<TagErrorRealm> errors;
	private static final String EXTRA = "link";

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.code);
		dest.writeList(this.errors);
	}

	public RelationTagErrorRealm() {
	}

	/**
	 * The list is taken from the "link" key. A missing or non-array value leaves the list empty.
	 * Each element is cast to JsonObject, so an element of any other JSON type throws
	 * ClassCastException.
	 */
	public RelationTagErrorRealm(JsonObject object) {
		this.code = JsonHelper.getInt(object, CODE);
		this.errors = new ArrayList<>();
		JsonElement link = object.get(EXTRA);
		if (link != null && link.isJsonArray()) {
			JsonArray array = link.getAsJsonArray();
			for (int i = 0; i < array.size(); i++) {
				this.errors.add(new TagErrorRealm((JsonObject) array.get(i)));
			}
		}
	}

	private RelationTagErrorRealm(Parcel in) {
		this.code = in.readInt();

		// The list has to exist before readList fills it; readList uses TagErrorRealm's class
		// loader to rebuild each entry.
		this.errors = new ArrayList<TagErrorRealm>();
		in.readList(this.errors, TagErrorRealm.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RelationTagErrorRealm> CREATOR = new Creator<RelationTagErrorRealm>() {
		@Override
		public RelationTagErrorRealm createFromParcel(Parcel source) {
			return new RelationTagErrorRealm(source);
		}

		@Override
		public RelationTagErrorRealm[] newArray(int size) {
			return new RelationTagErrorRealm[size];
		}
	};
}

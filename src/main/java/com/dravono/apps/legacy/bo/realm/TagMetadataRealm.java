/*
 * Tracks a tag's sync status: a state string (the inqueue, sync and error constants name its
 * values), an update time, a redirection URL and a list of RelationTagErrorRealm groups. It is
 * built from a JSON object, from a Parcel, or from a timestamp alone. Parcels hold updatedAT,
 * state, redirectionURL and then errors, and the Parcel constructor reads them in that order.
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

public class TagMetadataRealm implements Parcelable {
	public static final String STATE_INQUEUE = "inqueue";
	public static final String STATE_SYNC = "sync";
	public static final String STATE_ERROR = "error";

	public List<RelationTagErrorRealm> errors;
	private static final String ERRORS = "salesforce_errors";
	public long updatedAT;
	private static final String UPDATED_AT = "salesforce_updated_at";
	public String state;
	private static final String STATE = "salesforce_state";
	public String redirectionURL;
	private static final String OBJECT_URL = "salesforce_object_url";

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.updatedAT);
		dest.writeString(this.state);
		dest.writeString(this.redirectionURL);
		dest.writeList(this.errors);
	}

	public TagMetadataRealm() {
	}

	/**
	 * Sets state to STATE_INQUEUE with no URL. errors is left null here, while the JSON
	 * constructor always creates a list.
	 */
	public TagMetadataRealm(long updatedAT) {
		this.updatedAT = updatedAT;
		this.state = STATE_INQUEUE;
		this.redirectionURL = null;
	}

	public TagMetadataRealm(JsonObject object) {
		// The JSON time is multiplied by 1000, so a value of 1500 is stored as 1500000.
		this.updatedAT = JsonHelper.getLong(object, UPDATED_AT) * 1000;
		this.state = JsonHelper.getString(object, STATE);
		this.redirectionURL = JsonHelper.getString(object, OBJECT_URL);
		this.errors = new ArrayList<>();
		// A missing or non-array errors key leaves the list empty. Each element is cast to
		// JsonObject and parsed by RelationTagErrorRealm.
		JsonElement errors = object.get(ERRORS);
		if (errors != null && errors.isJsonArray()) {
			JsonArray array = errors.getAsJsonArray();
			for (int i = 0; i < array.size(); i++) {
				this.errors.add(new RelationTagErrorRealm((JsonObject) array.get(i)));
			}
		}
	}

	protected TagMetadataRealm(Parcel in) {
		this.updatedAT = in.readLong();
		this.state = in.readString();
		this.redirectionURL = in.readString();

		this.errors = new ArrayList<RelationTagErrorRealm>();
		in.readList(this.errors, RelationTagErrorRealm.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<TagMetadataRealm> CREATOR = new Parcelable.Creator<TagMetadataRealm>() {
		@Override
		public TagMetadataRealm createFromParcel(Parcel source) {
			return new TagMetadataRealm(source);
		}

		@Override
		public TagMetadataRealm[] newArray(int size) {
			return new TagMetadataRealm[size];
		}
	};
}

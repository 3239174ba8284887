/*
 * Carries a set of token strings, scope, token_type and an expires_in number, and moves them
 * across Android Parcels. Objects can be built from explicit values, from an org.json JSONObject,
 * from a Gson JsonObject or from a Parcel. The meaning of expires_in depends on the path: the
 * two-argument constructor stores an absolute time in seconds, while the JSON constructors copy
 * the raw field value.
 */
package com.dravono.apps.legacy.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import app.share.JsonHelper;

import org.json.JSONObject;

public class Token implements Parcelable {

	/**
	 * Android looks up this CREATOR to rebuild Token objects from a Parcel; it delegates to the
	 * Parcel constructor.
	 */
	public static final Creator<Token> CREATOR = new Creator<Token>() {
		@Override
		public Token createFromParcel(Parcel parcel) {
			return new Token(parcel);
		}

		@Override
		public Token[] newArray(int i) {
			return new Token[i];
		}
	};

	private static final String SCOPE = "scope";
	private static final String TOKEN_TYPE = "token_type";
	private static final String REFRESH_TOKEN = "refresh_token";
	private static final String ACCESS_TOKEN = "access_token";
	private static final String EXPIRES_IN = "expires_in";

	/**
	 * scope and token_type are fixed at construction; expires_in and both token strings stay
	 * public and mutable.
	 */
	public final String scope;
	public final String token_type;
	public int expires_in;
	public String refresh_token;
	public String access_token;

	public Token(String access, String refresh) {
		this.scope = "";
		this.token_type = "";
		// Integer division turns milliseconds into whole seconds before adding one hour: if
		// currentTimeMillis returned 5,000,999 this stores 5,000 + 3,600 = 8,600.
		this.expires_in = (int) (System.currentTimeMillis() / 1000) + 3600;
		this.refresh_token = refresh;
		this.access_token = access;
	}
	
	/**
	 * Stores expires exactly as given, with no conversion, unlike the two-argument constructor.
	 */
	public Token(String access, String refresh, int expires) {
		this.scope = "";
		this.token_type = "";
		this.expires_in = expires;
		this.refresh_token = refresh;
		this.access_token = access;
	}

	public Token(JSONObject oToken) {
		scope = oToken.optString(SCOPE);
		token_type = oToken.optString(TOKEN_TYPE);
		// optInt yields -1 when expires_in is absent or cannot be read as an int; optString yields
		// an empty string for a missing key, so no field here ends up null.
		expires_in = oToken.optInt(EXPIRES_IN, -1);
		refresh_token = oToken.optString(REFRESH_TOKEN);
		access_token = oToken.optString(ACCESS_TOKEN);
	}

	public Token(JsonObject jToken) {
		scope = JsonHelper.getString(jToken, SCOPE);
		token_type = JsonHelper.getString(jToken, TOKEN_TYPE);
		// No -1 default is passed here, so a missing expires_in takes whatever JsonHelper.getInt
		// gives for that case.
		expires_in = JsonHelper.getInt(jToken, EXPIRES_IN);
		refresh_token = JsonHelper.getString(jToken, REFRESH_TOKEN);
		access_token = JsonHelper.getString(jToken, ACCESS_TOKEN);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The five values are written in a fixed order that the Parcel constructor reads back in the
	 * same sequence; changing the order on one side alone mixes up the fields of restored tokens.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(scope);
		dest.writeString(token_type);
		dest.writeInt(expires_in);
		dest.writeString(refresh_token);
		dest.writeString(access_token);
	}

	public Token(Parcel in) {
		this.scope = in.readString();
		this.token_type = in.readString();
		this.expires_in = in.readInt();
		this.refresh_token = in.readString();
		this.access_token = in.readString();
	}
}

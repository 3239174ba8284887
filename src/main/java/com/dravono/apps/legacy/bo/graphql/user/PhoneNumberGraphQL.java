package com.dravono.apps.legacy.bo.graphql.user;

/**
 * A typed phone number of the legacy user (MOBILE, LANDLINE, FAX).
 */
public class PhoneNumberGraphQL {

    public String type;
    public String number;

    public PhoneNumberGraphQL(String type, String number) {
        this.type = type;
        this.number = number;
    }
}

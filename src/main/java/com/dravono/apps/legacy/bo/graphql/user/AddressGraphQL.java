package com.dravono.apps.legacy.bo.graphql.user;

/**
 * The postal address of the legacy user. UserBody and PersonInput send it with its type forced to
 * WORK; the parts follow the address fields of the API (street, city, zipCode, state, country).
 */
public class AddressGraphQL {

    public String type;
    public String street;
    public String city;
    public String zipCode;
    public String state;
    public String country;
}

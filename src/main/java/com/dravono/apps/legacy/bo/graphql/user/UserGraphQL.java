/*
 * Holds the legacy sign-up user as plain public fields: identity and status, session tokens,
 * profile text, images, skills, tags, matching labels, address, phones and social profiles.
 * getAddress is its one derived value, flattening the address object into a single comma-separated
 * line.
 */
package com.dravono.apps.legacy.bo.graphql.user;

import com.dravono.apps.legacy.bo.graphql.matching.MatchingLabelGraphQL;
import com.dravono.apps.legacy.bo.realm.StringRealm;

import java.util.ArrayList;
import java.util.List;

/**
 * The user of the legacy sign-up API (UserResponse.data), edited by SignupOnboardingActivity and
 * sent back through UserBody and PersonInput.
 */
public class UserGraphQL {

    public String userID;
    public String type;
    public String userStatus;

    public String accessToken;
    public String refreshToken;
    public int expiresIn;

    public String firstName;
    public String lastName;
    public String email;
    public String primaryEmail;
    public String job;
    public String jobBis;
    public String organization;
    public String website;
    public String biography;
    public String note;

    public String photo;
    public String photoThumbnail;
    public String logo;
    public String imageURL;
    public String swapcodeURL;

    public List<StringRealm> skills;
    public List<TagGraphQL> tags;
    public List<MatchingLabelGraphQL> lookingFor;

    public AddressGraphQL address;
    /**
     * Phones are kept both as a typed list and as one string per kind; nothing in this class keeps
     * the two in step.
     */
    public List<PhoneNumberGraphQL> phoneNumbers;
    public String mobilePhone;
    public String landlinePhone;
    public String faxPhone;

    /**
     * Social profiles likewise exist both as a list and as one field per network, and this class
     * does not link the two.
     */
    public List<SocialNetworkGraphQL> socialNetworks;
    public SocialNetworkGraphQL linkedinSocial;
    public SocialNetworkGraphQL twitterSocial;
    public SocialNetworkGraphQL facebookSocial;
    public SocialNetworkGraphQL skypeSocial;
    public SocialNetworkGraphQL googlePlusSocial;
    public SocialNetworkGraphQL youtubeSocial;
    public SocialNetworkGraphQL vimeoSocial;
    public SocialNetworkGraphQL instagramSocial;
    public SocialNetworkGraphQL pinterestSocial;
    public SocialNetworkGraphQL tumblrSocial;
    public SocialNetworkGraphQL flickrSocial;
    public SocialNetworkGraphQL soundCloudSocial;
    public SocialNetworkGraphQL fourSquareSocial;
    public SocialNetworkGraphQL githubSocial;
    public SocialNetworkGraphQL dribbbleSocial;

    public String getUserID() {
        return userID;
    }

    /**
     * The address as one line of text: its non-empty parts joined by ", ", or null without an
     * address. Empty when the address has no part.
     */
    public String getAddress() {
        if (address == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        // Parts are taken in the order street, zipCode, city, state, country, not their
        // declaration order: street "Main St", city "Dubai", state "" and country "UAE" give "Main
        // St, Dubai, UAE".
        for (String part : new String[]{address.street, address.zipCode, address.city, address.state, address.country}) {
            // Null and empty parts are both skipped, so no separator is ever doubled or left
            // dangling.
            if (part != null && !part.isEmpty()) {
                parts.add(part);
            }
        }
        return String.join(", ", parts);
    }
}

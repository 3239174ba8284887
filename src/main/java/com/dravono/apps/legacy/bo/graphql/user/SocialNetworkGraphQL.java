package com.dravono.apps.legacy.bo.graphql.user;

/**
 * A social network profile of the legacy user, typed by network name (LINKEDIN, TWITTER...).
 */
public class SocialNetworkGraphQL {

    public String type;
    public String profile;

    public SocialNetworkGraphQL(String type) {
        this.type = type;
    }

    public SocialNetworkGraphQL(String type, String profile) {
        this.type = type;
        this.profile = profile;
    }

    /**
     * Takes the profile of social, which may be null: UserBody builds one entry per network
     * whether or not the user has that network.
     */
    public SocialNetworkGraphQL(String type, SocialNetworkGraphQL social) {
        this.type = type;
        this.profile = social != null ? social.profile : null;
    }
}

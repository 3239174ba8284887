package com.dravono.apps.legacy.bo.graphql.matching;

/**
 * A matching label of the legacy user (UserGraphQL.lookingFor). UserBody sends its type and, as
 * the value, its id.
 */
public class MatchingLabelGraphQL {

    public String id;
    public String type;
}

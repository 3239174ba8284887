package com.dravono.apps.legacy.bo.graphql.user;

/**
 * A tag of the legacy user (UserGraphQL.tags), sent as it is by UserBody. No caller reads a member
 * of it, so it declares none.
 */
public class TagGraphQL {
}

package com.dravono.apps.legacy.bo.graphql.body;

/**
 * Body type of NetworkService.joinEvent. Nothing in the tree builds one or reads a member of it,
 * so it declares none.
 */
public class JoinEventBody {
}

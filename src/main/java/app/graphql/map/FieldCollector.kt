package app.graphql.map

/**
 * Parent type of FieldNameResolver. No caller in the tree uses a member of it, so it declares
 * none.
 */
interface FieldCollector

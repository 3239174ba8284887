package fields

/**
 * Context handed to FieldNameResolver.collectFieldNames. No caller in the tree reads a member of
 * it, so it declares none.
 */
interface FieldContext

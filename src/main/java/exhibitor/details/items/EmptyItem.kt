/*
 * Singleton row the adapter shows as a loading shimmer.
 */
package exhibitor.details.items

object EmptyItem : DetailItem() {

}

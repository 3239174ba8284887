/*
 * Carries the two arguments of the product carousel screen to and from an Android Bundle, under
 * the keys startPosition and factory: a start position and a ProductFragmentFactory. toBundle
 * writes them and fromBundle reads them back, so both must keep the same keys and storage form.
 */
package com.dravono.apps.feature.items.details

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

public data class ProductsCarouselFragmentArgs(
  public val startPosition: Int,
  public val factory: ProductFragmentFactory,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("startPosition", this.startPosition)
    // The check is on the declared factory class, not on the instance, so it takes the same branch
    // on every call. A factory type that is neither Parcelable nor Serializable makes every call
    // throw.
    if (Parcelable::class.java.isAssignableFrom(ProductFragmentFactory::class.java)) {
      result.putParcelable("factory", this.factory as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductFragmentFactory::class.java)) {
      result.putSerializable("factory", this.factory as Serializable)
    } else {
      throw UnsupportedOperationException(ProductFragmentFactory::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProductsCarouselFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the factory's own class when it was
      // stored as a Parcelable or Serializable.
      bundle.classLoader = ProductsCarouselFragmentArgs::class.java.classLoader
      val __startPosition : Int
      // Both arguments are required. For example, a bundle with startPosition 3 but no factory key
      // passes this check and then throws IllegalArgumentException at the factory check.
      if (bundle.containsKey("startPosition")) {
        __startPosition = bundle.getInt("startPosition")
      } else {
        throw IllegalArgumentException("Required argument \"startPosition\" is missing and does not have an android:defaultValue")
      }
      val __factory : ProductFragmentFactory?
      if (bundle.containsKey("factory")) {
        if (Parcelable::class.java.isAssignableFrom(ProductFragmentFactory::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductFragmentFactory::class.java)) {
          __factory = bundle.get("factory") as ProductFragmentFactory?
        } else {
          throw UnsupportedOperationException(ProductFragmentFactory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is also rejected, so the args this method builds always hold
        // a non-null factory.
        if (__factory == null) {
          throw IllegalArgumentException("Argument \"factory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"factory\" is missing and does not have an android:defaultValue")
      }
      return ProductsCarouselFragmentArgs(__startPosition, __factory)
    }
  }
}

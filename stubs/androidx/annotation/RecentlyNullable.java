// Stand-in for androidx.annotation.RecentlyNullable, which only the Android SDK's android.jar
// carries (no Maven artifact serves it): a marker that a value may be null, kept in class files.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNullable {
}

/*
 * Its type argument is EditSocialMediaFragment, so inject and Builder's create both take that
 * fragment.
 */
package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment;
import dagger.android.AndroidInjector;

public interface EditPersonFragmentSubcomponent extends AndroidInjector<EditSocialMediaFragment> {
  interface Builder extends AndroidInjector.Factory<EditSocialMediaFragment> {}
}

package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment;

/**
 * Despite the name, this serves EditSocialMediaFragment; go by the type argument.
 */
public interface EditPersonFragmentSubcomponent extends ai.b_2<EditSocialMediaFragment> {
  interface Builder extends ai.b_2.a_2<EditSocialMediaFragment> {}
}

/*
 * Sets two fields of an EditProfileActivity from the values given. injectFormatter stores the
 * string resource provider and injectDataSource stores the communicator, with no null checks.
 */
package profileedit;

import com.dravono.apps.feature.people.edit.EditProfileActivity;

import resources.StringResourceProvider;

public final class EditProfileMembersInjector {

    public static final void injectFormatter(EditProfileActivity editProfileActivity, StringResourceProvider stringResourceProvider) {
        editProfileActivity.stringResourceProvider = stringResourceProvider;
    }

    public static final void injectDataSource(EditProfileActivity editProfileActivity, Communicator customField) {
        editProfileActivity.communicator = customField;
    }
}

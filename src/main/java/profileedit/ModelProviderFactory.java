/*
 * Builds a ProfileEditPresenter from a ContactRepository. get pulls a repository from the held
 * Provider on every call and passes it to newInstance, so each call yields a new presenter. create
 * and the constructor both just wrap the provider.
 */
package profileedit;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelProviderFactory implements Factory<ProfileEditPresenter> {
    private final Provider<ContactRepository> provider;

    public ModelProviderFactory(Provider<ContactRepository> provider) {
        this.provider = provider;
    }


    public static final ModelProviderFactory create(Provider<ContactRepository> provider) {
        return new ModelProviderFactory(provider);
    }


    public static final ProfileEditPresenter newInstance(ContactRepository contactRepository) {
        return new ProfileEditPresenter(contactRepository);
    }

    @Override // dagger.internal.Factory
    public ProfileEditPresenter get() {
        return newInstance(this.provider.get());
    }
}

/*
 * Supplies Communicator instances through Dagger's Factory interface. getInstance returns one
 * shared factory, and get delegates to createProfileData, which builds a fresh Communicator.
 */
package profileedit;

import dagger.internal.Factory;

public final class ProfileDataFactory implements Factory<Communicator> {
    public static final ProfileDataFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class delays creating the shared factory until getInstance first touches it, and
     * JVM class initialization ensures that creation happens once.
     */
    private static final class InstanceHolder {
        private static final ProfileDataFactory INSTANCE = new ProfileDataFactory();
    }


    public static final Communicator createProfileData() {
        return new Communicator();
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public Communicator get() {
        // Every call builds a new Communicator.
        return createProfileData();
    }
}

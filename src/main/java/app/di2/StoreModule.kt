package app.di2

import dagger.Module
import dagger.Provides
import hl.a0_2
import hl.t0_2

@Module
class StoreModule {

    /**
     * Unscoped, so every injection calls t0_2.b() again.
     */
    @Provides
    fun provideStore(): a0_2 = t0_2.b()
}

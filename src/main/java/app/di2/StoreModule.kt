package app.di2

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class StoreModule {

    /**
     * Unscoped, so every injection reads Dispatchers.IO again.
     */
    @Provides
    fun provideStore(): CoroutineDispatcher = Dispatchers.IO
}

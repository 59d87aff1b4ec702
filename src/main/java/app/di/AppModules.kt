package app.di

import app.createModule
import app.data.dao.FavoriteDao
import app.data.dao.PhotoDao
import app.data.prefs.PreferencesManager
import app.data.repository.AdsJsonRepository
import app.data.repository.PhotoRepository
import app.registerViewModel
import app.ui.schedulers.SchedulerProvider
import app.viewmodel.AdsViewModel
import app.viewmodel.PhotoViewModel
import jp.LorveNor.Uma_Musume.data.db.AppDatabase
import jp.LorveNor.Uma_Musume.data.remote.service.ApiService
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * The two modules are loaded together through appModules. DAO providers in factoryModule look up
 * AppDatabase from dataModule, and ApiService looks up the OkHttpClient.
 */
object AppModules {

    // Each definition gets its provider and kind, then is declared in the module
    private val dataModule = createModule {
        // Every dataModule entry is Single: one shared instance, built on first lookup and reused
        // afterwards.
        single<OkHttpClient>(null, false, OkHttpClientProvider.instance)
        single<ApiService>(null, false, ApiServiceProvider.instance)
        single<PreferencesManager>(null, false, ContextDataSourceProvider.instance)
        single<AppDatabase>(null, false, DatabaseProvider.instance)
        single<SchedulerProvider>(null, false, SchedulersProvider.instance)
    }

    /**
     * Despite the name, the DAOs and repositories here are Single. Only the two view models are
     * Factory.
     */
    private val factoryModule = createModule {
        single<PhotoDao>(null, false, PhotoDaoProvider.instance)
        single<FavoriteDao>(null, false, FavoriteDaoProvider.instance)
        single<PhotoRepository>(null, false, PhotoRepositoryDefinition)
        single<AdsJsonRepository>(null, false, AdsRemoteSourceDefinition)
        // Factory gives a new PhotoViewModel on every lookup. registerViewModel then marks the
        // definition as a view model.
        val photoViewModelDefinition = viewModel<PhotoViewModel>(null, PhotoViewModelDefinition)
        photoViewModelDefinition.registerViewModel()
        val adsViewModelDefinition = viewModel<AdsViewModel>(null, AdsViewModelDefinition)
        adsViewModelDefinition.registerViewModel()
    }

    /**
     * The order follows declaration; both lists must be loaded for lookups across modules to
     * resolve.
     */
    val appModules = listOf(dataModule, factoryModule)

}

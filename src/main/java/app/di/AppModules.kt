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
import n.e0

/**
 * The two modules are loaded together through appModules. DAO providers in factoryModule look up
 * AppDatabase from dataModule, and ApiService looks up the e0 client.
 */
object AppModules {

    // Each definition gets its provider and kind, then is declared in the module
    private val dataModule = createModule {
        // Every dataModule entry is Single: one shared instance, built on first lookup and reused
        // afterwards.
        val okHttpClientDefinition = p.b.c.g.a<e0>(null, null, e0::class)
        okHttpClientDefinition.b(OkHttpClientProvider.instance)
        okHttpClientDefinition.c(p.b.c.g.b.Single)
        a(okHttpClientDefinition, p.b.c.g.c_2(false, false))
        val apiServiceDefinition = p.b.c.g.a<ApiService>(null, null, ApiService::class)
        apiServiceDefinition.b(ApiServiceProvider.instance)
        apiServiceDefinition.c(p.b.c.g.b.Single)
        a(apiServiceDefinition, p.b.c.g.c_2(false, false))
        val preferencesDefinition = p.b.c.g.a<PreferencesManager>(null, null, PreferencesManager::class)
        preferencesDefinition.b(ContextDataSourceProvider.instance)
        preferencesDefinition.c(p.b.c.g.b.Single)
        a(preferencesDefinition, p.b.c.g.c_2(false, false))
        val databaseDefinition = p.b.c.g.a<AppDatabase>(null, null, AppDatabase::class)
        databaseDefinition.b(DatabaseProvider.instance)
        databaseDefinition.c(p.b.c.g.b.Single)
        a(databaseDefinition, p.b.c.g.c_2(false, false))
        val schedulerDefinition = p.b.c.g.a<SchedulerProvider>(null, null, SchedulerProvider::class)
        schedulerDefinition.b(DefaultRepositoryProvider.instance)
        schedulerDefinition.c(p.b.c.g.b.Single)
        a(schedulerDefinition, p.b.c.g.c_2(false, false))
    }

    /**
     * Despite the name, the DAOs and repositories here are Single. Only the two view models are
     * Factory.
     */
    private val factoryModule = createModule {
        val photoDaoDefinition = p.b.c.g.a<PhotoDao>(null, null, PhotoDao::class)
        photoDaoDefinition.b(PrimaryDaoProvider.instance)
        photoDaoDefinition.c(p.b.c.g.b.Single)
        a(photoDaoDefinition, p.b.c.g.c_2(false, false))
        val favoriteDaoDefinition = p.b.c.g.a<FavoriteDao>(null, null, FavoriteDao::class)
        favoriteDaoDefinition.b(SecondaryDaoProvider.instance)
        favoriteDaoDefinition.c(p.b.c.g.b.Single)
        a(favoriteDaoDefinition, p.b.c.g.c_2(false, false))
        val photoRepositoryDefinition = p.b.c.g.a<PhotoRepository>(null, null, PhotoRepository::class)
        photoRepositoryDefinition.b(PhotoRepositoryDefinition.instance)
        photoRepositoryDefinition.c(p.b.c.g.b.Single)
        a(photoRepositoryDefinition, p.b.c.g.c_2(false, false))
        val adsRepositoryDefinition = p.b.c.g.a<AdsJsonRepository>(null, null, AdsJsonRepository::class)
        adsRepositoryDefinition.b(AdsRemoteSourceDefinition.instance)
        adsRepositoryDefinition.c(p.b.c.g.b.Single)
        a(adsRepositoryDefinition, p.b.c.g.c_2(false, false))
        val photoViewModelDefinition = p.b.c.g.a<PhotoViewModel>(null, null, PhotoViewModel::class)
        photoViewModelDefinition.b(FavoriteUseCaseDefinition.instance)
        // Factory gives a new PhotoViewModel on every lookup. registerViewModel then marks the
        // definition as a view model.
        photoViewModelDefinition.c(p.b.c.g.b.Factory)
        a(photoViewModelDefinition, p.b.c.g.c_2(false, false, 1))
        photoViewModelDefinition.registerViewModel()
        val adsViewModelDefinition = p.b.c.g.a<AdsViewModel>(null, null, AdsViewModel::class)
        adsViewModelDefinition.b(AdsUseCaseDefinition.instance)
        adsViewModelDefinition.c(p.b.c.g.b.Factory)
        a(adsViewModelDefinition, p.b.c.g.c_2(false, false, 1))
        adsViewModelDefinition.registerViewModel()
    }

    /**
     * The order follows declaration; both lists must be loaded for lookups across modules to
     * resolve.
     */
    val appModules = listOf(dataModule, factoryModule)

}

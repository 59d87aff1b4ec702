package app.data.repository

/** The data layer's names for the repositories declared in app.domain.repository. */
typealias PhotoRepository = app.domain.repository.PhotoRepository
typealias AdsJsonRepository = app.domain.repository.AdsJsonRepository

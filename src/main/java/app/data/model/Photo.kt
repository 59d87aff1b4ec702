package app.data.model

/** The data layer's name for the one photo model. */
typealias Photo = app.domain.model.Photo

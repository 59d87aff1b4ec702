package com.wallpaper.app.model

/** The photo screen's name for the one photo model. */
typealias Photo = app.domain.model.Photo

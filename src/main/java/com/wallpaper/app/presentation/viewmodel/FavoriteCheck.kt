package com.wallpaper.app.presentation.viewmodel

/** The favorite look-up of PhotoViewActivity posts to albumListLiveData, as the photo list consumers do. */
typealias FavoriteCheckConsumer = app.viewmodel.PhotoListSuccessConsumer
typealias FavoriteCheckErrorConsumer = app.viewmodel.PhotoListErrorConsumer

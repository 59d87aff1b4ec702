/*
 * Lazy initializer that gets an AdsViewModel from Koin for its owner. The owner must be a
 * ComponentActivity, or the cast in invoke throws.
 */
package jp.LorveNor.Uma_Musume.presentation.main

import app.viewmodel.AdsViewModel

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

class SplashViewModelLoader(
    private val owner: LifecycleOwner,
    qualifier: Qualifier?,
    parameters: (() -> Any?)?
) : () -> AdsViewModel {
    override fun invoke(): AdsViewModel =
            (owner as ComponentActivity).getViewModel<AdsViewModel>()
}

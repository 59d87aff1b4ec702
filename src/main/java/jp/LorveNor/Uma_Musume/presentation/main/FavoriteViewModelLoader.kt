/*
 * Function object used as a lazy initializer that gets a PhotoViewModel from Koin for its owner
 * and forwards the qualifier and parameters. The owner must be a ComponentActivity, or the cast in
 * invoke throws.
 */
package jp.LorveNor.Uma_Musume.presentation.main

import app.viewmodel.PhotoViewModel

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FavoriteViewModelLoader(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PhotoViewModel {
    override fun invoke(): PhotoViewModel =
            (owner as ComponentActivity).getViewModel<PhotoViewModel>(qualifier, parameters = parameters)
}

/*
 * Forwards a throwable to PhotoViewModel.onError, which only logs it.
 */
package app.viewmodel

class ErrorFunction(private val viewModel: PhotoViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        viewModel.onError(p1)
    }
}

package app

import androidx.lifecycle.ViewModel
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.module

/** A Koin module whose definitions are declared by the block. */
fun createModule(block: Module.() -> Unit): Module = module(moduleDeclaration = block)

/** Koin 3 resolves a view model from its factory definition; nothing more is recorded. */
fun <T : ViewModel> Pair<Module, InstanceFactory<T>>.registerViewModel() = Unit

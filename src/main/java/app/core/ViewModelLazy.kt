/*
 * Resolves a view model lazily. On first access it looks in the store for an instance under a key
 * built from the class's canonical name and reuses it if it has the requested type; otherwise it
 * creates one through the factory and puts it in the store. The result is kept in cached, so later
 * reads skip both the store and the factory.
 */
package app.core

import app.core.O173VYuvv7iF5nfM4
import app.core.RMYggesqunT
import app.core.Vp8ohgl8oV3oTE6wAwq2
import app.core.XiAzywzevib0
import app.core.iaHCMrVcg6DICtxZ3VFy1ZhwkV
import kotlin.reflect.KClass

public class ViewModelLazy<VM : iaHCMrVcg6DICtxZ3VFy1ZhwkV>(
	private val viewModelClass: KClass<VM>,
	private val storeProvider: () -> Vp8ohgl8oV3oTE6wAwq2,
	private val factoryProvider: () -> O173VYuvv7iF5nfM4
) : Lazy<VM> {
	private var cached: VM? = null

	override val value: VM
		get() {
			val viewModel = cached
			return if (viewModel == null) {
				val factory = factoryProvider()
				val store = storeProvider()
				val modelClass = viewModelClass.java
				// Local and anonymous classes have no canonical name, so no key could be built for
				// them.
				val canonicalName = modelClass.canonicalName
					?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
				val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"

				var created = store.jAtptGc3KfYpxf3p[key]
				if (modelClass.isInstance(created)) {
					// an existing instance of the requested type is reused
					(factory as? XiAzywzevib0)?.ZEuG2mb5Nsj1pUyFuF8Wn5(created)
				} else {
					// Factories that are RMYggesqunT receive the key as well as the class.
					created = if (factory is RMYggesqunT) {
						factory.B7OTo4S3u5W9fSpseYZ0Gek(key, modelClass)
					} else {
						factory.jAtptGc3KfYpxf3p(modelClass)
					}
					// an instance replaced under the same key is cleared
					store.jAtptGc3KfYpxf3p.put(key, created)?.ZEuG2mb5Nsj1pUyFuF8Wn5()
				}

				@Suppress("UNCHECKED_CAST")
				val result = created as VM
				cached = result
				result
			} else {
				viewModel
			}
		}

	override fun isInitialized(): Boolean = cached != null
}

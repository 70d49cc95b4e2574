/*
 * Callback whose kind decides what it does with its argument. Kind 0 treats the argument as a
 * dependency module: it registers a singleton definition for Application, built by ClickHandler(3,
 * app), and then exposes the same factory under Context as well. Any other kind ignores the
 * argument and calls StartLoopJob.start with the app. Both paths return Unit.
 */
package app.startup

import android.app.Application
import android.content.Context
import app.dispatch2.DispatchAdapter
import app.dispatch5.StartLoopJob
import app.ui.lambda.ClickHandler
import app.purchase.sync.CustomerInfoSink
import callbacks.CustomerInfoHandler
import app.bridge2.AppSetIdClient
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.screenshot.editor.App
import di.app.KoinApp
import di.definition.BeanDefinition
import di.definition.Kind
import app.reflect.ClassNameCache
import di.instance.InstanceFactory
import di.instance.SingleInstanceFactory
import di.module.ModuleBuilder
import di.registry.Qualifiers
import inject.ServiceLambda
import logging.AdLog
import logging.LogChannel
import app.channel.MessageHandler

class AppInitializer(
    private val app: App,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Registers the app as a singleton Application that is also bound to Context
                val module = p1 as ModuleBuilder
                val definition =
                    BeanDefinition(
                        Qualifiers.rootScopeQualifier,
                        Application::class,
                        null,
                        ClickHandler(3, app),
                        Kind.Singleton,
                        emptyList(),
                    )
                // One factory object serves both the Application key and the Context key, so
                // lookups under either type go through the same factory.
                val factory: InstanceFactory = SingleInstanceFactory(definition)
                module.indexPrimaryType(factory)
                val contextClass = Context::class
                val beanDefinition = factory.beanDefinition
                // Context is recorded on the definition as a secondary type as well as indexed in
                // mappings below.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + contextClass
                val qualifier = beanDefinition.qualifier
                // The key joins the class name, the qualifier value (empty when there is none) and
                // the scope qualifier with colons; with no qualifier it reads as the full name,
                // then "::", then the scope qualifier.
                val mapping =
                    "${ClassNameCache.fullName(contextClass)}:" +
                        "${if (qualifier != null) qualifier.value else ""}:" +
                        "${beanDefinition.scopeQualifier}"
                module.mappings[mapping] = factory
            }

            else -> {
                StartLoopJob.start(app)
            }
        }
        return Unit
    }
}

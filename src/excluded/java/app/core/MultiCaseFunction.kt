/*
 * Implements a one-argument callback whose behaviour is chosen by caseIndex, with each case
 * casting input1 to the type it expects. The cases cover converting small vectors, looking up
 * plain or nullable serializers for a class, producing enter and exit transitions, and registering
 * a set of singleton definitions in a dependency module. Others release closeable components,
 * invalidate nodes, read composition locals to build overscroll or scroll settings, set a
 * semantics flag, describe JSON element kinds, and format a map entry. Case 8 installs case 9 as
 * the close callback of one definition, tying the two together. Unknown indices fall through to
 * the map-entry case.
 */
package app.core

import android.content.Context

import androidx.compose.ui.platform.LocalContext

import callbacks.ActionCallback
import com.google.android.gms.internal.play_billing.o0_2
import core.CloseableComponent
import core.Controller
import core.Coordinator
import core.Dispatcher
import core.Monitor
import core.Scheduler
import core.Tracker
import definition.CloseCallbacks
import definition.Definition
import definition.DefinitionKind
import definitions.DefinitionLambda
import descriptors.DescriptorBuilder
import ext.ClassNames
import factories.FactoryLambda
import features.FeatureManager
import geometry.Bounds
import input.InputEvent
import instance.Factory
import instance.SingletonFactory
import json.ConfiguredJson
import json.DeferredDescriptor
import json.JsonFormat
import json.JsonValue
import jsondescriptors.ElementDescriptorSupplier
import layout.Placement
import module.DependencyModule
import node.Invalidatable
import nullability.NullableSerializers
import overscroll.ConfigurationLocals
import overscroll.EffectFactory
import overscroll.OverscrollConfig
import overscroll.OverscrollDefaults
import overscroll.PositionState
import platform.PlatformLocals
import providers.HeldValue
import jobs.LazyHolder
import registry.Scopes
import runtime.LocalReader
import runtime.LocalScope
import scrolling.DefaultScrollSpec
import scrolling.TvScrollSpec
import semantics.FlagValue
import semantics.Keys
import semantics.Properties
import semantics.PropertyReceiver
import serialization.PlatformUtils
import serializers.PolymorphicClassSerializer
import session.SessionManager
import settings.SettingsManager
import storage.CacheStore
import storage.KeyValueStore
import storage.LocalStore
import text.StringQuoting
import transition.TransitionFactory
import unit.ScreenDensity

import kotlin.reflect.KClass

class MultiCaseFunction(@JvmField val caseIndex: Int) : ActionCallback {
    public override fun invoke(input1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The four components map in order onto the four Bounds arguments.
                val vector: Vector4D = input1 as Vector4D
                return Bounds(vector.v1, vector.v2, vector.v3, vector.v4)
            }

            1 -> {
                // Unwraps the single component of a one-dimensional vector.
                return (input1 as Vector1D).value
            }

            2 -> {
                val kClass = input1 as KClass<*>
                // The lookup through o0_2.D comes first. A PolymorphicClassSerializer is built
                // only if that lookup yields null and the platform reports polymorphism support
                // for the class; otherwise the result is null.
                var serializer = o0_2.D(kClass)
                if (serializer == null) {
                    serializer = if (PlatformUtils.supportsPolymorphism(kClass)) PolymorphicClassSerializer(kClass) else null
                }
                return serializer
            }

            3 -> {
                val kClass = input1 as KClass<*>
                var serializer = o0_2.D(kClass)
                if (serializer == null) {
                    serializer = if (PlatformUtils.supportsPolymorphism(kClass)) PolymorphicClassSerializer(kClass) else null
                }
                // Uses the same lookup as case 2, but a found serializer is wrapped so it also
                // accepts null values. When nothing is found the result stays null.
                return if (serializer == null) null else NullableSerializers.nullable(serializer)
            }

            4, 6 -> {
                // Cases 4 and 6 ignore input1 and build the same enter transition with identical
                // arguments. Cases 5 and 7 do the same for the exit transition.
                return TransitionFactory.enterTransition(null, 3)
            }

            5, 7 -> {
                return TransitionFactory.exitTransition(null, 3)
            }

            8 -> {
                // Registers one singleton per service type. Each starts with no secondary types
                // and has its own numbered factory lambda. Dispatcher is the only one built
                // through a FactoryLambda rather than a DefinitionLambda.
                val module = input1 as DependencyModule
                val kind = DefinitionKind.Singleton
                // rootQualifier and kind are shared by every definition created in this case.
                val rootQualifier = Scopes.rootQualifier
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            Coordinator::class,
                            null,
                            DefinitionLambda(17),
                            kind,
                            emptyList(),
                        )
                    )
                )
                val jsonFactory: Factory = SingletonFactory(
                    Definition(
                        rootQualifier,
                        ConfiguredJson::class,
                        null,
                        DefinitionLambda(24),
                        kind,
                        emptyList(),
                    )
                )
                module.addFactory(jsonFactory)
                // Also bind the factory under its secondary type
                val boundType = JsonFormat::class
                val jsonDefinition = jsonFactory.definition
                // JsonFormat is appended to the definition's secondary types after the factory was
                // already added, so the extra binding is also written into mappings by hand below.
                jsonDefinition.secondaryTypes = (jsonDefinition.secondaryTypes as Collection<KClass<*>>) + boundType
                val jsonQualifier = jsonDefinition.qualifier
                // The key has the form fullName:qualifier:scopeQualifier, with an empty middle
                // part when the qualifier is null. For an unqualified JsonFormat binding it reads
                // as JsonFormat's full name, then two colons, then the scope qualifier.
                val jsonKey = StringBuilder().append(ClassNames.fullName(boundType)).append(':')
                    .append(if (jsonQualifier != null) jsonQualifier.value else "").append(':')
                    .append(jsonDefinition.scopeQualifier).toString()
                val mappings = module.mappings
                // Storing this key in module.mappings makes a lookup by JsonFormat resolve to the
                // same factory object that serves ConfiguredJson.
                mappings.put(jsonKey, jsonFactory)
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            LocalStore::class,
                            null,
                            DefinitionLambda(25),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            CacheStore::class,
                            null,
                            DefinitionLambda(11),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            KeyValueStore::class,
                            null,
                            DefinitionLambda(12),
                            kind,
                            emptyList(),
                        )
                    )
                )
                val closeableDefinition = Definition(
                    rootQualifier,
                    CloseableComponent::class,
                    null,
                    DefinitionLambda(13),
                    kind,
                    emptyList(),
                )
                val closeableFactory = SingletonFactory(closeableDefinition)
                module.addFactory(closeableFactory)
                // createdAtStart is set just before it is checked below, so this factory is always
                // added to module.eagerFactories.
                closeableDefinition.createdAtStart = true
                // On close, the definition calls this class with case 9, which releases the
                // component when it is not null.
                closeableDefinition.callbacks = CloseCallbacks(MultiCaseFunction(9))
                // Each secondary type, if there are any, is mapped to this factory with the same
                // fullName:qualifier:scopeQualifier key form used for JsonFormat.
                if (!(closeableDefinition.secondaryTypes as Collection<*>).isEmpty()) {
                    for (type in closeableDefinition.secondaryTypes as List<KClass<*>>) {
                        val builder = StringBuilder().append(ClassNames.fullName(type)).append(':')
                        val typeQualifier = closeableDefinition.qualifier
                        val key = builder.append(if (typeQualifier != null) typeQualifier.value else "").append(':')
                            .append(closeableDefinition.scopeQualifier).toString()
                        mappings.put(key, closeableFactory)
                    }
                }
                if (closeableDefinition.createdAtStart) {
                    module.eagerFactories.add(closeableFactory)
                }
                // The remaining registrations follow the plain pattern, with no hand-written
                // mappings or callbacks.
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            LazyHolder::class,
                            null,
                            DefinitionLambda(14),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            HeldValue::class,
                            null,
                            DefinitionLambda(15),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            FeatureManager::class,
                            null,
                            DefinitionLambda(16),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            SettingsManager::class,
                            null,
                            DefinitionLambda(18),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            Dispatcher::class,
                            null,
                            FactoryLambda(6),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            Controller::class,
                            null,
                            DefinitionLambda(19),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            Tracker::class,
                            null,
                            DefinitionLambda(20),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            Scheduler::class,
                            null,
                            DefinitionLambda(21),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            Monitor::class,
                            null,
                            DefinitionLambda(22),
                            kind,
                            emptyList(),
                        )
                    )
                )
                module.addFactory(
                    SingletonFactory(
                        Definition(
                            rootQualifier,
                            SessionManager::class,
                            null,
                            DefinitionLambda(23),
                            kind,
                            emptyList(),
                        )
                    )
                )
                return Unit
            }

            9 -> {
                // A null component is skipped; otherwise release() is called once.
                val component = input1 as CloseableComponent?
                if (component != null) component.release()
                return Unit
            }

            10 -> {
                (input1 as Invalidatable).invalidate()
                return Unit
            }

            11 -> {
                // Cases 11, 16, 18 and 19 only check the input's type by casting and otherwise do
                // nothing. A mismatched type throws ClassCastException.
                input1 as Placement
                return Unit
            }

            12 -> {
                // Reads the context, density and overscroll configuration from the local scope. An
                // EffectFactory is returned only when a configuration is present; otherwise the
                // result is null, so callers must handle a missing effect.
                val scope = input1 as LocalScope
                val defaultValue = OverscrollDefaults.defaultValue
                val context = LocalReader.read(scope, LocalContext) as Context
                val density = LocalReader.read(scope, PlatformLocals.density) as ScreenDensity
                val config = LocalReader.read(scope, ConfigurationLocals.configuration) as OverscrollConfig?
                if (config != null) {
                    return EffectFactory(context, density, config.color, config.padding)
                }
                return null
            }

            13 -> {
                // Writes the shared FlagValue instance under Keys.flagKey on the receiver.
                val receiver = input1 as PropertyReceiver
                val value = FlagValue.instance
                val properties = Properties.delegatedProperties
                val key = Keys.flagKey
                val property = Properties.delegatedProperties[1]
                key.set(receiver, value)
                return Unit
            }

            // input1 must be a boxed Int; it is wrapped in a new PositionState.
            14 -> return PositionState(input1 as Int)
            15 -> {
                val scope = input1 as LocalScope
                // Devices that report the android.software.leanback system feature get the TV
                // scroll spec. All other devices get the default spec.
                if ((LocalReader.read(scope, LocalContext) as Context).packageManager.hasSystemFeature("android.software.leanback")) {
                    return TvScrollSpec.instance
                } else {
                    return DefaultScrollSpec.instance
                }
            }

            16 -> {
                input1 as Long
                return Unit
            }

            // Returns true for every event type except 2.
            17 -> return (input1 as InputEvent).type != 2
            18 -> {
                input1 as Float
                return Unit
            }

            19 -> {
                input1 as Boolean
                return Unit
            }

            20 -> {
                // Adds the five JSON element kinds in this fixed order. Each one is wrapped in a
                // DeferredDescriptor around a supplier numbered 8 to 12.
                val builder = input1 as DescriptorBuilder
                builder.element(
                    "JsonPrimitive",
                    DeferredDescriptor(ElementDescriptorSupplier(8)),
                )
                builder.element(
                    "JsonNull",
                    DeferredDescriptor(ElementDescriptorSupplier(9)),
                )
                builder.element(
                    "JsonLiteral",
                    DeferredDescriptor(ElementDescriptorSupplier(10)),
                )
                builder.element(
                    "JsonObject",
                    DeferredDescriptor(ElementDescriptorSupplier(11)),
                )
                builder.element(
                    "JsonArray",
                    DeferredDescriptor(ElementDescriptorSupplier(12)),
                )
                return Unit
            }

            else -> {
                // Formats one map entry as the quoted key, a colon, and the value's string form.
                // For example, key a with a value that prints as 1 gives the quoted a followed by
                // :1.
                val entry = input1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonValue
                val builder = StringBuilder()
                StringQuoting.appendQuoted(key, builder)
                return builder.append(':').append(value).toString()
            }
        }
    }
}

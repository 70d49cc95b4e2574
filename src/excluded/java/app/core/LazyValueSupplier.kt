/*
 * Acts as a zero-argument function whose behaviour is picked by caseId, casting target to whatever
 * type that case expects. Each case reads or updates state on that target: it can sync a tracker's
 * play time, read a numeric state, build a polymorphic serial descriptor, resolve a type entry,
 * refresh an overscroll node's effect, hash a descriptor, find a scroll target, or force a lazy
 * value. Any caseId outside 0 to 6 falls to the lazy-holder branch. A target of the wrong type
 * throws ClassCastException.
 */
package app.core

import descriptors.BuiltDescriptor
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.DescriptorBuilders
import descriptors.DescriptorKind
import node.NodeLocals
import overscroll.EffectFactory
import overscroll.EffectSpec
import overscroll.FactoryLocals
import overscroll.OverscrollNode
import polymorphic.DescriptorBuilderAction
import providers.HeldValue
import jobs.LazyHolder
import reflection.TypeEntry
import scopes.ScopeHolder
import scopes.ScopeLookup
import scrolling.ScrollTarget
import serialization.PlatformUtils
import serializers.PolymorphicClassSerializer
import state.NumberState

import java.util.ArrayList

class LazyValueSupplier(@JvmField val caseId: Int, @JvmField val target: Any?) : Function0<Any?> {

    public override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val tracker = target as PlayTimeTracker
                val animation = tracker.activeAnimation
                var l: Long
                // With no active animation the tracked play time is reset to 0 rather than left at
                // its last value.
                if (animation != null) {
                    l = (animation.playTimeState.value as Number).toLong()
                } else {
                    l = 0L
                }
                tracker.playTime = l
                return Unit
            }
            1 -> return ((target as NumberState).value as Number).toFloat()
            2 -> {
                val kind = DescriptorKind.openPolymorphic
                val typeParameters = arrayOf<Descriptor>()
                val serializer = target as PolymorphicClassSerializer
                // The descriptor is named kotlinx.serialization.Polymorphic, has no type
                // parameters, and is filled by a builder action handed this serializer. Wrapping
                // it with baseClass ties the result to that class.
                val descriptor = DescriptorBuilders.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    kind,
                    typeParameters,
                    DescriptorBuilderAction(2, serializer),
                )
                val baseClass = serializer.baseClass
                return ContextualDescriptor(descriptor, baseClass)
            }
            3 -> return ((target as ArrayList<*>)[0] as TypeEntry).resolve()
            4 -> {
                val local = FactoryLocals.factory
                val node = target as OverscrollNode
                // The node's factory is overwritten even when the lookup gives null. effectSpec is
                // then rebuilt or cleared to match, so it never outlives the factory it was copied
                // from.
                val factory = NodeLocals.currentValueOf(node, local) as EffectFactory?
                node.factory = factory
                val value: EffectSpec?
                if (factory != null) {
                    value = EffectSpec(factory.context, factory.density, factory.color, factory.padding)
                } else {
                    value = null
                }
                node.effectSpec = value
                return Unit
            }
            5 -> {
                val descriptor = target as BuiltDescriptor
                return PlatformUtils.computeHashCode(
                    descriptor,
                    descriptor.typeParameters,
                )
            }
            6 -> return ScopeLookup.find((target as ScopeHolder).currentScope()) as ScrollTarget
            else -> return ((target as LazyHolder).lazyValue as Lazy<*>).value as HeldValue
        }
    }
}

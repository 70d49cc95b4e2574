/*
 * Turns a keyframes table into an Mj layout by walking every occupied slot of the table's
 * open-addressed int map. Each entry adds its time to a timestamp list and stores a converted
 * vector keyframe keyed by that time. Times 0 and durationMillis are then added if missing, and
 * the list is sorted in place before being handed on with the default easing.
 */
package app.core

import com.google.android.gms.internal.ads.Mj

import errors.Preconditions
import intcollections.IntArrayList
import intcollections.IntMap
import intcollections.MutableIntMap
import keyframes.KeyframesConfig

import java.util.Arrays

class SortedIndexBuilder(@JvmField val table: KeyframesConfig) : VectorizableSpec {
    public override fun createLayout(converter: ValueConverter): Mj {
        val map: IntMap = table.entries as MutableIntMap
        val timestamps = IntArrayList(map.size + 2)
        val keyframes = MutableIntMap(map.size)
        val keys = map.keys
        val values = map.values
        val metadata = map.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Skip groups whose slots are all empty or deleted
                if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 8 for every group before lastIndex and 7 for the last group, because
                    // (group - lastIndex).inv() has its sign bit set only when group equals
                    // lastIndex.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A low byte below 128 marks a full slot. Each step shifts the next slot's
                        // control byte down.
                        if ((slots and 255L) < 128L) {
                            val index = (group shl 3) + slot
                            val key = keys[index]
                            val keyedValue = values[index] as FloatKeyedValue
                            timestamps.add(key)
                            keyframes.set(
                                key,
                                VectorKeyframeElement(converter.toVector.invoke(keyedValue.scale) as VectorValue, keyedValue.value),
                            )
                        }
                        slots = slots shr 8
                    }
                    // A partial group can only be the last one, so the walk ends there.
                    if (slotCount != 8) break
                }
                if (group == lastIndex) break
                group++
            }
        }
        if (!map.containsKey(0)) {
            // Insert a timestamp of 0 at the front
            val size = timestamps.size
            if (size < 0) {
                Preconditions.throwIndexOutOfBounds("Index must be between 0 and size")
            }
            // Shifts every existing time right by one and writes 0 at index 0, which inserts 0 at
            // the front.
            timestamps.ensureCapacity(size + 1)
            val content = timestamps.content
            val currentSize = timestamps.size
            if (currentSize != 0) {
                content.copyInto(content, 1, 0, currentSize)
            }
            content[0] = 0
            timestamps.size++
        }
        if (!map.containsKey(table.durationMillis)) {
            timestamps.add(table.durationMillis)
        }
        // Sorting puts the added 0 and duration in order with the keys. For example, keys 300 and
        // 100 with duration 500 become 0, 100, 300, 500.
        val sortedSize = timestamps.size
        if (sortedSize != 0) {
            Arrays.sort(timestamps.content, 0, sortedSize)
        }
        return Mj(timestamps, keyframes, table.durationMillis, Easings.defaultEasing)
    }
}

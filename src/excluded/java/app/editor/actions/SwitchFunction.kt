/*
 * Maps an integer id, fixed at construction, to one of thirty single-argument transforms so that
 * one class can serve as many small function objects. Each call to invoke casts its argument to
 * the type the chosen branch expects and builds the result from it. Numbers are formatted or
 * negated, two-entry lists become paired values, stored lists are turned back into objects through
 * restore functions, and one branch registers two service definitions into a module. Nothing
 * changes after construction, so an instance always runs the same branch.
 */
package app.editor.actions

import app.data.DataService
import app.di.DefinitionFactory
import app.domain.DomainService
import java.util.Arrays

/**
 * functionId picks the branch in invoke: ids 0 to 28 each have their own branch, and every other
 * value, negative ones included, falls to the else branch, which needs an Int.
 */
class SwitchFunction(@JvmField val functionId: Int) : S8.b_2<Any?, Any?> {

    // Always selects the variant with id 6; the arguments are ignored.
    constructor(ignoredId: Int, ignoredOwner: D.r_2) : this(6)

    /**
     * Each branch casts obj first, so an argument of the wrong type throws ClassCastException
     * before any work is done, and a list with too few entries throws IndexOutOfBoundsException.
     */
    override fun invoke(obj: Any?): Any? {
        return when (functionId) {
            0 -> {
                obj as n0.b_2
                Unit
            }

            // Formats the float with no decimals, rounding half up, so 2.6f gives "3"; branch 2
            // produces the same output.
            1 -> {
                val str = "%.0f"
                val array = arrayOfNulls<Any>(1)
                val f2 = obj as Float
                array[0] = f2

                java.lang.String.format(str, *Arrays.copyOf(array, 1))
            }

            2 -> {
                val str = "%.0f"
                val array = arrayOfNulls<Any>(1)
                val f2 = obj as Float
                array[0] = f2

                java.lang.String.format(str, *Arrays.copyOf(array, 1))
            }

            // toInt truncates toward zero, so 2.6f gives "2" here where branch 1 gives "3", and
            // -2.6f gives "-2".
            3 -> {
                (obj as Float).toInt().toString()
            }

            // Only checks that obj is an Int; the result is always null.
            4 -> {
                obj as Int
                null
            }

            // Expects at least two numbers, each truncated with toInt, so [3.7, 2] passes 3 and 2.
            5 -> {
                val list = obj as List<*>
                D.z_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }

            6 -> {
                obj as F.a0_2
                Unit
            }

            // Branches 7 and 9 make the same call, as do 8 and 10; obj is only type-checked.
            7 -> {
                obj as t.n_2
                t.C_2.a(null, 3)
            }

            8 -> {
                obj as t.n_2
                t.C_2.b(null, 3)
            }

            9 -> {
                obj as t.n_2
                t.C_2.a(null, 3)
            }

            10 -> {
                obj as t.n_2
                t.C_2.b(null, 3)
            }

            11 -> {
                val list2 = obj as List<*>
                E.u_2((list2[0] as Number).toInt(), (list2[1] as Number).toInt())
            }

            12 -> {
                obj as Int
                F8.t_2.z
            }

            // Returns -1 whatever the Int is.
            13 -> {
                obj as Int
                -1
            }

            // Negates the Int, so 5 gives -5, while Int.MIN_VALUE overflows and comes back
            // unchanged; branch 15 does the same.
            14 -> {
                -(obj as Int)
            }

            15 -> {
                -(obj as Int)
            }

            // The first two entries must be an Int and a Float, and the whole list is passed with
            // 0 to G.b_2 for the third argument.
            16 -> {
                val list3 = obj as List<*>
                val page = list3[0] as Int
                val pageOffset = list3[1] as Float
                val pageCount = G.b_2(0, list3)
                G.c_2(page, pageOffset, pageCount)
            }

            17 -> {
                obj as t.n_2
                val enter = t.C_2.a(null, 3)
                val exit = t.C_2.b(null, 3)
                androidx.compose.animation.a_2.d(enter, exit)
            }

            // Only the input goes to Q9.c_2.i unless its item is a Q0.n_2 with at least one of
            // four non-null fields. In that case a second entry with the same b and c is added,
            // using field a, or a new Q0.E_2 when a is null.
            18 -> {
                val range = obj as Q0.e_2<*>
                val item = range.a
                if (item is Q0.n_2) {
                    val styles = item.a()
                    if (styles != null && (styles.a != null ||
                                styles.b != null ||
                                styles.c != null ||
                                styles.d != null)
                    ) {
                        val linkStyles = (range.a as Q0.n_2).a()
                        val spanStyle = linkStyles?.a ?: Q0.E_2()
                        val list4 = arrayOf<Q0.e_2<*>>(range, Q0.e_2(spanStyle, range.b, range.c))
                        // This return leaves invoke directly and skips the single-entry call
                        // below.
                        return Q9.c_2.i(*list4)
                    }
                }
                val listArray = arrayOf<Q0.e_2<*>>(range)
                Q9.c_2.i(*listArray)
            }

            19 -> {
                (obj as N0.k).n(N0.t_2.z, Unit)
                Unit
            }

            20 -> {
                val kClass = obj as Y8.c_2<*>
                X9.a_2.a(kClass)
            }

            // Registers DataService and then DomainService with the same root qualifier, Singleton
            // kind and secondary types; they differ only in class and in the DefinitionFactory id,
            // 2 or 3.
            21 -> {
                val module = obj as S9.a_2
                val dataFactory = DefinitionFactory(2)
                val singleton = N9.c_2.Singleton
                val secondaryTypes = F8.t_2.z
                val dataClass = DataService::class
                val rootQualifier = V9.a_2.e
                val beanDefinition = N9.a_2(rootQualifier, dataClass, null, dataFactory, singleton, secondaryTypes)
                module.a(Q9.d_2(beanDefinition))

                val domainFactory = DefinitionFactory(3)
                val domainClass = DomainService::class
                val domainDefinition = N9.a_2(rootQualifier, domainClass, null, domainFactory, singleton, secondaryTypes)
                module.a(Q9.d_2(domainDefinition))
                Unit
            }

            22 -> {
                // True unless obj is a Q0.t_2.
                val bool = (obj as Q0.b_2) !is Q0.t_2
                java.lang.Boolean.valueOf(bool)
            }

            23 -> {
                // Writes b and c as a half-open pair, so 2 and 5 give "[2, 5)".
                val span = obj as Q0.q_2
                "[" + span.b + ", " + span.c + ")"
            }

            // Expects four entries. An entry that is null or false stays null, and any other entry
            // goes through restore and must yield a Q0.E_2.
            24 -> {
                val list5 = obj as List<*>
                val restore = Q0.C_2.h.A as S8.b_2<Any?, Any?>
                val spanStyle1 = if ((list5[0]) == false || list5[0] == null) {
                    null
                } else {
                    restore.invoke(list5[0]) as Q0.E_2
                }
                val spanStyle2 = if ((list5[1]) == false || list5[1] == null) {
                    null
                } else {
                    restore.invoke(list5[1]) as Q0.E_2
                }
                val spanStyle3 = if ((list5[2]) == false || list5[2] == null) {
                    null
                } else {
                    restore.invoke(list5[2]) as Q0.E_2
                }
                val spanStyle4 = if ((list5[3]) == false || list5[3] == null) {
                    null
                } else {
                    restore.invoke(list5[3]) as Q0.E_2
                }

                Q0.J_2(spanStyle1, spanStyle2, spanStyle3, spanStyle4)
            }

            // Entry 1 is restored only when it is neither null nor false; entry 0 must be a
            // non-null String, or the !! throws NullPointerException.
            25 -> {
                val list6 = obj as List<*>
                val list7 = if ((list6[1]) == false || list6[1] == null) {
                    null
                } else {
                    (Q0.C_2.a.A as S8.b_2<Any?, Any?>).invoke(list6[1]) as List<*>
                }
                val text = list6[0] as String?
                Q0.g(list7 as List<Q0.e_2<*>>?, text!!)
            }

            26 -> {
                val colorSpaceId = obj as Int
                b1.l_2(colorSpaceId)
            }

            27 -> {
                val list8 = obj as List<*>
                val i1 = (list8[0] as Number).toFloat()
                val f3 = (list8[1] as Number).toFloat()
                b1.p_2(i1, f3)
            }

            // Both entries must be present, because a null entry makes the !! throw
            // NullPointerException; restored values must be c1.o_2.
            28 -> {
                val list9 = obj as List<*>
                val restore = Q0.C_2.q.A
                val first = list9[0]
                val firstUnit = (if (first != null) restore.invoke(first) as c1.o_2 else null)!!
                val second = list9[1]
                val secondUnit = (if (second != null) restore.invoke(second) as c1.o_2 else null)!!
                b1.q_2(firstUnit.a, secondUnit.a)
            }

            else -> {
                val i = obj as Int
                T0.x_2(i)
            }
        }
    }
}

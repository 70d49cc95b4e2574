/*
 * Renders one list row or one navigation route, depending on kind. Kinds 0 and 2, and any kind
 * other than 1, read an item scope, an index, a composer and change flags, and draw an Album row,
 * a CatalogItem card or a MenuOption button. Kind 1 reads a navigation entry and builds the route
 * screen. Each branch keeps its click lambda through K() and h0(), and builds a new one only when
 * a checked input reports true or K() returns V.n_2.a. On every path each W call is followed by
 * exactly one p(false), so any new W call needs its own p(false).
 */
package app.ui.lists

import actions.ItemAction
import app.gallery.model.Album
import android.content.Context
import buttons.Buttons
import catalog.CatalogItem
import common.ItemClick
import components.Components
import controller.ItemController
import data.AppRepository
import handlers.DeferredAction
import options.MenuOption
import routes.ScreenContent
import routes.ScreenRoute
import theme.AppColors
import theme.ThemeLocals
import widgets.Widgets

class GridItemContent(
    val items: Any?,
    val selectedValue: Any?,
    val onClick: Any?,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Takes onClick second. A call passing a List, a Function1, a value and an Int picks this
     * overload, because its parameter types are narrower than those of the primary constructor.
     */
    constructor(
        items: List<*>,
        onClick: Function1<*, *>,
        selectedValue: Any?,
        kind: Int,
    ) : this(items, selectedValue, onClick, kind)

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = first as D.c_2
                val index = (second as Number).toInt()
                val composer = third as V.t_2
                val changed = (fourth as Number).toInt()
                // Compose change flags for the scope and index parameters.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // For example, when changed is 0 and both checks return true, dirty is 4 or 32 =
                // 36. Since 36 and 0x93 is 0, the second argument is true. When a caller passes
                // 146, dirty stays 146, its masked value equals 146, and N gets 0 and false.
                if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    val album = (items as List<*>)[index] as Album
                    composer.W(1346158123)
                    val modifier = androidx.compose.foundation.layout.d_2.a
                    val title = album.name
                    val count = album.items.size
                    composer.W(597619335)
                    val callback = onClick as Function1<*, *>
                    // or does not short-circuit, so both checks run on every pass. The ItemClick
                    // is rebuilt only when either check returns true or K() returns V.n_2.a;
                    // otherwise the stored one is reused.
                    val invalid = composer.f(callback) or composer.h(album)
                    var remembered = composer.K()
                    if (invalid || remembered === V.n_2.a) {
                        remembered = ItemClick(callback, 1, album)
                        composer.h0(remembered)
                    }
                    val action = remembered as Function0<*>
                    composer.p(false)
                    Components.ItemRow(modifier, null, title, count, 0L, null, action, composer, 6)
                    composer.W(597621286)
                    // selectedValue must be a list. With three entries, indices 0 and 1 call
                    // S.b0_2.c and index 2 does not, so nothing follows the last row.
                    if (index < (selectedValue as List<*>).size - 1) {
                        S.b0_2.c(modifier, 0.5f, (composer.j(ThemeLocals.LocalColors) as AppColors).divider, composer, 54, 0)
                    }
                    composer.p(false)
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }

            // This kind reads second as the entry and third as the composer, and leaves first and
            // fourth unused. It has no skip test, so both remember checks run on every call.
            1 -> {
                val entry = second as l2.i_2
                val composer = third as V.t_2
                val route = I8.f_2.Y(entry, ScreenRoute::class) as ScreenRoute
                composer.W(1529795887)
                val routeChanged = composer.f(route)
                val repository = items as AppRepository
                // All three checks run because or does not short-circuit. A new ScreenContent is
                // built when any of them returns true or when K() returns V.n_2.a.
                val repositoryChanged = routeChanged or composer.h(repository)
                val context = selectedValue as Context
                val invalid = repositoryChanged or composer.h(context)
                var remembered = composer.K()
                val empty = V.n_2.a
                if (invalid || remembered === empty) {
                    remembered = ScreenContent(route, repository, context)
                    composer.h0(remembered)
                }
                val content = remembered as Function4<*, *, *, *>
                composer.p(false)
                composer.W(1529824135)
                val navController = onClick as l2.y_2
                val navChanged = composer.h(navController)
                var rememberedBack = composer.K()
                // The back action is checked only against navController, so a new route or
                // repository alone keeps the same DeferredAction.
                if (navChanged || rememberedBack === empty) {
                    rememberedBack = DeferredAction(navController, 9)
                    composer.h0(rememberedBack)
                }
                val onBack = rememberedBack as Function0<*>
                composer.p(false)
                Components.RouteScreen(content, onBack, composer, 0)
            }

            2 -> {
                val itemScope = first as D.c_2
                val index = (second as Number).toInt()
                val composer = third as V.t_2
                val changed = (fourth as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    // Uses the same flag handling and skip test as kind 0. The index must be in
                    // range and the element must be a CatalogItem, or the access or the cast
                    // throws.
                    val item = (items as List<*>)[index] as CatalogItem
                    composer.W(-1442318947)
                    val modifier = androidx.compose.foundation.layout.d_2.a
                    composer.W(-323616812)
                    val controller = selectedValue as ItemController
                    // Controller, item and callback are each checked, and ItemAction is rebuilt if
                    // any of them returns true.
                    val controllerChanged = composer.h(controller) or composer.f(item)
                    val callback = onClick as Function1<*, *>
                    val invalid = controllerChanged or composer.f(callback)
                    var remembered = composer.K()
                    if (invalid || remembered === V.n_2.a) {
                        remembered = ItemAction(controller, item, callback)
                        composer.h0(remembered)
                    }
                    val action = remembered as Function0<*>
                    composer.p(false)
                    Widgets.ItemCard(modifier, 0.0f, 0.0f, null, 0L, 0L, item, action, composer, 6, 62)
                    // S.b0_2.c is called after every card here, including the last one, because
                    // this branch has no index check, unlike kind 0.
                    S.b0_2.c(null, 0.0f, (composer.j(ThemeLocals.LocalColors) as AppColors).outline, composer, 0, 3)
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }

            else -> {
                val itemScope = first as D.c_2
                val index = (second as Number).toInt()
                val composer = third as V.t_2
                val changed = (fourth as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    // Any kind other than 0, 1 and 2 lands here, and the element must be a
                    // MenuOption.
                    val option = (items as List<*>)[index] as MenuOption
                    composer.W(841182993)
                    val icon = option.iconRes
                    val label = Widgets.resolveString(option.labelRes, composer)
                    val selection = selectedValue as V.c0_2
                    val color: Long
                    // The comparison uses MenuOption equality. A null selection.value never
                    // matches, so every option then takes the branch that passes 0.5f to o0.s_2.b.
                    if (option == selection.value as MenuOption?) {
                        composer.W(-1219784128)
                        color = (composer.j(ThemeLocals.LocalColors) as AppColors).content
                        composer.p(false)
                    } else {
                        composer.W(-1219781878)
                        color = o0.s_2.b(0.5f, (composer.j(ThemeLocals.LocalColors) as AppColors).content)
                        composer.p(false)
                    }
                    composer.W(-1219779478)
                    val optionChanged = composer.f(option)
                    val callback = onClick as Function1<*, *>
                    val invalid = optionChanged or composer.f(callback)
                    var remembered = composer.K()
                    // This ItemAction receives the selection holder, and it is rebuilt only when
                    // option or callback returns true.
                    if (invalid || remembered === V.n_2.a) {
                        remembered = ItemAction(option, callback, selection)
                        composer.h0(remembered)
                    }
                    val action = remembered as Function0<*>
                    composer.p(false)
                    Buttons.IconLabelButton(null, null, icon, 0, label, 0.0f, 0.0f, color, 0L, null, action, composer, 0, 875)
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }
        }
        return Unit
    }
}

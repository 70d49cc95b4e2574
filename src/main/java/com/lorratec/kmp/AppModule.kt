/*
 * Declares the Koin graph. Long-lived services are singletons, and screens' state comes from
 * Koin's viewModel definitions. Edit history and image filters are factories that build a fresh
 * instance on each request. Constructor arguments come from get(), resolved by type when the
 * instance is built.
 */
package com.lorratec.kmp

import adjust.AdjustmentType
import app.R
import app.adjust.Filter
import app.ads.AdManager
import app.ads.ConsentHolder
import app.albums.NavigationState
import app.editor.AdjustViewModel
import app.editor.EditorViewModel
import app.export.ExportViewModel
import app.export.PreviewState
import app.filter.SaturationFilter
import app.filter.TwoWayLutImageFilter
import app.filters.LinearFilter
import app.history.EditHistory
import app.onboarding.OnboardingViewModel
import app.prefs.PreferenceStore
import app.settings.SettingsViewModel
import app.purchase.sync.CustomerInfoSink
import app.session.AppController
import app.storage.MediaLibrary
import app.ui.options.PaywallViewModel
import editor.Editor
import effects.UiPreferences
import exitactions.ExitJob
import files.FileLoader
import filters.CurveTexture
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import presentation.ThemePresenter

/** What the start and the entry activities get from Koin. */
val appModule = module {
    single { PreferenceStore(get()) }
    single { ThemePresenter(get()) }
    single { AppController() }
    single { Editor(get()) }
    single { FileLoader() }
    single { MediaLibrary(get()) }
    viewModel { OnboardingViewModel(get()) }
    viewModel { NavigationState(get()) }
    // A factory, so each requester gets its own history.
    factory { EditHistory() }
    viewModel { EditorViewModel(get(), get(), get(), get()) }
    // Each filter is registered under a lowercase name, so that AdjustViewModel can find it by
    // adjustment type.
    factory<Filter>(named("brightness")) { TwoWayLutImageFilter(0.0f, R.drawable.brightness_plus, R.drawable.brightness_minus, get()) }
    factory<Filter>(named("contrast")) { TwoWayLutImageFilter(0.0f, R.drawable.contrast_plus, R.drawable.contrast_minus, get()) }
    factory<Filter>(named("vibrance")) { TwoWayLutImageFilter(0.0f, R.drawable.vibrance_plus, R.drawable.vibrance_minus, get()) }
    factory<Filter>(named("saturation")) { SaturationFilter() }
    factory<Filter>(named("curves")) { CurveTexture() }
    factory<Filter>(named("hue")) { LinearFilter(0.0f) }
    // Maps every AdjustmentType to the filter registered under its lowercased name. A type with no
    // matching named definition makes Koin fail when this view model is built.
    viewModel { AdjustViewModel(AdjustmentType.entries.associateWith { get(named(it.name.lowercase())) }) }
    viewModel { SettingsViewModel(get()) }
    single { CustomerInfoSink(get(), get()) }
    viewModel { PaywallViewModel(get(), get()) }
    single { PreviewState() }
    single { ExitJob() }
    single { AdManager(get()) }
    single { ConsentHolder(get()) }
    viewModel { ExportViewModel(get(), get()) }
    viewModel { UiPreferences(get()) }
}

package com.lorratec.kmp

import app.ads.AdManager
import app.ads.ConsentHolder
import app.albums.NavigationState
import app.editor.EditorViewModel
import app.export.ExportViewModel
import app.export.PreviewState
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
import org.koin.core.module.dsl.viewModel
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
    factory { EditHistory() }
    viewModel { EditorViewModel(get(), get(), get(), get()) }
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

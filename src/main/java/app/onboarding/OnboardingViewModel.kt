package app.onboarding

import androidx.lifecycle.ViewModel
import app.prefs.PreferenceStore

/**
 * The first-run wizard's state.
 */
class OnboardingViewModel(val preferences: PreferenceStore) : ViewModel()

// Stand-in for koin-androidx-compose's koinViewModel (an AAR that no registry here serves): hands on
// to koin-compose-viewmodel's.
package org.koin.androidx.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Composable
inline fun <reified T : ViewModel> koinViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): T = org.koin.compose.viewmodel.koinViewModel(qualifier = qualifier, parameters = parameters)

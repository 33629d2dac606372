/*
 * Supplies a WeightRecordVm backed by a MockWeightRecordRepository constructed directly on each
 * call instead of being resolved from the scope.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockWeightRecordRepository
import com.mibetro.hiigge.ui.component.home.weight.WeightRecordVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeightRecordVmDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): WeightRecordVm {
        return WeightRecordVm(MockWeightRecordRepository())
    }
}

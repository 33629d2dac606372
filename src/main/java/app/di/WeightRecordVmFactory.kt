/*
 * Builds a WeightRecordVm from the WeightRecordRepository resolved out of a Koin Scope; invoke
 * simply forwards to create.
 */
package app.di

import com.mibetro.hiigge.data.repository.impl.WeightRecordRepository
import com.mibetro.hiigge.ui.component.home.weight.WeightRecordVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WeightRecordVmFactory : (Scope, ParametersHolder) -> WeightRecordVm {
  /**
   * Fails with Koin's resolution exception if no WeightRecordRepository definition can be reached
   * from the scope.
   */
  fun create(scope: Scope, parameters: ParametersHolder): WeightRecordVm =
      WeightRecordVm(
      scope.get(WeightRecordRepository::class, null, null))

  override fun invoke(scope: Scope, parameters: ParametersHolder): WeightRecordVm = create(scope, parameters)

  companion object {
    val instance: WeightRecordVmFactory = WeightRecordVmFactory()
  }
}

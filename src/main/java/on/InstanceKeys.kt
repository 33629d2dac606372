package on

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

object InstanceKeys {

    @JvmStatic
    fun createKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
        // A null qualifier leaves the middle segment empty, giving "name::scope".
        return "${clazz.getFullName()}:${qualifier?.value ?: ""}:$scopeQualifier"
    }
}

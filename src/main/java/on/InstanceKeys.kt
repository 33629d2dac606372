package on

import naming.ReflectionNames
import app.type.Qualifier
import reflection.KClassRef

object InstanceKeys {

    @JvmStatic
    fun createKey(clazz: KClassRef, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
        // A null qualifier leaves the middle segment empty, giving "name::scope".
        return "${ReflectionNames.getFullName(clazz)}:${qualifier?.value ?: ""}:$scopeQualifier"
    }
}

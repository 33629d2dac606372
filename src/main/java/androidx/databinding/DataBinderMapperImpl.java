package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the app's binding layouts, then the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mibetro.hiigge.DataBinderMapperImpl());
    }
}

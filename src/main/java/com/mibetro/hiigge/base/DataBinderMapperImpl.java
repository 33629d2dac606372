package com.mibetro.hiigge.base;

import androidx.databinding.MergedDataBinderMapper;

/**
 * This module's data binding mapper, which the module mappers list as a dependency: its layouts use
 * no data binding of their own, so it defers to the library's adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}

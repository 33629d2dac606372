/*
 * Marker interface for an ARouter service provider, declaring no methods of its own.
 */
package com.mibetro.midrive.base.ui.route;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IConfigProvide extends IProvider {
}

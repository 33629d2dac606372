package com.mibetro.midrive.base.map;

/**
 * The map plugin that BaseApplication loads from the manifest's "mibetro_map_manager" meta-data.
 */
public interface IMapManager {
}

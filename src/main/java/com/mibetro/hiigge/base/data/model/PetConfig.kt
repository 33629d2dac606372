package com.mibetro.hiigge.base.data.model

/**
 * The breeds of one pet type: [PetConfigs.dog] or [PetConfigs.cat].
 */
typealias PetConfig = List<PetConfigs.Animal>

/*
 * Extends the dispenser repository with one more operation, clearing a low water-volume status for
 * a device, and chains its DefaultImpls helpers through IDispenserRepository.DefaultImpls down to
 * the device-level defaults.
 */
package com.mibetro.hiigge.pi3501.data.repository;

import com.mibetro.hiigge.dispenser.data.repository.IDispenserRepository;

import ki.Result;

import app.definition.Koin;

import oi.Continuation;

public interface IPI3501Repository extends IDispenserRepository {

    Object clearWaterVolumeLowStatus_gIAlu_s(String iotId, Continuation<? super Result> continuation);

    @Override
    Koin getKoin();

    public static final class DefaultImpls {
        public static void onDestroy(IPI3501Repository $this) {
            IDispenserRepository.DefaultImpls.onDestroy($this);
        }

        public static Koin getKoin(IPI3501Repository $this) {
            return IDispenserRepository.DefaultImpls.getKoin($this);
        }
    }
}

/*
 * Holds six string fields and derives two flags from them. hdr and supportMark are true only when
 * HDR or MF, respectively, equals the exact string "A".
 */
package com.mibetro.midrive.base.model;

public class MasterWaterMarkData {
    private String HDR;
    private String CCD;
    private String MF;
    private String SEN;
    private String TM;
    private String RES;


    /**
     * The check is case-sensitive: null, "a" or any other value gives false.
     */
    public boolean hdr() {
        return "A".equals(HDR);
    }

    /**
     * Reads the MF field and applies the same exact "A" test as hdr.
     */
    public boolean supportMark() {
        return "A".equals(MF);
    }

    public String getCCD() {
        return CCD;
    }

    public String getHDR() {
        return HDR;
    }

    public String getMF() {
        return MF;
    }

    public String getRES() {
        return RES;
    }

    public String getSEN() {
        return SEN;
    }

    public String getTM() {
        return TM;
    }

    public void setCCD(String CCD) {
        this.CCD = CCD;
    }

    public void setHDR(String HDR) {
        this.HDR = HDR;
    }

    public void setMF(String MF) {
        this.MF = MF;
    }

    public void setRES(String RES) {
        this.RES = RES;
    }

    public void setSEN(String SEN) {
        this.SEN = SEN;
    }

    public void setTM(String TM) {
        this.TM = TM;
    }

}

/*
 * Stand-in for the mini-app engine's tab title in each language.
 */
package com.alibaba.ariver.app.api.ui.tabbar.model;

public class TabBarLocaleItem {
    public String zh_CN, zh_TW, zh_HK, en_US, ja_JP, es_ES, fr_FR, id_ID, ms_MY, ko_KR, pt_BR, tr_TR, vi_VN, th_TH, ru_RU;

    public String getZh_CN() { return zh_CN; }
    public String getZh_TW() { return zh_TW; }
    public String getZh_HK() { return zh_HK; }
    public String getEn_US() { return en_US; }
    public String getJa_JP() { return ja_JP; }
    public String getEs_ES() { return es_ES; }
    public String getFr_FR() { return fr_FR; }
    public String getId_ID() { return id_ID; }
    public String getMs_MY() { return ms_MY; }
    public String getKo_KR() { return ko_KR; }
    public String getPt_BR() { return pt_BR; }
    public String getTr_TR() { return tr_TR; }
    public String getVi_VN() { return vi_VN; }
    public String getTh_TH() { return th_TH; }
    public String getRu_RU() { return ru_RU; }
}

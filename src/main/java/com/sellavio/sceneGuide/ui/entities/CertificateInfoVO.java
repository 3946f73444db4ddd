/*
 * Holds one certification record: a type and a state code, a phone number, personal fields (name,
 * identity number), enterprise fields (name, legal person, licence number) and three photo slots.
 * Nothing in the class ties which group of fields is filled to the type, and no value is checked.
 * Every getter returns the stored field directly.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class CertificateInfoVO implements Serializable {
    /**
     * Both codes default to 0 when absent; what each value means is not defined here.
     */
    private int type;
    private int state;
    private String phoneNumber;
    private String personalName;
    /**
     * Kept as a String, so leading zeros and any non-digit characters survive.
     */
    private String personalIdentityCardNumber;
    private String enterpriseName;
    /**
     * Enterprise fields sit beside the personal ones in the same object; readers choose which
     * group to show.
     */
    private String enterpriseLegalPersonName;
    private String enterpriseLicenseNumber;
    /**
     * Three separate fields rather than a list; any slot may be null when no photo was given.
     */
    private PhotoFile certificatePhotoFile1;
    private PhotoFile certificatePhotoFile2;
    private PhotoFile certificatePhotoFile3;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPersonalName() {
        return personalName;
    }

    public void setPersonalName(String personalName) {
        this.personalName = personalName;
    }

    public String getPersonalIdentityCardNumber() {
        return personalIdentityCardNumber;
    }

    public void setPersonalIdentityCardNumber(String personalIdentityCardNumber) {
        this.personalIdentityCardNumber = personalIdentityCardNumber;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseLegalPersonName() {
        return enterpriseLegalPersonName;
    }

    public void setEnterpriseLegalPersonName(String enterpriseLegalPersonName) {
        this.enterpriseLegalPersonName = enterpriseLegalPersonName;
    }

    public String getEnterpriseLicenseNumber() {
        return enterpriseLicenseNumber;
    }

    public void setEnterpriseLicenseNumber(String enterpriseLicenseNumber) {
        this.enterpriseLicenseNumber = enterpriseLicenseNumber;
    }

    public PhotoFile getCertificatePhotoFile1() {
        return certificatePhotoFile1;
    }

    public void setCertificatePhotoFile1(PhotoFile certificatePhotoFile1) {
        this.certificatePhotoFile1 = certificatePhotoFile1;
    }

    public PhotoFile getCertificatePhotoFile2() {
        return certificatePhotoFile2;
    }

    public void setCertificatePhotoFile2(PhotoFile certificatePhotoFile2) {
        this.certificatePhotoFile2 = certificatePhotoFile2;
    }

    public PhotoFile getCertificatePhotoFile3() {
        return certificatePhotoFile3;
    }

    public void setCertificatePhotoFile3(PhotoFile certificatePhotoFile3) {
        this.certificatePhotoFile3 = certificatePhotoFile3;
    }

    /**
     * Only the 50x50 URL is modelled for each photo.
     */
    public static class PhotoFile implements Serializable {
        private String ext_50_50_url;

        /**
         * Returns null when the photo object exists but carries no URL.
         */
        public String getExt_50_50_url() {
            return ext_50_50_url;
        }

        public void setExt_50_50_url(String ext_50_50_url) {
            this.ext_50_50_url = ext_50_50_url;
        }

    }

}

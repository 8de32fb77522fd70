package com.selrovan.usersdk;

final class CheckBoxHelper {

    public static boolean isAgreementChecked() {
        return FragSign2.agreementCheckBox != null ? FragSign2.agreementCheckBox.isChecked() : true;
    }
}

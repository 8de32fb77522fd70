package com.selrovan.usersdk;

final class CheckBoxHelper {

    public static boolean isAgreementChecked() {
        return FragSign2.savePswCheckBox != null ? FragSign2.savePswCheckBox.isChecked() : true;
    }
}

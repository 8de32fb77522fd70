/*
 * Reports the shared save-password checkbox state, treating a missing checkbox as checked.
 */
package com.selrovan.usersdk;

final class CheckBoxHelper {

    public static boolean isAgreementChecked() {
        return FragSign.savePswCheckBox != null ? FragSign.savePswCheckBox.isChecked() : true;
    }
}

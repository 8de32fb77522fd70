/*
 * Declares no constants, so no attribute IDs are defined in this class.
 */
package com.selrovan.usersdk;

public final class R$attr {
}

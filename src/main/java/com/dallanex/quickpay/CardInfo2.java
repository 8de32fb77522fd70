package com.dallanex.quickpay;

/**
 * What the card-BIN query said of one card number.
 */
final class CardInfo2 {
    private final String token;
    private final String type;
    final String bankId;

    CardInfo2(String token, String type, String bankId) {
        this.token = token;
        this.type = type;
        this.bankId = bankId;
    }

    final String getToken() {
        return token;
    }

    final String getType() {
        return type;
    }
}

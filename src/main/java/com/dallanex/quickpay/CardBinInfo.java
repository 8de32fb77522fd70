package com.dallanex.quickpay;

/**
 * What the card-BIN query said of one card number.
 */
final class CardBinInfo {
    private final String token;
    private final String type;
    final String bankId;

    CardBinInfo(String token, String type, String bankId) {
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

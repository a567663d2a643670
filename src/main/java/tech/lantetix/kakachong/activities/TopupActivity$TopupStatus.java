package tech.lantetix.kakachong.activities;

enum TopupActivity$TopupStatus {
    TOPUP_SUCCESS,
    TOPUP_FAILED
}

package tech.lantetix.kakachong.payment.cards;

/**
 * 一卡通/校园卡充值数据
 */
public abstract class SmartCardTopupData {
}

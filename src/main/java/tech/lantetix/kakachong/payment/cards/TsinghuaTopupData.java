package tech.lantetix.kakachong.payment.cards;

/**
 * 校园卡充值数据
 */
public class TsinghuaTopupData extends SmartCardTopupData {
}

/*
 * Stand-in for the platform SDK's payment order (the SDK is not served): the builder keeps every
 * value given, and toString shows them.
 */
package com.prinoren.task.bean;

public class PaymentInfo {
    public String productCode;
    public String gameOrderId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String gameExt;
    private int amount;
    private String currency;
    private String productName;
    private String productDesc;

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "PaymentInfo{productCode=" + productCode + ", gameOrderId=" + gameOrderId
                + ", serverId=" + serverId + ", serverName=" + serverName + ", roleId=" + roleId
                + ", roleName=" + roleName + ", gameExt=" + gameExt + ", amount=" + amount
                + ", currency=" + currency + ", productName=" + productName
                + ", productDesc=" + productDesc + "}";
    }

    public static class Builder {
        private final PaymentInfo info = new PaymentInfo();

        public Builder productCode(String productCode) {
            info.productCode = productCode;
            return this;
        }

        public Builder serverId(String serverId) {
            info.serverId = serverId;
            return this;
        }

        public Builder serverName(String serverName) {
            info.serverName = serverName;
            return this;
        }

        public Builder roleId(String roleId) {
            info.roleId = roleId;
            return this;
        }

        public Builder roleName(String roleName) {
            info.roleName = roleName;
            return this;
        }

        public Builder gameOrderId(String gameOrderId) {
            info.gameOrderId = gameOrderId;
            return this;
        }

        public Builder gameExt(String gameExt) {
            info.gameExt = gameExt;
            return this;
        }

        public Builder amount(int amount) {
            info.amount = amount;
            return this;
        }

        public Builder currency(String currency) {
            info.currency = currency;
            return this;
        }

        public Builder productName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder productDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public PaymentInfo build() {
            return info;
        }
    }
}

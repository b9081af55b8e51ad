/*
 * Stand-in for the platform SDK's role report (the SDK is not served): the builder keeps every
 * value given, and toString shows them.
 */
package com.prinoren.task.bean;

public class RoleInfo {
    private String serverId;
    private String serverName;
    private String platformUId;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private int vipLevel;
    private long battleStrength;
    private long roleCTime;

    @Override
    public String toString() {
        return "RoleInfo{serverId=" + serverId + ", serverName=" + serverName
                + ", platformUId=" + platformUId + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", vipLevel=" + vipLevel
                + ", battleStrength=" + battleStrength + ", roleCTime=" + roleCTime + "}";
    }

    public static class Builder {
        private final RoleInfo info = new RoleInfo();

        public Builder serverId(String serverId) {
            info.serverId = serverId;
            return this;
        }

        public Builder serverName(String serverName) {
            info.serverName = serverName;
            return this;
        }

        public Builder platformUId(String platformUId) {
            info.platformUId = platformUId;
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

        public Builder roleLevel(int roleLevel) {
            info.roleLevel = roleLevel;
            return this;
        }

        public Builder vipLevel(int vipLevel) {
            info.vipLevel = vipLevel;
            return this;
        }

        public Builder battleStrength(long battleStrength) {
            info.battleStrength = battleStrength;
            return this;
        }

        public Builder roleCTime(long roleCTime) {
            info.roleCTime = roleCTime;
            return this;
        }

        public RoleInfo build() {
            return info;
        }
    }
}

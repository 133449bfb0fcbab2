package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The panel's sign-in answer: the account and the server.
 */
public class ApiResponse {
    @SerializedName("user_info")
    public UserInfo userInfo;
    @SerializedName("server_info")
    public ServerInfo serverInfo;

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    public final ServerInfo getServerInfo() {
        return serverInfo;
    }

    public static class UserInfo {
        /** "1" when the panel knows the account. */
        @SerializedName("auth")
        public String result;
        public String username;
        public String password;
        public String message;
        public String status;
        @SerializedName("exp_date")
        public String expDate;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("is_trial")
        public String isTrial;

        public final String getResult() {
            return String.valueOf(result);
        }

        public final String getUsername() {
            return username;
        }

        public final String getPassword() {
            return password;
        }

        public final String getMessage() {
            return message;
        }

        public final String getStatus() {
            return String.valueOf(status);
        }

        /** "" for an account without an end (the panel sends null). */
        public final String getExpDate() {
            return expDate == null ? "" : expDate;
        }

        public final String getCreatedAt() {
            return createdAt;
        }

        public final String isTrial() {
            return isTrial;
        }
    }

    public static class ServerInfo {
        public String url;
        /** The zone the panel gives its archive times in (Prefs.timeZone). */
        public String timezone;

        public final String getUrl() {
            return url;
        }

        /** Prefs.timeZone's "UTC" when the panel names no zone. */
        public final String getTimezone() {
            return timezone == null ? "UTC" : timezone;
        }
    }
}

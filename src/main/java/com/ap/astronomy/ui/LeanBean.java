package com.ap.astronomy.ui;

/**
 * The LeanCloud record read at start, as fastjson writes it: its fields sit under "serverData".
 */
public class LeanBean {
    private ServerDataBean serverData;

    public ServerDataBean getServerData() {
        return serverData;
    }

    public void setServerData(ServerDataBean serverData) {
        this.serverData = serverData;
    }

    /**
     * Field names must match the JSON keys under "serverData", because fastjson maps them through
     * these getters and setters.
     */
    public static class ServerDataBean {
        /* 1 = open the web page at url */
        private int isshow;
        private String url;

        /**
         * A missing isshow reads as 0.
         */
        public int getIsshow() {
            return isshow;
        }

        public void setIsshow(int isshow) {
            this.isshow = isshow;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

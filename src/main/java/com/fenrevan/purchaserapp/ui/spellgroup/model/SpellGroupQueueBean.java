package com.fenrevan.purchaserapp.ui.spellgroup.model;

import java.util.List;

/**
 * The groups of one product still forming: how many there are, and each one's leader, missing members and time left.
 */
public class SpellGroupQueueBean {
    private int total;
    private List<ListDTO> list;

    public int getTotal() { return total; }
    public List<ListDTO> getList() { return list; }

    public static class ListDTO {
        private String groupNo;
        private String nickname;
        private int lackNum;
        /** Seconds left before the group closes. */
        private long surplusTime;

        public String getGroupNo() { return groupNo; }
        public String getNickname() { return nickname; }
        public int getLackNum() { return lackNum; }
        public long getSurplusTime() { return surplusTime; }
    }
}

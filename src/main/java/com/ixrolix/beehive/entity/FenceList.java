package com.ixrolix.beehive.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of fence/list.c. A Java bean because callers use both getFences() and .fences.
 */
public class FenceList extends BaseOldEntity {
    private List<Fence> fences = new ArrayList<>();

    public List<Fence> getFences() { return fences; }
    public void setFences(List<Fence> fences) { this.fences = fences; }

    /**
     * fencePoints is the outline as "lng,lat;lng,lat;..." text (see GeoFenceUtil.getDPoints).
     */
    public static class Fence {
        private String fenId = "";
        private String fencePoints = "";

        public String getFenId() { return fenId; }
        public void setFenId(String fenId) { this.fenId = fenId; }
        public String getFencePoints() { return fencePoints; }
        public void setFencePoints(String fencePoints) { this.fencePoints = fencePoints; }
    }
}

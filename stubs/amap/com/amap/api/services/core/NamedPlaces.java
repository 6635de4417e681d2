// Part of the AMap search stand-in written for this build (not an SDK class): the small list of
// named places around the default position (30.28, 120.15) that the stand-in's place search,
// reverse geocoding and walking routes answer from. Coordinates are approximate.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NamedPlaces {
    public static final String PROVINCE = "浙江省";
    public static final String CITY = "杭州市";
    public static final String CITY_CODE = "0571";

    public static final class Place {
        public final String id, name, type, district, street, number;
        public final double latitude, longitude;

        Place(String id, String name, String type, double latitude, double longitude, String district, String street, String number) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.latitude = latitude;
            this.longitude = longitude;
            this.district = district;
            this.street = street;
            this.number = number;
        }

        public String address() {
            return district + street + number;
        }

        public PoiItem toPoiItem() {
            return new PoiItem(id, new LatLonPoint(latitude, longitude), name, address(), type);
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("P01", "武林广场", "购物服务;商场", 30.2724, 120.1633, "下城区", "延安路", "530号"),
            new Place("P02", "西湖文化广场", "风景名胜;城市广场", 30.2779, 120.1660, "下城区", "中山北路", "580号"),
            new Place("P03", "沈塘桥地铁站", "交通设施服务;地铁站", 30.2929, 120.1547, "下城区", "中山北路", "1号"),
            new Place("P04", "古翠路地铁站", "交通设施服务;地铁站", 30.2890, 120.1307, "西湖区", "文一路", "1号"),
            new Place("P05", "黄龙体育中心", "体育休闲服务;体育场馆", 30.2683, 120.1330, "西湖区", "黄龙路", "1号"),
            new Place("P06", "浙江大学玉泉校区", "科教文化服务;高等院校", 30.2655, 120.1246, "西湖区", "浙大路", "38号"),
            new Place("P07", "湖滨银泰", "购物服务;商场", 30.2573, 120.1650, "上城区", "延安路", "258号"),
            new Place("P08", "杭州站", "交通设施服务;火车站", 30.2436, 120.1822, "上城区", "环城东路", "1号"),
            new Place("P09", "杭州东站", "交通设施服务;火车站", 30.2907, 120.2126, "江干区", "天城路", "1号"),
            new Place("P10", "杭州汽车北站", "交通设施服务;长途汽车站", 30.3150, 120.1320, "拱墅区", "莫干山路", "766号"),
            new Place("P11", "朝晖公园", "风景名胜;公园", 30.2830, 120.1620, "下城区", "朝晖路", "100号"),
            new Place("P12", "武林广场地铁站", "交通设施服务;地铁站", 30.2718, 120.1636, "下城区", "延安路", "1号"));

    private NamedPlaces() {
    }

    /**
     * Each place is checked, and a place replaces the best so far only when it is strictly nearer,
     * so of two equally near places the one earlier in PLACES wins.
     */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Place p : PLACES) {
            float d = distance(latitude, longitude, p.latitude, p.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** Places whose name contains the keyword (ignoring case); none for an empty keyword. */
    public static List<Place> search(String keyword) {
        List<Place> result = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return result;
        // Only the keyword is trimmed; each place name is matched as it stands. For example, 地铁站
        // finds P03, P04 and P12, and 武林广场 finds P01 and P12.
        String k = keyword.trim().toLowerCase();
        for (Place p : PLACES) if (p.name.toLowerCase().contains(k)) result.add(p);
        return result;
    }

    /** Great-circle distance in metres. */
    public static float distance(double lat1, double lng1, double lat2, double lng2) {
        return AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }
}

// Stand-in for the AMap search SDK, written for this build. There is no routing service here: a
// walking route goes first along the start's parallel, then along the target's meridian (two
// straight legs, as along a street grid), each leg's length a great-circle distance and its time
// that length at 1.2 m/s. The answer comes on the main looper with code 1000.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.NamedPlaces;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    static final double WALK_SPEED = 1.2;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK's calculateWalkRoute, which declares AMapException, this throws none and
     * never reads the query's mode.
     */
    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom(), to = query.getFromAndTo().getTo();
        LatLonPoint corner = new LatLonPoint(from.getLatitude(), to.getLongitude());
        List<WalkStep> steps = new ArrayList<>();
        float distance = 0;
        for (LatLonPoint[] leg : new LatLonPoint[][]{{from, corner}, {corner, to}}) {
            float d = NamedPlaces.distance(leg[0].getLatitude(), leg[0].getLongitude(), leg[1].getLatitude(), leg[1].getLongitude());
            // A leg of zero length is left out, so a target due north or due south of the start
            // gives a single step, and a target equal to the start gives a path with no steps and
            // a distance of 0.
            if (d == 0) continue;
            steps.add(new WalkStep(Arrays.asList(leg[0], leg[1]), d, (float) (d / WALK_SPEED)));
            distance += d;
        }
        WalkPath path = new WalkPath(steps, distance, Math.round(distance / WALK_SPEED));
        return new WalkRouteResult(query, Collections.singletonList(path));
    }

    /**
     * The SDK works out the route off the calling thread; here it is worked out on the caller's
     * thread, and only the listener call is posted to the main looper.
     */
    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final WalkRouteResult result = calculateWalkRoute(query);
        main.post(() -> {
            if (listener != null) listener.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}

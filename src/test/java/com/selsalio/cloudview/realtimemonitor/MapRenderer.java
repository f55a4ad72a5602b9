package com.selsalio.cloudview.realtimemonitor;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * AMap moves its camera, draws markers and info windows and takes taps in its native renderer,
 * which does not run on the JVM: there camera moves do nothing and no event comes back. The tests
 * play that renderer: they hand the listeners the app gave the map the events the renderer would
 * send (the camera settled at a point, a marker was tapped) and read the markers a screen drew.
 */
final class MapRenderer {
    private MapRenderer() {
    }

    /** The camera has settled at a point (after a move, a pan or the first location fix). */
    static void cameraSettles(AMap map, LatLng target, float zoom) {
        held(map, AMap.OnCameraChangeListener.class).onCameraChangeFinish(new CameraPosition(target, zoom, 0, 0));
    }

    /** The info window the map would show for a marker, as the app's adapter builds it. */
    static android.view.View infoWindow(AMap map, Marker marker) {
        return held(map, AMap.InfoWindowAdapter.class).getInfoWindow(marker);
    }

    /** A tap on a marker. */
    static void tap(AMap map, Marker marker) {
        held(map, AMap.OnMarkerClickListener.class).onMarkerClick(marker);
    }

    /** The markers a screen drew and keeps in its list "markerlist", in drawing order. */
    @SuppressWarnings("unchecked")
    static List<Marker> markers(Object screen) {
        try {
            Field f = screen.getClass().getDeclaredField("markerlist");
            f.setAccessible(true);
            return (List<Marker>) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Marker marker(Object screen, String stationId) {
        for (Marker m : markers(screen)) {
            if (stationId.equals(m.getSnippet())) {
                return m;
            }
        }
        throw new AssertionError("no marker of " + stationId);
    }

    /** The app's object of that type the map holds (found by type: the map's own classes are obfuscated). */
    private static <T> T held(AMap map, Class<T> type) {
        Object found = find(map, type, 0, new IdentityHashMap<>());
        if (found == null) {
            throw new AssertionError("the map holds no " + type.getSimpleName());
        }
        return type.cast(found);
    }

    private static Object find(Object o, Class<?> type, int depth, Map<Object, Boolean> seen) {
        if (o == null || depth > 6 || seen.put(o, true) != null) {
            return null;
        }
        if (type.isInstance(o) && o.getClass().getName().startsWith("com.selsalio.")) {
            return o;
        }
        Class<?> c = o.getClass();
        if (c.isArray() && !c.getComponentType().isPrimitive()) {
            for (int i = 0; i < Array.getLength(o); i++) {
                Object hit = find(Array.get(o, i), type, depth + 1, seen);
                if (hit != null) {
                    return hit;
                }
            }
            return null;
        }
        if (o instanceof Map || o instanceof Collection) {
            for (Object e : o instanceof Map ? ((Map<?, ?>) o).values() : (Collection<?>) o) {
                Object hit = find(e, type, depth + 1, seen);
                if (hit != null) {
                    return hit;
                }
            }
            return null;
        }
        if (c.getName().startsWith("java.") || c.getName().startsWith("android.")) {
            return null;
        }
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object hit = find(f.get(o), type, depth + 1, seen);
                    if (hit != null) {
                        return hit;
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // a field the module system keeps closed: not the map's
                }
            }
        }
        return null;
    }
}

// Stand-in for AMap search's PoiResult: the answer to a POI search, naming its query; here with no places and no
// suggested cities.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;

    PoiResult(PoiSearch.Query query) {
        this.query = query;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public List<PoiItem> getPois() {
        return new ArrayList<>();
    }

    public List<SuggestionCity> getSearchSuggestionCitys() {
        return new ArrayList<>();
    }
}

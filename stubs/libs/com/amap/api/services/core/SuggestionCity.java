// Stand-in for AMap search's SuggestionCity: a city suggested when a search finds nothing; the stand-in suggests none.
package com.amap.api.services.core;

public class SuggestionCity {
}

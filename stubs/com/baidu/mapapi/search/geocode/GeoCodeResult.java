// Stand-in for the Baidu map SDK's GeoCodeResult (outside service, not served here): the result type
// of a forward geocode, which the app never starts.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

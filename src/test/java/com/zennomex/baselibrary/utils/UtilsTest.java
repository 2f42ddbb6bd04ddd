/*
 * Tests Utils and StringUtils helpers under Robolectric: error extraction from Retrofit and OkHttp
 * failures, price formatting, version comparison, the area tree, time string conversion and phone
 * masking. Each test feeds fixed inputs and compares exact outputs, so the expected strings record
 * the format rules the helpers keep.
 */
package com.zennomex.baselibrary.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennomex.baselibrary.bean.AreaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** Rules of the shared helpers that pages show to the user: error texts, prices, versions, ids, areas, phones. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private static ResponseBody body(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    @Test
    public void failedRequestsGiveTheGatewaysCodeAndMessage() {
        String gateway = "{\"failed\":true,\"code\":\"error.stock_not_enough\",\"message\":\"库存不足\"}";
        // getError gives a two-element array, code then message. For the gateway's JSON both come
        // from its code and message fields, whether it is given the HttpException or the raw body.
        assertArrayEquals(new String[]{"error.stock_not_enough", "库存不足"},
                Utils.getError(new HttpException(Response.error(400, body(gateway)))));
        assertArrayEquals(new String[]{"error.stock_not_enough", "库存不足"}, Utils.getError(body(gateway)));
        // a proxy's HTML page keeps the HTTP status and the exception's text
        HttpException badGateway = new HttpException(Response.error(502, body("<html>Bad Gateway</html>")));
        // A body that is not JSON gives the HTTP status as text for the code and the exception's
        // message.
        assertArrayEquals(new String[]{"502", badGateway.getMessage()}, Utils.getError(badGateway));
        // A connection failure gives the code "network" and the exception's own message.
        assertArrayEquals(new String[]{"network", "Failed to connect"}, Utils.getError(new ConnectException("Failed to connect")));
    }

    @Test
    public void pricesHaveTwoDecimalsOrNoTrailingZeros() {
        assertEquals("2.68", Utils.doubleFormat(2.675)); // half up on the decimal value, not the binary one
        // 0.1 + 0.2 is 0.30000000000000004 as a double; two decimals give 0.30, keeping the
        // trailing zero.
        assertEquals("0.30", Utils.doubleFormat(0.1 + 0.2));
        assertEquals("5.00", Utils.doubleFormat(5));
        // doubleFormatUsefull strips trailing zeros and drops the point when no decimals remain,
        // so 100.0 becomes 100.
        assertEquals("3.5", Utils.doubleFormatUsefull(3.50));
        assertEquals("100", Utils.doubleFormatUsefull(100.0));
        // A value below the kept precision comes out as 0.
        assertEquals("0", Utils.doubleFormatUsefull(0.001));
        assertEquals("19.9", Utils.doubleFormatUsefull("19.90"));
        // Text that is not a number comes back unchanged.
        assertEquals("面议", Utils.doubleFormatUsefull("面议"));
    }

    @Test
    public void newerVersionsCompareByNumberPerPart() {
        // Parts are compared as numbers: 10 beats 9 at the second part, though "1.10" sorts before
        // "1.9" as text.
        assertTrue(Utils.versionBigThan("1.10.0", "1.9.2"));
        // A leading V is ignored.
        assertTrue(Utils.versionBigThan("V2.1", "2.0.9"));
        // Equal versions of different lengths are not bigger.
        assertFalse(Utils.versionBigThan("2.0", "2.0.0"));
        assertFalse(Utils.versionBigThan("1.9.9", "1.10"));
        // A null version gives false instead of throwing.
        assertFalse(Utils.versionBigThan(null, "1.0"));
    }

    @Test
    public void areasNestUnderTheirParentsAndTimesParse() {
        AreaInfo province = area("44", null), city = area("4401", "44"), district = area("440106", "4401"), other = area("11", "99");
        // Children come before their parents in the input, and the tree still builds. other's
        // parent "99" is not in the list, so it stays a root beside province, in input order.
        List<AreaInfo> roots = Utils.buildTree(List.of(district, city, province, other));
        assertEquals(List.of(province, other), roots);
        // district sits under city, which is province's first child.
        assertEquals(List.of(district), province.getChildrenList().get(0).getChildrenList());

        long t = Utils.TimeString2Long("2024-03-01 08:30:00");
        // Parsing and formatting use the same pattern and zone, so the text survives a round trip
        // whatever the epoch value is.
        assertEquals("2024-03-01 08:30:00", Utils.long2TimeString(t));
        // Text that does not parse gives 0.
        assertEquals(0, Utils.TimeString2Long("soon"));
    }

    @Test
    public void phoneNumbersShowMasked() {
        // For an 11-digit number the first 3 and last 4 digits stay and the middle 4 are masked.
        assertEquals("138****5678", StringUtils.dealPhoneNumber("13812345678"));
        // A number of another form is returned as given.
        assertEquals("+8613812345678", StringUtils.dealPhoneNumber("+8613812345678"));
    }

    private static AreaInfo area(String code, String parent) {
        AreaInfo info = new AreaInfo();
        info.setRegionCode(code);
        info.setParentRegionCode(parent);
        return info;
    }
}

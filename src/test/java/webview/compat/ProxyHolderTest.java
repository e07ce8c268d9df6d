/*
 * Checks ProxyHolder in each role its constructor sets up: header list, stream reader, label,
 * SHA-256 cache-key store, decoder, preloaded data, insets handler, list bounds, task end, menu
 * callback and HTTP client. Results are read through its methods or its public target field. No
 * provider shadow is installed, so the fallback factory is what loads here.
 */
package webview.compat;

import static org.junit.Assert.*;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Insets;
import android.os.StatFs;
import android.view.View;
import android.view.WindowInsets;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import bitmap.StreamDecoder;
import common.ValueHolder;
import core.CacheKey;
import fetch.FetchedData;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.util.Arrays;
import javax.imageio.ImageIO;
import lrucache.LruStore;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;
import recycler.ItemLayoutParams;
import recycler.ListLayout;
import resource.DecodedResource;
import ui.PlaceholderFragment;
import viewcompat.InsetsSnapshot;

@RunWith(RobolectricTestRunner.class)
public class ProxyHolderTest {
    @Test
    public void headerList() {
        ProxyHolder h = new ProxyHolder(0);
        // The final list shows the parsing: split at the first colon after index 0, so ":a:b"
        // gives ":a" and "b"; ":lead" gives name "" and value "lead"; with no colon the name is ""
        // and the value the whole line.
        h.addHeaderLine("Accept: text/html ");
        h.addHeaderLine(":a:b");
        h.addHeaderLine(":lead");
        h.addHeaderLine("no colon");
        h.addHeader("ACCEPT", "*/*");
        assertEquals("*/*", h.getHeader("accept"));
        assertEquals("b", h.getHeader(":a"));
        assertNull(h.getHeader("absent"));
        // Removes every pair whose name matches ignoring case.
        h.removeHeader("Accept");
        assertEquals(Arrays.asList(":a", "b", "", "lead", "", "no colon"), h.target);
    }

    @Test
    public void checkHeaderRejectsBadNamesAndValues() {
        assertEquals("name == null", assertThrows(NullPointerException.class, () -> ProxyHolder.checkHeader(null, "v")).getMessage());
        assertEquals("name is empty", assertThrows(IllegalArgumentException.class, () -> ProxyHolder.checkHeader("", "v")).getMessage());
        // A space in a name is reported as hex code and index: 0x20 at 1.
        assertEquals("Unexpected char 0x20 at 1 in header name: X Id", assertThrows(IllegalArgumentException.class, () -> ProxyHolder.checkHeader("X Id", "v")).getMessage());
        assertEquals("value for name n == null", assertThrows(NullPointerException.class, () -> ProxyHolder.checkHeader("n", null)).getMessage());
        assertEquals("Unexpected char 0x0a at 1 in n value: a\nb", assertThrows(IllegalArgumentException.class, () -> ProxyHolder.checkHeader("n", "a\nb")).getMessage());
        // Unlike a newline, space and tab inside a value pass.
        ProxyHolder.checkHeader("n", "a b\tc");
    }

    @Test
    public void streamReading() throws Exception {
        // skipBytes returns what it moved past: 4 when 10 are asked of 4 bytes, 0 for a negative
        // count.
        assertEquals(4, new ProxyHolder(0, new ByteArrayInputStream(new byte[4])).skipBytes(10));
        assertEquals(0, new ProxyHolder(0, new ByteArrayInputStream(new byte[4])).skipBytes(-1));
        // skip here always reports 0, yet skipBytes(3) returns 3 and the next read starts at 0x12,
        // so skipBytes reads on when skip makes no progress.
        ProxyHolder h = new ProxyHolder(0, new FilterInputStream(new ByteArrayInputStream(new byte[]{1, 2, 3, 0x12, 0x34})) {
            @Override
            public long skip(long n) {
                return 0;
            }
        });
        assertEquals(3, h.skipBytes(3));
        // Big-endian: 0x12 then 0x34 give 0x1234.
        assertEquals(0x1234, h.readShort());
    }

    @Test
    public void label() {
        assertEquals("<text>", new ProxyHolder(1, "text").toString());
    }

    @Test
    public void cacheKeyIsStoredSha256Hex() {
        ProxyHolder h = new ProxyHolder(4);
        int[] digests = {0};
        CacheKey a = md -> {
            digests[0]++;
            md.update((byte) 'a');
        };
        String hex = h.computeCacheKey(a);
        // Lowercase hex SHA-256 of the single byte 'a', from the holder made with 4.
        assertEquals("ca978112ca1bbdcafac231b39a23dc4da786eff8147c4e72b9807785afee48bb", hex);
        CacheKey[] keys = new CacheKey[1000];
        for (int i = 0; i < keys.length; i++) {
            int n = i;
            keys[i] = md -> md.update(new byte[]{'k', (byte) n});
            assertNotEquals(hex, h.computeCacheKey(keys[i]));
            // The same String instance comes back and a is digested once in all, so stored keys
            // are not recomputed.
            assertSame(hex, h.computeCacheKey(a));
        }
        assertEquals(1, digests[0]);
        // a outlived 1000 insertions because each lookup made it most recently used; keys[0],
        // never touched again, was evicted.
        LruStore store = (LruStore) h.target;
        assertTrue(store.entries.containsKey(a));
        assertFalse(store.entries.containsKey(keys[0]));
    }

    @Test
    public void decodesImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        StreamDecoder decoder = new StreamDecoder();
        ProxyHolder h = new ProxyHolder(3, decoder);
        // StreamDecoder ignores the requested size, so the 3 and 2 below come from the PNG itself.
        DecodedResource resource = h.decode(3, 2, new ByteArrayInputStream(png.toByteArray()));
        assertEquals(3, resource.bitmap.getWidth());
        assertEquals(2, resource.bitmap.getHeight());
        assertEquals(decoder.getId(), h.getId());
    }

    @Test
    public void preloadedData() {
        FetchedData data = new FetchedData(42);
        // The holder made with 7 returns the data for index 0 and its key's string form, "42", as
        // id.
        ProxyHolder h = new ProxyHolder(7, data);
        assertSame(data, h.getWrapped(0));
        assertEquals("42", h.getId());
    }

    @Test
    public void withoutProviderNothingIsSupported() {
        // Without the provider shadow nothing is listed, so MULTI_PROCESS is off.
        assertTrue(WebViewProviderLoader.factory instanceof MissingProviderFactory);
        assertEquals(0, WebViewProviderLoader.factory.getSupportedFeatures().length);
        assertFalse(FeatureRegistry.MULTI_PROCESS.isAvailable());
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static InsetsSnapshot insets(int top) {
        return new InsetsSnapshot(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
    }

    @Test
    public void windowInsets() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        ProxyHolder h = new ProxyHolder(0, layout);
        InsetsSnapshot top = insets(24);
        // The snapshot comes back unchanged and is stored as the layout's lastInsets.
        assertSame(top, h.onApplyWindowInsets(layout, top));
        assertSame(top, layout.lastInsets);
        assertTrue(layout.hasTopInset);
        assertFalse(layout.willNotDraw());
        assertTrue(layout.isLayoutRequested());
        layout.layout(0, 0, 10, 10);
        // An equal but distinct snapshot is not stored and requests no layout: equality, not
        // identity, decides.
        h.onApplyWindowInsets(layout, insets(24));
        assertSame(top, layout.lastInsets);
        assertFalse(layout.isLayoutRequested());
        // A zero top inset clears hasTopInset and turns drawing off.
        h.onApplyWindowInsets(layout, insets(0));
        assertFalse(layout.hasTopInset);
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void listBounds() {
        ListLayout list = new ListLayout(context);
        list.setPadding(0, 10, 0, 6);
        View child = new View(context);
        ItemLayoutParams params = new ItemLayoutParams(100, 50);
        params.insets.set(0, 8, 0, 2);
        params.setMargins(0, 4, 0, 3);
        list.addView(child, params);
        list.layout(0, 0, 100, 200);
        child.layout(0, 100, 100, 150);
        ProxyHolder h = new ProxyHolder(0, list);
        assertSame(child, h.getChildAt(0));
        assertEquals(1, h.getChildCount());
        // Range is height minus vertical padding: 200 - 10 - 6 = 194.
        assertEquals(194, h.computeRange());
        // Top offset is the child's top minus top margin and top inset: 100 - 4 - 8 = 88.
        assertEquals(88, h.getTopOffset(child));
        // Bottom offset adds bottom margin and bottom inset: 150 + 3 + 2 = 155.
        assertEquals(155, h.getBottomOffset(child));
    }

    @Test
    public void taskEndClosesProgress() {
        PlaceholderFragment fragment = new PlaceholderFragment();
        ProxyHolder h = new ProxyHolder(0, fragment);
        // Success and failure end alike: progress set to 100 and the dialog dismissed.
        for (boolean failed : new boolean[]{false, true}) {
            fragment.progressDialog = new ProgressDialog(context);
            fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            fragment.progressDialog.show();
            if (failed) {
                h.onFailure(new Exception("expected"));
            } else {
                h.onSuccess(null);
            }
            assertEquals(100, fragment.progressDialog.getProgress());
            assertFalse(fragment.progressDialog.isShowing());
        }
    }

    @Test
    public void menuSelection() {
        ActionMenuView menuView = new ActionMenuView(context);
        ProxyHolder h = new ProxyHolder(0, menuView);
        assertFalse(h.onMenuItemSelected(null, null));
        ValueHolder listener = new ValueHolder();
        listener.value = new Toolbar(context);
        menuView.itemClickListener = listener;
        assertFalse(h.onMenuItemSelected(null, null));
        h.onMenuClosed(null);
        // With the listener's value null, selection throws NullPointerException, so it
        // dereferences that value.
        listener.value = null;
        assertThrows(NullPointerException.class, () -> h.onMenuItemSelected(null, null));
    }

    private long cacheSize(int blocks) {
        File dir = new File(context.getCacheDir(), "picasso-cache");
        // Robolectric reports this block count as total, free and available space.
        ShadowStatFs.registerStats(dir, blocks, blocks, blocks);
        Cache cache = ((OkHttpClient) new ProxyHolder(context).target).cache();
        assertEquals(dir, cache.directory());
        return cache.maxSize();
    }

    @Test
    public void httpClientCacheIsTwoPercentOfVolume() {
        // The cache gets 2% of the volume, kept between 5 MiB and 50 MiB: 1000 blocks give the 5
        // MiB floor, 1 GiB gives 1 GiB / 50, and 2^24 blocks hit the 50 MiB cap.
        assertEquals(5L << 20, cacheSize(1000));
        assertEquals((1L << 30) / 50, cacheSize((1 << 30) / ShadowStatFs.BLOCK_SIZE));
        assertEquals(50L << 20, cacheSize(1 << 24));
    }

    @Implements(StatFs.class)
    public static class RejectingStatFs {
        @Implementation
        protected void __constructor__(String path) {
            throw new IllegalArgumentException(path);
        }
    }

    @Test
    @Config(shadows = RejectingStatFs.class)
    public void httpClientCacheWhenStatFsRejectsPath() {
        // When StatFs throws, the size falls back to the 5 MiB floor.
        assertEquals(5L << 20, cacheSize(0));
    }
}

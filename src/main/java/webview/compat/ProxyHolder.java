package webview.compat;

import common.Container;
import common.Loader;
import common.ValueHolder;

import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.InsetsSnapshot;
import viewcompat.ViewHelper;
import viewcompat.ViewState;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

import lrucache.LruStore;

import ui.PlaceholderFragment;

import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.ListLayout;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.common.util.concurrent.FutureCallback;

import imageload.LoaderUtils;

import menu.MenuCallback;
import menu.MenuModel;

import actionmenu.ItemClickListener;

import core.CacheKey;
import core.ResourceHandler;
import core.StringFormatter;

import bitmap.StreamDecoder;
import boundary.BoundaryReflection;
import coordinator.ChildLayoutParams;
import encoding.Hex;
import fetch.FetchedData;
import message.WebMessageData;
import model.SizedCache;
import model.StreamWrapper;
import resource.DecodedResource;
import util.ObjectUtil;
import webmessage.DataTask;
import webmessage.MessageListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/**
 * Behaviour depends on type and on what target holds. Each method casts target to the class it
 * expects, so calling a method meant for another kind of target throws ClassCastException.
 */
public final class ProxyHolder implements WebMessageListenerBoundaryInterface, Loader, ResourceHandler, FutureCallback, BoundsCallback, MenuCallback, DataTask, InsetsListener {
    public final int type;
    public Object target;

    public ProxyHolder(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * A name must be non-empty and use only characters 0x21 to 0x7E. A value may also contain
     * space and tab. For example, "X Id" fails at index 1 with "0x20".
     */
    public static void checkHeader(String str, String str2) {
        if (str == null) {
            throw new NullPointerException("name == null");
        }
        if (str.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt <= ' ' || charAt >= 127) {
                Object[] objArr = {(int) charAt, Integer.valueOf(i), str};
                byte[] bytes = Util.EMPTY_BYTE_ARRAY;
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", objArr));
            }
        }
        if (str2 == null) {
            throw new NullPointerException(StringFormatter.concat("value for name ", str, " == null"));
        }
        int length2 = str2.length();
        for (int i2 = 0; i2 < length2; i2++) {
            char charAt2 = str2.charAt(i2);
            // Tab (9) is the only control character allowed in a value.
            if ((charAt2 <= 31 && charAt2 != 9) || charAt2 >= 127) {
                Object[] objArr2 = {(int) charAt2, Integer.valueOf(i2), str, str2};
                byte[] bytes2 = Util.EMPTY_BYTE_ARRAY;
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in %s value: %s", objArr2));
            }
        }
    }

    /**
     * The colon search starts at index 1, so a leading colon stays part of the name. ":a:b" gives
     * name ":a" and value "b". A line with no colon is stored whole as a value under the empty
     * name.
     */
    public void addHeaderLine(String str) {
        int indexOf = str.indexOf(":", 1);
        if (indexOf != -1) {
            addHeader(str.substring(0, indexOf), str.substring(indexOf + 1));
        } else if (str.startsWith(":")) {
            addHeader("", str.substring(1));
        } else {
            addHeader("", str);
        }
    }

    // Header names and values are stored as alternating list entries.
    public void addHeader(String str, String str2) {
        ((ArrayList) this.target).add(str);
        ((ArrayList) this.target).add(str2.trim());
    }

    @Override
    public void cancel() {
    }

    @Override
    public String[] getSupportedFeatures() {
        // These are the features this listener declares to the WebView provider.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public View getChildAt(int i) {
        return ((ListLayout) this.target).getChildAt(i);
    }

    /**
     * Top edge including the item's inset and margin. For example, top 100, inset 8 and margin 4
     * give 88.
     */
    @Override
    public int getTopOffset(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).insets.top - layoutParams.topMargin;
    }

    @Override
    public int getBottomOffset(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).insets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public DecodedResource decode(int i, int i2, Object obj) throws IOException {
        StreamWrapper wrapper = new StreamWrapper((InputStream) obj, null);
        StreamDecoder decoder = (StreamDecoder) this.target;
        return decoder.decode(i, i2, wrapper);
    }

    @Override
    public void onDetach() {
    }

    @Override
    public int getChildCount() {
        return ((ListLayout) this.target).getChildCount();
    }

    /**
     * The dialog is filled and dismissed on both failure and success, so it never stays open after
     * the task ends.
     */
    @Override
    public void onFailure(Throwable th) {
        ((PlaceholderFragment) this.target).progressDialog.setProgress(100);
        ((PlaceholderFragment) this.target).progressDialog.dismiss();
        th.printStackTrace();
    }

    @Override
    public void onSuccess(Object obj) {
        ((PlaceholderFragment) this.target).progressDialog.setProgress(100);
        ((PlaceholderFragment) this.target).progressDialog.dismiss();
    }

    @Override
    public void onMenuClosed(MenuModel menuModel) {
    }

    /**
     * Type 1 holds a String target and prints it in angle brackets.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return "<" + ((String) this.target) + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        ItemClickListener listener = ((ActionMenuView) this.target).F;
        if (listener != null) {
            ((Toolbar) ((ValueHolder) listener).value).getClass();
        }
        return false;
    }

    @Override
    public int computeRange() {
        ListLayout layout = (ListLayout) this.target;
        return layout.height - layout.getPaddingBottom();
    }

    @Override
    public Object getWrapped(int i) {
        return (FetchedData) this.target;
    }

    @Override
    public String getId() {
        // Only type 7 has a FetchedData target; every other type is assumed to hold a
        // StreamDecoder.
        switch (this.type) {
            case 7:
                return String.valueOf(((FetchedData) this.target).key);
            default:
                return ((StreamDecoder) this.target).getId();
        }
    }

    public String getHeader(String str) {
        // Scans pairs from the end, so for a repeated name the most recently added value wins.
        // Matching ignores case, and null means the name is absent.
        for (int size = ((ArrayList) this.target).size() - 2; size >= 0; size -= 2) {
            if (str.equalsIgnoreCase((String) ((ArrayList) this.target).get(size))) {
                return (String) ((ArrayList) this.target).get(size + 1);
            }
        }
        return null;
    }

    /**
     * A negative count skips nothing. The result is below j only when the stream ends first.
     */
    public long skipBytes(long j) throws IOException {
        if (j < 0) {
            return 0L;
        }
        long j2;
        long skip;
        for (j2 = j; j2 > 0; j2 -= skip) {
            skip = ((InputStream) this.target).skip(j2);
            if (skip <= 0) {
                // Fall back to reading a single byte when skip makes no progress.
                if (((InputStream) this.target).read() == -1) {
                    break;
                }
                skip = 1;
            }
        }
        return j - j2;
    }

    /**
     * Work is done only when the insets differ from the last ones stored, so repeated identical
     * insets cause no relayout. The insets are always returned unchanged.
     */
    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        boolean z;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        InsetsImpl impl = insets.impl;
        if (!ObjectUtil.equal(coordinatorLayout.t_3, insets)) {
            coordinatorLayout.t_3 = insets;
            boolean z2 = insets.getTopInset() > 0;
            coordinatorLayout.u = z2;
            // Drawing is needed only for a top inset or a background.
            if (!z2 && coordinatorLayout.getBackground() == null) {
                z = true;
            } else {
                z = false;
            }
            coordinatorLayout.setWillNotDraw(z);
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap views = ViewState.viewMap;
                    if (ViewHelper.getFitsSystemWindows(childAt) && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Payload type 0 is a string and type 1 is an array buffer. For any other type the message
     * stays null and the listener is not called.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryReflection.castTo(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        ValueHolder[] portHolders = new ValueHolder[ports.length];
        for (int i = 0; i < portHolders.length; i++) {
            InvocationHandler invocationHandler3 = ports[i];
            ValueHolder portHolder = new ValueHolder();
            portHolder.value = (WebMessagePortBoundaryInterface) BoundaryReflection.castTo(WebMessagePortBoundaryInterface.class, invocationHandler3);
            portHolders[i] = portHolder;
        }
        WebMessageData webMessage = null;
        if (FeatureRegistry.MESSAGE_PAYLOAD.isAvailable()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryReflection.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            switch (webMessagePayloadBoundaryInterface.getType()) {
                case 0:
                    webMessage = new WebMessageData(webMessagePayloadBoundaryInterface.getAsString());
                    break;
                case 1:
                    webMessage = new WebMessageData(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
                    break;
            }
        } else {
            // Without payload support, only the plain data string is available.
            webMessage = new WebMessageData(webMessageBoundaryInterface.getData());
        }
        if (webMessage != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryReflection.castTo(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            ReplyProxyAdapter replyProxy = (ReplyProxyAdapter) jsReplyProxyBoundaryInterface.getOrCreatePeer(() -> new ReplyProxyAdapter(jsReplyProxyBoundaryInterface));
            ((MessageListener) this.target).onMessage(webMessage);
        }
    }

    // Reads a big-endian unsigned 16-bit value.
    public int readShort() throws IOException {
        // Bytes 0x12, 0x34 give 0x1234 (4660). End of stream is not detected: two -1 reads give
        // 65535.
        return (((InputStream) this.target).read() << 8) & 65280 | (((InputStream) this.target).read() & 255);
    }

    /**
     * Both entries of every matching pair are removed at the same index, because the list shifts
     * left. Stepping i back re-checks the pair that moved into place.
     */
    public void removeHeader(String str) {
        for (int i = 0; i < ((ArrayList) this.target).size(); i += 2) {
            if (str.equalsIgnoreCase((String) ((ArrayList) this.target).get(i))) {
                ((ArrayList) this.target).remove(i);
                ((ArrayList) this.target).remove(i);
                i -= 2;
            }
        }
    }

    /**
     * Lookup and insert each hold the store's lock, but hashing runs outside it. Two callers may
     * therefore both compute and store the same key. If hashing fails, null is stored and
     * returned.
     */
    public String computeCacheKey(CacheKey cacheKey) {
        String str;
        synchronized (this.target) {
            str = (String) ((LinkedHashMap) ((LruStore) this.target).entries).get(cacheKey);
        }
        if (str == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                cacheKey.updateDigest(messageDigest);
                str = Hex.toHex(messageDigest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e2) {
                e2.printStackTrace();
            }
            synchronized (this.target) {
                LruStore store = (LruStore) this.target;
                store.put(cacheKey, str);
            }
            return str;
        }
        return str;
    }

    public ProxyHolder(androidx.fragment.app.b_2 owner) {
        this.type = 12;
        Container container = new Container(19);
        new WeakHashMap<>();
        this.target = container;
    }

    /**
     * The disk cache gets 2% of the volume holding the cache directory, clamped to 5 MiB to 50
     * MiB. A 64 GiB volume gives 50 MiB, and a 100 MiB volume gives 5 MiB. If StatFs rejects the
     * path, the cache gets 5 MiB.
     */
    public ProxyHolder(Context context) {
        this.type = 14;
        StringBuilder sb = LoaderUtils.SHARED_BUILDER;
        File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        long j = 5242880;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            j = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
        } catch (IllegalArgumentException unused) {
        }
        long max = Math.max(Math.min(j, 52428800L), 5242880L);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(new Cache(file, max));
        this.target = builder.build();
    }

    /**
     * Type 20 leaves target null. Any type without a case gets a header list sized for 10
     * name/value pairs.
     */
    public ProxyHolder(int i) {
        this.type = i;
        switch (i) {
            case 4:
                this.target = new LruStore(1000);
                return;
            case 5:
                this.target = new SizedCache(500);
                return;
            case 20:
                return;
            default:
                this.target = new ArrayList<>(20);
                return;
        }
    }
}

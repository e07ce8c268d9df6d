/*
 * Gathers many small adapters into one class whose behavior depends on the untyped target object
 * and the type tag set by a constructor. Each method casts target to the kind it expects, such as
 * a header list of alternating names and values, an InputStream, a ListLayout, a
 * CoordinatorLayout, an LruStore or a PlaceholderFragment, so a non-null target of another kind
 * fails with ClassCastException. Within this class, type is read only by toString and getId to
 * choose between two readings of target. The int-only and Context constructors build their own
 * targets, while the two-argument constructor takes one from the caller.
 */
package webview.compat;

import common.Container;
import common.Loader;
import common.ValueHolder;

import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.InsetsSnapshot;
import viewcompat.ViewHelper;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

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
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.common.util.concurrent.FutureCallback;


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
import java.util.Locale;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class ProxyHolder implements WebMessageListenerBoundaryInterface, Loader, ResourceHandler, FutureCallback, BoundsCallback, MenuCallback, DataTask, InsetsListener {
    public final int type;
    public Object target;

    public ProxyHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Rejects a null or empty name, then scans both strings char by char. The thrown message gives
     * the offending char in hex via %#04x and its index, so a DEL in a value is reported as 0x7f.
     */
    public static void checkHeader(String name, String value) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int nameLength = name.length();
        for (int i = 0; i < nameLength; i++) {
            char c = name.charAt(i);
            // Names allow only printable ASCII without spaces, codes 33 to 126, so "Content Type"
            // fails at index 7 on 0x20.
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
        if (value == null) {
            throw new NullPointerException(StringFormatter.concat("value for name ", name, " == null"));
        }
        int valueLength = value.length();
        for (int i = 0; i < valueLength; i++) {
            char c = value.charAt(i);
            // Values allow codes 32 to 126 plus tab (9), so spaces pass but newlines, other
            // control chars, DEL and any non-ASCII char throw.
            if ((c <= 31 && c != 9) || c >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }

    /**
     * Splits a raw header line into a name and a value and appends them through addHeader, which
     * trims only the value, so "Host: a" stores "Host" and "a".
     */
    public void addHeaderLine(String line) {
        // Searching from index 1 lets a leading colon belong to the name, so ":path:/x" splits
        // into ":path" and "/x".
        int colon = line.indexOf(":", 1);
        if (colon != -1) {
            addHeader(line.substring(0, colon), line.substring(colon + 1));
        } else if (line.startsWith(":")) {
            addHeader("", line.substring(1));
        } else {
            // With no colon at all, the whole line becomes the value under an empty name.
            addHeader("", line);
        }
    }

    // Header names and values are stored as alternating list entries.
    public void addHeader(String name, String value) {
        ((ArrayList) this.target).add(name);
        ((ArrayList) this.target).add(value.trim());
    }

    @Override
    public void cancel() {
    }

    /**
     * Names the boundary features this listener handles, matching the string and ArrayBuffer
     * payload types that onPostMessage decodes.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public View getChildAt(int index) {
        return ((ListLayout) this.target).getChildAt(index);
    }

    /**
     * Measures the item's top edge outward past its decoration inset and top margin, so top 100,
     * inset 8 and margin 4 give 88.
     */
    @Override
    public int getTopOffset(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getTop() - layoutParams.insets.top - layoutParams.topMargin;
    }

    /**
     * Mirrors getTopOffset downward, so bottom 200, inset 8 and margin 4 give 212.
     */
    @Override
    public int getBottomOffset(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getBottom() + layoutParams.insets.bottom + layoutParams.bottomMargin;
    }

    /**
     * Wraps the raw stream, with null as the wrapper's second argument, and leaves sizing and
     * decoding to the StreamDecoder target.
     */
    @Override
    public DecodedResource decode(int width, int height, Object source) throws IOException {
        StreamWrapper wrapper = new StreamWrapper((InputStream) source, null);
        StreamDecoder decoder = (StreamDecoder) this.target;
        return decoder.decode(width, height, wrapper);
    }

    @Override
    public void onDetach() {
    }

    @Override
    public int getChildCount() {
        return ((ListLayout) this.target).getChildCount();
    }

    /**
     * Completes and closes the fragment's progress dialog the same way onSuccess does, so the
     * dialog closes on either outcome, then prints the error.
     */
    @Override
    public void onFailure(Throwable error) {
        ((PlaceholderFragment) this.target).progressDialog.setProgress(100);
        ((PlaceholderFragment) this.target).progressDialog.dismiss();
        error.printStackTrace();
    }

    /**
     * The result is ignored, and only the dialog is completed and dismissed.
     */
    @Override
    public void onSuccess(Object result) {
        ((PlaceholderFragment) this.target).progressDialog.setProgress(100);
        ((PlaceholderFragment) this.target).progressDialog.dismiss();
    }

    @Override
    public void onMenuClosed(MenuModel menuModel) {
    }

    /**
     * Type 1 treats target as a String and brackets it, so "abc" prints as "<abc>", while other
     * types use Object.toString.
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

    /**
     * Always returns false, so the selection is reported as not handled whatever the listener
     * holds.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        ItemClickListener listener = ((ActionMenuView) this.target).itemClickListener;
        if (listener != null) {
            ((Toolbar) ((ValueHolder) listener).value).getClass();
        }
        return false;
    }

    /**
     * The usable extent is the layout's stored height less its bottom padding, so 800 minus 16
     * gives 784.
     */
    @Override
    public int computeRange() {
        ListLayout layout = (ListLayout) this.target;
        return layout.height - layout.getPaddingBottom();
    }

    /**
     * Ignores the index and returns the single FetchedData target.
     */
    @Override
    public Object getWrapped(int i) {
        return (FetchedData) this.target;
    }

    /**
     * Type 7 uses the FetchedData key as text, and every other type asks the StreamDecoder target
     * for its id.
     */
    @Override
    public String getId() {
        switch (this.type) {
            case 7:
                return String.valueOf(((FetchedData) this.target).key);
            default:
                return ((StreamDecoder) this.target).getId();
        }
    }

    /**
     * Scans pairs from the last one backward and matches names case-insensitively, so the newest
     * duplicate wins: for [A, 1, a, 2], getHeader("A") returns "2". Returns null when no name
     * matches.
     */
    public String getHeader(String name) {
        for (int i = ((ArrayList) this.target).size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase((String) ((ArrayList) this.target).get(i))) {
                return (String) ((ArrayList) this.target).get(i + 1);
            }
        }
        return null;
    }

    /**
     * A negative count skips nothing. The result is below count only when the stream ends first.
     */
    public long skipBytes(long count) throws IOException {
        if (count < 0) {
            return 0L;
        }
        long remaining;
        long skipped;
        // Each round subtracts what the last call skipped, so remaining always holds the bytes not
        // yet skipped.
        for (remaining = count; remaining > 0; remaining -= skipped) {
            skipped = ((InputStream) this.target).skip(remaining);
            if (skipped <= 0) {
                // Fall back to reading a single byte when skip makes no progress.
                if (((InputStream) this.target).read() == -1) {
                    // End of stream ends the loop early, leaving remaining above zero.
                    break;
                }
                skipped = 1;
            }
        }
        // For count 10, a skip of 4 followed by a stall at end of stream leaves remaining at 6, so
        // 4 is returned.
        return count - remaining;
    }

    /**
     * Stores new insets on the coordinator layout and requests a new layout, while insets equal to
     * the stored ones change nothing. The same insets object is returned unchanged in both cases.
     */
    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        InsetsImpl impl = insets.impl;
        if (!ObjectUtil.equal(coordinatorLayout.lastInsets, insets)) {
            coordinatorLayout.lastInsets = insets;
            boolean hasTopInset = insets.getTopInset() > 0;
            coordinatorLayout.hasTopInset = hasTopInset;
            // Drawing is turned off only when there is neither a top inset nor a background.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (ViewHelper.getFitsSystemWindows(child) && ((ChildLayoutParams) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // Layout is requested after every change of insets, whether or not they were consumed.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Converts an incoming boundary message into a WebMessageData and hands it to the
     * MessageListener target, after giving the reply proxy its adapter peer.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        WebMessageBoundaryInterface message = BoundaryReflection.castTo(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] ports = message.getPorts();
        ValueHolder[] portHolders = new ValueHolder[ports.length];
        for (int i = 0; i < portHolders.length; i++) {
            ValueHolder portHolder = new ValueHolder();
            portHolder.value = BoundaryReflection.castTo(WebMessagePortBoundaryInterface.class, ports[i]);
            portHolders[i] = portHolder;
        }
        WebMessageData webMessage = null;
        // When payloads are supported, the payload type picks the form: 0 gives a string message
        // and 1 an ArrayBuffer, while any other type leaves webMessage null and the message is
        // dropped.
        if (FeatureRegistry.MESSAGE_PAYLOAD.isAvailable()) {
            WebMessagePayloadBoundaryInterface payload = BoundaryReflection.castTo(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
            switch (payload.getType()) {
                case 0:
                    webMessage = new WebMessageData(payload.getAsString());
                    break;
                case 1:
                    webMessage = new WebMessageData(payload.getAsArrayBuffer());
                    break;
            }
        } else {
            // Without payload support, only the string data is read.
            webMessage = new WebMessageData(message.getData());
        }
        if (webMessage != null) {
            JsReplyProxyBoundaryInterface replyBoundary = BoundaryReflection.castTo(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
            // The supplier builds a ReplyProxyAdapter around the reply boundary for use as the
            // proxy's peer.
            replyBoundary.getOrCreatePeer(() -> new ReplyProxyAdapter(replyBoundary));
            ((MessageListener) this.target).onMessage(webMessage);
        }
    }

    // Reads a big-endian unsigned 16-bit value.
    public int readShort() throws IOException {
        // The first byte is shifted left by 8 and masked with 65280 (0xFF00) to form the high
        // byte, so bytes 0x12 then 0x34 give 0x1234. At end of stream each read returns -1, which
        // the masks turn into 0xFF, giving 65535.
        return (((InputStream) this.target).read() << 8) & 65280 | (((InputStream) this.target).read() & 255);
    }

    /**
     * Deletes every pair whose name matches case-insensitively.
     */
    public void removeHeader(String name) {
        for (int i = 0; i < ((ArrayList) this.target).size(); i += 2) {
            if (name.equalsIgnoreCase((String) ((ArrayList) this.target).get(i))) {
                ((ArrayList) this.target).remove(i);
                ((ArrayList) this.target).remove(i);
                // The two removals at i drop the name and then its value, which has shifted into
                // i. Stepping back 2 cancels the loop's step, so the pair now at i is checked
                // next.
                i -= 2;
            }
        }
    }

    /**
     * Memoizes SHA-256 hex keys in the LruStore target. The store is locked only for the lookup
     * and for the put, so the digest runs outside the lock, and two threads that miss on the same
     * key may both compute it before storing the same text.
     */
    public String computeCacheKey(CacheKey cacheKey) {
        String key;
        synchronized (this.target) {
            key = (String) ((LruStore) this.target).entries.get(cacheKey);
        }
        if (key == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                // The CacheKey feeds its own bytes into the digest.
                cacheKey.updateDigest(messageDigest);
                key = Hex.toHex(messageDigest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (this.target) {
                LruStore store = (LruStore) this.target;
                store.put(cacheKey, key);
            }
        }
        return key;
    }

    /**
     * Tags the holder as type 12 around a new Container built with 19.
     */
    public ProxyHolder(androidx.fragment.app.b_2 owner) {
        this.type = 12;
        Container container = new Container(19);
        this.target = container;
    }

    /**
     * Builds an OkHttpClient, type 14, whose disk cache lives in a picasso-cache folder under the
     * app's cache dir.
     */
    public ProxyHolder(Context context) {
        this.type = 14;
        File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!file.exists()) {
            // The folder is created first so StatFs can measure its volume, and if StatFs throws
            // IllegalArgumentException the 5 MiB default stays.
            file.mkdirs();
        }
        long size = 5242880;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // Takes 2% of the volume's total size.
            size = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Clamps the size to between 5 and 50 MiB: a 1 GiB volume gives about 20.5 MiB, which is
        // kept, while a 16 GiB volume gives about 327 MiB, which is cut to 50 MiB.
        long cacheSize = Math.max(Math.min(size, 52428800L), 5242880L);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(new Cache(file, cacheSize));
        this.target = builder.build();
    }

    /**
     * Chooses target by type: 4 gives the LruStore of 1000 used by computeCacheKey, 5 gives a
     * SizedCache of 500, and any other type but 20 gives an ArrayList with room for 20, used as
     * the header list.
     */
    public ProxyHolder(int type) {
        this.type = type;
        switch (type) {
            case 4:
                this.target = new LruStore(1000);
                return;
            case 5:
                this.target = new SizedCache(500);
                return;
            case 20:
                // Type 20 leaves target null, so any method that dereferences it throws
                // NullPointerException.
                return;
            default:
                this.target = new ArrayList<>(20);
                return;
        }
    }
}

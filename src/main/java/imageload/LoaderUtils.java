/*
 * Holds one shared StringBuilder, which is unsynchronized, so use from several threads would
 * interleave.
 */
package imageload;

public abstract class LoaderUtils {
    // Reused to build keys on the main thread.
    public static final StringBuilder SHARED_BUILDER = new StringBuilder();
}

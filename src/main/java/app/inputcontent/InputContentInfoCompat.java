package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Helper for accessing features in {@link InputContentInfo}. {@link InputContentInfo} was added in
 * Android API level 25, and this helper permits applications that target previous Android API
 * levels to build and run on this API level.
 */
public final class InputContentInfoCompat {
    /**
     * Chosen once at construction, so every getter on one instance answers from the same backing
     * store for its whole life.
     */
    private final InputContentImpl impl;

    /**
     * Constructs {@link InputContentInfoCompat} from a content URI with the description of its
     * metadata and an optional link URI.
     *
     * @param contentUri Content {@link Uri}.
     * @param description Metadata of {@code contentUri}.
     * @param linkUri An optional link {@link Uri}.
     */
    public InputContentInfoCompat(
            Uri contentUri, ClipDescription description,
            Uri linkUri) {
        // InputContentInfo exists only from API 25, so older devices keep the three values in
        // plain fields instead of touching that class.
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new Api25Impl(contentUri, description, linkUri);
        } else {
            impl = new BaseImpl(contentUri, description, linkUri);
        }
    }

    /**
     * Used only by wrap, which already holds a platform object and must not build a second one.
     */
    private InputContentInfoCompat(InputContentImpl impl) {
        this.impl = impl;
    }

    /**
     * Wraps an instance of {@link InputContentInfo}. Returns {@code null} if {@code o} is
     * {@code null} or on API levels 24 and prior.
     *
     * @param o Instance of {@link InputContentInfo}. Can be {@code null}.
     * @return New instance of {@link InputContentInfoCompat} or {@code null}.
     */
    public static InputContentInfoCompat wrap(Object o) {
        if (o == null) {
            return null;
        }
        // Below API 25 a non-null argument still yields null, since no InputContentInfo can exist
        // to wrap.
        if (Build.VERSION.SDK_INT < 25) {
            return null;
        }
        // The cast inside Api25Impl throws ClassCastException if o is not an InputContentInfo.
        return new InputContentInfoCompat(new Api25Impl(o));
    }

    /**
     * Returns the content URI to be used for committing content.
     * @return Content URI specified in the constructor.
     */
    public Uri getContentUri() {
        return impl.getContentUri();
    }

    /**
     * Returns the metadata of {@link #getContentUri()}.
     * @return Metadata specified in the constructor.
     */
    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    /**
     * Returns the link URI that can be used for loading rich contents.
     * @return Link URI specified in the constructor.
     */
    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    /**
     * Requests the system to temporarily grant the read access permission for
     * {@link #getContentUri()} and {@link #getLinkUri()} URI(s).
     *
     * <p>No-op on API levels that do not support
     * {@link InputContentInfo#requestPermission()}.</p>
     */
    public void requestPermission() {
        impl.requestPermission();
    }

    /**
     * Returns instance of {@link InputContentInfo}.
     *
     * @return {@link InputContentInfo} object that this object is wrapping, or {@code null} on
     *     API levels 24 and prior.
     * @see #wrap(Object)
     */
    public Object getPlatformInfo() {
        // Null whenever BaseImpl is in use, which is every instance created on API 24 or lower.
        return impl.getInputContentInfo();
    }

    /**
     * Thin delegate; every call goes straight to the platform object it holds.
     */
    private static final class Api25Impl implements InputContentImpl {
        final InputContentInfo inputContentInfo;

        Api25Impl(Object object) {
            inputContentInfo = (InputContentInfo) object;
        }

        Api25Impl(Uri contentUri, ClipDescription description,
                Uri linkUri) {
            inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        @Override
        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @Override
        public void requestPermission() {
            inputContentInfo.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        @Override
        public Object getInputContentInfo() {
            return inputContentInfo;
        }
    }

    /**
     * Keeps the constructor arguments as given, so getters return exactly what was passed, nulls
     * included.
     */
    private static final class BaseImpl implements InputContentImpl {
        private final Uri contentUri;
        private final ClipDescription description;
        private final Uri linkUri;

        BaseImpl(Uri contentUri, ClipDescription description,
                Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public void requestPermission() {
            // No-op, {@link InputContentInfo#requestPermission()} is not available before API 25
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public Object getInputContentInfo() {
            return null;
        }
    }

    /**
     * Shared shape for both backings so the outer class never checks the API level again after
     * construction.
     */
    private interface InputContentImpl {
        ClipDescription getDescription();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        Object getInputContentInfo();
    }
}

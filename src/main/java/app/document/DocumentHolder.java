package app.document;

import o8.b_2;

/**
 * DocumentMap.put writes this value into its document.
 */
public interface DocumentHolder {
    b_2 getDocument();
}

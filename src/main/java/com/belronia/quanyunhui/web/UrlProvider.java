/*
 * Supplies the URL that a WebViewHelper page loads once after its first page finishes.
 */
package com.belronia.quanyunhui.web;

public interface UrlProvider {
    String getUrl();
}

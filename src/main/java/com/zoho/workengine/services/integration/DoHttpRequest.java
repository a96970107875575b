/*
 * Builds and sends one request through a single static Apache HttpClient that every instance
 * shares. The client is built with content compression disabled, which is why response bodies
 * arrive still encoded. The constructor fixes url, method, params and charset, and setRequestBody
 * and setHeaders take effect only if called before execute. execute turns params into name and
 * value pairs, places them in the query or the body depending on the method, applies headers and
 * the shared timeouts, and returns the open response.
 */
package com.zoho.workengine.services.integration;

import com.adventnet.workengine.util.WorkEngineUtil;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;

/**
 * One HTTP request: params go in the query for GET and DELETE, and as a form body otherwise
 * unless a body was set. The response body is handed back as the server sent it, still encoded.
 */
public class DoHttpRequest {

    public enum HttpMethod { GET, POST, PUT, DELETE, PATCH }

    /**
     * With compression disabled, the client adds no Accept-Encoding header and does not decompress
     * responses.
     */
    private static final CloseableHttpClient CLIENT = HttpClients.custom().disableContentCompression().build();

    private final String url;
    private final HttpMethod method;
    private final Map params;
    private final Charset charset;
    private String requestBody;
    private String contentType;
    /**
     * setHeaders replaces this whole map instead of merging into it.
     */
    private Map<String, String> headers = new HashMap<>();

    public DoHttpRequest(String url, HttpMethod method, Map params, String charset) {
        this.url = url;
        this.method = method;
        // A null params becomes an empty map, so execute can always iterate over it.
        this.params = params == null ? new HashMap() : params;
        // A null charset means UTF-8. An unknown charset name fails here, at construction, not at
        // execute.
        this.charset = Charset.forName(charset == null ? "UTF-8" : charset);
    }

    /**
     * For POST, PUT and PATCH, a body set here takes precedence, and params are then not sent at
     * all.
     */
    public void setRequestBody(String body, String contentType) {
        this.requestBody = body;
        this.contentType = contentType;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Sends the request; the caller closes the response.
     */
    public CloseableHttpResponse execute() throws IOException, URISyntaxException {
        List<NameValuePair> pairs = new ArrayList<>();
        for (Object key : params.keySet()) {
            // String.valueOf turns keys and values into text, so a null value is sent as the text
            // "null".
            pairs.add(new BasicNameValuePair(String.valueOf(key), String.valueOf(params.get(key))));
        }
        HttpRequestBase request;
        if (method == HttpMethod.GET || method == HttpMethod.DELETE) {
            // URIBuilder appends the pairs to any query already in url and encodes them with the
            // chosen charset.
            URIBuilder uri = new URIBuilder(url).setCharset(charset).addParameters(pairs);
            request = method == HttpMethod.GET ? new HttpGet(uri.build()) : new HttpDelete(uri.build());
        } else {
            // Any method other than POST or PUT falls through to PATCH.
            HttpEntityEnclosingRequestBase withBody = method == HttpMethod.POST ? new HttpPost(url) : method == HttpMethod.PUT ? new HttpPut(url) : new HttpPatch(url);
            if (requestBody != null) {
                // With no content type, text/plain is used. Either way the request charset is
                // attached. ContentType.create rejects a type that already carries ; parameters,
                // so contentType must be a bare MIME type.
                withBody.setEntity(new StringEntity(requestBody, contentType == null ? ContentType.create("text/plain", charset) : ContentType.create(contentType, charset)));
            } else if (!pairs.isEmpty()) {
                // With neither a body nor params, the request goes out with no entity.
                withBody.setEntity(new UrlEncodedFormEntity(pairs, charset));
            }
            request = withBody;
        }
        // setHeader replaces any header of the same name already on the request.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.setHeader(header.getKey(), header.getValue());
        }
        // The one URL_CONNECTION_TIMEOUT value, in milliseconds, bounds connecting, leasing a
        // pooled connection and waiting for data.
        request.setConfig(RequestConfig.custom()
                .setConnectTimeout(WorkEngineUtil.URL_CONNECTION_TIMEOUT)
                .setConnectionRequestTimeout(WorkEngineUtil.URL_CONNECTION_TIMEOUT)
                .setSocketTimeout(WorkEngineUtil.URL_CONNECTION_TIMEOUT)
                .build());
        // The response is returned unread. The caller must close it so its connection goes back to
        // the pool.
        return CLIENT.execute(request);
    }
}

/*
 * Wraps an HTTP entity so its body is read through a GZIPInputStream, with a new stream created on
 * each getContent call. The content length is reported as -1, meaning unknown, because the
 * decompressed size differs from the compressed length.
 */
package com.dallanex.quickpay;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipDecodingEntity extends HttpEntityWrapper {
	public GzipDecodingEntity(HttpEntity wrapped) {
		super(wrapped);
	}

	@Override
	public final InputStream getContent() throws IOException {
			return new GZIPInputStream(this.wrappedEntity.getContent());
		}

	@Override
	public final long getContentLength() {
			return -1L;
		}
	}

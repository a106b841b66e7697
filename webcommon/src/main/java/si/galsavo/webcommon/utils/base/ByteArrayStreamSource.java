package si.galsavo.webcommon.utils.base;

import com.vaadin.server.StreamResource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Serves bytes held in memory, e.g. a stored file for download or an image; null bytes serve
 * nothing.
 */
public class ByteArrayStreamSource implements StreamResource.StreamSource {

	private final byte[] file;

	public ByteArrayStreamSource(byte[] file) {
		this.file = file;
	}

	@Override
	public InputStream getStream() {
		// Each call opens a new stream over the same array, so every download starts from the
		// first byte.
		return file == null ? null : new ByteArrayInputStream(file);
	}
}

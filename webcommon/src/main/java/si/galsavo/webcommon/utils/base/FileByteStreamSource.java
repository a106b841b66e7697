package si.galsavo.webcommon.utils.base;

import com.vaadin.server.StreamResource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Serves bytes held in memory, e.g. a stored file for download or an image; null bytes serve
 * nothing.
 */
public class FileByteStreamSource implements StreamResource.StreamSource {

	private byte[] file;

	public FileByteStreamSource(byte[] file) {
		this.file = file;
	}

	/**
	 * Changes what later streams serve; a stream already opened keeps reading the old array.
	 */
	public void setFile(byte[] file) {
		this.file = file;
	}

	@Override
	public InputStream getStream() {
		// Each call opens a new stream, so every download starts from the first byte.
		return file == null ? null : new ByteArrayInputStream(file);
	}
}

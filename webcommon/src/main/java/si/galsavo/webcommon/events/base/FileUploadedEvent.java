/*
 * Event for an uploaded file, carrying the File, an optional byte array and a source id. With the
 * two-argument constructor the byte array stays null, and getFileByteDataFromFile reads the bytes
 * from disk instead.
 */
package si.galsavo.webcommon.events.base;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import si.galsavo.common.data.FileByteData;

public class FileUploadedEvent {

	private File file;
	private byte[] fileByteData;
	private String id;

	public FileUploadedEvent(File file, String id) {
		this.file = file;
		this.id = id;
	}

	public FileUploadedEvent(File file, byte[] fileByteData, String id) {
		this.file = file;
		this.fileByteData = fileByteData;
		this.id = id;
	}

	public File getFile() {
		return file;
	}

	public byte[] getFileByteData() {
		return fileByteData;
	}

	public String getId() {
		return id;
	}

	/**
	 * Reads the whole file into memory on every call, naming the result after file.getName(). An
	 * IOException is rethrown as UncheckedIOException, and a null file throws
	 * NullPointerException.
	 */
	public FileByteData getFileByteDataFromFile() {
		try {
			return new FileByteData(file.getName(), Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}

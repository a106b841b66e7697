/*
 * Pairs a file name with its raw bytes for transfer.
 */
package si.galsavo.common.data;

import java.io.Serializable;

public class FileByteData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String filename;
	private byte[] fileData;

	public FileByteData() {
	}

	public FileByteData(String filename, byte[] fileData) {
		this.filename = filename;
		this.fileData = fileData;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public byte[] getFileData() {
		return fileData;
	}

	public void setFileData(byte[] fileData) {
		this.fileData = fileData;
	}

	/**
	 * False both for null and for a zero-length array.
	 */
	public boolean isFileDataFilled() {
		return fileData != null && fileData.length > 0;
	}

	/**
	 * Text after the last dot, without the dot: "report.tar.gz" gives "gz"; a null name or a name
	 * with no dot gives an empty string.
	 */
	public String getFileExtension() {
		if (filename == null || filename.lastIndexOf('.') < 0) {
			return "";
		}
		return filename.substring(filename.lastIndexOf('.') + 1);
	}
}

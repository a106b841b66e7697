/*
 * File helpers. They check an extension against a FileType, read and write files as byte arrays,
 * and zip one in-memory file. The extension checks chain from File to file name to extension
 * string. The WithoutException variants log the failure and return null instead of throwing.
 */
package si.galsavo.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;

public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * FileType.ALL accepts anything, even a null extension. Otherwise the trimmed extension is
	 * passed to acceptsExtension, and null is rejected.
	 */
	public static boolean isFileExtensionOK(String extension, FileType fileType) {
		if (fileType == FileType.ALL) {
			return true;
		}
		return extension != null && fileType.acceptsExtension(extension.trim());
	}

	public static boolean isFileNameExtensionOK(String filename, FileType fileType) {
		// FilenameUtils.getExtension returns the text after the last dot, without the dot, or an
		// empty string when there is no dot.
		return isFileExtensionOK(filename == null ? null : FilenameUtils.getExtension(filename), fileType);
	}

	public static boolean isFileExtensionOK(File file, FileType fileType) {
		return isFileNameExtensionOK(file == null ? null : file.getName(), fileType);
	}

	public static byte[] convertFileToByteArray(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}

	public static byte[] convertFileToByteArrayWithoutException(File file) {
		try {
			return convertFileToByteArray(file);
		} catch (IOException | RuntimeException e) {
			Logger.log(e);
			return null;
		}
	}

	public static File convertByteArrayToFileWithoutException(byte[] data, String path) {
		try {
			File file = new File(path);
			// Missing parent folders are created. A bare file name has no parent and is written
			// relative to the working directory.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			// Files.write overwrites any existing file at that path.
			Files.write(file.toPath(), data);
			return file;
		} catch (IOException | RuntimeException e) {
			Logger.log(e);
			return null;
		}
	}

	public static byte[] zipFileByteData(FileByteData fileByteData) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			// The zip holds one entry named after the file, or "file" when the name is null. Null
			// data leaves the entry empty.
			zip.putNextEntry(new ZipEntry(fileByteData.getFilename() == null ? "file" : fileByteData.getFilename()));
			if (fileByteData.getFileData() != null) {
				zip.write(fileByteData.getFileData());
			}
			zip.closeEntry();
		}
		return out.toByteArray();
	}
}

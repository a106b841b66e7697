/*
 * The two places a file can come from: camera or file system.
 */
package si.galsavo.common.enums;

public enum FileSourceType {
	CAMERA,
	FILE_SYSTEM;
}
